package app.timetable.select

import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.text.input.TextFieldValue
import org.junit.Assert.assertEquals
import org.junit.Test

/** The search fields' forwarders: input over 255 characters is dropped, a focus change hands on whether it is focused. */
class CallbackForwarderTest {
    @Test
    fun searchTextOver255CharactersIsDroppedAndFocusIsHandedOn() {
        val got = mutableListOf<Any?>()
        val callback: (Any?) -> Any? = { got.add(it) }
        CallbackForwarder(1, callback)(TextFieldValue("a".repeat(256)))
        CallbackForwarder(1, callback)(TextFieldValue("a".repeat(255)))
        val focused = object : FocusState {
            override val isFocused = true
            override val hasFocus = true
            override val isCaptured = false
        }
        CallbackForwarder(0, callback)(focused)
        assertEquals(listOf(TextFieldValue("a".repeat(255)), true), got)
    }
}
