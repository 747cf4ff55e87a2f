/*
 * Bundles many unrelated UI callbacks into one no-argument function type: each instance captures
 * two untyped values plus an index, and invoke casts those values to whatever types that index
 * expects. Most cases act on view models, Compose state, navigation or the map camera and then
 * return Unit. Cases 23, 26, 27, 28 and the final branch return a value instead. Any index that is
 * negative or above 28 falls into the final branch. A mismatch between the index and the captured
 * types only shows up when the action runs, as a ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.alarm2

import U.*

import android.content.Context
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.UriHandler
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.navigation.NavTabItem
import app.membership.RouteHelper
import callback.FareCallback
import com.altezo.android.model.AirplaneTimetableDataSave
import com.altezo.android.model.AmenitySpotDTO
import com.altezo.android.model.CampaignDTO
import com.altezo.android.model.EKStationDTO
import com.altezo.android.model.GroupSettingCellDTO
import com.altezo.android.model.HighwaybusDTO
import com.altezo.android.model.TorvofenTimetableDataSave
import com.altezo.android.model.StationDTO
import com.altezo.android.model.TransitSettingDTO
import com.altezo.android.model.report.SearchStationData
import com.altezo.android.model.route.ChargeInfo
import com.altezo.android.model.route.EKNorikaeRouteCellStation
import com.altezo.android.viewmodel.MainTabHostViewModel
import com.altezo.android.viewmodel.MyDataViewModel
import com.altezo.android.viewmodel.SelectStationViewModel
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.TransitAlarmViewModel
import com.altezo.android.viewmodel.TransitBoardViewModel
import com.altezo.android.viewmodel.TransitResultViewModel
import com.altezo.android.viewmodel.TransitSummaryViewModel
import com.altezo.android.viewmodel.TransitViewModel
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.gson.Gson
import com.google.maps.android.compose.CameraPositionState
import java.util.Arrays
import kotlin.jvm.internal.Ref
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.internal.deserializationNamesMap

/** Shared no-argument action; [caseIndex] selects which captured pair of values is used and how. */
class ActionLambda(val caseIndex: Int, val primary: Any?, val secondary: Any?): () -> Any? {

    /**
     * The arguments come in reverse order, secondary first, and secondary must already be a
     * MutableState. Callers passing an index whose case expects another secondary type cannot use
     * this constructor.
     */
    constructor(secondary: MutableState<*>, primary: Any?, caseIndex: Int) : this(caseIndex, primary, secondary)

    /**
     * Each case casts primary and secondary independently, so the caller must pair every index
     * with exactly the captured types its case reads.
     */
    override fun invoke(): Any? {
        when(caseIndex){
            // The state is set to true before the view model call, so the flag is already raised
            // when selectAlarmTime(false) runs.
            0 ->{
                (this.secondary as MutableState<Boolean>).value = true
                (this.primary as TransitAlarmViewModel).selectAlarmTime(false)
            }
            // A spot whose loc is null passes null to the callback rather than skipping the call.
            1 ->{
                val function = this.primary as (Any?) -> Unit
                function((secondary as AmenitySpotDTO).loc?.location)
            }
            // The callback runs only for stations with coordinates; a station whose latLng is null
            // makes the action do nothing.
            2 ->{
                val data = primary as EKStationDTO
                val function = secondary as () -> Unit
                if (data.latLng != null) {
                    function()
                }
            }
            // The callback receives the tab's route, not the tab object itself.
            3->{
                val function = primary as (Any?) -> Unit
                val tabItem = secondary as NavTabItem
                function(tabItem.route)
            }
            // A null campaign still resets the dialog, with a null id.
            4->{
                val campaign = primary as CampaignDTO?
                val campaignId = if (campaign != null) campaign.campaignId else null
                (secondary as MainTabHostViewModel).resetShowCampaignDialog(campaignId)
            }
            // Cases 5 to 7 share one rule: the callback fires only when the item's isAdd flag is
            // false.
            5->{
                if (!(primary as AirplaneTimetableDataSave).isAdd) {
                    (secondary as () -> Unit)()
                }
            }
            6 ->{
                if(!(primary as TorvofenTimetableDataSave).isAdd)
                    (secondary as ()->Unit)()
            }
            7->{
                if(!(primary as StationDTO).isAdd)
                (secondary as () -> Unit)()
            }
            // The float state is reset to 0 before the optional callback runs; a null callback
            // leaves only the reset.
            8->{
                (secondary as MutableFloatState).floatValue = 0f
              (primary as (() -> Unit)?)?.invoke()
            }
            // The data is cloned before edit mode is switched on, and this order is kept; the
            // keyboard is hidden only when a controller was captured.
            9->{
                val viewModel: SelectStationViewModel = primary as SelectStationViewModel
                viewModel.cloneDataForEdit()
                (secondary as SoftwareKeyboardController?)?.hide()
                viewModel.switchModeEdit()
              // The route passed to the log keeps its literal placeholder: the result is
              // "SelectStationScreen?fromField={fromField}".
              viewModel.logScreenView(
                    "transit_section_edit",
                    String.format("SelectStationScreen?fromField=%s", *Arrays.copyOf(arrayOf<Any?>("{fromField}"), 1))
                )
            }
            // The camera moves only when the home place exists and has coordinates; otherwise
            // nothing happens.
            10 ->{
                val myHomePlace = secondary as State<*>
                if (myHomePlace.value != null && (myHomePlace.value as StationDTO?)?.getLatLng() != null) {
                    (primary as CameraPositionState).move(
                        CameraUpdateFactory.newLatLng(
                            (myHomePlace.value as StationDTO?)!!.getLatLng()!!
                        )
                    )
                }
            }
            // The reference's element is read at call time, so the latest value assigned to it is
            // used, not the value present when the action was built.
            11 -> {
                val context = primary as Context
                val spannableStringBuilder = secondary as Ref.ObjectRef<*>
                com.bumptech.glide.d_2.g0(context, spannableStringBuilder.element as String?)
            }
            // The charge is converted with toLong before reaching the callback, which takes a
            // Long.
            12 ->{
                val charge = (secondary as ChargeInfo).charge
                (primary as (Long) -> Unit).invoke(charge.toLong())
            }
            // The output is always twelve characters; only the middle pair depends on the arrival
            // time. A null arrivalTime yields "000101020505", a non-null one "000102020505".
            13 ->{
                val arrivalTime = (primary as EKNorikaeRouteCellStation).arrivalTime
                val out = buildString {
                    append("0001")
                    append(if (arrivalTime == null) "01" else "02")
                    append("020505")                }
                (secondary as ((String) -> Unit)?)?.invoke(out)
            }
            // Visibility toggles only when there are at least two advices; with zero or one entry
            // the state stays as it is.
            14 ->{
                val advices = primary as HashMap<*, *>
                val isVisibleAdvice = secondary as MutableState<Boolean>
                if (advices.size > 1) {
                    isVisibleAdvice.value = !isVisibleAdvice.value
                }
            }
            // The order is fixed: reset the warning, then switch the bottom tab, then set the
            // MyData tab's inner route.
            15 ->{
                val viewModelShared = this.secondary as SharedViewModel
                (primary as TransitResultViewModel).resetShowWarningFullDBBriraRel()
                viewModelShared.setBottomTabRoute("MyDataNavTab")
                viewModelShared.setTabMyDataRoute("BriraRelListScreen")
            }
            // As in case 9, the format arguments are literal placeholders, so the logged route is
            // "TransitResultRoute?indexRoute={indexRoute}&isAdvice={isAdvice}&..." with braces
            // intact.
            16 ->{
                (this.secondary as MutableState<Boolean>).value = true
                (primary as TransitResultViewModel)
                    .logScreenView(
                        "transit_function-shortcut",
                        String.format(
                            "TransitResultRoute?indexRoute=%s&isAdvice=%s&typeSearch=%s&isFromTop=%s&dateSearch=%s",
                            *Arrays.copyOf(
                                arrayOf<Any?>(
                                    "{indexRoute}",
                                    "{isAdvice}",
                                    "{typeSearch}",
                                    "{isFromTop}",
                                    "{dateSearch}"
                                ), 5
                            )
                        )
                    )
            }
            // The screen view is logged before the popup flag is cleared.
            17 ->{
                val showPopupGoHome = this.secondary as MutableState<Boolean>
                (primary as TransitViewModel).logScreenView("transit_top-backhome", "TabTransitRoute")
                showPopupGoHome.value = false
            }
            // Same steps as case 15, but reset on TransitViewModel instead of
            // TransitResultViewModel.
            18 ->{
                val viewModelShared = this.secondary as SharedViewModel
                (primary as TransitViewModel).resetShowWarningFullDBBriraRel()
                viewModelShared.setBottomTabRoute("MyDataNavTab")
                viewModelShared.setTabMyDataRoute("BriraRelListScreen")
            }
            // Same rule as case 14: at least two highlighted cars are needed for the toggle to
            // take effect.
            19 ->{
                val listCarHighLight = primary as ArrayList<*>
                val isVisible = secondary as MutableState<Boolean>
                if (listCarHighLight.size > 1) {
                    isVisible.value = !isVisible.value
                }
            }
            20 ->{
                (primary as TransitBoardViewModel).setGateSelected(secondary as String)
            }
            // The fare callback exposes its transit setting as a MutableState, and its current
            // value is read at call time. A null setting becomes an empty transitSetting
            // parameter, and a null main becomes an empty title.
            21 ->{
                val callback = primary as FareCallback
                val groupsSetting = secondary as GroupSettingCellDTO
                val transitSetting = (callback.transitSetting as MutableState<*>).value as TransitSettingDTO?
                val title = groupsSetting.main ?: ""
                val type = groupsSetting.id
                val transitSettingJson = if (transitSetting != null) android.net.Uri.encode(Gson().toJson(transitSetting)) else ""
                // The JSON is URL-encoded, so its signs can't change how the route is read; the
                // title is inserted as-is.
                val route = String.format(
                    "TransitSettingDetailScreen?title=%s&type=%s&transitSetting=%s",
                    *Arrays.copyOf(arrayOf<Any?>(title, type, transitSettingJson), 3)
                )
                callback.navController.navigate(route)
            }
            // The route comes from RouteHelper before navigation, and the click is logged
            // afterwards with an empty first argument.
            22 ->{
                val navController = primary as NavHostController
                navController.navigate(
                    RouteHelper.buildRoute(
                        1,
                        2, "paid_common_admission", null
                    )
                )
                (this.secondary as MyDataViewModel).logClick("", "paid_common_admission")
            }
            // Every call returns a new MutableIntState, seeded with the tab index for the captured
            // search data.
            23 ->{ return mutableIntStateOf((primary as TransitSummaryViewModel).getIndexTab(secondary as SearchStationData)) }
            // The reload uses the state's current int at call time. After the cast on the first
            // line, primary is used again as TransitSummaryViewModel for logging.
            24 ->{
                (primary as TransitSummaryViewModel).reloadData((secondary as MutableIntState).intValue)
                primary
                    .logScreenView(
                        "transit_summary-searchagain",
                        String.format(
                            "TransitSummary?dataSearch=%s",
                            *Arrays.copyOf(arrayOf<Any?>("{dataSearch}"), 1)
                        )
                    )
            }
            // A missing value is replaced by a default HighwaybusDTO, and each null field becomes
            // an empty string. The link built below therefore always gets opened, possibly with
            // empty path segments or an empty date.
            25 ->{
                var item = (this.secondary as State<HighwaybusDTO?>).value
                if (item == null) {
                    item = HighwaybusDTO()
                }
                val departureParameter = item.departureParameter
                val s1 = departureParameter ?: ""
                val arrivalParameter = item.arrivalParameter
                val s2 = arrivalParameter ?: ""
                val departureDate = item.departureDate
                val date = departureDate ?: ""

                val url = "https://www.transit.example/timetable/highwaybus/section/$s1/$s2/all?ad=EKA&sortBy=minimumFare&departureDate=$date"

                (primary as UriHandler).openUri(url)
            }
            // Cases 26 to 28 return the descriptor of the captured serializer. Case 27 reads
            // primary, while 26 and 28 read secondary.
            26 ->{ return (this.secondary as SealedClassSerializer<*>).descriptor }
            27 ->{ return (this.primary as EnumSerializer<*>).descriptor }
            28 ->{ return (this.secondary as ObjectSerializer<*>).descriptor }
            else ->{ return (this.secondary as Json).deserializationNamesMap(this.primary as SerialDescriptor) }
        }
        // Reached only by the side-effect cases; value-returning cases exit early with return.
        return Unit
    }
}
