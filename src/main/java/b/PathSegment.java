package b;

public final class PathSegment {
}
