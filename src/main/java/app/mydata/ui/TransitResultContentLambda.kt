/*
 * Builds two kinds of composable content; the variant, and so the constructor used, decides which.
 * With the seven-argument constructor, invoke draws an optional see-more button, then a history
 * title row with the history count and a spacer, and finally an empty-state card when the history
 * is empty. The six-argument constructor fixes variant 4, which draws a top bar inside a RowScope:
 * a back button, a weighted title box and a tappable research row. Each of their click handlers is
 * remembered against the values it captures. The fields are untyped and shared across variants, so
 * each branch's casts decide what the fields must hold.
 */
package app.mydata.ui

import U.*

import callback.ScopedAction
import com.altezo.android.R
import com.altezo.android.viewmodel.TransitResultViewModel
import common.CommonComposables
import component.ModifierActions
import component.RouteInfoRowKt
import composition.KeyHashes
import empty.EmptyMessageKt
import font.TextWeight
import homedata.HomeDataActions
import kotlin.jvm.functions.Function0
import layout.Arrangements
import layout.BoxPolicies
import layout.LinearMeasurePolicy
import layout.LinearPolicies
import layout.RowScope
import layout.Spacers
import material.ShapeSet
import material.TextComposables
import material.ThemeLocals
import androidx.compose.ui.layout.MeasurePolicy
import androidx.navigation.NavController
import node.NodeFactory
import node.NodeOperations
import node.NodeSetter
import res.PainterResources
import androidx.compose.runtime.Composer
import runtime.ComposerValues
import runtime.EmptyMarker
import runtime.LocalValueMap
import androidx.compose.runtime.MutableState
import runtime.Updaters
import style.TextStyle
import support.ComposeOutlines
import task.TaskScope
import theme.AppColors
import app.transit.result.ClickAction
import ui.Alignments
import androidx.compose.ui.materialize
import ui.LineAlignment
import androidx.compose.ui.Modifier
import widget.ImageComposables
import widget.SeeMoreButtonKt
import widget.TextUnits

/**
 * Composable content: variants 0-3 render the history section of a list,
 * variant 4 renders the transit result top bar.
 */
class TransitResultContentLambda : (Any?, Any?, Any?) -> Any? {
    /**
     * Selects the branch in invoke. Values 0 to 3 are the list variants; any other value,
     * including one passed to the seven-argument constructor, falls to the top-bar branch.
     */
    @JvmField val variant: Int
    /**
     * In variants 0 to 3 this is a List whose emptiness decides whether the see-more button
     * appears; in variant 4 it is the TransitResultViewModel.
     */
    @JvmField val items: Any?
    @JvmField val showSection: Boolean
    /**
     * In variants 0 to 3 it hides the see-more button when true and is passed to RouteInfoRow; in
     * variant 4 the back action captures it.
     */
    @JvmField val editMode: Boolean
    /**
     * Holds the history List in variants 0 to 3 and the NavController in variant 4.
     */
    @JvmField val history: Any?
    @JvmField val expanded: Any?
    @JvmField val handler: Any?

    constructor(
        viewModel: TransitResultViewModel?,
        showSection: Boolean,
        editMode: Boolean,
        navigator: NavController?,
        state: MutableState<Any?>?,
        scope: TaskScope?
    ) {
        // The six-argument form maps viewModel to items, state to expanded and scope to handler,
        // matching the casts the variant 4 branch uses to read them back.
        variant = 4
        items = viewModel
        this.showSection = showSection
        this.editMode = editMode
        history = navigator
        expanded = state
        handler = scope
    }

    constructor(
        showSection: Boolean,
        editMode: Boolean,
        items: List<*>?,
        expanded: Boolean?,
        handler: HomeDataActions?,
        history: List<*>?,
        variant: Int
    ) {
        // The variant given here picks the branch. The list branches cast items and history to
        // List, so those arguments must be lists whenever they are read.
        this.variant = variant
        this.showSection = showSection
        this.editMode = editMode
        this.items = items
        this.expanded = expanded
        this.handler = handler
        this.history = history
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (variant) {
            0 -> {
                val composer = p2 as Composer
                val changedFlags = (p3 as Number).toInt()
                // Skip test: bit 16 set and bit 1 clear. Flags 16 skip when the composer is
                // skipping; flags 17 recompose.
                if ((changedFlags and 0x11) == 16 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val impl = composer as Composer
                    impl.startReplaceGroup(-1689397640)
                    // Short-circuit order matters: items is cast only when the section is shown
                    // and not in edit mode, so it may be null otherwise. Example: showSection
                    // true, editMode false and two items show the button, while editMode true
                    // hides it even when items are present.
                    if (showSection && !editMode && !(items as List<*>).isEmpty()) {
                        impl.startReplaceGroup(-1689391914)
                        val actions = handler as HomeDataActions?
                        val actionsChanged = impl.changedInstance(actions)
                        var onSeeMore = impl.rememberedValue()
                        // Rebuilt on first composition, when the slot holds the empty marker, or
                        // when the handler instance changes. This variant passes code 1 to
                        // HistoryAction; variants 1 to 3 pass 4, 7 and 10.
                        if (actionsChanged || onSeeMore === ComposerValues.empty) {
                            onSeeMore = HistoryAction(1, actions)
                            impl.updateRememberedValue(onSeeMore)
                        }
                        val seeMore = onSeeMore as Function0<*>
                        // Closes the inner group before the button is drawn. The outer group is
                        // closed after the if in both cases, so the group stack stays balanced.
                        impl.end(false)
                        SeeMoreButtonKt.SeeMoreButton(expanded as Boolean?, seeMore, impl, 0)
                    }
                    impl.end(false)
                    val modifier = Modifier
                    val title = ComposeOutlines.spacedStringResource(modifier, 12, impl, R.string.label_home_data_tab_history, impl)
                    // Unlike items, history is cast without a guard, so it must be a non-null List
                    // in every list variant. The title row gets its size, and the empty check
                    // below reads this same list, not items. So non-empty items with an empty
                    // history show both the button and the empty-state card.
                    val historyList = history as List<*>
                    RouteInfoRowKt.RouteInfoRow(null, title, historyList.size, 10, editMode, false, impl, 3072, 33)
                    Spacers.spacer(impl, androidx.compose.foundation.layout.c_2.e(modifier, 8))
                    if (historyList.isEmpty()) {
                        // The empty-state card takes its background from AppColors.cardBackground
                        // and its shape from the ShapeSet read through
                        // impl.consume(ThemeLocals.shapes), so a theme change to the card shape
                        // reaches it.
                        EmptyMessageKt.EmptyMyDataMessage(
                            R.string.label_no_history,
                            R.string.msg_empty_history_search_hint,
                            androidx.compose.foundation.a_2.b(
                                androidx.compose.foundation.layout.c_2.c(modifier, 1.0f),
                                AppColors.cardBackground,
                                (impl.consume(ThemeLocals.shapes) as ShapeSet).cardShape
                            ),
                            impl, 0, 0
                        )
                    }
                }
            }
            1 -> {
                val composer = p2 as Composer
                val changedFlags = (p3 as Number).toInt()
                if ((changedFlags and 0x11) == 16 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val impl = composer as Composer
                    impl.startReplaceGroup(935574602)
                    // Variants 1 to 3 repeat variant 0 step for step, differing only in group keys
                    // and the HistoryAction code. An edit to one list variant needs the same edit
                    // in the other three.
                    if (showSection && !editMode && !(items as List<*>).isEmpty()) {
                        impl.startReplaceGroup(935580328)
                        val actions = handler as HomeDataActions?
                        val actionsChanged = impl.changedInstance(actions)
                        var onSeeMore = impl.rememberedValue()
                        if (actionsChanged || onSeeMore === ComposerValues.empty) {
                            onSeeMore = HistoryAction(4, actions)
                            impl.updateRememberedValue(onSeeMore)
                        }
                        val seeMore = onSeeMore as Function0<*>
                        impl.end(false)
                        SeeMoreButtonKt.SeeMoreButton(expanded as Boolean?, seeMore, impl, 0)
                    }
                    impl.end(false)
                    val modifier = Modifier
                    val title = ComposeOutlines.spacedStringResource(modifier, 12, impl, R.string.label_home_data_tab_history, impl)
                    val historyList = history as List<*>
                    RouteInfoRowKt.RouteInfoRow(null, title, historyList.size, 10, editMode, false, impl, 3072, 33)
                    Spacers.spacer(impl, androidx.compose.foundation.layout.c_2.e(modifier, 8))
                    if (historyList.isEmpty()) {
                        EmptyMessageKt.EmptyMyDataMessage(
                            R.string.label_no_history,
                            R.string.msg_empty_history_search_hint,
                            androidx.compose.foundation.a_2.b(
                                androidx.compose.foundation.layout.c_2.c(modifier, 1.0f),
                                AppColors.cardBackground,
                                (impl.consume(ThemeLocals.shapes) as ShapeSet).cardShape
                            ),
                            impl, 0, 0
                        )
                    }
                }
            }
            2 -> {
                val composer = p2 as Composer
                val changedFlags = (p3 as Number).toInt()
                if ((changedFlags and 0x11) == 16 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val impl = composer as Composer
                    impl.startReplaceGroup(317450852)
                    if (showSection && !editMode && !(items as List<*>).isEmpty()) {
                        impl.startReplaceGroup(317456578)
                        val actions = handler as HomeDataActions?
                        val actionsChanged = impl.changedInstance(actions)
                        var onSeeMore = impl.rememberedValue()
                        if (actionsChanged || onSeeMore === ComposerValues.empty) {
                            onSeeMore = HistoryAction(7, actions)
                            impl.updateRememberedValue(onSeeMore)
                        }
                        val seeMore = onSeeMore as Function0<*>
                        impl.end(false)
                        SeeMoreButtonKt.SeeMoreButton(expanded as Boolean?, seeMore, impl, 0)
                    }
                    impl.end(false)
                    val modifier = Modifier
                    val title = ComposeOutlines.spacedStringResource(modifier, 12, impl, R.string.label_home_data_tab_history, impl)
                    val historyList = history as List<*>
                    RouteInfoRowKt.RouteInfoRow(null, title, historyList.size, 10, editMode, false, impl, 3072, 33)
                    Spacers.spacer(impl, androidx.compose.foundation.layout.c_2.e(modifier, 8))
                    if (historyList.isEmpty()) {
                        EmptyMessageKt.EmptyMyDataMessage(
                            R.string.label_no_history,
                            R.string.msg_empty_history_search_hint,
                            androidx.compose.foundation.a_2.b(
                                androidx.compose.foundation.layout.c_2.c(modifier, 1.0f),
                                AppColors.cardBackground,
                                (impl.consume(ThemeLocals.shapes) as ShapeSet).cardShape
                            ),
                            impl, 0, 0
                        )
                    }
                }
            }
            3 -> {
                val composer = p2 as Composer
                val changedFlags = (p3 as Number).toInt()
                if ((changedFlags and 0x11) == 16 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val impl = composer as Composer
                    impl.startReplaceGroup(66730386)
                    if (showSection && !editMode && !(items as List<*>).isEmpty()) {
                        impl.startReplaceGroup(66736112)
                        val actions = handler as HomeDataActions?
                        val actionsChanged = impl.changedInstance(actions)
                        var onSeeMore = impl.rememberedValue()
                        if (actionsChanged || onSeeMore === ComposerValues.empty) {
                            onSeeMore = HistoryAction(10, actions)
                            impl.updateRememberedValue(onSeeMore)
                        }
                        val seeMore = onSeeMore as Function0<*>
                        impl.end(false)
                        SeeMoreButtonKt.SeeMoreButton(expanded as Boolean?, seeMore, impl, 0)
                    }
                    impl.end(false)
                    val modifier = Modifier
                    val title = ComposeOutlines.spacedStringResource(modifier, 12, impl, R.string.label_home_data_tab_history, impl)
                    val historyList = history as List<*>
                    RouteInfoRowKt.RouteInfoRow(null, title, historyList.size, 10, editMode, false, impl, 3072, 33)
                    Spacers.spacer(impl, androidx.compose.foundation.layout.c_2.e(modifier, 8))
                    if (historyList.isEmpty()) {
                        EmptyMessageKt.EmptyMyDataMessage(
                            R.string.label_no_history,
                            R.string.msg_empty_history_search_hint,
                            androidx.compose.foundation.a_2.b(
                                androidx.compose.foundation.layout.c_2.c(modifier, 1.0f),
                                AppColors.cardBackground,
                                (impl.consume(ThemeLocals.shapes) as ShapeSet).cardShape
                            ),
                            impl, 0, 0
                        )
                    }
                }
            }
            else -> {
                // The top bar is row content: p1 carries the RowScope that is used below to weight
                // the title box.
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changedFlags = (p3 as Number).toInt()
                // Skip test: when bits 6 are unset, the scope's change state is merged in as 4
                // (changed) or 2 (same), and the result masked with 0x13 must equal 18. Flags 16
                // with an unchanged scope give 18 and skip if allowed. Flags 16 with a changed
                // scope give 20, which masks to 16, so the bar recomposes.
                if (((if ((changedFlags and 6) == 0) changedFlags or (if ((composer as Composer).changed(scope)) 4 else 2) else changedFlags) and 0x13) == 18
                    && (composer as Composer).skipping
                ) {
                    composer.skipToGroupEnd()
                } else {
                    val impl = composer as Composer
                    impl.startReplaceGroup(-804730701)
                    val viewModel = items as TransitResultViewModel?
                    val viewModelChanged = impl.changedInstance(viewModel)
                    val show = showSection
                    // The change checks are joined with the non-short-circuit or, so every changed
                    // and changedInstance call runs on every pass in the same order. With ||, an
                    // early true result would skip the later calls and shift the composer's slot
                    // positions.
                    val showChanged = viewModelChanged or impl.changed(show)
                    val edit = editMode
                    val editChanged = showChanged or impl.changed(edit)
                    val navigator = history as NavController?
                    val backInputsChanged = editChanged or impl.changedInstance(navigator)
                    var onBack = impl.rememberedValue()
                    val empty: EmptyMarker = ComposerValues.empty
                    // ClickAction captures the view model, both flags and the navigator, so it is
                    // recreated whenever any of the four changes. Otherwise the remembered
                    // instance keeps its identity across recompositions.
                    if (backInputsChanged || onBack === empty) {
                        onBack = ClickAction(viewModel, show, edit, navigator)
                        impl.updateRememberedValue(onBack)
                    }
                    val backAction = onBack as Function0<*>
                    // Closes the replace group opened before the remember, so BackButton is called
                    // outside it.
                    impl.end(false)
                    CommonComposables.BackButton(backAction, impl, 0)

                    // Title box
                    val modifier = Modifier
                    // weight with fill true makes the title box take the row width left after the
                    // unweighted back button and research row are measured.
                    val titleModifier: Modifier = androidx.compose.foundation.layout.a_2.m(scope.weight(modifier, 1.0f, true), 8, 0.0f, 2)
                    val boxPolicy: MeasurePolicy = BoxPolicies.boxMeasurePolicy(Alignments.boxAlignment, false)
                    val boxKeyHash = impl.compoundKeyHash
                    val boxLocals: LocalValueMap = impl.currentCompositionLocalMap
                    val boxModifier: Modifier = impl.materialize(titleModifier)
                    val factory: NodeFactory = NodeOperations.create
                    // Emits the title box as a layout node by hand. The reusable node is opened,
                    // then created on first insertion or reused otherwise. Its measure policy,
                    // composition locals, key hash and modifier are set before the child text is
                    // emitted.
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    val setMeasurePolicy: NodeSetter = NodeOperations.setMeasurePolicy
                    Updaters.set(impl, boxPolicy, setMeasurePolicy)
                    val setLocals: NodeSetter = NodeOperations.setLocalMap
                    Updaters.set(impl, boxLocals, setLocals)
                    val setKeyHash: NodeSetter = NodeOperations.setCompositeKeyHash
                    // The key hash is applied on insertion or when the remembered one differs from
                    // the current compoundKeyHash, so an unchanged node skips the update.
                    if (impl.inserting || impl.rememberedValue() != boxKeyHash) {
                        KeyHashes.applyCompositeKeyHash(boxKeyHash, impl, boxKeyHash, setKeyHash)
                    }
                    val setModifier: NodeSetter = NodeOperations.setModifier
                    Updaters.set(impl, boxModifier, setModifier)
                    val title = CommonComposables.stringResource(impl, R.string.ua1500_screen_title_transit_result)
                    val titleSize = TextUnits.sp(15)
                    val titleWeight: TextWeight = TextWeight.titleWeight
                    val textColor = AppColors.headerText
                    TextComposables.text(
                        title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        TextStyle(textColor, titleSize, titleWeight, 0L, null, 3, 0L, null, 16744440), impl, 0, 0, 65534
                    )
                    // end(true) closes the node opened by startReusableNode, which makes the text
                    // emitted above its only child.
                    impl.end(true)

                    // Research button
                    impl.startReplaceGroup(-804695612)
                    // expanded holds the MutableState passed to the six-argument constructor. It
                    // is compared with changed, by equality, while the view model is compared with
                    // changedInstance.
                    val state = expanded as MutableState<Any?>?
                    val stateChanged = impl.changed(state)
                    val taskScope = handler as TaskScope?
                    val researchInputsChanged = stateChanged or impl.changed(taskScope) or impl.changedInstance(viewModel)
                    var onResearch = impl.rememberedValue()
                    if (researchInputsChanged || onResearch === empty) {
                        // ScopedAction receives the task scope, the code 25, the state and the
                        // view model. It is rebuilt when the state, the scope or the view model
                        // changes.
                        onResearch = ScopedAction(taskScope, 25, state, viewModel)
                        impl.updateRememberedValue(onResearch)
                    }
                    val researchAction = onResearch as Function0<*>
                    impl.end(false)
                    // The click modifier wraps the whole row, so the icon and the label share one
                    // tap target.
                    val buttonModifier: Modifier = ModifierActions.clickAction(3, modifier, researchAction, false)
                    val alignment: LineAlignment = Alignments.lineAlignment
                    val linePolicy: LinearMeasurePolicy = LinearPolicies.linearMeasurePolicy(Arrangements.leading, alignment, impl, 48)
                    val lineKeyHash = impl.compoundKeyHash
                    val lineLocals: LocalValueMap = impl.currentCompositionLocalMap
                    val lineModifier: Modifier = impl.materialize(buttonModifier)
                    // Follows the same node steps as the title box and reuses the factory and
                    // setters fetched there; only the measure policy, locals, key hash and
                    // modifier are new.
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    Updaters.set(impl, linePolicy, setMeasurePolicy)
                    Updaters.set(impl, lineLocals, setLocals)
                    if (impl.inserting || impl.rememberedValue() != lineKeyHash) {
                        KeyHashes.applyCompositeKeyHash(lineKeyHash, impl, lineKeyHash, setKeyHash)
                    }
                    Updaters.set(impl, lineModifier, setModifier)
                    // The icon is emitted before the label, so with the leading arrangement it
                    // comes first in the row. The label reuses the title's header text color.
                    ImageComposables.image(
                        PainterResources.painterResource(R.drawable.main_icon_update, impl, 0), null, null, null,
                        null, 0.0f, null, impl, 48, 124
                    )
                    val label = CommonComposables.stringResource(impl, R.string.research)
                    val labelSize = TextUnits.sp(11)
                    val labelWeight: TextWeight = TextWeight.labelWeight
                    TextComposables.text(
                        label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        TextStyle(textColor, labelSize, labelWeight, 0L, null, 2, 0L, null, 16744440), impl, 0, 0, 65534
                    )
                    // Closes the research row node. The replace group opened for the research
                    // action was already closed, so the branch ends with balanced groups.
                    impl.end(true)
                }
            }
        }
        // Every branch ends here. The Unit result only satisfies the function type.
        return Unit
    }
}
