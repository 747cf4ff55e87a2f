/*
 * Serves both as the LazyColumn content lambda and as the row's position callback, choosing its
 * role by caseId. Case 0 adds one SplashItemContent item. Any other case saves the row's pixel
 * height, converted to dp, under height_of_item_sv.
 */
package app.push2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import app.data.PreferenceStore
import app.ui2.AppUiUtils
import com.altezo.android.ui.splash.SplashViewModel
import kotlin.jvm.internal.Ref

class SplashLazyColumnContent(

    val doneSetHeight: Ref.BooleanRef,

    val viewModel: SplashViewModel,

    val density: Density,

    val caseId: Int

) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {

        when(caseId){

            // p1 must be a LazyListScope in case 0 and a LayoutCoordinates otherwise, or the cast
            // fails.
            0 -> (p1 as LazyListScope).item {

                 with(SplashItemContent(doneSetHeight , viewModel, density)) { Render() }

            }

            else -> {

                // Measure the item only once and keep its height in dp
                val it = p1 as LayoutCoordinates
                if (doneSetHeight.element) return
                doneSetHeight.element = true
                val height = it.size.height
                // For example, a 150 px row at density 2.0 gives 75 dp, which is stored as the
                // float 75.0.
                val viewSize = density.run { height.toDp() }
                val store: PreferenceStore = viewModel.localDataCtrl.store
                store.getPreferences().edit().putFloat("height_of_item_sv", viewSize.value).apply()
                val viewSize2 = density.run { height.toDp() }
                AppUiUtils.requireStringSelfAlt("viewSize: ${viewSize2.value}")

            }
        }
    }
}
