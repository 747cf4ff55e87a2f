package app.support

import androidx.compose.runtime.Composer
import androidx.navigation.NavHostController
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.SupportViewModel
import lowered.call

/**
 * The support tab as the lowered route handler calls it (controller, view model or none for the graph's,
 * shared view model, composer, changed flags): [SupportScreenKt.SupportScreen].
 */
fun SupportScreen(
    tabNavController: NavHostController,
    supportViewModel: SupportViewModel?,
    sharedViewModel: SharedViewModel,
    composer: Composer,
    changed: Int,
) = composer.call(changed) {
    if (supportViewModel == null) SupportScreenKt.SupportScreen(tabNavController, sharedViewModel = sharedViewModel)
    else SupportScreenKt.SupportScreen(tabNavController, supportViewModel, sharedViewModel)
}
