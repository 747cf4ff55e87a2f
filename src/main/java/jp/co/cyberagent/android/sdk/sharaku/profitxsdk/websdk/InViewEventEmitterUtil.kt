package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.websdk

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

/**
 * Utility for InViewEventEmitter
 */
internal object InViewEventEmitterUtil {

    private fun Context.findActivity(): Activity? {
        var context = this
        // Walks the ContextWrapper chain, because a view's context may wrap the Activity rather
        // than be it.
        while (context is ContextWrapper) {
            if (context is Activity) {
                return context
            }
            context = context.baseContext
        }
        return null
    }

    private fun Rect.area() = (width() * height()).toFloat()
    private fun Rect.calcIntersectionRate(aroundView: Rect): Float {
        // A view with zero size has no rate; this also avoids dividing by zero.
        if (area() == 0.0f) {
            return 0.0f
        }
        val intersect = Rect(this)
        // intersect() changes the copy only, so the receiver keeps its original area for the
        // division.
        return if (intersect.intersect(aroundView)) {
            // Example: a 100x100 target with 100x40 inside the app rect gives 4000/10000 = 0.4.
            intersect.area() / this.area()
        } else {
            0.0f
        }
    }

    /**
     * This function will calculate the rate in which the target View is in the Viewport.
     * @return InViewRateAndRect class
     */
    fun calcInViewRateAndRect(targetView: View?): InViewRateAndRect {
        if (targetView == null) {
            return InViewRateAndRect.empty
        }
        val activity = targetView.context.findActivity() ?: return InViewRateAndRect.empty
        activity.window ?: return InViewRateAndRect.empty
        val contentView = activity.findViewById<ViewGroup>(android.R.id.content)

        /*
         * Rect variable that holds target rectangle
         */
        val targetViewRect = getTargetViewRect(targetView)
        val appVisibleRect = Rect()
        // The content view's visible rect is the area the target must overlap.
        contentView?.getGlobalVisibleRect(appVisibleRect)

        // NOTE: Need to check if the view is in the app's Rect
        val inViewRate = targetViewRect.calcIntersectionRate(appVisibleRect)
        if (inViewRate == 0.0f) {
            // No overlap returns the empty result, so callers get empty rects and not the target's
            // real position.
            return InViewRateAndRect.empty
        }
        return InViewRateAndRect(inViewRate, targetViewRect, appVisibleRect)
    }

    /**
     * @return target view rect
     */
    fun getTargetViewRect(targetView: View): Rect {
        val rect = Rect()
        val viewLocationOnScreen = IntArray(2)
        // Window coordinates, while the app rect comes from getGlobalVisibleRect; the two match
        // only when the window sits at the screen origin.
        targetView.getLocationInWindow(viewLocationOnScreen)
        val viewPort = Rect(0, 0, targetView.width, targetView.height)
        val location = viewLocationOnScreen
        rect.set(
            viewPort.left + location[0],
            viewPort.top + location[1],
            viewPort.right + location[0],
            viewPort.bottom + location[1]
        )
        return rect
    }

    /**
     * This function decides if target view is in view
     * @param currentInViewRate
     * @param rateOfArea
     */
    fun isInView(currentInViewRate: Float, rateOfArea: Float) = currentInViewRate > rateOfArea

    /**
     * This function decides if target view is out view
     * @param currentInViewRate
     * @param rateOfArea
     */
    fun isOutView(currentInViewRate: Float, rateOfArea: Float) = currentInViewRate <= rateOfArea
}
