/*
 * Receives an ad player view together with the Android View it was attached to.
 */
package ads.player;

import android.view.View;

public interface AdViewAttachListener {
    void onAttached(AdPlayerView adView, View view);
}
