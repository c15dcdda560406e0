/*
 * Wraps one token string as a value object: equals, hashCode and toString all derive from that
 * string alone, and the nested Companion has no members.
 */
package app.launcher;

import kotlin.jvm.internal.Intrinsics;

public final class FcmToken {
    public static final Companion Companion = new Companion();
    public final String token;

    public FcmToken(String token) {
        this.token = token;
    }

    @Override
    public final boolean equals(Object obj) {
        if ((obj instanceof FcmToken) && Intrinsics.areEqual(this.token, ((FcmToken) obj).token)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Needs a non-null token, whereas equals accepts null tokens through Intrinsics.areEqual.
        return this.token.hashCode();
    }

    @Override
    public final String toString() {
        return StringConcat.concat(')', "FcmToken(token=", this.token);
    }

    public static final class Companion {
    }
}
