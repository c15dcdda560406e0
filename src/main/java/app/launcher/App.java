package app.launcher;

import android.app.Application;

/** The application object. */
public final class App extends Application {
}
