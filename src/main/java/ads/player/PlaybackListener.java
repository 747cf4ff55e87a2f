/*
 * Callback for an ad's start, pause, resume and end, plus progress with position and duration.
 */
package ads.player;

public interface PlaybackListener {
    void onAdEnd();
    void onAdPause();
    void onAdResume();
    void onAdStart();
    void onPlaybackProgress(long position, long duration);
}
