package app.ui.dialog


import U.*
import kotlinx.coroutines.CoroutineScope

/**
 * Writes the fixed text into the state when run. The scope is not used.
 */
class SetTextSuspendLambda(
    val text: String,
    val textState: U.e0_2<String>,
) {
    suspend fun invoke(scope: CoroutineScope) {
        // The value is assigned every time, even when it already equals text.
        textState.value = text
    }
}
