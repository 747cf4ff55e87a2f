/*
 * Returns one of the activity's view-model inputs, picked by index in a repeating cycle of
 * factory, store and creation extras: index 4 gives the store (4 mod 3 = 1), 8 gives the extras,
 * and any index outside 0 to 10 falls to the extras.
 */
package app.wiring

import com.altezo.android.EKMainActivity
import kotlin.jvm.internal.Lambda

class ActivityViewModelSource(
    val activity: EKMainActivity,
    val index: Int,
) : Function0<Any>, Lambda<Any>(0) {
    override fun invoke(): Any = when (index) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        2 -> activity.defaultViewModelCreationExtras
        3 -> activity.defaultViewModelProviderFactory
        4 -> activity.viewModelStore
        5 -> activity.defaultViewModelCreationExtras
        6 -> activity.defaultViewModelProviderFactory
        7 -> activity.viewModelStore
        8 -> activity.defaultViewModelCreationExtras
        9 -> activity.defaultViewModelProviderFactory
        10 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
