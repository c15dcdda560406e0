/*
 * An empty interface; MediaListener.onPlaybackEvent receives one.
 */
package app.launcher;

public interface PlaybackMessage {
}
