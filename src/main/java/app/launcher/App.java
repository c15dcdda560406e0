package app.launcher;

import android.app.Application;

/** The application; instance is it once created, for code that has no Context at hand. */
public final class App extends Application {
    public static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
