/*
 * Builds the map search bottom sheet as a column whose size comes from the peek height, with an
 * arrow image at the top and a station list section below it. The list's footer is a
 * StationListLambda made from the selection state, the view model and the image state, and it is
 * remembered so one instance is reused across recompositions.
 */
package app.mapsearch

import U.*

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.c_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.timetable.select.StationListLambda
import app.ui2.AppUiUtils
import com.altezo.android.R
import com.altezo.android.viewmodel.MapSearchStationViewModel
import androidx.compose.ui.Alignment

@Composable
fun ColumnScope.BottomSheetContent(
    sheetPeekHeight: Double,
    selectedState: MutableState<Any?>,
    viewModel: MapSearchStationViewModel,
    imageState: MutableIntState
) {
    val modifier = Modifier.Companion
    // The peek height arrives as a Double and is narrowed to Float here, so precision beyond Float
    // is lost.
    val sheetModifier = c_2.e(c_2.c(modifier, 1.0f), sheetPeekHeight.toFloat())
    Column(
        modifier = sheetModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        content = {
            val arrowPainter = painterResource(R.drawable.ic_arrow_top_map)
            val padding = 12f
            val arrowModifier = a_2.k(modifier, padding)
            Image(
                painter = arrowPainter,
                contentDescription = "",
                modifier = arrowModifier
            )
            val listModifier = a_2.n(modifier, padding, 8f, padding, 72f)
            // Recreated only when the selection state or the view model changes
            val stationListLambda = remember(selectedState, viewModel) {
                // imageState is not a remember key, so if a different imageState object arrives
                // while the two keys are unchanged, the lambda keeps the one it first captured.
                StationListLambda(selectedState, 1, viewModel, imageState)
            }
            AppUiUtils.StationListSection(
                modifier = listModifier,
                footerContent = stationListLambda
            )
        }
    )
}
