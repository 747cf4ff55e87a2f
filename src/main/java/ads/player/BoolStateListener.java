/*
 * Callback taking a single boolean state; AdPlayer.addCue registers instances of it.
 */
package ads.player;

public interface BoolStateListener {
    void onStateChanged(boolean state);
}
