package bitpit.launcher.weather.location;

/** No location could be found; cause says why. */
public final class NoLocationException extends Exception {
    public NoLocationException(String message, Throwable cause, int defaultsMask) {
        super(message, cause);
    }
}
