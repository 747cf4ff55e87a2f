/*
 * Stores a composable call as data: a kind selector, three untyped argument slots and the caller's
 * changed bits, replayed later by invoke with whatever composer Compose supplies. Each constructor
 * fixes which slot holds which argument, and invoke casts the slots back to the types the chosen
 * screen expects. A constructor and the branch for its kind must therefore agree on slot order and
 * types. The changed argument passed to invoke is never read; every branch, the fallback included,
 * sends the stored changedBits with bit 0 set through ComposeUtils.updateChangedFlags.
 */
package app.screens

import airplane.AirplaneDetailScreens
import alarm.AlarmItems
import android.os.Bundle
import api.ApiStores
import base.Scope
import bus.BusScreens
import app.transit.result.RouteScreensKt
import com.bumptech.glide.d_2
import com.altezo.android.model.AlarmDTO
import com.altezo.android.model.CampaignDTO
import com.altezo.android.model.StationDTO
import com.altezo.android.viewmodel.AccountViewModel
import com.altezo.android.viewmodel.AirplaneTimeTableDetailModel
import com.altezo.android.viewmodel.CampaignViewModel
import com.altezo.android.viewmodel.CommuteTicketViewModel
import com.altezo.android.viewmodel.MyDataStationViewModel
import com.altezo.android.viewmodel.NoticeViewModel
import com.altezo.android.viewmodel.PriceDetailViewModel
import com.altezo.android.viewmodel.SearchSpotViewModel
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.TorvofenTimetableDetailViewModel
import com.altezo.android.viewmodel.SupportViewModel
import com.altezo.android.viewmodel.TimetableViewModel
import com.altezo.android.viewmodel.TrafficViewModel
import common.CommonComposables
import dialogs.PromptDialogs
import graphics.ColorValue
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import androidx.navigation.NavController
import androidx.navigation.NavHostController as TabNavController
import runtime.ComposeUtils
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.ScrollState
import app.history.TransitSettingsManager
import torvofen.TorvofenDetailScreens
import androidx.compose.runtime.snapshots.SnapshotStateList
import support.SupportScreens
import app.state.TimetableUiKt
import traffic.ReportScreens
import ui.Modifier
import views.AccountScreens
import views.CampaignListScreens
import app.compose.theme.ComposeScreens
import views.MessageInputs
import views.MyDataStationScreens
import views.PriceDetailScreens
import app.compose.theme.TextStyleHolder
import app.compose.theme.TransitComposables

/**
 * Calls one composable, chosen by [kind], with the three captured arguments.
 */
class ScreenContentLambda : Function2<Composer?, Int, Unit> {

    /**
     * Selects the branch in invoke: values 0 to 28 each name one composable, and any other value
     * falls through to BusScreens.FacilityInfo.
     */
    @JvmField
    val kind: Int

    /**
     * The slots are unchecked at construction, so a wrong type only fails with ClassCastException
     * when invoke runs, and a null in a slot cast to a non-null type fails there too.
     */
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    val third: Any?

    @JvmField
    val changedBits: Int

    /**
     * General constructor that stores each argument in its own slot without checking it against
     * kind, so any branch can be built here.
     */
    constructor(
        changedBits: Int,
        kind: Int,
        first: Any?,
        second: Any?,
        third: Any?
    ) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.changedBits = changedBits
    }

    /**
     * The slots are swapped here: navController goes into first and the view model into second.
     * This matches kinds 9 and 11, whose branches pass second as the model and first as the
     * NavController.
     */
    constructor(
        viewModel: Scope?,
        navController: NavController?,
        onCapture: Function0<Unit>?,
        changedBits: Int,
        kind: Int
    ) {
        this.kind = kind
        this.second = viewModel
        this.first = navController
        this.third = onCapture
        this.changedBits = changedBits
    }

    /**
     * Always builds kind 2, which reads first, second and third as SnapshotStateList, ScrollState and the
     * column click callback. The first argument must therefore be non-null, and so must the
     * second.
     */
    constructor(
        timetableData: SnapshotStateList?,
        verticalScrollState: ScrollState?,
        onColClick: Function1<Int, Unit>?,
        changedBits: Int
    ) {
        this.kind = 2
        this.first = timetableData
        this.second = verticalScrollState
        this.third = onColClick
        this.changedBits = changedBits
    }

    /**
     * Needed for casts to parameterized function types such as Function1<Int, Unit>, whose type
     * arguments cannot be checked at run time.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(composer: Composer?, changed: Int) {
        when (kind) {
            // The NavController slot must be non-null; the Bundle and view model may be null.
            0 -> {
                TimetableScreen.StationDetailScreen(
                    first as NavController,
                    second as Bundle?,
                    third as TimetableViewModel?,
                    composer,
                    ComposeUtils.updateChangedFlags(changedBits or 1)
                )
            }
            // Both lists and the callback are cast to non-null types, so null slots throw here
            // rather than inside the screen.
            1 -> {
                TimetableScreen.StationDetailContent(
                    first as SnapshotStateList,
                    second as SnapshotStateList,
                    third as Function1<Int, Unit>,
                    composer,
                    ComposeUtils.updateChangedFlags(changedBits or 1)
                )
            }
            // This is the layout produced by the four-argument constructor.
            2 -> {
                TimetableScreen.VerticalTrainColumn(
                    first as SnapshotStateList,
                    second as ScrollState,
                    third as Function1<Int, Unit>,
                    composer,
                    ComposeUtils.updateChangedFlags(changedBits or 1)
                )
            }
            // Takes a nullable Modifier and two non-null Strings, in that slot order, for d_2.h.
            3 -> {
                d_2.h(
                    first as Modifier?,
                    second as String,
                    third as String,
                    composer,
                    ComposeUtils.updateChangedFlags(changedBits or 1)
                )
            }
            // Expects an ApiStores, a TransitSettingsManager and a non-null callback, in that
            // order.
            4 -> {
                d_2.q(
                    first as ApiStores,
                    second as TransitSettingsManager,
                    third as Function0<Unit>,
                    composer,
                    ComposeUtils.updateChangedFlags(changedBits or 1)
                )
            }
            5 -> {
                AlarmItems.AlarmItem(
                    first as Modifier?,
                    second as AlarmDTO,
                    third as Function0<Unit>,
                    composer,
                    ComposeUtils.updateChangedFlags(changedBits or 1)
                )
            }
            // All three slots may be null for this kind.
            6 -> {
                CommonComposables.StyledText(
                    first as String?,
                    second as ColorValue?,
                    third as TextStyleHolder?,
                    composer,
                    ComposeUtils.updateChangedFlags(changedBits or 1)
                )
            }
            // The order of the three callbacks in the slots is the order in which they reach
            // AlarmPromptDialog.
            7 -> {
                PromptDialogs.AlarmPromptDialog(
                    first as Function0<Unit>,
                    second as Function0<Unit>,
                    third as Function0<Unit>,
                    composer,
                    ComposeUtils.updateChangedFlags(changedBits or 1)
                )
            }
            // List and MutableState are checked only as raw types; their element types are never
            // verified.
            8 -> {
                TimetableUiKt.TimeList(
                    first as List<*>,
                    second as Modifier,
                    third as MutableState<*>,
                    composer,
                    ComposeUtils.updateChangedFlags(changedBits or 1)
                )
            }
            // Passes second before first, the layout the NavController constructor produces.
            9 -> {
                AirplaneDetailScreens.AirplaneTimetableDetailScreen(
                    second as AirplaneTimeTableDetailModel,
                    first as NavController,
                    third as Function0<Unit>,
                    composer,
                    ComposeUtils.updateChangedFlags(changedBits or 1)
                )
            }
            // The model in third must be non-null; the String in second may be null.
            10 -> {
                AirplaneDetailScreens.DetailValueList(
                    first as List<*>,
                    second as String?,
                    third as AirplaneTimeTableDetailModel,
                    composer,
                    ComposeUtils.updateChangedFlags(changedBits or 1)
                )
            }
            11 -> {
                TorvofenDetailScreens.TorvofenTimetableDetailScreen(
                    second as TorvofenTimetableDetailViewModel,
                    first as NavController,
                    third as Function0<Unit>,
                    composer,
                    ComposeUtils.updateChangedFlags(changedBits or 1)
                )
            }
            12 -> {
                TorvofenDetailScreens.HotelList(
                    first as List<*>,
                    second as String?,
                    third as TorvofenTimetableDetailViewModel,
                    composer,
                    ComposeUtils.updateChangedFlags(changedBits or 1)
                )
            }
            // Both the first and second slots must hold non-null NavControllers.
            13 -> {
                CommonComposables.TrafficScreen(
                    first as NavController,
                    second as NavController,
                    third as TrafficViewModel?,
                    composer,
                    ComposeUtils.updateChangedFlags(changedBits or 1)
                )
            }
            // The item callback is cast to accept Any?, so it is invoked with whatever item type
            // the list holds.
            14 -> {
                ReportScreens.ReportTweetList(
                    first as Function0<Unit>,
                    second as List<*>,
                    third as Function1<Any?, Unit>,
                    composer,
                    ComposeUtils.updateChangedFlags(changedBits or 1)
                )
            }
            15 -> {
                ComposeScreens.SearchSpotScreen(
                    first as NavController,
                    second as String,
                    third as SearchSpotViewModel?,
                    composer,
                    ComposeUtils.updateChangedFlags(changedBits or 1)
                )
            }
            16 -> {
                AccountScreens.AccountInfo(
                    first as String,
                    second as Function0<Unit>,
                    third as Function0<Unit>,
                    composer,
                    ComposeUtils.updateChangedFlags(changedBits or 1)
                )
            }
            17 -> {
                AccountScreens.AccountScreen(
                    first as NavController,
                    second as AccountViewModel?,
                    third as SharedViewModel?,
                    composer,
                    ComposeUtils.updateChangedFlags(changedBits or 1)
                )
            }
            // The Long in first may be null; the list and callback may not.
            18 -> {
                RouteScreensKt.ChargeInfoList(
                    first as Long?,
                    second as List<*>,
                    third as Function1<Int, Unit>,
                    composer,
                    ComposeUtils.updateChangedFlags(changedBits or 1)
                )
            }
            19 -> {
                RouteScreensKt.LabelButton(
                    first as Modifier?,
                    second as String,
                    third as Function0<Unit>,
                    composer,
                    ComposeUtils.updateChangedFlags(changedBits or 1)
                )
            }
            20 -> {
                MyDataStationScreens.MyDataStationScreen(
                    first as NavController,
                    second as StationDTO,
                    third as MyDataStationViewModel?,
                    composer,
                    ComposeUtils.updateChangedFlags(changedBits or 1)
                )
            }
            21 -> {
                PriceDetailScreens.PriceDetailScreen(
                    first as NavController,
                    second as SharedViewModel?,
                    third as PriceDetailViewModel?,
                    composer,
                    ComposeUtils.updateChangedFlags(changedBits or 1)
                )
            }
            22 -> {
                TransitComposables.CampaignDetailScreen(
                    first as NavController,
                    second as CampaignViewModel?,
                    third as CampaignDTO?,
                    composer,
                    ComposeUtils.updateChangedFlags(changedBits or 1)
                )
            }
            // SharedViewModel is cast non-null here, unlike kinds 17, 21 and 27, which accept a
            // null one.
            23 -> {
                CampaignListScreens.CampaignListScreen(
                    first as NavController,
                    second as CampaignViewModel?,
                    third as SharedViewModel,
                    composer,
                    ComposeUtils.updateChangedFlags(changedBits or 1)
                )
            }
            24 -> {
                AccountScreens.NoticeScreen(
                    first as NavController,
                    second as NoticeViewModel?,
                    third as SharedViewModel,
                    composer,
                    ComposeUtils.updateChangedFlags(changedBits or 1)
                )
            }
            // Third is the only callback in this dispatcher cast to a nullable type.
            25 -> {
                MessageInputs.MessageInput(
                    first as String,
                    second as Function1<String, Unit>,
                    third as Function0<Unit>?,
                    composer,
                    ComposeUtils.updateChangedFlags(changedBits or 1)
                )
            }
            // Requires the NavHostController subtype, imported as TabNavController, so a plain
            // NavController instance in first fails the cast.
            26 -> {
                SupportScreens.SupportScreen(
                    first as TabNavController,
                    second as SupportViewModel?,
                    third as SharedViewModel,
                    composer,
                    ComposeUtils.updateChangedFlags(changedBits or 1)
                )
            }
            27 -> {
                ComposeScreens.CommuteTicketScreen(
                    first as NavController,
                    second as SharedViewModel?,
                    third as CommuteTicketViewModel?,
                    composer,
                    ComposeUtils.updateChangedFlags(changedBits or 1)
                )
            }
            28 -> {
                BusScreens.BusLineScreen(
                    first as NavController,
                    second as String,
                    third as TimetableViewModel?,
                    composer,
                    ComposeUtils.updateChangedFlags(changedBits or 1)
                )
            }
            else -> {
                // Fallback for every kind outside 0 to 28, negative values included; it needs two
                // non-null Strings and a list.
                BusScreens.FacilityInfo(
                    first as String,
                    second as String,
                    third as List<*>,
                    composer,
                    ComposeUtils.updateChangedFlags(changedBits or 1)
                )
            }
        }
    }
}
