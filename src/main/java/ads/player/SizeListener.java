/*
 * Receives new width and height values from a player through AdPlayer.setSizeListener.
 */
package ads.player;

public interface SizeListener {
    void onSizeChanged(int width, int height);
}
