package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.websdk

import android.graphics.Rect
import android.view.View
import java.util.Timer
import java.util.TimerTask
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.PFXLifecycleHandler
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.utils.PFXThreadUtil
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.websdk.InViewStateChange.InViewEventState

/**
 * InViewEventEmitter is a class that emit an event to In Watching and Out Watching.
 *
 * @property targetView view target
 * @property rateOfArea area rate of target view that is required to emit event
 * @property interval interval time of target view
 * @property onInView callback when target view is in view
 * @property onOutView callback when target out view is out
 * @constructor Initializes an InViewEventEmitter.
 */
internal class InViewEventEmitter(
    private val targetView: View,
    private val rateOfArea: Float,
    private val interval: Float,
    private val onInView: OnInView,
    private val onOutView: OnOutView,
    private val isForceTransition: Boolean
) {

    /**
     * The callbacks when target view is in view.
     */
    fun interface OnInView {
        /**
         * @param isVisible when contentView has hasWindowFocus and visibility
         * @param targetViewRect
         * @param appVisibleRect
         */
        fun callback(
            isVisible: Boolean,
            targetViewRect: Rect,
            appVisibleRect: Rect,
        )
    }

    /**
     * The callbacks when target view is out view.
     */
    fun interface OnOutView {
        /**
         * @param isVisible when contentView has hasWindowFocus and visibility
         * @param targetViewRect
         * @param appVisibleRect
         */
        fun callback(
            isVisible: Boolean,
            targetViewRect: Rect,
            appVisibleRect: Rect,
        )
    }

    /**
     * Non-null only between start() and stop(); runCallback drops every event while it is null, so
     * a tick already queued after stop() emits nothing.
     */
    private var timer: Timer? = null

    /**
     * Shared by the timer's worker thread and callers of onSuccessInView/onSuccessOutView; only
     * runCallback, start() and stop() hold the class lock around it.
     */
    private val stateMachine = InViewStateMachine(InViewEventState.INITIALIZING)

    var hasWindowFocus: Boolean = false

    /**
     * This function is call when view appear switch.
     */
    internal fun checkViewState() {
        // Runs on the main thread because it reads view geometry and the window; the Timer thread
        // must not touch views directly.
        PFXThreadUtil.instance.runOnMainThread { evaluateVisibility(this) }
    }

    private fun evaluateVisibility(emitter: InViewEventEmitter) {
        // While the app is in the background the rate stays 0, so every tick counts as out of
        // view.
        var inViewRateAndRect = InViewRateAndRect.empty
        if (PFXLifecycleHandler.isApplicationInForeground()) {
            inViewRateAndRect = InViewEventEmitterUtil.calcInViewRateAndRect(emitter.targetView)
        }
        // Visible needs both window focus and some overlap, even if the overlap is below
        // rateOfArea.
        val isVisible = emitter.hasWindowFocus && inViewRateAndRect.currentInViewRate > 0
        val targetViewRect = inViewRateAndRect.targetViewRect
        val applicationRect = inViewRateAndRect.appVisibleRect
        // isOutView and isInView split at rateOfArea: with rateOfArea 0.5, a rate of exactly 0.5
        // is out and 0.51 is in.
        if (InViewEventEmitterUtil.isOutView(inViewRateAndRect.currentInViewRate, emitter.rateOfArea)) {
            emitter.emitEvent(false, isVisible, targetViewRect, applicationRect)
        } else if (InViewEventEmitterUtil.isInView(inViewRateAndRect.currentInViewRate, emitter.rateOfArea)) {
            emitter.emitEvent(true, isVisible, targetViewRect, applicationRect)
        }
    }

    private fun emitEvent(
        isInView: Boolean,
        isVisible: Boolean,
        targetViewRect: Rect,
        applicationRect: Rect
    ) {
        // The callbacks run off the main thread once the geometry has been read.
        PFXThreadUtil.instance.runOnSubThread {
            runCallback(isInView, this, isVisible, targetViewRect, applicationRect)
        }
    }

    private fun runCallback(
        isInView: Boolean,
        emitter: InViewEventEmitter,
        isVisible: Boolean,
        targetViewRect: Rect,
        applicationRect: Rect,
    ) {
        val state = if (isInView) {
            InViewEventState.IN_VIEW_TO_EMIT
        } else {
            InViewEventState.OUT_VIEW_TO_EMIT
        }
        val callback = object : InViewStateMachine.Callback {
            override fun callback() {
                if (isInView) {
                    emitter.onInView.callback(isVisible, targetViewRect, applicationRect)
                } else {
                    emitter.onOutView.callback(isVisible, targetViewRect, applicationRect)
                }
            }
        }

        // The lock is the class object, so every emitter instance shares one lock.
        synchronized(InViewEventEmitter::class.java) {
            if (emitter.timer != null) {
                // Repeated ticks with the same result do nothing, because for example
                // IN_VIEW_TO_EMIT to IN_VIEW_TO_EMIT is not a valid transition; the callback fires
                // only on a real change unless isForceTransition is set.
                stateMachine.transitionToIfNeeded(state, null, callback, null, isForceTransition)
            }
        }
    }

    /**
     * This function is used to notify the result of the processing of the callback.
     *
     * @param isCallbackSuccess flag which decides that the callback has succeeded
     */
    fun onSuccessInView(
        isCallbackSuccess: Boolean
    ) {
        // The caller's result moves the machine out of IN_VIEW_TO_EMIT; a failure allows the same
        // event to be emitted again on a later tick.
        val state = if (isCallbackSuccess) {
            InViewEventState.IN_VIEW_CALLBACK_SUCCEEDED
        } else {
            InViewEventState.IN_VIEW_CALLBACK_FAILED
        }
        stateMachine.transitionToIfNeeded(state, null, null, null, isForceTransition)
    }

    /**
     * This function is used to notify the result of the processing of the callback.
     *
     * @param isCallbackSuccess flag which decides that the callback has succeeded
     */
    fun onSuccessOutView(
        isCallbackSuccess: Boolean
    ) {
        // Same as onSuccessInView but for the out-of-view side.
        val state = if (isCallbackSuccess) {
            InViewEventState.OUT_VIEW_CALLBACK_SUCCEEDED
        } else {
            InViewEventState.OUT_VIEW_CALLBACK_FAILED
        }
        stateMachine.transitionToIfNeeded(state, null, null, null, isForceTransition)
    }

    /**
     * This function is start checking when view is in view.
     */
    fun start() {
        val callback = object : InViewStateMachine.Callback {
            override fun callback() {
                synchronized(InViewEventEmitter::class.java) {
                    // A second start() that is let through, for example by isForceTransition, must
                    // not create a second timer.
                    if (timer != null) {
                        return
                    }
                    timer = Timer()
                    timer?.schedule(
                        // Periodically re-evaluates the visibility of the target view
                        object : TimerTask() {
                            override fun run() {
                                checkViewState()
                            }
                        },
                        10,
                        (interval * 1000).toLong()
                    )
                }
            }
        }
        stateMachine.transitionToIfNeeded(InViewEventState.CHECK_STARTED, null, callback, null, isForceTransition)
    }

    /**
     * This function is stop checking when view out of view.
     */
    fun stop() {
        // On a valid stop the out callback gets empty rects and isVisible false.
        val callback = object : InViewStateMachine.Callback {
            override fun callback() {
                val rect = Rect()
                onOutView.callback(false, rect, rect)
            }
        }
        synchronized(InViewEventEmitter::class.java) {
            stateMachine.transitionToIfNeeded(InViewEventState.CHECK_STOPPED, null, callback, null, isForceTransition)
            // The timer is cancelled even if the state change was refused.
            timer?.cancel()
            timer = null
        }
    }
}
