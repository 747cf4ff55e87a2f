package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.websdk

/**
 * Class to define a change of state
 *
 * @property currentState current state of InViewEmitter
 * @property nextState next state of InViewEmitter
 * @constructor Initializes an InViewStateChange
 */
internal class InViewStateChange(
    var currentState: InViewEventState,
    var nextState: InViewEventState,
) {
    /**
     * The key joins the enum names, and equality and hashing rest only on it, so a pair with equal
     * states is equal as a HashSet entry.
     */
    private fun stateKey(): String {
        return currentState.name + nextState.name
    }

    /**
     * Two changes are equal when both current and next states match; without this the transition
     * set lookup would never hit.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is InViewStateChange) {
            return false
        }
        return other.stateKey() == this.stateKey()
    }

    override fun hashCode(): Int {
        return stateKey().hashCode()
    }

    /**
     * Enum to define state of InViewEventEmitter
     *
     * INITIALIZING: First initialized state
     * CHECK_STARTED: Call start method and emitter is starting timer
     * IN_VIEW_TO_EMIT: emitter calculates the percentage and switches to start calling the callback
     * if the percentage is larger than rate of area
     * IN_VIEW_CALLBACK_FAILED: during calling callback, emitter receives callback failure response
     * IN_VIEW_CALLBACK_SUCCEEDED: during calling callback, emitter receives callback success response
     * OUT_VIEW_TO_EMIT:  emitter calculates the percentage and switches to start calling on-out callback if the
     * percentage is equal to or smaller than rate of area
     * OUT_VIEW_CALLBACK_FAILED: during executing on-out callback, emitter received callback failure response
     * OUT_VIEW_CALLBACK_SUCCEEDED: during executing on-out callback,
     * emitter received callback succeed response
     * CHECK_STOPPED: Call stop method and emitter clean up timer
     */
    enum class InViewEventState {
        /**
         * Only CHECK_STARTED may follow INITIALIZING, so nothing is emitted until start() is
         * called.
         */
        INITIALIZING,
        CHECK_STARTED,
        IN_VIEW_TO_EMIT,
        IN_VIEW_CALLBACK_FAILED,
        IN_VIEW_CALLBACK_SUCCEEDED,
        OUT_VIEW_TO_EMIT,
        OUT_VIEW_CALLBACK_FAILED,
        OUT_VIEW_CALLBACK_SUCCEEDED,
        CHECK_STOPPED,
    }
}
