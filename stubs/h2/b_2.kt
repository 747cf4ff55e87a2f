// Bridge, not first-commit code: h2.b_2.a(composer) stands for LocalViewModelStoreOwner.current as lowered code reads
// it (lifecycle-viewmodel-compose).
package h2

import androidx.compose.runtime.Composer
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import lowered.callValue

object b_2 {
    @JvmStatic
    fun a(composer: Composer): ViewModelStoreOwner? = composer.callValue(0) { LocalViewModelStoreOwner.current }
}
