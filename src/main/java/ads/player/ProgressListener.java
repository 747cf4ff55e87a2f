/*
 * Receives buffer, seek, time-update and completion reports from a player through
 * AdPlayer.setProgressListener.
 */
package ads.player;

public interface ProgressListener {
    void onBufferUpdate(long position, int percent);

    void onComplete();

    void onSeek(long position, int code);

    void onTimeUpdate(long position, long duration);
}
