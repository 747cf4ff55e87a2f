/*
 * Applies a pending SearchStationData to the transit view model. It then navigates to the
 * TransitSummary route with the search as JSON, or stops early when flagOpenSummary is false. A
 * null state does nothing.
 */
package app.home.screen

import U.*

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.altezo.android.model.report.SearchStationData
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.TransitViewModel
import com.google.gson.Gson
import kotlinx.coroutines.delay

suspend fun TransitSummaryLambda(
    dataSearchState: MutableState<SearchStationData?>,
    transitViewModel: TransitViewModel,
    navController: NavHostController,
    sharedViewModel: SharedViewModel
) {
    if (dataSearchState.value == null) {
        return
    }

    val data = dataSearchState.value!!

    val sf = data.sfStation
    val st = data.stStation
    val sv = data.svStation

    transitViewModel.setSFValue(sf)
    transitViewModel.setSTValue(st)

    // When currentTime is 0L, the date type and date already in the view model are left as they
    // are.
    if (data.currentTime != 0L) {
        transitViewModel.setDateSelectType(data.dateSelectType)
        transitViewModel.setValueDate(data.currentTime)
    }

    // Clean list station through select
    transitViewModel.clearSvStation()
    transitViewModel.clearAllResult()
    // Null entries are skipped, because return@forEach ends only the current iteration. For
    // example, [A, null, B] adds A and then B.
    sv.forEach {
        transitViewModel.addSV(it ?: return@forEach)
    }

    if (!data.flagOpenSummary) {
        sharedViewModel.resetValueAfterUsed()
        return
    }

    delay(300)
    val dataSend = Gson().toJson(data)
    // The whole search is passed as URL-encoded JSON inside the route's query argument.
    val route = String.format("TransitSummary?dataSearch=%s", Uri.encode(dataSend))
    navController.navigate(route)
    sharedViewModel.resetValueAfterUsed()
}
