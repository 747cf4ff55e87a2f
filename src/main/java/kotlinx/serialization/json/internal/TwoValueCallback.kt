package kotlinx.serialization.json.internal

import android.app.Activity
import androidx.compose.foundation.ScrollState
import com.altezo.android.viewmodel.SupportRegistrationViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The app's small two-value callbacks that R8 merged into one class (placed in this package by R8, not the
 * serialization library's): kind picks the body. 7 starts the purchase of the membership from the activity (none without one); 8
 * scrolls the registration screen to its end, where the section for existing customers stands.
 */
class TwoValueCallback(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // 4 hands the item (second) to the click callback (first): a campaign list's entry
            @Suppress("UNCHECKED_CAST")
            4 -> (first as (Any?) -> Any?)(second)
            7 -> (first as Activity?)?.let { (second as SupportRegistrationViewModel).onPurchase(it) }
            8 -> {
                val scrollState = second as ScrollState
                (first as CoroutineScope).launch { scrollState.animateScrollTo(scrollState.maxValue) }
            }
        }
    }
}
