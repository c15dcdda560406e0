/*
 * Three callbacks: renderFrame, updateSurface, and onPlaybackEvent, which receives a
 * PlaybackMessage.
 */
package app.launcher;

public interface MediaListener {
    void renderFrame();

    void updateSurface();

    void onPlaybackEvent(PlaybackMessage playbackEvent);
}
