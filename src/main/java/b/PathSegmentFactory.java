package b;

public final class PathSegmentFactory {
    public static final PathSegment INSTANCE = new PathSegment();

    private PathSegmentFactory() {
    }
}
