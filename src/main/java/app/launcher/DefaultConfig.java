package app.launcher;

public final class DefaultConfig {
}
