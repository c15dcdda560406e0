package app.launcher;

/** The kinds of file the animation network cache holds, with their file extensions. */
public enum CacheFileType {
    JSON(".json"), ZIP(".zip"), GZIP(".gz");

    public final String extension;

    CacheFileType(String extension) {
        this.extension = extension;
    }
}
