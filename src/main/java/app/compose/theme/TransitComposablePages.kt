/*
 * Renders two TransitComposables screens at the Composer level, where each parameter owns a
 * three-bit slot in the changed ints. showSearchSpotScreen takes or creates a SearchSpotViewModel
 * and runs one initial search of textField. When the view model resolves a spot, it stores that
 * spot on the previous back-stack entry and pops. showTransitResultPage builds the result page's
 * popup, sheet, menu, alarm, selection and screenshot states, keys its effects on the page,
 * callback and timestamp, and passes all of them to X_2. Each body either skips or builds its
 * state, registers effects and calls g1.a_2.b, then gives comp.v()'s scope a lambda that calls the
 * same function again.
 */
@file:Suppress("UNCHECKED_CAST")

// The two screens of TransitComposables that wait on other files (moved here from TransitComposables.kt, unchanged,
// as extensions of the object): the spot search screen (StationScreenContent) and the result page (cellsCollectEffect, X_2).
package app.compose.theme

import U.*

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.timetable.select.StationScreenContent as B0_2
import D.A_2
import androidx.compose.ui.layout.MeasurePolicy
import D.D0_2
import D.z0_2
import androidx.compose.ui.layout.ContentScale
import L.v0_2
import Q.D2_2
import androidx.compose.material3.Shapes
import Q.k2_2
import Q.l3_2
import Q.n1_2
import U.L_2
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.ScopeUpdateScope
import android.content.Context
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.widget.Z0_2
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.lifecycle.g0_2
import androidx.lifecycle.m0_2
import app.compose.theme.a_2
import app.compose.theme.d_2
import app.compose.theme.i_2
import app.compose.theme.n_2
import app.compose.theme.p_2
import app.compose.theme.r
import app.compose.theme.v_2
import android.app.Application as MyApplication
import com.altezo.android.R
import com.altezo.android.model.GateInfoData
import com.altezo.android.model.StationDTO
import com.altezo.android.model.StationDataBoard
import com.altezo.android.model.TrainFormationInfoItem
import com.altezo.android.model.route.EKNorikaeModel
import com.altezo.android.model.route.EKNorikaeRouteCellLine
import com.altezo.android.model.route.EKNorikaeRouteModel
import com.altezo.android.viewmodel.CommuteTicketViewModel
import com.altezo.android.viewmodel.SearchSpotViewModel
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.TransitBoardViewModel
import com.altezo.android.viewmodel.TransitResultPageViewModel
import app.transit.result.H_2
import app.transit.result.cellsCollectEffect
import app.transit.result.J_2
import app.transit.result.X_2
import app.transit.result.u0_2
import java.io.File
import java.io.IOException
import java.security.cert.Certificate
import java.util.Collections
import java.util.LinkedHashMap
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSession
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.StateFlow
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.runtime.currentComposer
import lowered.call
import lowered.callValue
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.unit.dp
import app.commute.ui.PassCheckEffect
import app.commute.ui.PassTypeSelectContent
import y.d0_2
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.platform.LocalUriHandler
import timetable.ui.ToggleActionFunction
import app.data.ScrollViewHolder
import app.compose.color.ColorPalette
import app.ui.UiHelpers
import app.navigation.NavigationUtils
import app.compose.resources.UiComponents
import androidx.navigation.NavController
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.Modifier
import androidx.compose.runtime.internal.composableLambda

/**
 * Slot 0 of changed is mNavController, slot 1 is textField and slot 2 is model; bit 0 sits outside
 * the slots and selects the model-reuse branch below.
 */
fun TransitComposables.showSearchSpotScreen(
    mNavController: NavController,
    textField: String,
    model: SearchSpotViewModel?,
    composer: Composer,
    changed: Int
) {
    val comp = composer
    comp.a0(-1785773592)
    // Slot 0 (bits 1 to 3) is filled only when the caller left its low bits (mask 6) at 0: it
    // becomes 4 if comp.i(mNavController) is true and 2 if not.
    var dirty = if ((changed and 6) == 0) (if (comp.i(mNavController)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        // This is textField's slot: 32 is 4 shifted by 3, and 16 is 2 shifted by 3.
        dirty = dirty or (if (comp.g(textField)) 32 else 16)
    }
    // model is never compared; an unset slot 2 simply gets 0x80, which is 2 shifted by 6.
    val dirtyWithModel = if ((changed and 0x180) == 0) dirty or 0x80 else dirty
    var resolvedModel: SearchSpotViewModel?
    if ((dirtyWithModel and 0x93) == 146 && comp.E()) {
        // Reached only when bit 0 is clear, bits 1, 4 and 7 are all set (0x93 masked down to 146,
        // i.e. 0x92), and E() is true; the passed model is kept as it is.
        comp.R()
        resolvedModel = model
    } else {
        comp.T()
        val viewModel: SearchSpotViewModel
        val dirtyResolved: Int
        // When bit 0 is set and C() is false, the caller's model is reused; it must be non-null
        // here, because !! throws otherwise.
        if ((changed and 1) != 0 && !comp.C()) {
            comp.R()
            // Clears model's slot, bits 7 to 9 (0x380), from the working bits.
            dirtyResolved = dirtyWithModel and 0x380.inv()
            viewModel = model!!
        } else {
            comp.Z(1890788296)
            // A null result from h2.b_2.a(comp) throws IllegalStateException with the message
            // shown.
            val owner: m0_2 = h2.b_2.a(comp)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val factory = a_2.q(owner, comp)
            comp.Z(1729797275)
            // An owner of type androidx.lifecycle.j_2 supplies its defaultViewModelCreationExtras;
            // any other owner gets CreationExtras.Empty.
            val extras: CreationExtras = if (owner is androidx.lifecycle.j_2) owner.defaultViewModelCreationExtras else CreationExtras.Empty
            val created: g0_2 = p_2.J(SearchSpotViewModel::class.java, owner, null, factory, extras, comp)
            comp.r(false)
            comp.r(false)
            // The result of p_2.J is cast here, and anything other than a SearchSpotViewModel
            // throws ClassCastException.
            viewModel = created as SearchSpotViewModel
            dirtyResolved = dirtyWithModel and 0x380.inv()
        }
        comp.s()
        // searchResult comes from onSearchSpotSuccess via U.e_2.o and is handed to the B0_2
        // content.
        val searchResult: MutableState<Any?> = U.e_2.o(viewModel.onSearchSpotSuccess, comp)
        val context = comp.l(AndroidCompositionLocals_androidKt.b)
        comp.Y(-23232123)
        var rememberedFocus = comp.N()
        val empty: Any = Composer.Empty
        // A FocusRequester is built and passed to i0 only when N yields Composer.Empty; otherwise
        // the value N returns is used. The initial-search effect and B0_2 share this requester.
        if (rememberedFocus === empty) {
            rememberedFocus = FocusRequester()
            comp.i0(rememberedFocus)
        }
        val focusRequester = rememberedFocus as FocusRequester
        comp.r(false)
        comp.Y(-23230136)
        // The soft-input lambda is rebuilt whenever comp.i(context) is true, so a new context gets
        // its own window handling.
        val contextChanged = comp.i(context)
        var disposeEffect = comp.N()
        if (contextChanged || disposeEffect === empty) {
            // While the search is shown the window resizes with the keyboard; the host's own mode comes back on
            // dispose (only an activity context has a window).
            disposeEffect = { scope: androidx.compose.runtime.DisposableEffectScope ->
                val window = (context as? android.app.Activity)?.window
                val previousMode = window?.attributes?.softInputMode
                window?.setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                scope.onDispose { if (previousMode != null) window?.setSoftInputMode(previousMode) }
            }
            comp.i0(disposeEffect)
        }
        comp.r(false)
        // L_2.c receives Unit as its key along with the soft-input lambda.
        L_2.c(Unit, disposeEffect as Function1<Any?, Any?>, comp)
        // The class argument is built from the literal "{textField}" and the pattern
        // "SearchStationScreen?textField=%s", not from textField's value.
        UiComponents.TrackScreen(
            "transit_section_spotsearch",
            v0_2.v(arrayOf<Any>("{textField}"), 1, "SearchStationScreen?textField=%s", "format(...)"), null,
            null, comp, 6, 12
        )
        comp.Y(-23220316)
        // textField counts as changed when its slot in the working bits equals 32, i.e. 4 in bits
        // 4 to 6 (0x70); a true comp.i for viewModel or context also rebuilds the lambda.
        val searchChanged = comp.i(viewModel) or ((dirtyResolved and 0x70) == 32) or comp.i(context)
        var searchEffect = comp.N()
        if (searchChanged || searchEffect === empty) {
            // The text the screen was opened with is searched once; the field then takes the focus.
            val initialSearch: suspend kotlinx.coroutines.CoroutineScope.() -> Unit = {
                if (!viewModel.isSetInitSearch) {
                    // The flag is set before the search runs, so if the effect reruns for the same
                    // viewModel, only the focus request repeats.
                    viewModel.isSetInitSearch = true
                    viewModel.onTextFieldValueChange(textField, context)
                }
                focusRequester.requestFocus()
            }
            searchEffect = initialSearch
            comp.i0(searchEffect)
        }
        comp.r(false)
        L_2.e(comp, Unit, searchEffect as Function2<Any?, Any?, Any?>)
        comp.Y(-23204596)
        val navChanged = comp.i(mNavController) or comp.i(viewModel) or comp.i(context)
        var navEffect = comp.N()
        if (navChanged || navEffect === empty) {
            // A spot that the view model resolves goes back to the screen that opened the search, as a station
            // entry under "stationSelect" (the key the station pickers hand their choice back by).
            val returnSpot: suspend kotlinx.coroutines.CoroutineScope.() -> Unit = {
                viewModel.onGetSpotSuccess.collect { spot ->
                    if (spot != null) {
                        // With no previous entry nothing is stored, but the pop still runs; a null
                        // stationCode becomes an empty code.
                        mNavController.previousBackStackEntry?.savedStateHandle?.set(
                            "stationSelect",
                            StationDTO(code = spot.stationCode ?: "", name = spot.stationName, latitude = spot.latitude,
                                longitude = spot.longitude, address = spot.address, autoSearch = spot.autoSearch,
                                nearStations = spot.nearStations)
                        )
                        // The pop comes after the set, so the entry being returned to already
                        // holds the station.
                        NavigationUtils.popIfNotRoot(mNavController)
                    }
                }
            }
            navEffect = returnSpot
            comp.i0(navEffect)
        }
        comp.r(false)
        // L_2.e receives mNavController as its key; the collecting lambda is rebuilt when comp.i
        // is true for the controller, viewModel or context.
        L_2.e(comp, mNavController, navEffect as Function2<Any?, Any?, Any?>)
        val title = UiHelpers.string(comp, R.string.ua1108_screen_title_transit_section_spotserch)
        val titleColor = ColorPalette.ScreenBackground
        val backgroundColor = n0.t_2.e
        val elevation = 1f
        val loading: StateFlow<Boolean> = viewModel.isLoading
        comp.Y(-23176965)
        val backChanged = comp.i(mNavController)
        var backClick = comp.N()
        // The back action is rebuilt only when comp.i(mNavController) is true or N yields
        // Composer.Empty.
        if (backChanged || backClick === empty) {
            backClick = { NavigationUtils.popIfNotRoot(mNavController) }
            comp.i0(backClick)
        }
        comp.r(false)
        // Passes the title, viewModel, loading, elevation 1f, both colors, true and the back
        // action, together with the B0_2 content, which holds searchResult, context, viewModel,
        // focusRequester and the controller.
        g1.a_2.b(
            title, null, viewModel, loading, null, elevation, backgroundColor, titleColor, 0L, true,
            backClick as Function0<Unit>, null, null, null, null,
            composableLambda(comp, 848922018, true, B0_2(searchResult, context, viewModel, focusRequester, mNavController)),
            comp, 819658752, 196608, 30994
        )
        // The restart lambda hands this back as model, so a view model created here is reused
        // through the bit-0 branch whenever C() is false.
        resolvedModel = viewModel
    }
    val recomposeScope: ScopeUpdateScope? = comp.v()
    if (recomposeScope != null) {
        // The restart repeats the call with the same arguments plus resolvedModel; if comp.v()
        // returns null, no lambda is set.
        recomposeScope.d = { c, _ ->
            showSearchSpotScreen(mNavController, textField, resolvedModel, c, U.e_2.P(changed or 1))
        }
    }
}

/**
 * changed holds slots 0 to 9 for timestamp through typeSearch, changed1 holds slots 0 to 9 for
 * date through isShippingTransferMode, and changed2 holds slot 0 for viewModel.
 */
fun TransitComposables.showTransitResultPage(
    timestamp: Long,
    modifier: Modifier,
    modifierShowCaseAlarm: Modifier,
    pageIndex: Int,
    currentPage: Int,
    mNavController: NavController,
    mainNavController: NavController,
    eKNorikaeRouteModel: EKNorikaeRouteModel,
    bundle: Bundle,
    typeSearch: String?,
    date: String,
    routeCallback: u0_2,
    needUpdateRoute: Boolean,
    advices: HashMap<Int, com.altezo.android.model.Guide>,
    clickGoTab: Function1<Any?, Any?>,
    selectedPaymentMethod: String?,
    expertSearchMode: Int,
    isSkipStartTransfer: Boolean,
    isShuttleBusMode: Boolean,
    isShippingTransferMode: Boolean,
    viewModel: TransitResultPageViewModel,
    sharedViewModel: SharedViewModel,
    composer: Composer,
    changed: Int,
    changed1: Int,
    changed2: Int
) {
    val comp = composer
    comp.a0(-417784490)
    // By type, f takes the Long, e the Ints, h the Booleans, g the Modifiers and Strings, and i
    // the other objects; each result puts 4 or 2 into the slot, shifted by three times the slot
    // index. For example, pageIndex in slot 3 gives 4 shl 9 = 2048 or 2 shl 9 = 1024.
    var dirty = if ((changed and 6) == 0) changed or (if (comp.f(timestamp)) 4 else 2) else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (comp.g(modifier)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (comp.g(modifierShowCaseAlarm)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (comp.e(pageIndex)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (comp.e(currentPage)) 16384 else 8192)
    }
    if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (comp.i(mNavController)) 131072 else 65536)
    }
    if ((changed and 0x180000) == 0) {
        dirty = dirty or (if (comp.i(mainNavController)) 1048576 else 524288)
    }
    if ((changed and 0xc00000) == 0) {
        dirty = dirty or (if (comp.i(eKNorikaeRouteModel)) 8388608 else 4194304)
    }
    if ((changed and 0x6000000) == 0) {
        dirty = dirty or (if (comp.i(bundle)) 67108864 else 33554432)
    }
    // typeSearch is slot 9 (bits 28 to 30), where 536870912 is 4 shl 27 and 268435456 is 2 shl 27.
    val dirtyFirst = if ((changed and 0x30000000) == 0) dirty or (if (comp.g(typeSearch)) 536870912 else 268435456) else dirty
    var dirtySecond = if ((changed1 and 6) == 0) changed1 or (if (comp.g(date)) 4 else 2) else changed1
    if ((changed1 and 0x30) == 0) {
        // If bit 0x40 of changed1 is set, routeCallback is compared with i; if it is clear, g is
        // used.
        dirtySecond = dirtySecond or
            (if (if ((changed1 and 0x40) == 0) comp.g(routeCallback) else comp.i(routeCallback)) 32 else 16)
    }
    if ((changed1 and 0x180) == 0) {
        dirtySecond = dirtySecond or (if (comp.h(needUpdateRoute)) 256 else 128)
    }
    if ((changed1 and 0xc00) == 0) {
        dirtySecond = dirtySecond or (if (comp.i(advices)) 2048 else 1024)
    }
    if ((changed1 and 0x6000) == 0) {
        dirtySecond = dirtySecond or (if (comp.i(clickGoTab)) 16384 else 8192)
    }
    if ((changed1 and 0x30000) == 0) {
        dirtySecond = dirtySecond or (if (comp.g(selectedPaymentMethod)) 131072 else 65536)
    }
    if ((changed1 and 0x180000) == 0) {
        dirtySecond = dirtySecond or (if (comp.e(expertSearchMode)) 1048576 else 524288)
    }
    if ((changed1 and 0xc00000) == 0) {
        dirtySecond = dirtySecond or (if (comp.h(isSkipStartTransfer)) 8388608 else 4194304)
    }
    if ((changed1 and 0x6000000) == 0) {
        dirtySecond = dirtySecond or (if (comp.h(isShuttleBusMode)) 67108864 else 33554432)
    }
    if ((changed1 and 0x30000000) == 0) {
        dirtySecond = dirtySecond or (if (comp.h(isShippingTransferMode)) 536870912 else 268435456)
    }
    val dirtyThird = if ((changed2 and 6) == 0) changed2 or (if (comp.i(viewModel)) 4 else 2) else changed2
    // 0x12492493 keeps bit 0 plus bit 1+3k of each of the ten slots, and 306783378 (0x12492492)
    // requires bit 0 clear and all ten of those bits set, in both changed and changed1. For
    // changed2 only bits 0 and 1 are checked, against 2, and E() must also be true.
    if ((dirtyFirst and 0x12492493) == 306783378 && (dirtySecond and 0x12492493) == 306783378 &&
        (dirtyThird and 3) == 2 && comp.E()
    ) {
        comp.R()
    } else {
        // The value of comp.l(LocalUriHandler) is what X_2 receives under the name clipboard.
        val context = comp.l(AndroidCompositionLocals_androidKt.b)
        val clipboard = comp.l(LocalUriHandler)
        val coroutineScope = p_2.H(comp)
        // cells, fareTotal, isLow and isCommuterPassUse come from the view model's flows via
        // U.e_2.o, and all four go to X_2.
        val cells: MutableState<Any?> = U.e_2.o(viewModel.cells, comp)
        val fareTotal: MutableState<Any?> = U.e_2.o(viewModel.fareTotal, comp)
        val isLow: MutableState<Any?> = U.e_2.o(viewModel.isLow, comp)
        val isCommuterPassUse: MutableState<Any?> = U.e_2.o(viewModel.isCommuterPassUse, comp)
        comp.Y(-1425411854)
        var icFareValue = comp.N()
        val empty: Any = Composer.Empty
        if (icFareValue === empty) {
            // viewModel.isIcFare is read only when N yields Composer.Empty; otherwise the value N
            // returns is used as the flow.
            icFareValue = viewModel.isIcFare
            comp.i0(icFareValue)
        }
        val icFareFlow = icFareValue as StateFlow<*>
        comp.r(false)
        val isIcFare: MutableState<Any?> = U.e_2.o(icFareFlow, comp)
        comp.Y(-1425409505)
        var popupValue = comp.N()
        if (popupValue === empty) {
            // popupData, sheetData and selectedCell start null, while showPopup, showSheet,
            // showMenu, showAlarm and hotelShown start false. Each is made only when its stored
            // value is Composer.Empty, and all are handed to X_2.
            popupValue = U.e_2.C(null)
            comp.i0(popupValue)
        }
        val popupData = popupValue as MutableState<Any?>
        var sheetValue = t3.a_2.g(comp, false, -1425407229)
        if (sheetValue === empty) {
            sheetValue = U.e_2.C(null)
            comp.i0(sheetValue)
        }
        val sheetData = sheetValue as MutableState<Any?>
        var showPopupValue = t3.a_2.g(comp, false, -1425404587)
        if (showPopupValue === empty) {
            showPopupValue = U.e_2.C(false)
            comp.i0(showPopupValue)
        }
        val showPopup = showPopupValue as MutableState<Any?>
        var showSheetValue = t3.a_2.g(comp, false, -1425402475)
        if (showSheetValue === empty) {
            showSheetValue = U.e_2.C(false)
            comp.i0(showSheetValue)
        }
        val showSheet = showSheetValue as MutableState<Any?>
        var showMenuValue = t3.a_2.g(comp, false, -1425400459)
        if (showMenuValue === empty) {
            showMenuValue = U.e_2.C(false)
            comp.i0(showMenuValue)
        }
        val showMenu = showMenuValue as MutableState<Any?>
        var showAlarmValue = t3.a_2.g(comp, false, -1425398219)
        if (showAlarmValue === empty) {
            showAlarmValue = U.e_2.C(false)
            comp.i0(showAlarmValue)
        }
        val showAlarm = showAlarmValue as MutableState<Any?>
        var selectedCellValue = t3.a_2.g(comp, false, -1425396240)
        if (selectedCellValue === empty) {
            selectedCellValue = U.e_2.C(null)
            comp.i0(selectedCellValue)
        }
        val selectedCell = selectedCellValue as MutableState<Any?>
        var screenshotValue = t3.a_2.g(comp, false, -1425393605)
        if (screenshotValue === empty) {
            // screenshotFile starts null; once it holds a File, the screenshot popup below is
            // shown.
            screenshotValue = U.e_2.C(null)
            comp.i0(screenshotValue)
        }
        val screenshotFile = screenshotValue as MutableState<Any?>
        comp.r(false)
        val isShowHotel: MutableState<Any?> = U.e_2.o(viewModel.isShowHotel, comp)
        comp.Y(-1425389451)
        var hotelShownValue = comp.N()
        if (hotelShownValue === empty) {
            hotelShownValue = U.e_2.C(false)
            comp.i0(hotelShownValue)
        }
        val hotelShown = hotelShownValue as MutableState<Any?>
        var listStateValue = t3.a_2.g(comp, false, -1425387630)
        if (listStateValue === empty) {
            // One ScrollViewHolder is shared by the page effect H_2 and the X_2 content.
            listStateValue = ScrollViewHolder()
            comp.i0(listStateValue)
        }
        val listState = listStateValue as ScrollViewHolder
        comp.r(false)
        val currentPageKey: Int = currentPage
        comp.Y(-1425385118)
        // pageIndex is slot 3 (0x1c00, changed at 2048 = 4 shl 9) and currentPage is slot 4
        // (0xe000, changed at 16384 = 4 shl 12). A change in either, or a true comp.i for
        // viewModel or listState, rebuilds H_2.
        val pageChanged = ((dirtyFirst and 0x1c00) == 2048) or ((0xe000 and dirtyFirst) == 16384) or
            comp.i(viewModel) or comp.i(listState)
        var pageEffect = comp.N()
        if (pageChanged || pageEffect === empty) {
            val effect = H_2(pageIndex, currentPage, viewModel, listState, null)
            comp.i0(effect)
            pageEffect = effect
        }
        comp.r(false)
        // H_2 goes to L_2.e with currentPage as its key.
        L_2.e(comp, currentPageKey, pageEffect as Function2<Any?, Any?, Any?>)
        comp.Y(-1425372402)
        // routeCallback's slot in changed1 counts as changed when it equals 32, or when bit 0x40
        // is set and comp.i(routeCallback) is true.
        val callbackChanged = comp.i(viewModel) or
            ((dirtySecond and 0x70) == 32 || (dirtySecond and 0x40) != 0 && comp.i(routeCallback))
        var callbackEffect = comp.N()
        if (callbackChanged || callbackEffect === empty) {
            callbackEffect = cellsCollectEffect(viewModel, routeCallback, null)
            comp.i0(callbackEffect)
        }
        comp.r(false)
        // L_2.e receives Unit as its key and the cellsCollectEffect lambda, which is rebuilt for a
        // new viewModel or routeCallback.
        L_2.e(comp, Unit, callbackEffect as Function2<Any?, Any?, Any?>)
        comp.Y(-1425366628)
        // The popup is built only while screenshotFile holds a File; dismiss clears it, so the
        // next pass leaves the popup out.
        if ((screenshotFile.value as File?) != null) {
            val popupTitle = UiHelpers.string(comp, R.string.popup_screenshot_title)
            val popupContent = UiHelpers.string(comp, R.string.popup_screenshot_content)
            val popupShare = UiHelpers.string(comp, R.string.popup_screenshot_share)
            val popupReview = UiHelpers.string(comp, R.string.popup_screenshot_review)
            comp.Y(-1425355261)
            var dismiss = comp.N()
            if (dismiss === empty) {
                dismiss = { screenshotFile.value = null }
                comp.i0(dismiss)
            }
            comp.r(false)
            comp.Y(-1425352804)
            val shareContextChanged = comp.i(context)
            var share = comp.N()
            if (shareContextChanged || share === empty) {
                // share and review each receive screenshotFile and context, and each is rebuilt
                // when comp.i(context) is true.
                share = ToggleActionFunction(screenshotFile, context, 9)
                comp.i0(share)
            }
            comp.r(false)
            comp.Y(-1425347580)
            val reviewContextChanged = comp.i(context)
            var review = comp.N()
            if (reviewContextChanged || review === empty) {
                review = ToggleActionFunction(screenshotFile, context, 10)
                comp.i0(review)
            }
            comp.r(false)
            // M9.b_2.n receives the four strings together with dismiss, share and review.
            M9.b_2.n(popupTitle, popupContent, popupShare, popupReview, null, dismiss as Function0<Unit>,
                share as Function0<Unit>, review as Function0<Unit>, null, comp, 196608)
        }
        // This call runs on both paths, pairing with the Y(-1425366628) call before the if.
        comp.r(false)
        val timestampKey: Long = timestamp
        comp.Y(-1425340256)
        // timestamp is slot 0 (mask 0xe), counted as changed at 4; a true comp.i for viewModel or
        // eKNorikaeRouteModel also rebuilds J_2.
        val timestampChanged = ((dirtyFirst and 0xe) == 4) or comp.i(viewModel) or comp.i(eKNorikaeRouteModel)
        var timestampEffect = comp.N()
        if (timestampChanged || timestampEffect === empty) {
            val effect = J_2(timestamp, viewModel, eKNorikaeRouteModel, null)
            comp.i0(effect)
            timestampEffect = effect
        }
        comp.r(false)
        // L_2.g receives eKNorikaeRouteModel and timestamp as its keys, along with the J_2 lambda.
        L_2.g(eKNorikaeRouteModel, timestampKey, timestampEffect as Function2<Any?, Any?, Any?>, comp)
        // The third int moves viewModel's slot from bits 1 to 3 into bits 7 to 9, the slot of the
        // third argument. For example, dirtyThird 4 gives 4 shl 6 = 256, masking with 0x380 keeps
        // 256, and or 6 gives 262.
        g1.a_2.b(
            null, null, viewModel, null, null, 0.0f, 0L, 0L, 0L, false, null, null, null, null, null,
            c0.n_2.c(
                418859792,
                X_2(listState, eKNorikaeRouteModel, coroutineScope, viewModel, routeCallback, cells, pageIndex, context,
                    screenshotFile, advices, isSkipStartTransfer, clickGoTab, hotelShown, modifier, modifierShowCaseAlarm,
                    date, fareTotal, isLow, isCommuterPassUse, expertSearchMode, mNavController, selectedPaymentMethod,
                    needUpdateRoute, typeSearch, isShippingTransferMode, showPopup, showSheet, showMenu, clipboard,
                    selectedCell, isIcFare, bundle, showAlarm, mainNavController, isShuttleBusMode, popupData, sheetData,
                    isShowHotel), comp
            ), comp, ((dirtyThird shl 6) and 0x380) or 6, 196608, 32762
        )
    }
    val recomposeScope: ScopeUpdateScope? = comp.v()
    if (recomposeScope != null) {
        // The restart repeats the call with every argument, setting bit 0 only in changed;
        // changed1 and changed2 pass through U.e_2.P as received.
        recomposeScope.d = { c, _ ->
            showTransitResultPage(timestamp, modifier, modifierShowCaseAlarm, pageIndex, currentPage, mNavController,
                mainNavController, eKNorikaeRouteModel, bundle, typeSearch, date, routeCallback, needUpdateRoute,
                advices, clickGoTab, selectedPaymentMethod, expertSearchMode, isSkipStartTransfer, isShuttleBusMode,
                isShippingTransferMode, viewModel, sharedViewModel, c, U.e_2.P(changed or 1), U.e_2.P(changed1),
                U.e_2.P(changed2))
        }
    }
}
