/*
 * Draws one of seventeen small pieces of Compose UI, picked by the integer variant fixed at
 * construction, and reads the two untyped constructor values first and second as whatever that
 * branch needs, such as a view model, a Context, a route string or a MutableState. The caller
 * invokes it with a Composer and a Number of flags, and every branch first checks those flags and
 * may skip its whole group. Most branches then remember a click callback in a replace group keyed
 * on their inputs, and hand it to a button, indicator, text or a layout node they emit by hand. A
 * wrong type in first or second fails with ClassCastException only when invoke runs, not at
 * construction.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.timetable.ui2

import U.*

import airplane.timetable.ui.TicketDetailAction
import android.content.Context
import androidx.compose.ui.Modifier
import app.alarm2.ActionLambda
import app.compose.color.AppTypography
import app.compose.color.ColorPalette
import app.compose.theme.ComposeScreensKt
import app.compose.theme.HistoryScreen
import app.lasttrain.ui2.TorvofenDetailAction
import app.lifecycle.ViewModelInstance
import app.navigation.NavTabItem
import app.timetable.ui3.TimetableSearchState
import app.transit.result.SheetLaunchLambda
import app.ui.datetime.CalendarTimeAction
import app.ui2.ComposableLambda
import app.ui2.ComposableLambdaFactory
import app.compose.theme.Density
import app.ui2.Icon
import app.ui2.NavHostController
import app.ui2.Text
import app.util.ComposeUtils
import app.wiring.DispatchingLambda
import appbar.TopBars
import buttons.Buttons
import com.altezo.android.R
import com.altezo.android.model.CampaignDTO
import com.altezo.android.model.NoticeDTO
import com.altezo.android.model.route.EKNorikaeRouteModel
import com.altezo.android.viewmodel.AirplaneTimeTableDetailModel
import com.altezo.android.viewmodel.CampaignViewModel
import com.altezo.android.viewmodel.HomePlaceViewModel
import com.altezo.android.viewmodel.BriraRelDetailViewModel
import com.altezo.android.viewmodel.NoticeViewModel
import com.altezo.android.viewmodel.SelectDateTimeDepartureViewModel
import com.altezo.android.viewmodel.TorvofenTimetableDetailViewModel
import com.altezo.android.viewmodel.TimetableViewModel
import com.altezo.android.viewmodel.TrafficViewModel
import com.altezo.android.viewmodel.TransitSummaryViewModel
import androidx.compose.ui.text.font.FontWeight
import graphics.Colors
import info.InfoLambdas
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.layout.Arrangement
import layoutcore.Boxes
import layoutcore.ColumnModifiers
import layoutcore.Columns
import androidx.navigation.NavController
import node.NodeOps
import painting.Painters
import androidx.compose.ui.platform.LocalDensity
import resources.ResourceStrings
import routeselect.RouteActions
import routeselect.TitleLambda
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.Composer
import runtime.ComposerEmpty
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import runtime.Updaters
import scroll.Scrolling
import shared.SharedCalls
import text.TextStyle
import texthelpers.StringCalls
import timetable.ui.CallbackAction
import timetable.ui.TimetableActions
import app.wiring.DispatchingLambda as TrafficLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.materialize
import androidx.compose.ui.unit.sp

/**
 * Composable content of several screens, selected by [variant].
 */
@Suppress("UNCHECKED_CAST")
public class ContentLambda(
    @JvmField val variant: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Function2<Any?, Any?, Unit> {
    /**
     * Receives the Composer as p1 and a Number of change flags as p2; both casts are unchecked, so
     * other types throw ClassCastException, and every branch reads only the low two bits of p2.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        // Values 0 to 15 pick a named branch; any other value, negative ones included, falls
        // through to the else branch that renders a notice.
        when (variant) {
            0 -> {
                val composer = p1 as Composer
                // Skips only when the low two flag bits are exactly 2 and the composer reports
                // skipping; for example p2 = 6 gives 6 and 3 = 2, so a skipping composer jumps to
                // the group end, while p2 = 7 gives 3 and the content is composed.
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The literal 0 is passed as the callee's flag argument, so the change bits
                    // from p2 are not forwarded to it.
                    val index = 0
                    // The list in second is passed through unchanged as the first argument of the
                    // three-argument function held in first.
                    val list = second as ArrayList<*>
                    (first as Function3<Any?, Any?, Any?, Any?>).invoke(list, composer, index)
                }
            }
            1 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The refresh label is looked up through the composer on each pass that is not
                    // skipped.
                    val label = ResourceStrings.stringResource(composer, R.string.refresh)
                    val composerImpl = composer
                    // The replace group with its fixed key gives the remembered callback its own
                    // slot; startReplaceGroup and endReplaceGroup must stay paired or later slot
                    // reads go out of step.
                    composerImpl.startReplaceGroup(1799243130)
                    // changedInstance compares the view model by identity with the value stored on
                    // the previous pass; the view model is only a key here and is not handed to
                    // the callback.
                    val changed = composerImpl.changedInstance(first as TimetableViewModel)
                    val timetableActions = second as TimetableActions
                    // Kotlin's or on Booleans evaluates both sides, so the actions value is
                    // compared and stored on every pass even when the view model already changed;
                    // a short-circuit would skip that comparison and leave the slot stale.
                    val invalid = changed or composerImpl.changed(timetableActions)
                    var lambda = composerImpl.rememberedValue()
                    // EMPTY marks a slot that holds nothing yet, so the first composition always
                    // builds the callback; later passes rebuild it only when an input changed.
                    if (invalid || lambda === ComposerEmpty.EMPTY) {
                        lambda = CallbackAction(timetableActions, 0)
                        composerImpl.updateRememberedValue(lambda)
                    }
                    // Unchecked cast; whatever was stored in the slot must implement Function0.
                    val onClick = lambda as Function0<Unit>
                    composerImpl.endReplaceGroup()
                    // The button receives the same callback instance across passes while the
                    // inputs stay unchanged.
                    ComposeUtils.ReloadButton(label, onClick, composerImpl, 384)
                }
            }
            2 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val label = ResourceStrings.stringResource(composer, R.string.refresh)
                    val composerImpl = composer
                    // Same remembered-callback pattern as variant 1, keyed on the view model and
                    // the search state instead of the actions object.
                    composerImpl.startReplaceGroup(-1533299206)
                    val changed = composerImpl.changedInstance(first as TimetableViewModel)
                    val timetableSearchState = second as TimetableSearchState
                    val invalid = changed or composerImpl.changed(timetableSearchState)
                    var lambda = composerImpl.rememberedValue()
                    if (invalid || lambda === ComposerEmpty.EMPTY) {
                        // Selector 1 of CallbackAction is built over the search state alone; the
                        // view model only decides when it is rebuilt.
                        lambda = CallbackAction(timetableSearchState, 1)
                        composerImpl.updateRememberedValue(lambda)
                    }
                    val onClick = lambda as Function0<Unit>
                    composerImpl.endReplaceGroup()
                    ComposeUtils.ReloadButton(label, onClick, composerImpl, 384)
                }
            }
            3 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val composerImpl = composer
                    composerImpl.startReplaceGroup(852485211)
                    // Both the detail model and the Context are compared by identity, so a
                    // different instance of either rebuilds the callback.
                    val airplaneTimeTableDetailModel = first as AirplaneTimeTableDetailModel
                    val changed = composerImpl.changedInstance(airplaneTimeTableDetailModel)
                    val context = second as Context
                    val invalid = changed or composerImpl.changedInstance(context)
                    var lambda = composerImpl.rememberedValue()
                    if (invalid || lambda === ComposerEmpty.EMPTY) {
                        // The callback captures the model and the Context together with selector
                        // 1.
                        lambda = TicketDetailAction(airplaneTimeTableDetailModel, context, 1)
                        composerImpl.updateRememberedValue(lambda)
                    }
                    val onClick = lambda as Function0<Unit>
                    composerImpl.endReplaceGroup()
                    com.bumptech.glide.d_2.c(onClick, composerImpl, 0)
                }
            }
            4 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val composerImpl = composer
                    composerImpl.startReplaceGroup(1783617302)
                    // Mirrors variant 3 for the other detail view model, again keyed by identity
                    // on the model and the Context.
                    val torvofenTimetableDetailViewModel = first as TorvofenTimetableDetailViewModel
                    val changed = composerImpl.changedInstance(torvofenTimetableDetailViewModel)
                    val context2 = second as Context
                    val invalid = changed or composerImpl.changedInstance(context2)
                    var lambda = composerImpl.rememberedValue()
                    if (invalid || lambda === ComposerEmpty.EMPTY) {
                        // Selector 1 of TorvofenDetailAction captures the view model and the
                        // Context.
                        lambda = TorvofenDetailAction(torvofenTimetableDetailViewModel, context2, 1)
                        composerImpl.updateRememberedValue(lambda)
                    }
                    val onClick = lambda as Function0<Unit>
                    composerImpl.endReplaceGroup()
                    com.bumptech.glide.d_2.c(onClick, composerImpl, 0)
                }
            }
            5 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else if (!((first as MutableState<*>).value as Boolean)) {
                    val composerImpl = composer
                    composerImpl.startReplaceGroup(-725145571)
                    val briraRelDetailViewModel = second as BriraRelDetailViewModel
                    // Only the view model is an input here, so the callback is rebuilt solely when
                    // a different view model instance arrives.
                    val changed = composerImpl.changedInstance(briraRelDetailViewModel)
                    var lambda = composerImpl.rememberedValue()
                    if (changed || lambda === ComposerEmpty.EMPTY) {
                        lambda = DispatchingLambda(briraRelDetailViewModel, 0)
                        composerImpl.updateRememberedValue(lambda)
                    }
                    val onClick = lambda as Function0<Unit>
                    composerImpl.endReplaceGroup()
                    // The loading indicator receives the remembered callback as its action.
                    ViewModelInstance.LoadingIndicator(onClick, composerImpl, 0)
                }
            }
            6 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Children of the column below are centered horizontally.
                    val centered = Alignment.CenterHorizontally
                    val modifier = Modifier
                    val composerImpl = composer
                    composerImpl.startReplaceGroup(562524087)
                    val trafficViewModel = first as TrafficViewModel
                    val changed = composerImpl.changedInstance(trafficViewModel)
                    val lineCode = second as String
                    // changed compares the line string by equality, so an equal string with a
                    // different identity keeps the old callback.
                    val invalid = changed or composerImpl.changed(lineCode)
                    var lambda = composerImpl.rememberedValue()
                    if (invalid || lambda === ComposerEmpty.EMPTY) {
                        // Selector 29 of the dispatching lambda captures the traffic view model
                        // and the line string.
                        lambda = TrafficLambda(29, trafficViewModel, lineCode)
                        composerImpl.updateRememberedValue(lambda)
                    }
                    val onClick = lambda as Function0<Unit>
                    composerImpl.endReplaceGroup()
                    // The clickable modifier wraps the remembered callback, so the whole column
                    // emitted below is the tap target.
                    val m = ComposeUtils.clickable(modifier, onClick)
                    val columnPolicy = Columns.columnPolicy(Arrangement.Top, centered, composerImpl, 48)
                    // Key hash and local map are read before the node starts, so they describe
                    // this call site; they are written into the node below.
                    val keyHash = composerImpl.compoundKeyHash
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materialized = composerImpl.materialize(m)
                    val factory = NodeOps.nodeFactory
                    // On first insertion the factory creates the node, otherwise the existing node
                    // is reused and only the updates below apply to it.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    // Measure policy, local map and modifier are written through Updaters.set, the
                    // same sequence used by every hand-emitted node in this class.
                    Updaters.set(composerImpl, columnPolicy, NodeOps.setMeasurePolicy)
                    Updaters.set(composerImpl, localMap, NodeOps.setLocalMap)
                    val setKeyHash = NodeOps.setCompositeKeyHash
                    // The key hash is written on insert or when the stored value differs from the
                    // current hash, so a stable recomposition does no write.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        SharedCalls.updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    Updaters.set(composerImpl, materialized, NodeOps.setModifier)
                    // The reload icon is tinted with the main palette color, the same tint used
                    // for the label.
                    val painter = Painters.painterResource(R.drawable.ic_reload, composerImpl, 0)
                    val tint = ColorPalette.mainColor
                    Icon.draw(
                        painter,
                        androidx.compose.foundation.layout.a_2.o(modifier, 0.0f, 0.0f, 0.0f, 4f, 7),
                        tint,
                        composerImpl,
                        3504,
                        0
                    )
                    // The label text uses the caption style of the current typography and the main
                    // color.
                    Text.display(
                        ResourceStrings.stringResource(composerImpl, R.string.research), null, tint, 0L, null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.current.caption, composerImpl,
                        384, 0, 65530
                    )
                    // Closes the node opened by startReusableNode; the icon and text emitted
                    // between them become its children.
                    composerImpl.endNode()
                }
            }
            7 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // first holds the current route and second the tab item; the selected icon is
                    // shown only when the two are equal, so a null current route against a
                    // non-null item route shows the plain icon.
                    val item = second as NavTabItem
                    val dest = item.route
                    Icon.draw(
                        Painters.painterResource(
                            if ((first as String?) == dest) item.selectedIconRes else item.iconRes,
                            composer,
                            0
                        ),
                        null,
                        0L,
                        composer,
                        48,
                        12
                    )
                }
            }
            8 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    val composerImpl = composer
                    composerImpl.startReplaceGroup(225105276)
                    // Only the date-time view model is an input, so the callback is rebuilt solely
                    // when a different instance arrives.
                    val selectDateTimeDepartureViewModel = first as SelectDateTimeDepartureViewModel
                    val changed = composerImpl.changedInstance(selectDateTimeDepartureViewModel)
                    var lambda = composerImpl.rememberedValue()
                    if (changed || lambda === ComposerEmpty.EMPTY) {
                        lambda = CalendarTimeAction(selectDateTimeDepartureViewModel, 0)
                        composerImpl.updateRememberedValue(lambda)
                    }
                    val onClick = lambda as Function0<Unit>
                    composerImpl.endReplaceGroup()
                    // The column is made tappable through debouncedClickable with the remembered
                    // calendar callback.
                    val m2 = ComposeUtils.debouncedClickable(3, modifier, onClick, false)
                    val centered = Alignment.CenterHorizontally
                    val columnPolicy = Columns.columnPolicy(Arrangement.Top, centered, composerImpl, 48)
                    val keyHash = composerImpl.compoundKeyHash
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materialized = composerImpl.materialize(m2)
                    val factory = NodeOps.nodeFactory
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updaters.set(composerImpl, columnPolicy, NodeOps.setMeasurePolicy)
                    Updaters.set(composerImpl, localMap, NodeOps.setLocalMap)
                    val setKeyHash = NodeOps.setCompositeKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        SharedCalls.updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    Updaters.set(composerImpl, materialized, NodeOps.setModifier)
                    // The Boolean state in second picks the icon: true shows ic_bullets, false
                    // shows ic_calendar_small_2; reading the state here ties this branch to its
                    // changes.
                    ViewModelInstance.Image(
                        Painters.painterResource(
                            if ((second as MutableState<*>).value as Boolean) R.drawable.ic_bullets else R.drawable.ic_calendar_small_2,
                            composerImpl,
                            0
                        ),
                        null, null, null, null, 0.0f, null, composerImpl, 48, 124
                    )
                    // The switching label is passed through spacedString with a 4f value and drawn
                    // bold at 11.sp in the main color.
                    Text.display(
                        StringCalls.spacedString(modifier, 4f, composerImpl, R.string.label_input_switching, composerImpl),
                        null, ColorPalette.mainColor, 11.sp, null, FontWeight.Bold, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, composerImpl, 200064, 0, 131026
                    )
                    composerImpl.endNode()
                }
            }
            9 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else if (!((first as MutableState<*>).value as Boolean)) {
                    val composerImpl = composer
                    composerImpl.startReplaceGroup(-619675781)
                    val homePlaceViewModel = second as HomePlaceViewModel
                    val changed = composerImpl.changedInstance(homePlaceViewModel)
                    var lambda = composerImpl.rememberedValue()
                    if (changed || lambda === ComposerEmpty.EMPTY) {
                        // Selector 8 of CallbackAction is built over the home place view model.
                        lambda = CallbackAction(homePlaceViewModel, 8)
                        composerImpl.updateRememberedValue(lambda)
                    }
                    val onClick = lambda as Function0<Unit>
                    composerImpl.endReplaceGroup()
                    ViewModelInstance.LoadingIndicator(onClick, composerImpl, 0)
                }
            }
            10 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Density is read from the composition local once, and this value is what
                    // RouteActions captures below.
                    val densityLocal = LocalDensity
                    val composerImpl = composer
                    val density = composerImpl.consume(densityLocal)
                    val fill: Modifier = androidx.compose.foundation.layout.c_2.c
                    // The box aligns its children to the top start.
                    val boxPolicy = Boxes.boxPolicy(Alignment.TopStart, false)
                    val keyHash = composerImpl.compoundKeyHash
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materialized = composerImpl.materialize(fill)
                    val factory = NodeOps.nodeFactory
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updaters.set(composerImpl, boxPolicy, NodeOps.setMeasurePolicy)
                    Updaters.set(composerImpl, localMap, NodeOps.setLocalMap)
                    val setKeyHash = NodeOps.setCompositeKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        SharedCalls.updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    Updaters.set(composerImpl, materialized, NodeOps.setModifier)
                    val title = ResourceStrings.stringResource(composerImpl, R.string.select_advice_route)
                    val contentColor = Colors.barContentColor
                    // The same Function1 from first goes to both the title slot and the actions
                    // slot, so both report through one handler.
                    val function1 = first as Function1<Any?, Unit>
                    // Both slot lambdas are remembered under fixed keys, so their instances
                    // persist across passes.
                    TopBars.centerTopBar(
                        title, fill, null, null, null, 0.0f, 0L, ColorPalette.headerColor, contentColor, true, null,
                        null, null,
                        ComposableLambdaFactory.rememberLambda(-1050658507, TitleLambda(1, function1), composerImpl),
                        null,
                        ComposableLambdaFactory.rememberLambda(
                            -1392337421,
                            RouteActions(second as EKNorikaeRouteModel, 4, density, function1),
                            composerImpl
                        ),
                        composerImpl, 918553008, 199680, 23672
                    )
                    // Closes the box node, with the top bar as its only child.
                    composerImpl.endNode()
                }
            }
            11 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val label = ResourceStrings.stringResource(composer, R.string.close)
                    val fontSize = 15.sp
                    val lineHeight = 22.5.sp
                    val weight = FontWeight.Bold
                    val color = ColorPalette.linkColor
                    // The style is rebuilt on every pass: bold, 15.sp with a 22.5.sp line height,
                    // in the link color.
                    val style = TextStyle(color, fontSize, weight, 0L, null, 0, lineHeight, null, 16646136)
                    val modifier = Modifier
                    val composerImpl = composer
                    composerImpl.startReplaceGroup(1195292386)
                    val coroutineScope = first as CoroutineScope
                    val changed = composerImpl.changedInstance(coroutineScope)
                    val navHostController = second as NavHostController
                    // The coroutine scope and the navigation controller are both compared by
                    // identity; a new instance of either rebuilds the close callback.
                    val invalid = changed or composerImpl.changedInstance(navHostController)
                    var lambda = composerImpl.rememberedValue()
                    if (invalid || lambda === ComposerEmpty.EMPTY) {
                        lambda = SheetLaunchLambda(1, navHostController, coroutineScope)
                        composerImpl.updateRememberedValue(lambda)
                    }
                    val onClick = lambda as Function0<Unit>
                    composerImpl.endReplaceGroup()
                    // Only the close text itself is tappable, through the debounced modifier.
                    Text.display(
                        label, ComposeUtils.debouncedClickable(3, modifier, onClick, false), 0L, 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, style, composerImpl, 0, 0, 65532
                    )
                }
            }
            12 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    val composerImpl = composer
                    composerImpl.startReplaceGroup(-1530403142)
                    val transitSummaryViewModel = first as TransitSummaryViewModel
                    val changed = composerImpl.changedInstance(transitSummaryViewModel)
                    val alarmListState = second as MutableIntState
                    // The callback is keyed on the summary view model and the int state holder
                    // passed in second.
                    val invalid = changed or composerImpl.changed(alarmListState)
                    var lambda = composerImpl.rememberedValue()
                    if (invalid || lambda === ComposerEmpty.EMPTY) {
                        // Selector 24 of ActionLambda captures the view model and the int state
                        // holder.
                        lambda = ActionLambda(24, transitSummaryViewModel, alarmListState)
                        composerImpl.updateRememberedValue(lambda)
                    }
                    val onClick = lambda as Function0<Unit>
                    composerImpl.endReplaceGroup()
                    // The whole column below is the tap target for the remembered callback.
                    val m3 = ComposeUtils.debouncedClickable(3, modifier, onClick, false)
                    val centered = Alignment.CenterHorizontally
                    val columnPolicy = Columns.columnPolicy(Arrangement.Top, centered, composerImpl, 48)
                    val keyHash = composerImpl.compoundKeyHash
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materialized = composerImpl.materialize(m3)
                    val factory = NodeOps.nodeFactory
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updaters.set(composerImpl, columnPolicy, NodeOps.setMeasurePolicy)
                    Updaters.set(composerImpl, localMap, NodeOps.setLocalMap)
                    val setKeyHash = NodeOps.setCompositeKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        SharedCalls.updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    Updaters.set(composerImpl, materialized, NodeOps.setModifier)
                    // The update icon is drawn above the label in the same column.
                    ViewModelInstance.Image(
                        Painters.painterResource(R.drawable.main_icon_update, composerImpl, 0),
                        null, null, null, null, 0.0f, null, composerImpl, 48, 124
                    )
                    val label = ResourceStrings.stringResource(composerImpl, R.string.research)
                    val fontSize = 11.sp
                    val weight = FontWeight.Bold
                    val color = ColorPalette.mainColor
                    // The label style is built inline each pass: bold, 11.sp, main color.
                    Text.display(
                        label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        TextStyle(color, fontSize, weight, 0L, null, 2, 0L, null, 16744440), composerImpl, 0, 0, 65534
                    )
                    composerImpl.endNode()
                }
            }
            13 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    // The outer column uses this modifier with Arrangement.Top and start
                    // alignment.
                    val fill: Modifier = androidx.compose.foundation.layout.c_2.c
                    val top = Arrangement.Top
                    val start = Alignment.Start
                    val outerPolicy = Columns.columnPolicy(top, start, composer, 0)
                    val composerImpl = composer
                    val keyHash = composerImpl.compoundKeyHash
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materialized = composer.materialize(fill)
                    val factory = NodeOps.nodeFactory
                    // The outer node opens here and stays open past the inner node's endNode, so
                    // the inner column and the button both nest inside it.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    val setMeasurePolicy = NodeOps.setMeasurePolicy
                    Updaters.set(composer, outerPolicy, setMeasurePolicy)
                    val setLocalMap = NodeOps.setLocalMap
                    Updaters.set(composer, localMap, setLocalMap)
                    val setKeyHash = NodeOps.setCompositeKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        SharedCalls.updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    val setModifier = NodeOps.setModifier
                    Updaters.set(composer, materialized, setModifier)
                    // A weight of 1.0f lets the scrolling column take the height the outer column
                    // has left after the button.
                    val weighted = ColumnModifiers.weight(modifier, 1.0f)
                    // The same 16f value is given both to the inner column's modifier chain and to
                    // the trailing spacerAndEnd call.
                    val spacing = 16f
                    val scrolled = Scrolling.verticalScroll(
                        androidx.compose.foundation.layout.a_2.k(weighted, spacing),
                        Scrolling.rememberScrollState(composer)
                    )
                    // The inner node reuses the outer node's factory and setter references; only
                    // its key hash, local map and modifier are read anew.
                    val innerPolicy = Columns.columnPolicy(top, start, composer, 0)
                    // The key hash is read again inside the outer node, so it identifies the inner
                    // position rather than the outer one.
                    val innerKeyHash = composerImpl.compoundKeyHash
                    val innerLocalMap = composerImpl.currentCompositionLocalMap
                    val innerMaterialized = composer.materialize(scrolled)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updaters.set(composer, innerPolicy, setMeasurePolicy)
                    Updaters.set(composer, innerLocalMap, setLocalMap)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != innerKeyHash) {
                        SharedCalls.updateKeyHash(innerKeyHash, composerImpl, innerKeyHash, setKeyHash)
                    }
                    Updaters.set(composer, innerMaterialized, setModifier)
                    // The first-info message is the only child of the scrolling column, drawn at
                    // 15.sp in the main color.
                    val text = ResourceStrings.stringResource(composer, R.string.first_info_message)
                    val fontSize = 15.sp
                    val color = ColorPalette.mainColor
                    Text.display(
                        text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        TextStyle(color, fontSize, null, 0L, null, 0, 0L, null, 16777212), composer, 0, 0, 65534
                    )
                    // Closes only the inner scrolling column; the button that follows is its
                    // sibling inside the outer column.
                    composerImpl.endNode()
                    val buttonModifier = androidx.compose.foundation.layout.a_2.m(
                        androidx.compose.foundation.layout.c_2.c(modifier, 1.0f),
                        12f,
                        0.0f,
                        2
                    )
                    val buttonColor = ColorPalette.buttonColor
                    composerImpl.startReplaceGroup(-1295762103)
                    // The navigation controller is compared by identity and the route string by
                    // equality when deciding whether to rebuild the callback.
                    val navController2 = first as NavController
                    val changed = composerImpl.changedInstance(navController2)
                    val route = second as String
                    val invalid = changed or composerImpl.changed(route)
                    var lambda = composerImpl.rememberedValue()
                    if (invalid || lambda === ComposerEmpty.EMPTY) {
                        // The callback captures the controller and the route with selector 2.
                        lambda = kotlinx.serialization.json.internal.TwoValueCallback(2, navController2, route)
                        composerImpl.updateRememberedValue(lambda)
                    }
                    val onClick = lambda as Function0<Unit>
                    composerImpl.endReplaceGroup()
                    // The button's label content comes from InfoLambdas.buttonContent, and its
                    // click runs the remembered callback.
                    Buttons.textButton(
                        buttonModifier, null, null, buttonColor, 0L, null, null, false, null, false, onClick,
                        InfoLambdas.buttonContent, composer, 805309446, 48, 502
                    )
                    // Receives the same spacing value and both composer references.
                    SharedCalls.spacerAndEnd(modifier, spacing, composer, composerImpl, true)
                }
            }
            14 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // A null campaign emits nothing, and the view model's ad flag is not read in
                    // that case.
                    val campaignDTO = first as CampaignDTO?
                    if (campaignDTO != null) {
                        // shouldShowAds is called on each pass that draws the entry, and its
                        // result is passed straight to the renderer.
                        ComposeScreensKt.renderCampaignEntry(
                            campaignDTO,
                            (second as CampaignViewModel).shouldShowAds(),
                            composer,
                            0
                        )
                    }
                }
            }
            15 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The !! throws NullPointerException when the state holds null; unlike the
                    // else branch there is no null check.
                    val value = (second as MutableState<*>).value!!
                    // The literal 0 is passed as the flag argument of the composable lambda held
                    // in first.
                    val index = 0
                    (first as ComposableLambda).invoke(value, composer, index)
                }
            }
            else -> {
                // Reached for every variant outside 0 to 15.
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // A null value in the state emits nothing; the value is read once for the
                    // check and again for the render.
                    val state: State<*> = first as MutableState<*>
                    if (state.value != null) {
                        val value2 = state.value!!
                        // The state value is cast to NoticeDTO, so any other type throws, and the
                        // ad flag is read from the notice view model in second.
                        HistoryScreen.render(
                            value2 as NoticeDTO,
                            (second as NoticeViewModel).shouldShowAds(),
                            composer,
                            0
                        )
                    }
                }
            }
        }
    }
}
