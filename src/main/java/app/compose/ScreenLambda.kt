/*
 * Draws one of twelve Compose bodies from a single two-argument function object: the integer case
 * fixed at construction picks the body, with 0 to 10 matched directly and any other value falling
 * to a support list. The three other fields are untyped, and each body casts them to what it
 * needs, such as view models, MutableState holders, a Context, a NavController, strings or a
 * Modifier. invoke receives the Composer and an integer of change flags, leaves early through
 * skipToGroupEnd when the composer may skip, and otherwise emits layout nodes by hand or calls
 * shared composables. Click, refresh and content callbacks are cached with rememberedValue and
 * updateRememberedValue inside a replace group, and are rebuilt only when the inputs they are
 * keyed on change, so they keep their identity across recompositions. Each startReplaceGroup is
 * closed by end(false) and each started node by end(true), in reverse order of opening, which the
 * composer needs to keep its slot table consistent.
 */
package app.compose

import U.*

import android.app.Activity
import android.content.Context
import app.transit.ui.BaseViewModel
import app.bookmark.BookmarkDetailAction
import app.compose.color.ColorPalette
import app.compose.resources.TitleSection
import app.compose.resources.stringResource
import app.compose.theme.AirportField
import app.compose.theme.AppUiUtils
import app.compose.theme.RouteContext
import app.compose.theme.TransitComposables
import app.compose.theme.actionButtons
import app.compose.theme.agreementButtons
import app.compose.theme.spToPacked
import app.dimens.Dimens
import app.format.formatThousands
import app.helpers.ComposeOutlines
import app.lists.LazyLists
import app.location.LocationAction
import app.mapsearch.StateResetLambda
import app.modifier.clickableArea
import app.mydata.MyDataAction
import app.transit.ui2.ModeAndExpandAction
import app.route.RouteLambda
import app.support.SupportCategorizedList
import app.alarm2.ActionLambda
import app.transit.NavigationLambda
import app.wiring.ActionCallback
import app.wiring.ActivityCallback
import com.altezo.android.model.HighwaybusDTO
import com.altezo.android.model.route.EKNorikaeRouteModel
import com.altezo.android.viewmodel.BookmarkDetailViewModel
import com.altezo.android.viewmodel.MyDataTrafficViewModel
import com.altezo.android.viewmodel.MyDataTransitViewModel
import com.altezo.android.viewmodel.NoticeViewModel
import com.altezo.android.viewmodel.BrisavioViewModel
import com.altezo.android.viewmodel.TimetableViewModel
import com.altezo.android.viewmodel.TrafficViewModel
import com.altezo.android.viewmodel.TransitViewModel
import com.google.android.gms.location.FusedLocationProviderClient
import androidx.compose.ui.text.font.FontWeight
import graphics.ColorValue
import graphics.RectShapes
import layout.AlignToHorizontal
import layout.Arrangement
import layout.BoxLayout
import layout.ColumnLayout
import layout.ColumnModifiers
import layout.PaddingValues
import layout.RowLayout
import layout.RowScope
import layout.SpacedAligned
import layout.Spacer
import material.Divider
import material.Text
import measure.ContentScales
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.collections.ComposeNodeSetters
import res.PainterResources
import runtime.ComposeUtils
import androidx.compose.runtime.Composer
import runtime.ComposerEmpty
import androidx.compose.runtime.MutableState
import shape.CornerShapes
import text.AnnotatedString
import text.TextStyle
import ui.Alignment
import ui.ComposedModifier
import ui.Modifier
import androidx.compose.ui.Modifier

/**
 * Composable content lambda shared by several screens; [case] selects which body runs.
 */
class ScreenLambda(
    @JvmField val primary: Any?,
    @JvmField val case: Int,
    @JvmField val extra: Any?,
    @JvmField val secondary: Any?
) : Function2<Any?, Any?, Any?> {

    /**
     * Only reorders its arguments into the primary constructor: the two states become extra and
     * secondary, and the view model becomes primary. The chosen case must still match the casts
     * made in invoke, or the first pass throws ClassCastException.
     */
    constructor(extra: MutableState<*>, secondary: MutableState<*>, primary: BaseViewModel, case: Int) :
        this(primary, case, extra, secondary)

    /**
     * Gives the fields the same roles as the constructor above, but primary and secondary can be
     * any type. This lets a body receive values such as a view model and an Activity next to the
     * state in extra.
     */
    constructor(extra: MutableState<*>, primary: Any?, secondary: Any?, case: Int) :
        this(primary, case, extra, secondary)

    /**
     * Fixes case to 5. This body casts primary to the Modifier passed to AirportField.actionRow
     * and secondary to the TransitViewModel, and extra is the state handed to the click action.
     */
    constructor(primary: Modifier, secondary: TransitViewModel, extra: MutableState<*>) :
        this(primary, 5, extra, secondary)

    /**
     * p1 must be the Composer and p2 a Number holding the change flags. A wrong runtime type for
     * either, or for any field the chosen case casts, throws ClassCastException before anything is
     * emitted.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Every branch first runs the same skip test, so a pass whose inputs are unchanged keeps
        // its previous output without reading any field.
        when (case) {
            0 -> {
                // The composer is cast once per branch, and the later repeated casts to Composer
                // are no-ops on the same object.
                val composer = p1 as Composer
                // The body is skipped only when the two low bits of the flags equal 2 and the
                // composer reports skipping. For example, p2 = 6 gives 6 and 3 = 2, which skips if
                // skipping is true. p2 = 0 or p2 = 3 always runs the full body.
                if (((p2 as Number).toInt() and 3) == 2 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    // Station, trains and annexation data are read from the TimetableViewModel on
                    // each pass that is not skipped, so the list below gets the current values
                    // rather than cached ones.
                    val timetableViewModel = primary as TimetableViewModel
                    val station = timetableViewModel.getTimetableStation()
                    val trains = timetableViewModel.getTimetableTrainData()
                    val annexationData = timetableViewModel.getAnnexationData()
                    val impl = composer as Composer
                    // The replace group wraps only the remembered select action. It is closed
                    // before timetableList is called, so the list's own groups sit beside it
                    // rather than inside it.
                    impl.startReplaceGroup(-1129126260)
                    var onSelect = impl.rememberedValue()
                    // No input is checked here. The select action is built once, when the slot
                    // still holds the Empty sentinel, and is then reused for the life of this
                    // slot. Assigning different state objects to this instance would not rebuild
                    // it.
                    if (onSelect === ComposerEmpty.Empty) {
                        val secondState = secondary as MutableState<*>
                        val firstState = extra as MutableState<*>
                        // The arguments are passed as extra first, then secondary. This is the
                        // reverse of the field order in the constructor, so swapping them would
                        // hand each state to the other role.
                        onSelect = TimetableSelectAction(firstState, secondState, 0)
                        impl.updateRememberedValue(onSelect)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val selectAction = onSelect as Function1<Any?, Unit>
                    impl.end(false)
                    TimetableContent.timetableList(station, trains, annexationData, selectAction, impl, 3072)
                }
            }

            // Case 1 draws a single row. primary is the label String, extra its FontWeight, and
            // secondary an Int drawable resource id.
            1 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    // The row node is built by hand: a measure policy with start arrangement and
                    // top alignment, the current key hash and locals, and the materialized
                    // modifier. All four are then applied to the node.
                    val companion = Modifier
                    val rowPolicy = RowLayout.rowMeasurePolicy(Arrangement.start, Alignment.top, composer, 0)
                    val impl = composer as Composer
                    val keyHash = impl.compoundKeyHash
                    // The composition locals in scope at this point are stored on the node with
                    // setCompositionLocals, so the row carries the same locals as the code that
                    // composes it.
                    val locals = impl.currentCompositionLocalMap()
                    // materialize resolves any composed modifier elements against this composer
                    // before the modifier is written to the node with setModifier.
                    val materialized = ComposedModifier.materialize(composer, companion)
                    val nodeFactory = ComposeNodeSetters.nodeFactory
                    impl.startReusableNode()
                    // inserting is true only when this slot is composed for the first time. A new
                    // node is created then; on later passes the existing node is reused and only
                    // its setters run.
                    if (impl.inserting) {
                        impl.createNode(nodeFactory)
                    } else {
                        impl.useNode()
                    }
                    ComposeUtils.update(composer, rowPolicy, ComposeNodeSetters.setMeasurePolicy)
                    ComposeUtils.update(composer, locals, ComposeNodeSetters.setCompositionLocals)
                    val setKeyHash = ComposeNodeSetters.setKeyHash
                    // The key hash is written when the node is new or when the remembered value
                    // differs from the current compoundKeyHash. An unchanged position therefore
                    // costs no write.
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        ComposeOutlines.setKeyHash(keyHash, impl, keyHash, setKeyHash)
                    }
                    ComposeUtils.update(composer, materialized, ComposeNodeSetters.setModifier)
                    val scope = RowScope.INSTANCE
                    val color = ColorPalette.subText
                    val sp = spToPacked(15)
                    // Both children of the row are given weight 1.0. The text passes fill false
                    // and the image passes fill true.
                    val weight = scope.weight(companion, 1.0f, false)
                    // The text color is fixed to ColorPalette.subText and its size to 15 sp. Only
                    // the string and weight come from the fields.
                    Text.text(
                        primary as String,
                        weight,
                        color,
                        sp,
                        null,
                        extra as FontWeight,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        2,
                        false,
                        2,
                        0,
                        null,
                        null,
                        composer,
                        3456,
                        3120,
                        120784
                    )
                    // A spacer sits between the text and the image. It is given the companion
                    // Modifier and 8f.
                    Spacer.place(composer, androidx.compose.foundation.layout.c_2.n(companion, 8f))
                    // painterResource loads the drawable id held in secondary. A value that is not
                    // an Int fails at this cast.
                    val painter = PainterResources.painterResource(secondary as Int, composer, 0)
                    val alignment = Alignment.centerStart
                    TransitComposables.image(
                        painter,
                        null,
                        scope.weight(companion, 1.0f, true),
                        alignment,
                        null,
                        0.0f,
                        null,
                        composer,
                        3120,
                        112
                    )
                    // Closes the row node. Without it, anything composed after this body would be
                    // attached inside the row.
                    impl.end(true)
                }
            }

            // Case 2 expects a Context in primary, a FusedLocationProviderClient in extra and a
            // TrafficViewModel in secondary.
            2 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    val impl = composer as Composer
                    impl.startReplaceGroup(288331386)
                    val context = primary as Context
                    val contextChanged = impl.changedInstance(context)
                    val locationClient = extra as FusedLocationProviderClient
                    // Each input is compared by instance, and the results are or-ed together. A
                    // new Context, client or view model therefore invalidates the cached refresh
                    // action.
                    val clientChanged = contextChanged or impl.changedInstance(locationClient)
                    val trafficViewModel = secondary as TrafficViewModel
                    val anyChanged = clientChanged or impl.changedInstance(trafficViewModel)
                    var onRefresh = impl.rememberedValue()
                    // The action is rebuilt when any input changed or when the slot is still Empty
                    // on the first pass. This keeps it from capturing a Context, client or view
                    // model from an earlier pass.
                    if (anyChanged || onRefresh === ComposerEmpty.Empty) {
                        onRefresh = LocationAction(context, 13, locationClient, trafficViewModel)
                        impl.updateRememberedValue(onRefresh)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val refreshAction = onRefresh as Function0<Unit>
                    impl.end(false)
                    // The cached refresh action and the composer are the only values passed on
                    // from this case.
                    com.bumptech.glide.d_2.r(refreshAction, impl, 0)
                }
            }

            // Case 3 expects a BookmarkDetailViewModel in primary and two Boolean states in extra
            // and secondary.
            3 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else if (!((extra as MutableState<*>).value as Boolean) &&
                    !((secondary as MutableState<*>).value as Boolean)
                ) {
                    // Reached only while both states read false. For example, extra false and
                    // secondary true emits nothing and opens no group. Reading both values here
                    // also makes this body recompose when either one flips.
                    val impl = composer as Composer
                    impl.startReplaceGroup(152969379)
                    val viewModel = primary as BookmarkDetailViewModel
                    val changed = impl.changedInstance(viewModel)
                    var onEdit = impl.rememberedValue()
                    if (changed || onEdit === ComposerEmpty.Empty) {
                        // The edit action is keyed on the view model instance. Replacing the
                        // BookmarkDetailViewModel builds a new action; otherwise the first one is
                        // reused.
                        onEdit = BookmarkDetailAction(viewModel, 0)
                        impl.updateRememberedValue(onEdit)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val editAction = onEdit as Function0<Unit>
                    impl.end(false)
                    TransitComposables.editButton(editAction, impl, 0)
                }
            }

            // Case 4 shows a route in a lazy column. primary is the EKNorikaeRouteModel, extra a
            // RouteContext, and secondary the item click function.
            4 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    // The same itemPadding is used on all four sides of the list content, and
                    // items are spaced 12 apart.
                    val padding = Dimens.itemPadding
                    val paddingValues = PaddingValues(padding, padding, padding, padding)
                    val spacing = Arrangement.spacedBy(12f)
                    val impl = composer as Composer
                    impl.startReplaceGroup(-1681318724)
                    val route = primary as EKNorikaeRouteModel
                    val routeChanged = impl.changedInstance(route)
                    val routeContext = extra as RouteContext
                    // The route is compared by instance, while routeContext and onItemClick go
                    // through changed, which compares with equals. A new RouteContext that is
                    // equal to the old one keeps the cached content.
                    val contextChanged = routeChanged or impl.changed(routeContext)
                    @Suppress("UNCHECKED_CAST")
                    val onItemClick = secondary as Function1<Any?, Unit>
                    val anyChanged = contextChanged or impl.changed(onItemClick)
                    var content = impl.rememberedValue()
                    if (anyChanged || content === ComposerEmpty.Empty) {
                        // The lazy column's item content is itself a RouteLambda. Keeping it in
                        // the slot means the list receives the same content function across passes
                        // unless one of its three inputs changed.
                        content = RouteLambda(route, 15, routeContext, onItemClick)
                        impl.updateRememberedValue(content)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val listContent = content as Function1<Any?, Unit>
                    impl.end(false)
                    LazyLists.lazyColumn(
                        null,
                        null,
                        paddingValues,
                        false,
                        spacing,
                        null,
                        null,
                        false,
                        listContent,
                        impl,
                        24576,
                        235
                    )
                }
            }

            // Case 5 is built by the Modifier constructor. It draws an action row whose click runs
            // an ActionLambda.
            5 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    val impl = composer as Composer
                    impl.startReplaceGroup(1969666681)
                    val transitViewModel = secondary as TransitViewModel
                    val changed = impl.changedInstance(transitViewModel)
                    var onClick = impl.rememberedValue()
                    // Keyed only on the TransitViewModel instance. The state in extra is captured
                    // when the action is first built and is not checked afterwards, so a different
                    // state object alone does not rebuild the action.
                    if (changed || onClick === ComposerEmpty.Empty) {
                        val state = extra as MutableState<*>
                        onClick = ActionLambda(17, transitViewModel, state)
                        impl.updateRememberedValue(onClick)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val clickAction = onClick as Function0<Unit>
                    impl.end(false)
                    // primary is applied as the row's Modifier, so the caller of this constructor
                    // controls the row's layout.
                    AirportField.actionRow(primary as Modifier, clickAction, impl, 0)
                }
            }

            // Case 6 expects a MyDataTrafficViewModel in primary and two Boolean states.
            6 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else if ((extra as MutableState<*>).value as Boolean &&
                    !((secondary as MutableState<*>).value as Boolean)
                ) {
                    // Shown only when extra reads true and secondary reads false. This is the
                    // opposite test on extra from case 3, where both had to be false.
                    val impl = composer as Composer
                    impl.startReplaceGroup(-328655189)
                    val viewModel: BaseViewModel = primary as MyDataTrafficViewModel
                    val changed = impl.changedInstance(viewModel)
                    var onEdit = impl.rememberedValue()
                    if (changed || onEdit === ComposerEmpty.Empty) {
                        // The edit action is rebuilt only when a different view model instance
                        // arrives.
                        onEdit = MyDataAction(viewModel, 12)
                        impl.updateRememberedValue(onEdit)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val editAction = onEdit as Function0<Unit>
                    impl.end(false)
                    TransitComposables.editButton(editAction, impl, 0)
                    // The screen-view call sits in the composing body. It therefore runs on every
                    // pass that reaches this branch, including each recomposition, not only the
                    // first one.
                    viewModel.logScreenView("mydata_status_edit", "MyData_Traffic_Screen")
                }
            }

            // Case 7 has the same visibility rule and structure as case 6, but uses a
            // MyDataTransitViewModel in primary.
            7 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else if ((extra as MutableState<*>).value as Boolean &&
                    !((secondary as MutableState<*>).value as Boolean)
                ) {
                    val impl = composer as Composer
                    impl.startReplaceGroup(1168219095)
                    val viewModel = primary as MyDataTransitViewModel
                    val changed = impl.changedInstance(viewModel)
                    var onEdit = impl.rememberedValue()
                    if (changed || onEdit === ComposerEmpty.Empty) {
                        // The edit action here is a ModeAndExpandAction keyed on the
                        // MyDataTransitViewModel instance.
                        onEdit = ModeAndExpandAction(viewModel, 0)
                        impl.updateRememberedValue(onEdit)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val editAction = onEdit as Function0<Unit>
                    impl.end(false)
                    TransitComposables.editButton(editAction, impl, 0)
                    // As in case 6, this log call repeats on every recomposition that reaches the
                    // branch, with its own pair of labels.
                    viewModel.logScreenView("mydata_transit_edit", "MyDataTransitScreen")
                }
            }

            // Case 8 draws a bus result card. It takes a nullable HighwaybusDTO in primary, an
            // AnnotatedString title in extra, and a Map passed with that title in secondary.
            8 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    // Tree built below: an outer row holds a box weighted 1.0 and a trailing
                    // image. The box holds a column with a label row, a 4 spacer, a title row,
                    // another 4 spacer and a price text. Nodes are closed innermost first.
                    val centerVertically = Alignment.centerVertically
                    val companion = Modifier
                    val rowModifier = androidx.compose.foundation.layout.a_2.o(companion, 12f, 0.0f, 10f, 0.0f, 10)
                    val start = Arrangement.start
                    // The outer row, the label row and the title row all use start arrangement
                    // with vertical centring.
                    val rowPolicy = RowLayout.rowMeasurePolicy(start, centerVertically, composer, 48)
                    val impl = composer as Composer
                    val rowKeyHash = impl.compoundKeyHash
                    val rowLocals = impl.currentCompositionLocalMap()
                    val rowMaterialized = ComposedModifier.materialize(composer, rowModifier)
                    val nodeFactory = ComposeNodeSetters.nodeFactory
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(nodeFactory)
                    } else {
                        impl.useNode()
                    }
                    // The four setter lambdas are read once and shared by every node in this
                    // branch.
                    val setMeasurePolicy = ComposeNodeSetters.setMeasurePolicy
                    ComposeUtils.update(composer, rowPolicy, setMeasurePolicy)
                    val setCompositionLocals = ComposeNodeSetters.setCompositionLocals
                    ComposeUtils.update(composer, rowLocals, setCompositionLocals)
                    val setKeyHash = ComposeNodeSetters.setKeyHash
                    if (impl.inserting || impl.rememberedValue() != rowKeyHash) {
                        ComposeOutlines.setKeyHash(rowKeyHash, impl, rowKeyHash, setKeyHash)
                    }
                    val setModifier = ComposeNodeSetters.setModifier
                    ComposeUtils.update(composer, rowMaterialized, setModifier)
                    // The box is the only weighted child of the outer row; the trailing image
                    // carries no weight. Its modifier is also given 8f.
                    val boxModifier = androidx.compose.foundation.layout.a_2.k(
                        RowScope.INSTANCE.weight(companion, 1.0f, true),
                        8f
                    )
                    // The box's single child, the column, is aligned to Alignment.center.
                    val boxPolicy = BoxLayout.boxMeasurePolicy(Alignment.center, false)
                    val boxKeyHash = impl.compoundKeyHash
                    val boxLocals = impl.currentCompositionLocalMap()
                    val boxMaterialized = ComposedModifier.materialize(composer, boxModifier)
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(nodeFactory)
                    } else {
                        impl.useNode()
                    }
                    ComposeUtils.update(composer, boxPolicy, setMeasurePolicy)
                    ComposeUtils.update(composer, boxLocals, setCompositionLocals)
                    if (impl.inserting || impl.rememberedValue() != boxKeyHash) {
                        ComposeOutlines.setKeyHash(boxKeyHash, impl, boxKeyHash, setKeyHash)
                    }
                    ComposeUtils.update(composer, boxMaterialized, setModifier)
                    // The column stacks its children from the top, aligned to the start edge.
                    val columnPolicy = ColumnLayout.columnMeasurePolicy(Arrangement.top, Alignment.start, composer, 0)
                    val columnKeyHash = impl.compoundKeyHash
                    val columnLocals = impl.currentCompositionLocalMap()
                    val columnMaterialized = ComposedModifier.materialize(composer, companion)
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(nodeFactory)
                    } else {
                        impl.useNode()
                    }
                    ComposeUtils.update(composer, columnPolicy, setMeasurePolicy)
                    ComposeUtils.update(composer, columnLocals, setCompositionLocals)
                    if (impl.inserting || impl.rememberedValue() != columnKeyHash) {
                        ComposeOutlines.setKeyHash(columnKeyHash, impl, columnKeyHash, setKeyHash)
                    }
                    ComposeUtils.update(composer, columnMaterialized, setModifier)
                    val labelRowModifier = androidx.compose.foundation.layout.c_2.c(companion, 1.0f)
                    val labelRowPolicy = RowLayout.rowMeasurePolicy(start, centerVertically, composer, 48)
                    val labelKeyHash = impl.compoundKeyHash
                    val labelLocals = impl.currentCompositionLocalMap()
                    val labelMaterialized = ComposedModifier.materialize(composer, labelRowModifier)
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(nodeFactory)
                    } else {
                        impl.useNode()
                    }
                    ComposeUtils.update(composer, labelRowPolicy, setMeasurePolicy)
                    ComposeUtils.update(composer, labelLocals, setCompositionLocals)
                    if (impl.inserting || impl.rememberedValue() != labelKeyHash) {
                        ComposeOutlines.setKeyHash(labelKeyHash, impl, labelKeyHash, setKeyHash)
                    }
                    ComposeUtils.update(composer, labelMaterialized, setModifier)
                    val sp = spToPacked(13)
                    val weight = FontWeight.defaultWeight
                    val labelColor = ColorPalette.accentText
                    // A fixed label string at 13 sp in the accent color, with the default font
                    // weight. It does not depend on any field.
                    Text.text(
                        "\u9ad8\u901f\u30fb\u591c\u884c\u30d0\u30b9",
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        TextStyle(labelColor, sp, weight, 0L, null, 0, 0L, null, 16777208),
                        composer,
                        6,
                        0,
                        65534
                    )
                    // Closes the label row, so the spacer that follows belongs to the column
                    // rather than to the row.
                    impl.end(true)
                    val spacing = 4f
                    Spacer.place(composer, androidx.compose.foundation.layout.c_2.e(companion, spacing))
                    val titleRowModifier = androidx.compose.foundation.layout.c_2.c(companion, 1.0f)
                    val titleRowPolicy = RowLayout.rowMeasurePolicy(start, centerVertically, composer, 48)
                    val titleKeyHash = impl.compoundKeyHash
                    val titleLocals = impl.currentCompositionLocalMap()
                    val titleMaterialized = ComposedModifier.materialize(composer, titleRowModifier)
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(nodeFactory)
                    } else {
                        impl.useNode()
                    }
                    ComposeUtils.update(composer, titleRowPolicy, setMeasurePolicy)
                    ComposeUtils.update(composer, titleLocals, setCompositionLocals)
                    if (impl.inserting || impl.rememberedValue() != titleKeyHash) {
                        ComposeOutlines.setKeyHash(titleKeyHash, impl, titleKeyHash, setKeyHash)
                    }
                    ComposeUtils.update(composer, titleMaterialized, setModifier)
                    val sp2 = spToPacked(17)
                    val titleColor = ColorPalette.primaryText
                    // The title uses 17 sp in primaryText. The label above and the price below
                    // reuse the same default weight.
                    val textStyle2 = TextStyle(titleColor, sp2, weight, 0L, null, 0, 0L, null, 16777208)
                    // extra must be an AnnotatedString and secondary a Map, or the casts here
                    // throw. The map is passed along with the title text unchanged.
                    Text.annotatedText(
                        extra as AnnotatedString,
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        secondary as Map<*, *>,
                        null,
                        textStyle2,
                        composer,
                        0,
                        0,
                        98302
                    )
                    // Closes the title row.
                    impl.end(true)
                    Spacer.place(composer, androidx.compose.foundation.layout.c_2.e(companion, spacing))
                    val sb = StringBuilder()
                    // primary may be null for this case. A null DTO, a null segment or a null
                    // price all lead to an empty price text instead of an exception.
                    val highwaybus = primary as HighwaybusDTO?
                    val price = highwaybus?.segment?.price
                    // For a price of 3500, the string "3500" goes through formatThousands and a
                    // fixed suffix is appended. The StringBuilder is used only on this non-null
                    // path.
                    val priceText = if (price == null) "" else sb.append(formatThousands(price.toString())).append("\u5186\u301c").toString()
                    val sp3 = spToPacked(16)
                    val color = ColorPalette.priceText
                    Text.text(
                        priceText,
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        TextStyle(color, sp3, weight, 0L, null, 0, 0L, null, 16777208),
                        composer,
                        0,
                        0,
                        65534
                    )
                    // The first end closes the column and the second closes the weighted box. The
                    // image below then becomes a direct child of the outer row and is placed after
                    // the box.
                    impl.end(true)
                    impl.end(true)
                    // The trailing icon is a fixed drawable and does not depend on any field.
                    TransitComposables.image(
                        PainterResources.painterResource(com.altezo.android.R.drawable.ic_open_in_black, composer, 0),
                        null,
                        null,
                        null,
                        null,
                        0.0f,
                        null,
                        composer,
                        48,
                        124
                    )
                    // Closes the outer row and balances the first node started in this branch.
                    impl.end(true)
                }
            }

            // Case 9 expects a BrisavioViewModel in primary, a Boolean state in extra and an
            // Activity in secondary. The state chooses between two layouts.
            9 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    // The state object itself, not just its value, is kept in a variable so the
                    // callbacks below can be keyed on it and hold it.
                    val shownState = extra as MutableState<*>
                    val shown = shownState.value as Boolean
                    val empty = ComposerEmpty.Empty
                    val viewModel = primary as BrisavioViewModel
                    val activity = secondary as Activity
                    // When true, a box is drawn whose modifier uses baseDark at alpha 0.6, a
                    // rectangle shape and outerPadding. Inside is a column with a rounded 20
                    // corner shape and innerPadding, holding a title, a divider, the message,
                    // another divider, two agreement buttons and a clickable link row.
                    if (shown) {
                        val impl = composer as Composer
                        // Each branch opens its own replace group with a different key. The
                        // callbacks remembered in one branch are therefore never read back as the
                        // other branch's slots when the state flips.
                        impl.startReplaceGroup(1245564167)
                        val companion = Modifier
                        val fillMax = androidx.compose.foundation.layout.c_2.c
                        val scrim = androidx.compose.foundation.a_2.b(
                            fillMax,
                            ColorValue.withAlpha(ColorValue.baseDark, 0.6f),
                            RectShapes.rectangle
                        )
                        // outerPadding (24) is also used for the spacer above the buttons.
                        // innerPadding (16) is also the fourth offset of the title modifier, so
                        // changing either value affects both places.
                        val outerPadding = 24f
                        val scrimModifier = androidx.compose.foundation.layout.a_2.k(scrim, outerPadding)
                        val boxPolicy = BoxLayout.boxMeasurePolicy(Alignment.topStart, false)
                        val boxKeyHash = impl.compoundKeyHash
                        val boxLocals = impl.currentCompositionLocalMap()
                        val boxMaterialized = ComposedModifier.materialize(impl, scrimModifier)
                        val nodeFactory = ComposeNodeSetters.nodeFactory
                        impl.startReusableNode()
                        if (impl.inserting) {
                            impl.createNode(nodeFactory)
                        } else {
                            impl.useNode()
                        }
                        val setMeasurePolicy = ComposeNodeSetters.setMeasurePolicy
                        ComposeUtils.update(impl, boxPolicy, setMeasurePolicy)
                        val setCompositionLocals = ComposeNodeSetters.setCompositionLocals
                        ComposeUtils.update(impl, boxLocals, setCompositionLocals)
                        val setKeyHash = ComposeNodeSetters.setKeyHash
                        if (impl.inserting || impl.rememberedValue() != boxKeyHash) {
                            ComposeOutlines.setKeyHash(boxKeyHash, impl, boxKeyHash, setKeyHash)
                        }
                        val setModifier = ComposeNodeSetters.setModifier
                        ComposeUtils.update(impl, boxMaterialized, setModifier)
                        val dialogBackground = androidx.compose.foundation.a_2.b(
                            fillMax,
                            ColorValue.surfaceLight,
                            CornerShapes.rounded(20f)
                        )
                        val innerPadding = 16f
                        val dialogModifier = androidx.compose.foundation.layout.a_2.k(dialogBackground, innerPadding)
                        val centerHorizontally = Alignment.centerHorizontally
                        // The card's column centres its children horizontally.
                        val columnPolicy = ColumnLayout.columnMeasurePolicy(Arrangement.top, centerHorizontally, impl, 48)
                        val columnKeyHash = impl.compoundKeyHash
                        val columnLocals = impl.currentCompositionLocalMap()
                        val columnMaterialized = ComposedModifier.materialize(impl, dialogModifier)
                        impl.startReusableNode()
                        if (impl.inserting) {
                            impl.createNode(nodeFactory)
                        } else {
                            impl.useNode()
                        }
                        ComposeUtils.update(impl, columnPolicy, setMeasurePolicy)
                        ComposeUtils.update(impl, columnLocals, setCompositionLocals)
                        if (impl.inserting || impl.rememberedValue() != columnKeyHash) {
                            ComposeOutlines.setKeyHash(columnKeyHash, impl, columnKeyHash, setKeyHash)
                        }
                        ComposeUtils.update(impl, columnMaterialized, setModifier)
                        val string = stringResource(impl, com.altezo.android.R.string.first_info_title)
                        val titleModifier = androidx.compose.foundation.layout.a_2.o(
                            androidx.compose.foundation.layout.c_2.c(companion, 1.0f),
                            0.0f,
                            8f,
                            0.0f,
                            innerPadding,
                            5
                        )
                        val sp = spToPacked(17)
                        // The title uses weight 700 at 17 sp. The message below uses weight 400 at
                        // 15 sp in the same primaryText color.
                        val titleWeight = FontWeight(700)
                        val textColor = ColorPalette.primaryText
                        Text.text(
                            string,
                            titleModifier,
                            0L,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            TextStyle(textColor, sp, titleWeight, 0L, null, 3, 0L, null, 16744440),
                            impl,
                            0,
                            0,
                            65532
                        )
                        val dividerColor = ColorPalette.divider
                        // Two horizontal dividers in the divider color frame the message: one
                        // after the title and one before the buttons.
                        Divider.horizontal(null, dividerColor, 0.0f, 0.0f, impl, 48, 13)
                        val string2 = stringResource(impl, com.altezo.android.R.string.first_info_message)
                        val messageFill = ColumnModifiers.fill(companion, 1.0f)
                        val messageSpacing = 12f
                        // The scroll state comes from rememberScrollState in this composition.
                        // Only the message modifier receives it.
                        val messageModifier = AppUiUtils.verticalScroll(
                            androidx.compose.foundation.layout.a_2.o(messageFill, 0.0f, messageSpacing, 0.0f, 0.0f, 13),
                            AppUiUtils.rememberScrollState(impl)
                        )
                        val sp2 = spToPacked(15)
                        val messageWeight = FontWeight(400)
                        Text.text(
                            string2,
                            messageModifier,
                            0L,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            TextStyle(textColor, sp2, messageWeight, 0L, null, 0, 0L, null, 16777208),
                            impl,
                            0,
                            0,
                            65532
                        )
                        Divider.horizontal(null, dividerColor, 0.0f, 0.0f, impl, 48, 13)
                        Spacer.place(impl, androidx.compose.foundation.layout.c_2.e(companion, outerPadding))
                        // Three small replace groups follow, each caching one callback: the agree
                        // action keyed on the view model, the close action keyed on the activity,
                        // and the link action keyed on the state.
                        impl.startReplaceGroup(-1221374675)
                        val viewModelChanged = impl.changedInstance(viewModel)
                        var onAgree = impl.rememberedValue()
                        if (viewModelChanged || onAgree === empty) {
                            onAgree = ActionCallback(viewModel, 1)
                            impl.updateRememberedValue(onAgree)
                        }
                        @Suppress("UNCHECKED_CAST")
                        val agreeAction = onAgree as Function0<Unit>
                        impl.end(false)
                        impl.startReplaceGroup(-1221370844)
                        // Keyed on the Activity instance, so a recreated Activity gets a close
                        // action that holds the new one.
                        val activityChanged = impl.changedInstance(activity)
                        var onClose = impl.rememberedValue()
                        if (activityChanged || onClose === empty) {
                            onClose = ActivityCallback(activity, 0)
                            impl.updateRememberedValue(onClose)
                        }
                        @Suppress("UNCHECKED_CAST")
                        val closeAction = onClose as Function0<Unit>
                        impl.end(false)
                        agreementButtons(agreeAction, closeAction, impl, 0)
                        Spacer.place(impl, androidx.compose.foundation.layout.c_2.e(companion, messageSpacing))
                        impl.startReplaceGroup(-1221363451)
                        // changed compares the state object, not the Boolean it holds. Flipping
                        // shownState.value therefore does not rebuild this callback; only a
                        // different state object does.
                        val stateChanged = impl.changed(shownState)
                        var onTermsClick = impl.rememberedValue()
                        if (stateChanged || onTermsClick === empty) {
                            // The link action receives shownState itself, so it acts on the same
                            // state that chose this branch.
                            onTermsClick = StateResetLambda(27, shownState)
                            impl.updateRememberedValue(onTermsClick)
                        }
                        @Suppress("UNCHECKED_CAST")
                        val termsAction = onTermsClick as Function0<Unit>
                        impl.end(false)
                        // The clickable modifier covers the whole link row, so both the text and
                        // the icon run the terms action.
                        val linkModifier = clickableArea(3, companion, termsAction, false)
                        val linkSpacing = 4f
                        val linkAlignment = AlignToHorizontal(centerHorizontally, 0)
                        // The link's children are spaced 4 apart and centred as a group. The same
                        // spacing value is also handed to the closing call below.
                        val linkRowPolicy = RowLayout.rowMeasurePolicy(
                            SpacedAligned(linkSpacing, true, linkAlignment),
                            Alignment.centerVertically,
                            impl,
                            54
                        )
                        val linkKeyHash = impl.compoundKeyHash
                        val linkLocals = impl.currentCompositionLocalMap()
                        val linkMaterialized = ComposedModifier.materialize(impl, linkModifier)
                        impl.startReusableNode()
                        if (impl.inserting) {
                            impl.createNode(nodeFactory)
                        } else {
                            impl.useNode()
                        }
                        ComposeUtils.update(impl, linkRowPolicy, setMeasurePolicy)
                        ComposeUtils.update(impl, linkLocals, setCompositionLocals)
                        if (impl.inserting || impl.rememberedValue() != linkKeyHash) {
                            ComposeOutlines.setKeyHash(linkKeyHash, impl, linkKeyHash, setKeyHash)
                        }
                        ComposeUtils.update(impl, linkMaterialized, setModifier)
                        val string3 = stringResource(impl, com.altezo.android.R.string.label_view_full_term)
                        val sp3 = spToPacked(15)
                        val linkWeight = FontWeight(700)
                        val linkColor = ColorPalette.accentText
                        Text.text(
                            string3,
                            null,
                            0L,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            TextStyle(linkColor, sp3, linkWeight, 0L, null, 0, 0L, null, 16777208),
                            impl,
                            0,
                            0,
                            65534
                        )
                        // The icon after the link text uses ContentScales.iconScale, which the
                        // trailing icon in case 8 does not.
                        TransitComposables.image(
                            PainterResources.painterResource(com.altezo.android.R.drawable.ic_open_blue, impl, 0),
                            null,
                            null,
                            null,
                            ContentScales.iconScale,
                            0.0f,
                            null,
                            impl,
                            24624,
                            108
                        )
                        // At this point the link row, the card column, the outer box and this
                        // branch's replace group are all still open. They must be closed here for
                        // the groups to balance.
                        ComposeOutlines.endNodeAndSpace(impl, true, companion, linkSpacing, impl)
                        ComposeOutlines.endGroups(impl, true, true, false)
                    } else {
                        // When false, a single column is drawn: a title section whose back action
                        // holds shownState, followed by action buttons wired to the view model and
                        // the activity.
                        val impl = composer as Composer
                        impl.startReplaceGroup(1248877726)
                        val fillMax = androidx.compose.foundation.layout.c_2.c
                        val columnPolicy = ColumnLayout.columnMeasurePolicy(Arrangement.top, Alignment.start, impl, 0)
                        val keyHash = impl.compoundKeyHash
                        val locals = impl.currentCompositionLocalMap()
                        val materialized = ComposedModifier.materialize(impl, fillMax)
                        val nodeFactory = ComposeNodeSetters.nodeFactory
                        impl.startReusableNode()
                        if (impl.inserting) {
                            impl.createNode(nodeFactory)
                        } else {
                            impl.useNode()
                        }
                        ComposeUtils.update(impl, columnPolicy, ComposeNodeSetters.setMeasurePolicy)
                        ComposeUtils.update(impl, locals, ComposeNodeSetters.setCompositionLocals)
                        val setKeyHash = ComposeNodeSetters.setKeyHash
                        if (impl.inserting || impl.rememberedValue() != keyHash) {
                            ComposeOutlines.setKeyHash(keyHash, impl, keyHash, setKeyHash)
                        }
                        ComposeUtils.update(impl, materialized, ComposeNodeSetters.setModifier)
                        val string4 = stringResource(
                            impl,
                            com.altezo.android.R.string.ua4105_screen_title_mypage_account_brisavio
                        )
                        impl.startReplaceGroup(1036480605)
                        val stateChanged = impl.changed(shownState)
                        var onBack = impl.rememberedValue()
                        if (stateChanged || onBack === empty) {
                            // As with the link in the other branch, the back action receives the
                            // state object and is rebuilt only if a different state object
                            // arrives.
                            onBack = StateResetLambda(28, shownState)
                            impl.updateRememberedValue(onBack)
                        }
                        @Suppress("UNCHECKED_CAST")
                        val backAction = onBack as Function0<Unit>
                        impl.end(false)
                        TitleSection(string4, 0L, 0.0f, 0L, backAction, null, null, impl, 0, 110)
                        impl.startReplaceGroup(1036485606)
                        val viewModelChanged = impl.changedInstance(viewModel)
                        var onAction = impl.rememberedValue()
                        if (viewModelChanged || onAction === empty) {
                            // This branch passes 2 to ActionCallback, where the agree action above
                            // passes 1, so the two buttons are built from different constructor
                            // arguments of the same class.
                            onAction = ActionCallback(viewModel, 2)
                            impl.updateRememberedValue(onAction)
                        }
                        @Suppress("UNCHECKED_CAST")
                        val viewModelAction = onAction as Function0<Unit>
                        impl.end(false)
                        impl.startReplaceGroup(1036489053)
                        val activityChanged = impl.changedInstance(activity)
                        var onClose = impl.rememberedValue()
                        if (activityChanged || onClose === empty) {
                            onClose = ActivityCallback(activity, 1)
                            impl.updateRememberedValue(onClose)
                        }
                        @Suppress("UNCHECKED_CAST")
                        val closeAction = onClose as Function0<Unit>
                        impl.end(false)
                        // Both callbacks come from the slot table, so actionButtons receives the
                        // same instances across passes unless the view model or activity changed.
                        actionButtons(viewModelAction, closeAction, impl, 0)
                        // end(true) closes the column node, and end(false) then closes this
                        // branch's replace group. The node must be closed before the group that
                        // contains it.
                        impl.end(true)
                        impl.end(false)
                    }
                }
            }

            // Case 10 expects a NoticeViewModel in primary, a state holding a List in extra, and a
            // NavController in secondary.
            10 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    val viewModel: BaseViewModel = primary as NoticeViewModel
                    // shouldShowAds and the list are read on each pass that is not skipped.
                    // Reading the state's value makes this body recompose when a new list is
                    // assigned.
                    val shouldShowAds = viewModel.shouldShowAds()
                    val list = (extra as MutableState<*>).value as List<*>
                    val impl = composer as Composer
                    impl.startReplaceGroup(-1216651147)
                    val viewModelChanged = impl.changedInstance(viewModel)
                    val navigator = secondary as NavController
                    val anyChanged = viewModelChanged or impl.changedInstance(navigator)
                    var onNoticeClick = impl.rememberedValue()
                    // The notice callback is rebuilt when either the view model or the
                    // NavController instance changes, so it always holds the controller of the
                    // current pass.
                    if (anyChanged || onNoticeClick === ComposerEmpty.Empty) {
                        onNoticeClick = NavigationLambda(viewModel, navigator, 3)
                        impl.updateRememberedValue(onNoticeClick)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val noticeAction = onNoticeClick as Function2<Any?, Any?, Unit>
                    impl.end(false)
                    AirportField.noticeList(shouldShowAds, list, noticeAction, impl, 0)
                }
            }

            else -> {
                // Any case value other than 0 to 10 lands here. The fields are then cast as a
                // Context, a state holding a List, and a NavHostController.
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    val list = (extra as MutableState<*>).value as List<*>
                    val impl = composer as Composer
                    impl.startReplaceGroup(-149860556)
                    val context = primary as Context
                    val contextChanged = impl.changedInstance(context)
                    val navController = secondary as NavHostController
                    val anyChanged = contextChanged or impl.changedInstance(navController)
                    var onItemClick = impl.rememberedValue()
                    if (anyChanged || onItemClick === ComposerEmpty.Empty) {
                        // The item callback captures the Context and the NavHostController and is
                        // rebuilt when either instance changes.
                        onItemClick = kotlinx.coroutines.android.ItemClickLambda(9, context, navController)
                        impl.updateRememberedValue(onItemClick)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val itemAction = onItemClick as Function1<Any?, Unit>
                    impl.end(false)
                    SupportCategorizedList(list, itemAction, impl, 0)
                }
            }
        }
        // Every branch, skipped or not, ends here, so the function result is always Unit.
        return Unit
    }
}
