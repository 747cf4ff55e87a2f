/*
 * Playback controls, implemented by MediaPlayerController.
 */
package app.player;

public interface PlayerControl {
    int getPosition();

    void pause();

    void prepare();

    void release();

    void restart();

    void setVolumeEnabled(boolean enabled);

    void start();
}
