package app.alarm2

import androidx.compose.runtime.mutableStateOf
import org.junit.Assert.assertEquals
import org.junit.Test

/** The route result's advice switch (ActionLambda case 14): it toggles only when there is more than one advice. */
class ActionLambdaTest {
    @Test
    fun adviceSwitchTogglesOnlyWithSeveralAdvices() {
        val visible = mutableStateOf(false)
        ActionLambda(14, hashMapOf("a" to 1), visible).invoke()
        assertEquals(false, visible.value)

        ActionLambda(14, hashMapOf("a" to 1, "b" to 2), visible).invoke()
        assertEquals(true, visible.value)
        ActionLambda(14, hashMapOf("a" to 1, "b" to 2), visible).invoke()
        assertEquals(false, visible.value)
    }
}
