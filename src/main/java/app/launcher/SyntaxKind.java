package app.launcher;

public enum SyntaxKind {
    PROTO2, PROTO3
}
