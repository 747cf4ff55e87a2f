package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.websdk

import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.websdk.InViewStateChange.InViewEventState

/**
 * This class implement state machine and generate state model for InViewEmitter.
 *
 * @property currentState current state of state machine
 * @constructor Initializes an InViewStateMachine
 */
internal class InViewStateMachine(
    currentState: InViewEventState
) {
    interface Callback {
        fun callback()
    }

    private var currentState: InViewEventState = currentState

    private var exitCallback: Callback? = null

    companion object {
        /**
         * Missing pairs are refused: stopping from a *_TO_EMIT or *_CALLBACK_FAILED state is
         * refused, so the emitter waits for a success result or keeps emitting.
         */
        private val validTransitions = hashSetOf(
            InViewStateChange(InViewEventState.INITIALIZING, InViewEventState.CHECK_STARTED),
            InViewStateChange(InViewEventState.CHECK_STARTED, InViewEventState.IN_VIEW_TO_EMIT),
            InViewStateChange(InViewEventState.IN_VIEW_TO_EMIT, InViewEventState.IN_VIEW_CALLBACK_SUCCEEDED),
            InViewStateChange(InViewEventState.IN_VIEW_TO_EMIT, InViewEventState.IN_VIEW_CALLBACK_FAILED),
            InViewStateChange(InViewEventState.IN_VIEW_CALLBACK_FAILED, InViewEventState.IN_VIEW_TO_EMIT),
            InViewStateChange(InViewEventState.IN_VIEW_CALLBACK_FAILED, InViewEventState.OUT_VIEW_TO_EMIT),
            InViewStateChange(InViewEventState.IN_VIEW_CALLBACK_SUCCEEDED, InViewEventState.OUT_VIEW_TO_EMIT),
            InViewStateChange(InViewEventState.OUT_VIEW_TO_EMIT, InViewEventState.OUT_VIEW_CALLBACK_SUCCEEDED),
            InViewStateChange(InViewEventState.OUT_VIEW_TO_EMIT, InViewEventState.OUT_VIEW_CALLBACK_FAILED),
            InViewStateChange(InViewEventState.OUT_VIEW_CALLBACK_FAILED, InViewEventState.OUT_VIEW_TO_EMIT),
            InViewStateChange(InViewEventState.OUT_VIEW_CALLBACK_FAILED, InViewEventState.IN_VIEW_TO_EMIT),
            InViewStateChange(InViewEventState.OUT_VIEW_CALLBACK_SUCCEEDED, InViewEventState.IN_VIEW_TO_EMIT),
            InViewStateChange(InViewEventState.CHECK_STARTED, InViewEventState.CHECK_STOPPED),
            InViewStateChange(InViewEventState.IN_VIEW_CALLBACK_SUCCEEDED, InViewEventState.CHECK_STOPPED),
            InViewStateChange(InViewEventState.OUT_VIEW_CALLBACK_SUCCEEDED, InViewEventState.CHECK_STOPPED),
            InViewStateChange(InViewEventState.CHECK_STOPPED, InViewEventState.CHECK_STARTED)
        )
    }

    /**
     * Order: the previous state's exit callback, then the state change, then the new enter and
     * execute callbacks.
     */
    private fun transitionTo(
        newState: InViewEventState,
        enterCallback: Callback?,
        executeCallback: Callback?,
        exitCallback: Callback?
    ) {
        this.exitCallback?.callback()
        currentState = newState
        // The new exit callback is kept until the next accepted transition.
        this.exitCallback = exitCallback
        enterCallback?.callback()
        executeCallback?.callback()
    }

    /**
     * This function is to execute to change state.
     *
     * @param newState next state
     * @param enterCallback callback to execute if currentState is changed to nextState
     * @param executeCallback Execute callback to execute if currentState is changed to nextState
     * @param exitCallback callback to execute if nextState is changed to currentState
     * @param isForceTransition to change state forcibly
     */
    fun transitionToIfNeeded(
        newState: InViewEventState,
        enterCallback: Callback?,
        executeCallback: Callback?,
        exitCallback: Callback?,
        isForceTransition: Boolean
    ) {
        // A forced transition skips the table altogether, including a change to the same state.
        if (isForceTransition
            || validTransitions.contains(InViewStateChange(this.currentState, newState))
        ) {
            transitionTo(newState, enterCallback, executeCallback, exitCallback)
        } else {
            return
        }
    }
}
