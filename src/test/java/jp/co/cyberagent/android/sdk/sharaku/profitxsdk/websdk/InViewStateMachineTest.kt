package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.websdk

import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.websdk.InViewStateChange.InViewEventState
import org.junit.Assert.assertEquals
import org.junit.Test

// The in-view state machine decides when an ad's in-view and out-of-view events are reported.
class InViewStateMachineTest {
    private val calls = mutableListOf<String>()

    private fun cb(name: String) = object : InViewStateMachine.Callback {
        override fun callback() {
            calls.add(name)
        }
    }

    private fun InViewStateMachine.go(state: InViewEventState, tag: String, force: Boolean = false) =
        transitionToIfNeeded(state, cb("enter-$tag"), cb("exec-$tag"), cb("exit-$tag"), force)

    @Test
    fun inViewThenOutOfViewRunsCallbacksInOrder() {
        val machine = InViewStateMachine(InViewEventState.INITIALIZING)
        machine.go(InViewEventState.CHECK_STARTED, "start")
        machine.go(InViewEventState.IN_VIEW_TO_EMIT, "in")
        machine.go(InViewEventState.IN_VIEW_CALLBACK_SUCCEEDED, "sent")
        assertEquals(
            listOf("enter-start", "exec-start", "exit-start", "enter-in", "exec-in", "exit-in", "enter-sent", "exec-sent"),
            calls
        )
    }

    @Test
    fun refusesTransitionsOutsideTheTableUnlessForced() {
        val machine = InViewStateMachine(InViewEventState.INITIALIZING)
        machine.go(InViewEventState.CHECK_STARTED, "start")
        machine.go(InViewEventState.IN_VIEW_TO_EMIT, "in")
        calls.clear()
        // Stopping while an in-view event waits to be emitted is refused; nothing runs.
        machine.go(InViewEventState.CHECK_STOPPED, "stop")
        // Out of view is not reachable before the in-view event was sent.
        machine.go(InViewEventState.OUT_VIEW_TO_EMIT, "out")
        assertEquals(emptyList<String>(), calls)
        machine.go(InViewEventState.CHECK_STOPPED, "stop", force = true)
        assertEquals(listOf("exit-in", "enter-stop", "exec-stop"), calls)
    }
}
