package app.selectoption

import androidx.compose.runtime.Composer
import androidx.navigation.NavController
import com.altezo.android.model.SelectOptionData
import lowered.call

/**
 * FilterOptionScreen for lowered callers (the tab graph's NavRouteContent route 10 and the restart lambda
 * app.compose.LambdaWrapper kind 12), which hand the option lists untyped.
 */
@Suppress("UNCHECKED_CAST")
fun FilterOptionScreen(navController: NavController, items: List<*>, selectedItems: List<*>, typeOption: String, composer: Composer, changed: Int) =
    composer.call(changed) {
        FilterOptionScreen(navController, items as List<SelectOptionData>, selectedItems as List<SelectOptionData>, typeOption)
    }
