// Bridge, not first-commit code: X_2(38 values) is the route result page's body, TransitResultScreenContent, under the
// shortened name that app.compose.theme.TransitComposables.showTransitResultPage gives its scaffold as content: the
// values one to one, the page's states cast to the types the body reads them as, and the body run with the scaffold's
// composer (a composable lambda of the lowered form).
@file:Suppress("UNCHECKED_CAST")

package app.transit.result

import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.UriHandler
import androidx.navigation.NavController
import capture.ScreenCaptureController
import com.altezo.android.model.Guide
import com.altezo.android.model.route.EKNorikaeRouteModel
import com.altezo.android.viewmodel.TransitResultPageViewModel
import lowered.call
import app.data.ScrollViewHolder

fun X_2(
    listState: ScrollViewHolder, routeModel: EKNorikaeRouteModel, captureController: ScreenCaptureController,
    viewModel: TransitResultPageViewModel, routeCallback: TransitResultActions, cells: MutableState<Any?>, pageIndex: Int,
    context: Context, screenshotFile: MutableState<Any?>, advices: HashMap<Int, Guide>, isSkipStartTransfer: Boolean,
    clickGoTab: Function1<Any?, Any?>, hotelShown: MutableState<Any?>, modifier: Modifier, modifierShowCaseAlarm: Modifier,
    date: String, fareTotal: MutableState<Any?>, isLow: MutableState<Any?>, isCommuterPassUse: MutableState<Any?>,
    expertSearchMode: Int, navController: NavController, selectedPaymentMethod: String?, needUpdateRoute: Boolean,
    typeSearch: String?, isShippingTransferMode: Boolean, showPopup: MutableState<Any?>, showSheet: MutableState<Any?>,
    showMenu: MutableState<Any?>, clipboard: UriHandler, selectedCell: MutableState<Any?>, isIcFare: MutableState<Any?>,
    bundle: Bundle, showAlarm: MutableState<Any?>, mainNavController: NavController, isShuttleBusMode: Boolean,
    popupData: MutableState<Any?>, sheetData: MutableState<Any?>, isShowHotel: MutableState<Any?>,
): (Composer, Int) -> Unit {
    val body = TransitResultScreenContent(
        listState, routeModel, captureController, viewModel, routeCallback, cells as MutableState<List<com.altezo.android.model.route.EKNorikaeRouteCell>>,
        pageIndex, context, screenshotFile, advices, isSkipStartTransfer, clickGoTab as (Any?) -> Unit, hotelShown as MutableState<Boolean>,
        modifier, modifierShowCaseAlarm, date, fareTotal as MutableState<Long>, isLow as MutableState<Boolean>,
        isCommuterPassUse as MutableState<Boolean>, expertSearchMode, navController, selectedPaymentMethod, needUpdateRoute,
        typeSearch, isShippingTransferMode, showPopup as MutableState<Boolean>, showSheet as MutableState<Boolean>,
        showMenu as MutableState<Boolean>, clipboard, selectedCell as MutableState<com.altezo.android.model.route.EKNorikaeRouteCellStation?>,
        isIcFare as MutableState<Boolean>, bundle, showAlarm as MutableState<Boolean>, mainNavController, isShuttleBusMode,
        popupData as MutableState<com.altezo.android.model.FareData?>, sheetData as MutableState<List<Any?>?>,
        isShowHotel as MutableState<Boolean>,
    )
    return { composer, changed -> composer.call(changed) { body() } }
}
