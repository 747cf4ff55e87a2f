/*
 * Coroutine body that loads the given data into the view model only while the flag state reads
 * false; when it reads true, the call does nothing.
 */
package app.brirarel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import com.altezo.android.viewmodel.BriraRelDetailViewModel

internal class InitialDataSetLambda(
    val flag: State<Boolean>,
    val viewModel: BriraRelDetailViewModel,
    val data: String,
    @Suppress("UNUSED_PARAMETER") continuation: Any? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        if (!flag.value) {
            viewModel.dataSet(data)
        }
    }
}
