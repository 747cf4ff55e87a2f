/*
 * Holds a case number, four untyped argument slots and a set of changed-flag bits, and when called
 * with a Composer runs one of eighteen composables with those slots as arguments. Each constructor
 * decides how its arguments are placed in the slots. The branch in invoke then casts the slots
 * back to its composable's parameter types, so a constructor's slot order must match the order
 * that branch reads. The changed bits captured at construction are passed on with the low bit set,
 * and the Int handed to invoke is not used.
 */
package app.compose

import U.*

import android.content.Context
import androidx.lifecycle.w_2
import app.content.LaunchCameraPaddingUpdate
import app.content.LaunchCameraZoomTracking
import app.content.LaunchMarkerCameraFit
import app.content.WalkingRouteContent
import app.compose.resources.ScreenTrackEffect
import app.compose.theme.CommuteSettingScreen
import app.compose.theme.BrisavioContent
import app.compose.theme.commuteTicketScreen
import app.compose.theme.historyScreen
import app.compose.theme.myDataTrafficScreen
import app.compose.theme.myDataTransitScreen
import app.compose.theme.routeOptionSelectScreen
import app.compose.theme.supportActions
import app.data.AnalyticsHolder
import app.selectoption.FilterOptionScreen
import app.text.ConfirmDialog
import app.ui.renderLineSelector
import app.ui2.ZoomControls
import app.ui2.showMessageCard
import com.bumptech.glide.d_2
import com.altezo.android.model.SelectOptionData
import com.altezo.android.model.StationInLine
import com.altezo.android.viewmodel.CommuteFareViewModel
import com.altezo.android.viewmodel.CommuteSettingViewModel
import com.altezo.android.viewmodel.MapViewModel
import com.altezo.android.viewmodel.MyDataTrafficViewModel
import com.altezo.android.viewmodel.MyDataTransitViewModel
import com.altezo.android.viewmodel.MyDataViewModel
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.BrisavioViewModel
import com.altezo.android.viewmodel.TrafficViewModel
import e0.ItemList
import g0.Modifier
import java.io.Serializable
import kotlinx.coroutines.flow.StateFlow
import p3.NavController
import p3.TabNavController
import U.Composer
import U.ComposeUtils
import y.ScrollState

/**
 * Implementing Function2 lets an instance stand wherever a (Composer?, Int) -> Unit callback is
 * expected. The slots are typed Any? and only get concrete types through the casts in invoke.
 */
class LambdaWrapper : Function2<Composer?, Int, Unit> {
    /**
     * Values 0 to 16 pick a specific branch. Any other value, including a negative one or 17,
     * falls through to CommuteSettingScreen.
     */
    @JvmField val caseIndex: Int
    /**
     * These bits are forwarded on every call after OR-ing in 1. For example, a stored 6 is
     * forwarded as 7, and a stored 7 stays 7.
     */
    @JvmField val changedFlags: Int
    /**
     * Nothing checks the slots at construction. A wrong type, or a null in a slot read by a
     * non-null cast, only fails when invoke runs that branch.
     */
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?
    @JvmField val fourth: Any?

    constructor(
        first: ItemList?,
        second: List<*>?,
        third: ScrollState?,
        fourth: Function1<Int, Unit>?,
        changedFlags: Int
    ) {
        // This constructor always means case 1. That branch reads the slots in first, second,
        // third, fourth order, so the arguments are stored without any swap.
        this.caseIndex = 1
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.changedFlags = changedFlags
    }

    /**
     * This generic constructor stores its second and third arguments crosswise. The branches that
     * read first, third, second, fourth therefore get the caller's order back. For case 3, the
     * caller's second argument becomes this.third, which ConfirmDialog receives as its second
     * parameter.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        changedFlags: Int,
        caseIndex: Int
    ) {
        this.caseIndex = caseIndex
        this.first = first
        // The swap here and the swapped reads in invoke cancel each other. Changing only one side
        // would put values in the wrong parameter positions, and a cast would then fail.
        this.second = third
        this.third = second
        this.fourth = fourth
        this.changedFlags = changedFlags
    }

    /**
     * This constructor always means case 5. The list is its first parameter but is stored in the
     * second slot. Case 5 reads second before first, so renderLineSelector gets the list and then
     * the string, in the caller's order.
     */
    constructor(
        second: List<*>?,
        first: String?,
        third: Modifier?,
        fourth: Function1<Int, Unit>?,
        changedFlags: Int
    ) {
        this.caseIndex = 5
        this.second = second
        this.first = first
        this.third = third
        this.fourth = fourth
        this.changedFlags = changedFlags
    }

    /**
     * This constructor stores the slots straight and takes the case from the caller. That fits the
     * straight reading order of cases 12 and 13. For example, case 13 passes the Serializable slot
     * on, cast to SelectOptionData?.
     */
    constructor(
        first: NavController?,
        second: List<*>?,
        third: Any?,
        fourth: Serializable?,
        changedFlags: Int,
        caseIndex: Int
    ) {
        this.caseIndex = caseIndex
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.changedFlags = changedFlags
    }


    /**
     * Each call rebuilds the selected composable from the stored slots and the given composer. It
     * uses the stored bits instead of its own changed argument.
     */
    @Override
    override fun invoke(composer: Composer?, changed: Int) {
        // The case index picks which composable is recomposed with the captured arguments.
        when (caseIndex) {
            // This branch reads first, third, second, fourth, so it pairs with the crosswise
            // constructor. Two ItemList values and a list are then passed in the caller's order.
            0 -> app.compose.FlickRefresh(
                    this.first as ItemList,
                    this.third as ItemList,
                    this.second as List<*>,
                    this.fourth as Function1<Int, Unit>,
                    composer,
                    ComposeUtils.updateChangedFlags(this.changedFlags or 1)
                )

            // This branch reads the slots in stored order, matching the constructor that always
            // sets case 1.
            1 -> app.compose.timetableList(
                    this.first as ItemList,
                    this.second as List<*>,
                    this.third as ScrollState,
                    this.fourth as Function1<Int, Unit>,
                    composer,
                    ComposeUtils.updateChangedFlags(this.changedFlags or 1)
                )

            // The Context and AnalyticsHolder slots are cast as nullable, so they may hold null.
            // The two String slots must not be null, or the cast throws.
            2 -> ScreenTrackEffect(
                    this.first as String,
                    this.third as String,
                    this.second as Context?,
                    this.fourth as AnalyticsHolder?,
                    composer,
                    ComposeUtils.updateChangedFlags(this.changedFlags or 1)
                )

            // The first slot may be null here. Both callbacks and the string must be present.
            3 -> ConfirmDialog(
                this.first as Int?,
                this.third as String,
                this.second as Function0<Unit>,
                this.fourth as Function0<Unit>,
                composer,
                ComposeUtils.updateChangedFlags(this.changedFlags or 1)
            )

            // Only the first string is required. The number, the second string and the callback
            // may all be null.
            4 -> showMessageCard(
                this.first as String,
                this.third as Int?,
                this.second as String?,
                this.fourth as Function0<Unit>?,
                composer,
                ComposeUtils.updateChangedFlags(this.changedFlags or 1)
            )

            5 -> renderLineSelector(
                    this.second as List<*>,
                    this.first as String,
                    this.third as Modifier,
                    this.fourth as Function1<Int, Unit>,
                    composer,
                    ComposeUtils.updateChangedFlags(this.changedFlags or 1)
                )

            6 -> d_2.w(
                    this.first as NavController,
                    this.third as NavController,
                    this.second as SharedViewModel,
                    this.fourth as TrafficViewModel?,
                    composer,
                    ComposeUtils.updateChangedFlags(this.changedFlags or 1)
                )

            // All four slots are cast to non-null types, so this case needs every slot filled.
            7 -> ZoomControls(
                    this.first as Modifier,
                    this.third as LaunchCameraZoomTracking,
                    this.second as LaunchMarkerCameraFit,
                    this.fourth as LaunchCameraPaddingUpdate,
                    composer,
                    ComposeUtils.updateChangedFlags(this.changedFlags or 1)
                )

            // Both stations and the view model may be null. Only the NavController is required.
            8 -> WalkingRouteContent(
                    this.first as NavController,
                    this.third as StationInLine?,
                    this.second as StationInLine?,
                    this.fourth as MapViewModel?,
                    composer,
                    ComposeUtils.updateChangedFlags(this.changedFlags or 1)
                )

            // Cases 9 and 10 share the same layout and differ only in which view model type the
            // second-read slot must hold.
            9 -> myDataTrafficScreen(
                    this.first as NavController,
                    this.third as SharedViewModel,
                    this.second as MyDataTrafficViewModel?,
                    this.fourth as w_2?,
                    composer,
                    ComposeUtils.updateChangedFlags(this.changedFlags or 1)
                )

            10 -> myDataTransitScreen(
                    this.first as NavController,
                    this.third as SharedViewModel,
                    this.second as MyDataTransitViewModel?,
                    this.fourth as w_2?,
                    composer,
                    ComposeUtils.updateChangedFlags(this.changedFlags or 1)
                )

            // Unlike cases 9 and 10, the SharedViewModel sits in the fourth slot here. A
            // TabNavController is expected in the slot read second.
            11 -> historyScreen(
                    this.first as NavController,
                    this.third as TabNavController,
                    this.second as MyDataViewModel?,
                    this.fourth as SharedViewModel,
                    composer,
                    ComposeUtils.updateChangedFlags(this.changedFlags or 1)
                )

            // This branch reads the slots straight. Both lists and the string must be non-null.
            12 -> FilterOptionScreen(
                    this.first as NavController,
                    this.second as List<*>,
                    this.third as List<*>,
                    this.fourth as String,
                    composer,
                    ComposeUtils.updateChangedFlags(this.changedFlags or 1)
                )

            // Only the last slot may be null. The third slot must hold a non-null String.
            13 -> routeOptionSelectScreen(
                    this.first as NavController,
                    this.second as List<*>,
                    this.third as String,
                    this.fourth as SelectOptionData?,
                    composer,
                    ComposeUtils.updateChangedFlags(this.changedFlags or 1)
                )

            // The outer callbacks may be null, but the two middle callbacks must be present.
            14 -> supportActions(
                    this.first as Function0<Unit>?,
                    this.third as Function0<Unit>,
                    this.second as Function0<Unit>,
                    this.fourth as Function0<Unit>?,
                    composer,
                    ComposeUtils.updateChangedFlags(this.changedFlags or 1)
                )

            // Every slot is cast as nullable, so an instance with all four slots null still
            // reaches BrisavioContent.
            15 -> BrisavioContent(
                    this.first as BrisavioViewModel?,
                    this.third as StateFlow<*>?,
                    this.second as StateFlow<*>?,
                    this.fourth as Function2<Int, Int, Unit>?,
                    composer,
                    ComposeUtils.updateChangedFlags(this.changedFlags or 1)
                )

            // This case and the fall-through branch below have the same slot layout: two
            // NavControllers, a SharedViewModel and an optional view model.
            16 -> commuteTicketScreen(
                    this.first as NavController,
                    this.third as NavController,
                    this.second as SharedViewModel,
                    this.fourth as CommuteFareViewModel?,
                    composer,
                    ComposeUtils.updateChangedFlags(this.changedFlags or 1)
                )

            else -> CommuteSettingScreen(
                this.first as NavController,
                this.third as NavController,
                this.second as SharedViewModel,
                this.fourth as CommuteSettingViewModel?,
                composer,
                ComposeUtils.updateChangedFlags(this.changedFlags or 1)
            )
        }
    }
}
