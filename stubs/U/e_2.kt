// Bridge, not first-commit code: U.e_2.o(flow, composer) stands for Compose's StateFlow.collectAsState() as lowered
// code calls it. (U.e_2's other members are renamed in place: see docs/shortened-names.tsv.)
package U

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import kotlinx.coroutines.flow.StateFlow
import lowered.callValue

object e_2 {
    @JvmStatic
    fun <T> o(flow: StateFlow<T>, composer: Composer): State<T> = composer.callValue(0) { flow.collectAsState() }
}
