/*
 * Runs a timed ad-roll overlay inside a host ViewGroup: it stacks a FrameLayout over the host's
 * other children and shows a status banner, a default view or an ad web view on it. load starts a
 * roll and unload ends it; the web-view callbacks (webViewAdRendered, webViewAdUsedup,
 * webViewError) and java.util.Timer tasks move it between showing an ad, queueing the next one and
 * finishing. Two PFXNativeAdWebView instances take turns: the next ad loads into the standby one,
 * and swapWebViews then makes it the active mAdWebView on responsiveAdView. Much of the shared
 * state lives on responsiveAdView, and UI work goes through PFXThreadUtil's main-thread helper
 * because timer tasks run on background threads.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.websdk

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import java.util.Timer
import java.util.TimerTask
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.PFXLifecycleHandler
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.ProFitXSDK
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.PFXStrings
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.utils.PFXThreadUtil
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio.LoggerBase
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.network.WebSDK.PFXAdCallRequestParamsUtil

class PFXAdRoll(
    private val context: Context,
    private val responsiveAdView: PFXResponsiveAdView,
) {
    /**
     * Overlay that holds the banner, defaultView and responsiveAdView. It is added to
     * showContainer once per roll and removed in finishAdRoll.
     */
    private val rollLayout = FrameLayout(context).apply {
        setBackgroundColor(Color.TRANSPARENT)
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
    }

    /**
     * Placeholder shown in the overlay while no rendered ad is on screen. Callers may replace it
     * before a roll starts.
     */
    var defaultView: View = View(context)

    /**
     * Length of one ad slot. It is used as the show delay after each ad, the cap for unload delays
     * and the cut-off in scheduleShow.
     */
    private val durationSeconds: Long = 5
    private val retryDelaySeconds: Long = 5
    private val blankUrl: String = "about:blank"
    /**
     * Marker stored in pendingTagId by queueNextCm, so unload can tell that the last pause-roll ad
     * was used up.
     */
    private val usedUpTag: String = "adUsedUp"

    /**
     * A null value means no roll is active (see isInAdRoll). finishAdRoll resets it.
     */
    private var adRollType: PFXAdRollType? = null

    /**
     * Second web view that takes the next ad while the active one is still on screen. It starts
     * hidden and is exchanged with mAdWebView in swapWebViews.
     */
    private var standbyAdWebView: PFXNativeAdWebView? = null

    private var messageView: TextView? = null

    /**
     * Host the overlay is attached to. A null value means the overlay is not attached yet, which
     * load and unload check before adding it.
     */
    private var showContainer: ViewGroup? = null

    /**
     * A pending show task. load and unload cancel it, and showPauseRollView clears it when it
     * runs.
     */
    private var showTimer: Timer? = null

    /**
     * Holds whichever delayed task is next: showAd, onNextCmTimeout or finishAdRoll. A non-null
     * value makes webViewAdUsedup ignore the callback.
     */
    private var hideTimer: Timer? = null

    /**
     * Tracks whether the host's other children are currently GONE, so they are not hidden twice.
     */
    private var otherViewsHidden: Boolean = false

    private var roomId: String? = null

    internal var adBreakId: String? = null
        private set

    private var adRollTagId: String? = null

    private var visible: Boolean = false

    /**
     * Set by showAd when the app is in the background. The isVisible setter uses it to restart the
     * show once the view becomes visible again.
     */
    private var showPendingOnForeground: Boolean = false

    private var pendingTagId: String? = null

    private var pauseRollPending: Boolean = false

    /**
     * A roll counts as active from load until finishAdRoll clears adRollType.
     */
    val isInAdRoll: Boolean get() = adRollType != null

    /**
     * The standby web view exists before the first load, so the first swap has something to swap
     * in.
     */
    init {
        createAdWebView()
    }

    /**
     * Starts an ad roll for one room and ad break. It attaches the overlay, shows the start
     * banner, then schedules the first show and, for pause rolls, the next ad.
     */
    fun load(
        showAfterInMillis: Long,
        showIn: ViewGroup,
        roomId: String,
        adBreakId: String,
        adRollType: PFXAdRollType = PFXAdRollType.PauseRoll,
        adRollTagId: String? = null,
    ) {
        // A negative delay is ignored and leaves the current state as it is.
        if (showAfterInMillis < 0L) return
        // Repeating the same room and ad break is a no-op. Any new load while a non-pause roll is
        // running is also dropped, so only pause rolls can be replaced.
        val alreadyInSameAdBreak = this.roomId == roomId && this.adBreakId == adBreakId
        if (alreadyInSameAdBreak || (isInAdRoll && this.adRollType != PFXAdRollType.PauseRoll)) return

        // Hides the ad from the previous roll and stops its timers before the new ids are stored.
        getAdWebView()?.visibility = View.INVISIBLE
        hideTimer?.cancel()
        showTimer?.cancel()
        this.roomId = roomId
        this.adBreakId = adBreakId
        this.adRollType = adRollType
        this.adRollTagId = adRollTagId

        // The overlay and ad view are attached only on the first load after a finish. Later loads
        // just point showContainer at showIn.
        if (showContainer == null) {
            showIn.addView(rollLayout)
            rollLayout.bringToFront()
            rollLayout.addView(responsiveAdView)
        }
        this.showContainer = showIn

        showMessage(PFXStrings.getStrings("msgStartCm"))
        scheduleShow(showAfterInMillis)
        scheduleNextAd()
    }

    /**
     * Ends a pause roll. It shows the resume banner and closes the overlay after
     * hideAfterInMillis, capped by scheduleUnload.
     */
    fun unload(hideAfterInMillis: Long, showIn: ViewGroup? = null) {
        if (hideAfterInMillis < 0L) return

        // A non-pause roll keeps running and finishes through the web-view callbacks instead.
        if (adRollType != PFXAdRollType.PauseRoll && isInAdRoll) {
            pauseRollPending = false
            return
        }

        showTimer?.cancel()
        this.showTimer = null

        // Cancels any show deferred while in the background, so the isVisible setter will not
        // restart the roll after unload.
        showPendingOnForeground = false
        // A used-up pause roll brings back the default view before the resume message, unless
        // defaultView is already a child of rollLayout.
        if (pendingTagId == usedUpTag) {
            if (!otherViewsHidden) hideSiblingViews()
            if (isDefaultViewMissing(rollLayout)) rollLayout.addView(defaultView)
        } else if (showContainer == null && showIn != null) {
            showContainer = showIn
            if (!otherViewsHidden) hideSiblingViews()
            showIn.addView(rollLayout)
            rollLayout.addView(defaultView)
        }

        // Replaces any pending show or timeout with the unload timer.
        hideTimer?.cancel()
        showMessage(PFXStrings.getStrings("msgResumeLive"))
        scheduleUnload(hideAfterInMillis)
    }

    /**
     * Non-pause rolls show the ad as soon as it renders. Pause rolls wait for their timer.
     */
    fun webViewAdRendered() {
        if (adRollType == PFXAdRollType.PauseRoll) return
        showAd()
    }

    /**
     * Called when the current ad is used up. A non-pause roll finishes, and a pause roll loads the
     * next ad.
     */
    fun webViewAdUsedup() {
        // Ignored outside a roll or while a timed step is still pending.
        if (!isInAdRoll || hideTimer != null) return
        if (pauseRollPending) {
            adRollType = PFXAdRollType.PauseRoll
            pauseRollPending = false
        } else if (adRollType != PFXAdRollType.PauseRoll) {
            finishAdRoll()
            return
        }
        queueNextCm()
    }

    /**
     * For non-pause rolls, an error ends the roll unless a switch to pause roll is pending, in
     * which case the next ad is queued. Pause rolls ignore errors.
     */
    fun webViewError() {
        if (adRollType == PFXAdRollType.PauseRoll) return
        if (!pauseRollPending) {
            finishAdRoll()
        } else {
            queueNextCm()
        }
    }

    /**
     * Tears down the overlay, blanks the active web view and shows the host's children again. It
     * then clears the roll state and tells the listener.
     */
    private fun finishAdRoll() {
        hideTimer = null
        // roomId and adBreakId are cleared here as well, so a later load with the same ids is no
        // longer treated as a duplicate.
        PFXThreadUtil.instance.runOnMainThreadIfNeeded {
            setInViewEmitterActive(false)
            getAdWebView()?.loadUrl(blankUrl)
            rollLayout.removeView(messageView)
            messageView = null
            rollLayout.removeView(defaultView)
            rollLayout.removeView(responsiveAdView)
            showContainer?.removeView(rollLayout)
            showSiblingViews()
            showContainer = null
            roomId = null
            adBreakId = null
        }
        setPfxAdRendered(false)
        adRollType = null
        getListener()?.onPfxAdUnloaded()
    }

    private val isAdRendered: Boolean get() = responsiveAdView.isPfxAdRendered

    /**
     * Checks only direct children of the container. refreshAdView and the isVisible setter search
     * the whole tree instead.
     */
    private fun isDefaultViewMissing(container: FrameLayout): Boolean =
        (0 until container.childCount).none { container.getChildAt(it) == defaultView }

    private val isInBackground: Boolean get() = !PFXLifecycleHandler.isApplicationInForeground

    /**
     * The standby web view starts GONE, with responsiveAdView as its listener. A failure is only
     * logged, leaving standbyAdWebView null.
     */
    private fun createAdWebView() {
        try {
            responsiveAdView.setBackgroundColor(Color.TRANSPARENT)

            val webView = PFXNativeAdWebView(context)
            webView.listener = responsiveAdView
            responsiveAdView.addView(webView)
            webView.visibility = View.GONE
            standbyAdWebView = webView
        } catch (e: Exception) {
            LoggerBase.error("$e")
        }
    }

    /**
     * Picks one of three paths from the delay. With zero delay or a non-pause roll, the roll view
     * is shown and an ad loaded at once. A delay of 4900 ms gives 100 + 4900 >= 5000, so only the
     * active web view is loaded. With 3000 ms, a timer shows the roll view after 3000 ms.
     */
    private fun scheduleShow(showAfterInMillis: Long) {
        if (showAfterInMillis == 0L || adRollType != PFXAdRollType.PauseRoll) {
            showPauseRollView()
            // Only a pause roll loads into the standby view. Other rolls load straight into the
            // active one.
            loadAdWebView(isSwap = adRollType == PFXAdRollType.PauseRoll)
        } else if (100 + showAfterInMillis >= durationSeconds * 1000L) {
            loadAdWebView(isSwap = false)
        } else {
            showTimer = Timer().apply {
                schedule(object : TimerTask() {
                    override fun run() {
                        showPauseRollView()
                    }
                }, showAfterInMillis)
            }
        }
    }

    /**
     * Runs on a timer thread or inline. It replaces the banner, hides the host's other children
     * and, for pause rolls, puts back the default view.
     */
    private fun showPauseRollView() {
        showTimer = null
        PFXThreadUtil.instance.runOnMainThreadIfNeeded {
            rollLayout.removeView(messageView)
            hideSiblingViews()
            if (adRollType == PFXAdRollType.PauseRoll) {
                if (isDefaultViewMissing(rollLayout)) {
                    rollLayout.addView(defaultView)
                }
                showMessage(PFXStrings.getStrings("msgStartCm"))
            }
        }
    }

    /**
     * The flag is set at once, while the visibility changes may run later on the main thread.
     */
    private fun hideSiblingViews() {
        PFXThreadUtil.instance.runOnMainThreadIfNeeded {
            showContainer?.let { container ->
                for (index in 0 until container.childCount) {
                    val child = container.getChildAt(index)
                    if (child != rollLayout) {
                        child.visibility = View.GONE
                    }
                }
            }
        }
        otherViewsHidden = true
    }

    private fun showSiblingViews() {
        PFXThreadUtil.instance.runOnMainThreadIfNeeded {
            showContainer?.let { container ->
                for (index in 0 until container.childCount) {
                    val child = container.getChildAt(index)
                    if (child != rollLayout) {
                        child.visibility = View.VISIBLE
                    }
                }
            }
        }
        otherViewsHidden = false
    }

    /**
     * Loads an ad into the standby view (isSwap) or the active one. If the target is missing or
     * the SDK is not initialized, it reports onPfxError and stops.
     */
    private fun loadAdWebView(isSwap: Boolean) {
        val targetAdWebView: PFXNativeAdWebView? =
            if (isSwap) standbyAdWebView else getAdWebView()

        if (targetAdWebView == null) {
            LoggerBase.error("$TAG#load targetAdWebView is null")
            getListener()?.onPfxError()
            return
        }
        if (!ProFitXSDK.isInit) {
            LoggerBase.error("$TAG#load ProFitXSDK is not initialized")
            getListener()?.onPfxError()
            return
        }

        try {
            setJsIsLoaded(false)
            setInViewEmitterActive(false)
            // The bridge script is fetched on a sub thread only when none is cached.
            // requestSynchronizedAd is called right after this, without waiting for that work.
            PFXThreadUtil.instance.runOnSubThread {
                if (getJsBridgeString().isNullOrEmpty()) {
                    setJsBridgeString(PFXJSBridge.instance.getPFXBridgeJSString(context))
                }
            }
            requestSynchronizedAd(targetAdWebView)
        } catch (e: Exception) {
            LoggerBase.error("$e")
        }
    }

    /**
     * After the swap, the newly loaded view becomes mAdWebView, and the old one becomes the
     * standby for the next load.
     */
    private fun swapWebViews() {
        PFXThreadUtil.instance.runOnMainThreadIfNeeded {
            getAdWebView()?.visibility = View.GONE
            standbyAdWebView?.visibility = View.VISIBLE
            val tmpWebView = getAdWebView()
            setAdWebView(standbyAdWebView)
            standbyAdWebView = tmpWebView
        }
    }

    /**
     * For pause rolls, the first ad is shown one slot after load. pendingTagId is cleared so this
     * is not treated as a used-up ad.
     */
    private fun scheduleNextAd() {
        if (adRollType != PFXAdRollType.PauseRoll) return
        hideTimer = Timer().apply {
            pendingTagId = null
            schedule(object : TimerTask() {
                override fun run() {
                    showAd()
                }
            }, durationSeconds * 1000L)
        }
    }

    /**
     * Example: 3000 ms stays 3000 ms. 4950 ms gives 100 + 4950 >= 5000, so it becomes 5000 ms.
     */
    private fun scheduleUnload(hideAfterInMillis: Long) {
        // The ad roll is closed after at most durationSeconds
        val delayMillis =
            if (100 + hideAfterInMillis < durationSeconds * 1000L) hideAfterInMillis else durationSeconds * 1000L
        hideTimer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    finishAdRoll()
                }
            }, delayMillis)
        }
    }

    /**
     * Shows the loaded ad, or the default view if the ad has not rendered. It then notifies
     * onPfxAdShow.
     */
    private fun showAd() {
        hideTimer = null
        pendingTagId = null
        // In the background nothing is drawn. The show is deferred to the isVisible setter, and
        // the listener is not notified.
        if (isInBackground) {
            showPendingOnForeground = true
            return
        }

        PFXThreadUtil.instance.runOnMainThreadIfNeeded {
            rollLayout.removeView(messageView)
            messageView = null

            if (showContainer != null && getAdWebView() != null) {
                refreshAdView()
            }
        }
        // The ad view is active and counted in view once rendered. If not, onNextCmTimeout retries
        // after retryDelaySeconds.
        val isAdRendered = this.isAdRendered
        if (isAdRendered) {
            setInViewEmitterActive(true)
        } else if (!isAdRendered) {
            hideTimer = Timer().apply {
                schedule(object : TimerTask() {
                    override fun run() {
                        onNextCmTimeout()
                    }
                }, retryDelaySeconds * 1000)
            }
        }
        getListener()?.onPfxAdShow()
    }

    /**
     * Callers must make sure mAdWebView is non-null, because the final call dereferences it with
     * !!.
     */
    private fun refreshAdView() {
        val isAdRendered = this.isAdRendered
        if (isAdRendered) {
            setAdVisibility(View.VISIBLE)
            rollLayout.removeView(defaultView)
            // During a pause roll the new ad is in the standby view, so the views are swapped.
            // Otherwise the active view is shown directly.
            if (otherViewsHidden && adRollType == PFXAdRollType.PauseRoll) {
                swapWebViews()
            } else {
                hideSiblingViews()
                getAdWebView()?.visibility = View.VISIBLE
            }
        } else if (!isAdRendered) {
            setAdVisibility(View.INVISIBLE)
            if (!otherViewsHidden) hideSiblingViews()
            if (rollLayout.flattenViewTree().none { it == defaultView }) {
                rollLayout.addView(defaultView)
            }
        }
        PFXJSBridge.showSynchronizedAd(getAdWebView()!!)
    }

    /**
     * After a failed render, it loads the next ad into the standby view and tries showAd again one
     * slot later.
     */
    private fun onNextCmTimeout() {
        hideTimer = null
        PFXThreadUtil.instance.runOnMainThreadIfNeeded {
            showMessage(PFXStrings.getStrings("msgNextCm"))
            loadAdWebView(isSwap = true)
            hideTimer = Timer().apply {
                pendingTagId = null
                schedule(object : TimerTask() {
                    override fun run() {
                        showAd()
                    }
                }, durationSeconds * 1000)
            }
        }
    }

    /**
     * Like onNextCmTimeout, but it marks pendingTagId as used up, which unload checks to restore
     * the default view.
     */
    private fun queueNextCm() {
        PFXThreadUtil.instance.runOnMainThreadIfNeeded {
            showMessage(PFXStrings.getStrings("msgNextCm"))
            loadAdWebView(isSwap = true)
            hideTimer = Timer().apply {
                pendingTagId = usedUpTag
                schedule(object : TimerTask() {
                    override fun run() {
                        showAd()
                    }
                }, durationSeconds * 1000)
            }
        }
    }

    /**
     * Replaces the current banner. It is added last, so it draws above the other overlay children
     * in the FrameLayout.
     */
    private fun showMessage(message: String) {
        PFXThreadUtil.instance.runOnMainThreadIfNeeded {
            rollLayout.removeView(messageView)
            val textView = TextView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                )
                val verticalPaddingPx = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    10f,
                    resources.displayMetrics,
                ).toInt()
                setPadding(paddingLeft, verticalPaddingPx, paddingRight, verticalPaddingPx)
                // Translucent black background with 10 dp of top and bottom padding.
                setBackgroundColor(Color.parseColor("#7F000000"))
                setTextColor(Color.WHITE)
                text = message
                gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
            }
            rollLayout.addView(textView)
            messageView = textView
        }
    }

    /**
     * These accessors read and write state kept on responsiveAdView, which the roll shares with
     * that view and its listener.
     */
    private fun getTagId(): String? {
        return responsiveAdView.mTagId
    }

    private fun getMediumId(): String? {
        return responsiveAdView.mMediumId
    }

    private fun getPageId(): String? {
        return responsiveAdView.mPageId
    }

    private fun getAdWebView(): PFXNativeAdWebView? {
        return responsiveAdView.mAdWebView
    }

    private fun setAdWebView(value: PFXNativeAdWebView?) {
        responsiveAdView.mAdWebView = value
    }

    private fun getListener(): PFXResponsiveAdView.PFXAdWebViewListener? {
        return responsiveAdView.mListener
    }

    private fun setPfxAdRendered(value: Boolean) {
        responsiveAdView.isPfxAdRendered = value
    }

    private fun setAdVisibility(value: Int) {
        responsiveAdView.visibility = value
    }

    private fun setJsIsLoaded(value: Boolean) {
        responsiveAdView.jsIsLoaded = value
    }

    private fun setJsBridgeString(value: String?) {
        responsiveAdView.jsBridgeString = value
    }

    private fun setInViewEmitterActive(value: Boolean) {
        responsiveAdView.isInViewEmitterActive = value
    }

    private fun getJsBridgeString(): String? {
        return responsiveAdView.jsBridgeString
    }

    /**
     * Sets request cookies from the sanitized room id, ad break id and roll type, then loads the
     * ad URL on success.
     */
    private fun requestSynchronizedAd(targetAdWebView: PFXNativeAdWebView) {
        val sanitizedRoomId = sanitizeId(roomId)
        val sanitizedAdBreakId = sanitizeId(adBreakId)
        // A missing type is sent as PauseRoll's ordinal.
        val adRollTypeOrdinal = (adRollType ?: PFXAdRollType.PauseRoll).ordinal.toString()

        PFXAdCallRequestParamsUtil.setCookieParams(
            targetAdWebView.context,
            targetAdWebView,
            "showSynchronizedAd",
            sanitizedRoomId,
            sanitizedAdBreakId,
            adRollTypeOrdinal,
            object : PFXAdCallRequestParamsUtil.PFXAdCallRequestParamsListener {
                override fun onSuccess() {
                    // adRollTagId from load overrides the view's own tag id. The rendered flag is
                    // reset before each new load.
                    val tagId = adRollTagId ?: getTagId()
                    if (tagId != null) {
                        setPfxAdRendered(false)
                        targetAdWebView.loadUrl(PFXResponsiveAdView.adWebViewResourceEndPoint(tagId))
                        return
                    }
                    // Without a tag id, fall back to medium id + page id
                    val mediumId = getMediumId() ?: return
                    val pageId = getPageId()
                    if (pageId != null) {
                        setPfxAdRendered(false)
                        targetAdWebView.loadUrl(
                            PFXResponsiveAdView.adWebViewResourceEndPoint(mediumId, pageId),
                        )
                    }
                }
            },
        )
    }

    // Clips the id and replaces characters not allowed in the cookie value with '_'
    private fun sanitizeId(id: String?): String {
        // Example: null gives "_", and "room#1" gives "room_1". Letters, digits and _ + / = . @ -
        // are kept.
        if (id == null) return "_"
        val maxLength = 36
        val clipped = if (id.length > maxLength) id.substring(0..maxLength) else id
        return clipped.replace(Regex("[^a-zA-Z0-9_+/=.@\\-]"), "_")
    }

    /**
     * Records visibility. Becoming visible with a deferred show restores the default view and
     * start banner, then schedules showAd one slot later.
     */
    var isVisible: Boolean
        get() = visible
        set(value) {
            visible = value
            if (!value || !showPendingOnForeground) return
            showPendingOnForeground = false
            PFXThreadUtil.instance.runOnMainThreadIfNeeded {
                rollLayout.removeView(messageView)
                if (!rollLayout.flattenViewTree().contains(defaultView)) {
                    rollLayout.addView(defaultView)
                }
                showMessage(PFXStrings.getStrings("msgStartCm"))
                hideTimer = Timer().apply {
                    pendingTagId = null
                    schedule(object : TimerTask() {
                        override fun run() {
                            showAd()
                        }
                    }, durationSeconds * 1000L)
                }
            }
        }

    /**
     * Breadth-first walk that includes the receiver itself, so a view matches even when nested
     * inside responsiveAdView.
     */
    private fun View.flattenViewTree(): List<View> {
        val traversalQueue = mutableListOf<View>(this)
        val result = mutableListOf<View>()
        while (traversalQueue.isNotEmpty()) {
            val current = traversalQueue.removeAt(0)
            result.add(current)
            if (current is ViewGroup) {
                for (i in 0 until current.childCount) {
                    traversalQueue.add(current.getChildAt(i))
                }
            }
        }
        return result.toList()
    }

    companion object {
        private val TAG: String = javaClass.simpleName
    }
}
