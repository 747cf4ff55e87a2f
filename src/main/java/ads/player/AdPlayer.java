/*
 * Declares the contract for a video ad player. It covers playback control, queries for position,
 * duration, buffering and readiness, and setters for options, looping, mute, fullscreen and
 * skipping. Progress and size changes reach ProgressListener and SizeListener instances installed
 * on it, addCue registers a BoolStateListener, and its display is exposed as an AdPlayerView.
 */
package ads.player;

import options.PlayerOptions;
import playback.PlayerController;

public interface AdPlayer {
    boolean applyOption(PlayerOptions options);

    void addCue(BoolStateListener listener);

    PlayerController getController();

    long getDuration();

    long getPosition();

    int getState();

    AdPlayerView getView();

    boolean isEnded();

    boolean isPlaying();

    boolean isPrepared();

    void pause();

    void play();

    void reset();

    void seekTo(long position);

    void setAutoPlay(boolean autoPlay);

    void setProgressListener(ProgressListener listener);

    void setSizeListener(SizeListener listener);

    int getVolume();

    void setFullscreen(boolean fullscreen, int orientation);

    void setOptions(PlayerOptions options);

    boolean isReady();

    void setLooping(boolean looping);

    void setAllowSkip(boolean allowSkip);

    void setMuted(boolean muted);

    void setPaused(boolean paused);

    void stop();

    boolean isBuffering();

    void setBufferDuration(long duration);

    void setStartPosition(long position);

    long getBufferedPosition();

    long getTimeRemaining();
}
