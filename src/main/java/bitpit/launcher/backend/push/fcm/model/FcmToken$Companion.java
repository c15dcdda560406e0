package bitpit.launcher.backend.push.fcm.model;

/** Companion of app.launcher.FcmToken, under the binary name that FcmToken imports. */
public final class FcmToken$Companion {
}
