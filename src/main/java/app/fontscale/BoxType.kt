package app.fontscale

import androidx.compose.runtime.MutableState

/**
 * A callback of the main screen (ShowcaseContent): kind 9 is the first UI event's, handed to
 * ExifReflectionLoader.doFirstUIEvent. Its [state] is the one the bottom bar (app.lasttrain.ui2.ScreenContentLambda's
 * main-tab form) reads as hidden, so the first frame leaves the bar shown ([state] false).
 */
class BoxType(private val kind: Int, private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        when (kind) {
            else -> state.value = false
        }
    }
}
