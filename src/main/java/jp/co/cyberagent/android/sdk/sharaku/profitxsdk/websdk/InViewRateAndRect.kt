package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.websdk

import android.graphics.Rect

/**
 * Target view in view rate and its rectangle
 *
 * @property currentInViewRate Target view in view rate
 * @property targetViewRect Rectangle of target view
 * @property appVisibleRect Visible Rectangle of the application
 * @constructor Initializes an InViewRateAndRect
 */
internal class InViewRateAndRect(
    var currentInViewRate: Float,
    var targetViewRect: Rect,
    var appVisibleRect: Rect
) {
    /**
     * Each read of empty builds a new instance with new Rects, so changing its fields never
     * affects other callers.
     */
    companion object {
        /**
         * Default value for empty InViewRateAndRect
         */
        val empty: InViewRateAndRect
            get() = InViewRateAndRect(
                currentInViewRate = 0f,
                targetViewRect = Rect(),
                appVisibleRect = Rect()
            )
    }
}
