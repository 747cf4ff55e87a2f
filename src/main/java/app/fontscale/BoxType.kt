package app.fontscale

import androidx.compose.runtime.MutableState

/**
 * A callback of the main screen (ShowcaseContent): kind 9 is the first UI event's, handed to
 * ExifReflectionLoader.doFirstUIEvent, which marks that the first frame has been shown ([state] true).
 */
class BoxType(private val kind: Int, private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        when (kind) {
            else -> state.value = true
        }
    }
}
