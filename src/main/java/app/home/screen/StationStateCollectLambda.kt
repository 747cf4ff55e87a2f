/*
 * Runs onDone for every tap on this pointer input; a long press triggers no callback.
 */
package app.home.screen

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.StationStateCollectLambda(onDone: () -> Unit) {
    detectTapGestures(onLongPress = {}, onTap = { onDone() })
}
