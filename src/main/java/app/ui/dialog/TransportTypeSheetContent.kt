/*
 * Builds the content of a bottom sheet in Jetpack Compose by calling the Composer directly instead
 * of going through composable function calls, and the file-level opt-in allows Compose runtime
 * APIs marked internal. invoke emits an outer box node that wraps a column node. It then fills the
 * column with a title text, option rows separated by dividers, a ScreenTrackEffect call, a box and
 * a cancel row, and kind selects which strings, rows and effect arguments are used. Each row's
 * click handler is kept in its own replace group and rebuilt only when state or onCancel changes.
 * Each branch opens two reusable nodes and must close both before returning.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui.dialog

import U.*

import components.ComponentLambda as SheetAction
import listener.AdViewHolder
import callbacks.CallbackAction
import app.compose.color.ColorPalette
import com.altezo.android.R
import androidx.compose.ui.text.font.FontWeight
import graphics.ColorValue
import androidx.compose.ui.graphics.RectangleShape
import keyhash.KeyHashUpdater as CompositionHelpers
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.a
import layouts.ColumnPolicies as BatterySavePolicy
import layouts.BoxComposable
import clicks.Clicks as CrashLogger
import material.Divider
import material.Text
import node.NodeSetters as ComposeNodeSetters
import app.compose.resources.UiComponents
import runtime.Updaters as ComposeUtils
import androidx.compose.runtime.Composer
import runtime.ComposerEmpty as ComposerCompanion
import runtime.end
import K.g_2 as RoundedCornerShapeKt
import text.TextStyle as TextStyle2
import theme.Dimens
import androidx.compose.ui.Alignment
import androidx.compose.ui.materialize
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp

// kind 0 shows the bus options, any other value the train options.
class TransportTypeSheetContent(
    val bottomPadding: Float,
    val state: AdViewHolder,
    val onCancel: () -> Unit,
    val kind: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * invoke makes the class usable wherever a Function2 of (Composer, Int) is expected, with
     * changed carrying the caller's change bits. Each branch either skips entirely or emits the
     * complete tree, closing every group and node it opened before returning Unit.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // kind is read on every call rather than remembered. Any value other than 0, including
        // negatives, takes the else branch.
        when (kind) {
            0 -> {
                // The low two bits of changed decide whether skipping is allowed. With changed =
                // 6, 6 and 3 = 2, so if the composer also reports skipping the body is not run.
                // With changed = 3 or 0 the result is not 2, so the body always runs.
                // skipToGroupEnd moves the composer past the content emitted earlier, so the slot
                // table stays aligned with what is on screen.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // modifier is the empty Modifier companion. Every chain below starts from it,
                    // so no element inherits another element's modifiers.
                    val modifier = Modifier
                    // The outer box's modifier wraps the value built from c_2.c, Dimens.padding
                    // and 24f in CrashLogger.clickable together with SheetAction(27). The else
                    // branch passes SheetAction(28) here, and the rest of the box setup is the
                    // same in both branches.
                    val modifier2 = CrashLogger.clickable(
                        3,
                        androidx.compose.foundation.layout.a_2.l(
                            androidx.compose.foundation.layout.c_2.c,
                            Dimens.padding,
                            24f,
                        ),
                        SheetAction(27),
                        false,
                    )
                    // The box measure policy uses TopStart alignment with false as its second
                    // argument. It is fetched before the node starts, so the node only receives
                    // values that are already computed.
                    val maybeCachedBoxMeasurePolicy = BoxComposable.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val composerImpl = composer
                    // The compound key hash and the composition-local map are read before
                    // startReusableNode, so they describe this position in the composition. Both
                    // are written onto the node right after it is created or reused.
                    val currentCompositeKeyHash = composerImpl.compoundKeyHash
                    val currentComposition = composerImpl.currentCompositionLocalMap
                    // materialize resolves any composed elements of modifier2 against this
                    // composer, producing the plain modifier that is later stored on the node.
                    val modifier3 = composer.materialize(modifier2)
                    val nodeFactory = ComposeNodeSetters.nodeFactory
                    // startReusableNode must come before createNode or useNode. While inserting
                    // (the first composition at this position), a new node is built from
                    // nodeFactory. Otherwise the existing node is reused and only the setters
                    // below update it. The matching end(true) is the second of the two at the
                    // bottom of the branch.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    // The setters run in a fixed order after the node exists: measure policy,
                    // composition locals, composite key hash, then modifier. ComposeUtils.set
                    // receives the composer, the value and the setter to apply.
                    val setMeasurePolicy = ComposeNodeSetters.setMeasurePolicy
                    ComposeUtils.set(
                        composer,
                        maybeCachedBoxMeasurePolicy,
                        setMeasurePolicy,
                    )
                    val setCompositionLocals = ComposeNodeSetters.setCompositionLocals
                    ComposeUtils.set(
                        composer,
                        currentComposition,
                        setCompositionLocals,
                    )
                    val setter = ComposeNodeSetters.setCompositeKeyHash
                    // The key hash is applied on first insertion, or when the value remembered at
                    // this slot differs from the current hash. On a recomposition where the hash
                    // is unchanged the comparison is equal, so applyCompositeKeyHash is not
                    // called.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != currentCompositeKeyHash) {
                        CompositionHelpers.applyCompositeKeyHash(currentCompositeKeyHash, composerImpl, currentCompositeKeyHash, setter)
                    }
                    val setModifier = ComposeNodeSetters.setModifier
                    ComposeUtils.set(
                        composer,
                        modifier3,
                        setModifier,
                    )
                    // The column's modifier starts from modifier passed to c_2.c with 1.0f. That
                    // result goes to a_2.o with bottomPadding as the last of four floats and 7 as
                    // the final argument, and then to b_2.a.a with Alignment.BottomCenter. This is
                    // the only place bottomPadding is used.
                    val modifier4 = androidx.compose.foundation.layout.b_2.a.a(
                        androidx.compose.foundation.layout.a_2.o(
                            androidx.compose.foundation.layout.c_2.c(modifier, 1.0f),
                            0.0f,
                            0.0f,
                            0.0f,
                            bottomPadding,
                            7,
                        ),
                        Alignment.BottomCenter,
                    )
                    // The column measure policy uses Arrangement.Top and Alignment.Start. The
                    // column node then goes through the same create-or-reuse and setter sequence
                    // as the box, so it becomes the box's only child.
                    val maybeCachedColumnMeasurePolicy = BatterySavePolicy.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    // The hash and locals are read again because the composer now sits inside the
                    // box node. Reusing the box's values would give the column the box's key hash.
                    val currentCompositeKeyHash2 = composerImpl.compoundKeyHash
                    val currentComposition2 = composerImpl.currentCompositionLocalMap
                    val modifier5 = composer.materialize(modifier4)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    ComposeUtils.set(
                        composer,
                        maybeCachedColumnMeasurePolicy,
                        setMeasurePolicy,
                    )
                    ComposeUtils.set(
                        composer,
                        currentComposition2,
                        setCompositionLocals,
                    )
                    // Same rule as for the box: the column's key hash is applied only on insertion
                    // or when the remembered hash differs.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != currentCompositeKeyHash2) {
                        CompositionHelpers.applyCompositeKeyHash(currentCompositeKeyHash2, composerImpl, currentCompositeKeyHash2, setter)
                    }
                    ComposeUtils.set(
                        composer,
                        modifier5,
                        setModifier,
                    )
                    // The title row uses 15.sp text at weight 700 in titleText colour. It has no
                    // click handler, unlike the option rows and the cancel row below it.
                    val stringResource = UiComponents.stringResource(composer, R.string.text_bus_select_action)
                    val sp = 15.sp
                    val fontWeight = FontWeight(700)
                    val colorOnWhite = ColorPalette.titleText
                    val textStyle = TextStyle2(
                        colorOnWhite,
                        sp,
                        fontWeight,
                        0L,
                        null,
                        3,
                        0L,
                        null,
                        16744440,
                    )
                    // modifier6 is the title's base chain. Its background uses backgroundColor and
                    // a shape built from 12, 12, 0, 0, the reverse of the 0, 0, 12, 12 used by the
                    // last option row.
                    val modifier6 = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                    // backgroundColor is read once and reused by every row in this branch,
                    // including the cancel row.
                    val backgroundColor = ColorPalette.surface
                    Text.text(
                        stringResource,
                        androidx.compose.foundation.layout.a_2.m(
                            androidx.compose.foundation.a_2.b(
                                modifier6,
                                backgroundColor,
                                RoundedCornerShapeKt.c(12.0f, 12.0f, 0.0f, 0.0f, 12),
                            ),
                            0.0f,
                            12.0f,
                            1,
                        ),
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
                        textStyle,
                        composer,
                        0,
                        0,
                        65532,
                    )
                    // dividerColor is read once and shared by both dividers in this branch: one
                    // after the title and one between the two option rows.
                    val dividerColor = ColorPalette.divider
                    Divider.horizontalDivider(
                        null,
                        dividerColor,
                        0.5f,
                        0.0f,
                        composer,
                        432,
                        9,
                    )
                    // The first option row uses 17.sp text at weight 400 in itemText colour,
                    // lighter and larger than the title.
                    val stringResource2 = UiComponents.stringResource(composer, R.string.text_search_line_bus)
                    val sp2 = 17.sp
                    val fontWeight2 = FontWeight(400)
                    val colorOnWhite2 = ColorPalette.itemText
                    val textStyle2 = TextStyle2(
                        colorOnWhite2,
                        sp2,
                        fontWeight2,
                        0L,
                        null,
                        3,
                        0L,
                        null,
                        16744440,
                    )
                    val modifier7 = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                    // RectangleShape serves as the background shape of this middle row and is
                    // reused later for the box above the cancel row.
                    val rectangleShape = RectangleShape
                    val modifier8 = androidx.compose.foundation.layout.a_2.m(
                        androidx.compose.foundation.a_2.b(
                            modifier7,
                            backgroundColor,
                            rectangleShape,
                        ),
                        0.0f,
                        12.0f,
                        1,
                    )
                    // Each click handler lives in its own replace group with a distinct constant
                    // key, so the rememberedValue read next belongs to this row alone. The
                    // end(false) after the cast closes the group before the Text is emitted.
                    composerImpl.startReplaceGroup(184149210)
                    val adHolder = this.state
                    val changedHolder = composerImpl.changedInstance(adHolder)
                    val cancel = onCancel
                    // or evaluates both sides even when the first is already true, so
                    // changedInstance and changed both run on every pass. Compose's changed calls
                    // store the new value in the slot table, and short-circuiting would leave
                    // onCancel's slot stale. For example, if state is a new instance but onCancel
                    // is the same, invalid is true and a new AdCloseAction is built.
                    val invalid = changedHolder or composerImpl.changed(cancel)
                    var value = composerImpl.rememberedValue()
                    val empty = ComposerCompanion.empty
                    // rememberedValue returns the composer's empty sentinel when nothing has been
                    // stored yet, as on the first composition. Together with invalid, this decides
                    // whether a new handler is created.
                    if (invalid || value === empty) {
                        // AdCloseAction receives state, onCancel and a row index. The indices are
                        // 0 and 1 in this branch and 2, 3 and 4 in the other, so no two rows share
                        // an index.
                        value = AdCloseAction(adHolder, cancel, 0)
                        composerImpl.updateRememberedValue(value)
                    }
                    // The cast to a function type is checked at run time only as a Function0
                    // check. If the remembered value were not a Function0, this line would throw
                    // ClassCastException.
                    val onClick = value as () -> Unit
                    composerImpl.end(false)
                    // The option row's text gets modifier8 wrapped by CrashLogger.clickable with
                    // onClick. The arguments 3 and false are the same as in every other clickable
                    // row.
                    Text.text(
                        stringResource2,
                        CrashLogger.clickable(
                            3,
                            modifier8,
                            onClick,
                            false,
                        ),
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
                        textStyle2,
                        composer,
                        0,
                        0,
                        65532,
                    )
                    // This second divider separates the two option rows and reuses dividerColor
                    // and the same arguments as the first.
                    Divider.horizontalDivider(
                        null,
                        dividerColor,
                        0.5f,
                        0.0f,
                        composer,
                        432,
                        9,
                    )
                    // The last option row uses highlightText colour instead of itemText, so it
                    // differs visually from the row above it.
                    val stringResource3 = UiComponents.stringResource(composer, R.string.text_timetable_item_bus)
                    val sp3 = 17.sp
                    val fontWeight3 = FontWeight(400)
                    val colorOnWhite3 = ColorPalette.highlightText
                    val textStyle3 = TextStyle2(
                        colorOnWhite3,
                        sp3,
                        fontWeight3,
                        0L,
                        null,
                        3,
                        0L,
                        null,
                        16744440,
                    )
                    // This row's background shape is built from 0, 0, 12, 12 with 3, the mirror of
                    // the title's arguments, so the title and the last row bracket the middle row.
                    val modifier9 = androidx.compose.foundation.layout.a_2.m(
                        androidx.compose.foundation.a_2.b(
                            androidx.compose.foundation.layout.c_2.c(modifier, 1.0f),
                            backgroundColor,
                            RoundedCornerShapeKt.c(0.0f, 0.0f, 12.0f, 12.0f, 3),
                        ),
                        0.0f,
                        12.0f,
                        1,
                    )
                    // The same invalidation rule as the first row: the handler is rebuilt when
                    // state's instance or onCancel changes, or when nothing is stored yet.
                    composerImpl.startReplaceGroup(184180123)
                    val invalid2 = composerImpl.changedInstance(adHolder) or composerImpl.changed(cancel)
                    var value2 = composerImpl.rememberedValue()
                    if (invalid2 || value2 === empty) {
                        // Index 1 marks this row's action apart from the first row's index 0, even
                        // though both capture the same state and onCancel.
                        value2 = AdCloseAction(adHolder, cancel, 1)
                        composerImpl.updateRememberedValue(value2)
                    }
                    val onClick2 = value2 as () -> Unit
                    composerImpl.end(false)
                    Text.text(
                        stringResource3,
                        CrashLogger.clickable(
                            3,
                            modifier9,
                            onClick2,
                            false,
                        ),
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
                        textStyle3,
                        composer,
                        0,
                        0,
                        65532,
                    )
                    // ScreenTrackEffect receives "bus_function-timetable" and "paid_train-diagram"
                    // with 54 as the change flags. It runs inside the column after the option rows
                    // on each composition that is not skipped.
                    UiComponents.ScreenTrackEffect(
                        "bus_function-timetable",
                        "paid_train-diagram",
                        null,
                        null,
                        composer,
                        54,
                    )
                    // The box's modifier chain is modifier, c_2.c with 1.0f, c_2.e with 8f, then
                    // a_2.b with ColorValue.separator and the rectangle shape. It sits between the
                    // option rows and the cancel row.
                    BoxComposable.box(
                        androidx.compose.foundation.a_2.b(
                            androidx.compose.foundation.layout.c_2.e(
                                androidx.compose.foundation.layout.c_2.c(modifier, 1.0f),
                                8f,
                            ),
                            ColorValue.separator,
                            rectangleShape,
                        ),
                        composer,
                        6,
                    )
                    // The cancel row uses 15.sp text at weight 700 in cancelText colour. Its shape
                    // comes from RoundedCornerShapeKt.a(12.0f), and its chain passes 16f where the
                    // other rows pass 12f.
                    val stringResource4 = UiComponents.stringResource(composer, R.string.cancel)
                    val sp4 = 15.sp
                    val fontWeight4 = FontWeight(700)
                    val colorOnWhite4 = ColorPalette.cancelText
                    val textStyle4 = TextStyle2(
                        colorOnWhite4,
                        sp4,
                        fontWeight4,
                        0L,
                        null,
                        3,
                        0L,
                        null,
                        16744440,
                    )
                    val modifier10 = androidx.compose.foundation.layout.a_2.m(
                        androidx.compose.foundation.a_2.b(
                            androidx.compose.foundation.layout.c_2.c(modifier, 1.0f),
                            backgroundColor,
                            RoundedCornerShapeKt.a(12.0f),
                        ),
                        0.0f,
                        16f,
                        1,
                    )
                    composerImpl.startReplaceGroup(184219401)
                    // Only onCancel is tracked here, because CallbackAction is built from cancel
                    // and 20 alone. A change to state leaves the cached handler in place.
                    val invalid3 = composerImpl.changed(cancel)
                    var value3 = composerImpl.rememberedValue()
                    if (invalid3 || value3 === empty) {
                        // CallbackAction is cast to () -> Unit below, so it has to be a Function0,
                        // as AdCloseAction must be.
                        value3 = CallbackAction(cancel, 20)
                        composerImpl.updateRememberedValue(value3)
                    }
                    val onClick3 = value3 as () -> Unit
                    composerImpl.end(false)
                    Text.text(
                        stringResource4,
                        CrashLogger.clickable(
                            3,
                            modifier10,
                            onClick3,
                            false,
                        ),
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
                        textStyle4,
                        composer,
                        0,
                        0,
                        65532,
                    )
                    // The two end(true) calls pair with the two startReusableNode calls, closing
                    // the column first and then the box. Dropping or reordering either leaves the
                    // composer's node nesting unbalanced for whatever the caller emits next.
                    composerImpl.end(true)
                    composerImpl.end(true)
                }
                return Unit
            }
            else -> {
                // Same skip test as the kind 0 branch: when the low two bits of changed equal 2
                // and the composer is skipping, nothing is emitted.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    // This branch's outer modifier differs from the kind 0 branch only by
                    // SheetAction(28).
                    val modifier2 = CrashLogger.clickable(
                        3,
                        androidx.compose.foundation.layout.a_2.l(
                            androidx.compose.foundation.layout.c_2.c,
                            Dimens.padding,
                            24f,
                        ),
                        SheetAction(28),
                        false,
                    )
                    val maybeCachedBoxMeasurePolicy = BoxComposable.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    // The box and column setup that follows is identical to the kind 0 branch, so
                    // the node structure at this position is the same for every kind.
                    val composerImpl = composer
                    val currentCompositeKeyHash = composerImpl.compoundKeyHash
                    val currentComposition = composerImpl.currentCompositionLocalMap
                    val modifier3 = composer.materialize(modifier2)
                    val nodeFactory = ComposeNodeSetters.nodeFactory
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    val setMeasurePolicy = ComposeNodeSetters.setMeasurePolicy
                    ComposeUtils.set(
                        composer,
                        maybeCachedBoxMeasurePolicy,
                        setMeasurePolicy,
                    )
                    val setCompositionLocals = ComposeNodeSetters.setCompositionLocals
                    ComposeUtils.set(
                        composer,
                        currentComposition,
                        setCompositionLocals,
                    )
                    val setter = ComposeNodeSetters.setCompositeKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != currentCompositeKeyHash) {
                        CompositionHelpers.applyCompositeKeyHash(currentCompositeKeyHash, composerImpl, currentCompositeKeyHash, setter)
                    }
                    val setModifier = ComposeNodeSetters.setModifier
                    ComposeUtils.set(
                        composer,
                        modifier3,
                        setModifier,
                    )
                    // As in the other branch, bottomPadding enters only this column modifier
                    // chain.
                    val modifier4 = androidx.compose.foundation.layout.b_2.a.a(
                        androidx.compose.foundation.layout.a_2.o(
                            androidx.compose.foundation.layout.c_2.c(modifier, 1.0f),
                            0.0f,
                            0.0f,
                            0.0f,
                            bottomPadding,
                            7,
                        ),
                        Alignment.BottomCenter,
                    )
                    val maybeCachedColumnMeasurePolicy = BatterySavePolicy.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val currentCompositeKeyHash2 = composerImpl.compoundKeyHash
                    val currentComposition2 = composerImpl.currentCompositionLocalMap
                    val modifier5 = composer.materialize(modifier4)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    ComposeUtils.set(
                        composer,
                        maybeCachedColumnMeasurePolicy,
                        setMeasurePolicy,
                    )
                    ComposeUtils.set(
                        composer,
                        currentComposition2,
                        setCompositionLocals,
                    )
                    if (composerImpl.inserting || composerImpl.rememberedValue() != currentCompositeKeyHash2) {
                        CompositionHelpers.applyCompositeKeyHash(currentCompositeKeyHash2, composerImpl, currentCompositeKeyHash2, setter)
                    }
                    ComposeUtils.set(
                        composer,
                        modifier5,
                        setModifier,
                    )
                    // The title text uses a different string resource but the same style, shape
                    // and background as the kind 0 title.
                    val stringResource = UiComponents.stringResource(composer, R.string.ua2202_screen_title_train_function_capture)
                    val sp = 15.sp
                    val fontWeight = FontWeight(700)
                    val colorOnWhite = ColorPalette.titleText
                    val textStyle = TextStyle2(
                        colorOnWhite,
                        sp,
                        fontWeight,
                        0L,
                        null,
                        3,
                        0L,
                        null,
                        16744440,
                    )
                    val modifier6 = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                    val backgroundColor = ColorPalette.surface
                    Text.text(
                        stringResource,
                        androidx.compose.foundation.layout.a_2.m(
                            androidx.compose.foundation.a_2.b(
                                modifier6,
                                backgroundColor,
                                RoundedCornerShapeKt.c(12.0f, 12.0f, 0.0f, 0.0f, 12),
                            ),
                            0.0f,
                            12.0f,
                            1,
                        ),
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
                        textStyle,
                        composer,
                        0,
                        0,
                        65532,
                    )
                    // This branch has three option rows and three dividers: one after the title
                    // and one between each pair of rows.
                    val dividerColor = ColorPalette.divider
                    Divider.horizontalDivider(
                        null,
                        dividerColor,
                        0.5f,
                        0.0f,
                        composer,
                        432,
                        9,
                    )
                    // The first row shows text_count_down in itemText colour at 17.sp, weight 400.
                    val stringResource2 = UiComponents.stringResource(composer, R.string.text_count_down)
                    val sp2 = 17.sp
                    val fontWeight2 = FontWeight(400)
                    val colorOnWhite2 = ColorPalette.itemText
                    val textStyle2 = TextStyle2(
                        colorOnWhite2,
                        sp2,
                        fontWeight2,
                        0L,
                        null,
                        3,
                        0L,
                        null,
                        16744440,
                    )
                    val modifier7 = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                    val rectangleShape = RectangleShape
                    val modifier8 = androidx.compose.foundation.layout.a_2.m(
                        androidx.compose.foundation.a_2.b(
                            modifier7,
                            backgroundColor,
                            rectangleShape,
                        ),
                        0.0f,
                        12.0f,
                        1,
                    )
                    // These replace-group keys differ from the kind 0 branch's keys, so a
                    // remembered handler is never read back under the wrong branch's group.
                    composerImpl.startReplaceGroup(-946034221)
                    val adHolder = this.state
                    val changedHolder = composerImpl.changedInstance(adHolder)
                    val cancel = onCancel
                    val invalid = changedHolder or composerImpl.changed(cancel)
                    var value = composerImpl.rememberedValue()
                    val empty = ComposerCompanion.empty
                    if (invalid || value === empty) {
                        // Index 2 continues the numbering after the kind 0 branch's 0 and 1.
                        value = AdCloseAction(adHolder, cancel, 2)
                        composerImpl.updateRememberedValue(value)
                    }
                    val onClick = value as () -> Unit
                    composerImpl.end(false)
                    Text.text(
                        stringResource2,
                        CrashLogger.clickable(
                            3,
                            modifier8,
                            onClick,
                            false,
                        ),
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
                        textStyle2,
                        composer,
                        0,
                        0,
                        65532,
                    )
                    Divider.horizontalDivider(
                        null,
                        dividerColor,
                        0.5f,
                        0.0f,
                        composer,
                        432,
                        9,
                    )
                    val stringResource3 = UiComponents.stringResource(composer, R.string.text_search_line_train)
                    val sp3 = 17.sp
                    val fontWeight3 = FontWeight(400)
                    // The middle row reuses colorOnWhite2 (itemText) instead of reading a new
                    // colour, so the first two rows match.
                    val textStyle3 = TextStyle2(
                        colorOnWhite2,
                        sp3,
                        fontWeight3,
                        0L,
                        null,
                        3,
                        0L,
                        null,
                        16744440,
                    )
                    val modifier9 = androidx.compose.foundation.layout.a_2.m(
                        androidx.compose.foundation.a_2.b(
                            androidx.compose.foundation.layout.c_2.c(modifier, 1.0f),
                            backgroundColor,
                            rectangleShape,
                        ),
                        0.0f,
                        12.0f,
                        1,
                    )
                    // The handler for the middle row follows the same rebuild rule: a new state
                    // instance, a new onCancel or an empty slot.
                    composerImpl.startReplaceGroup(-946008110)
                    val invalid2 = composerImpl.changedInstance(adHolder) or composerImpl.changed(cancel)
                    var value2 = composerImpl.rememberedValue()
                    if (invalid2 || value2 === empty) {
                        // Index 3 is the middle train row.
                        value2 = AdCloseAction(adHolder, cancel, 3)
                        composerImpl.updateRememberedValue(value2)
                    }
                    val onClick2 = value2 as () -> Unit
                    composerImpl.end(false)
                    Text.text(
                        stringResource3,
                        CrashLogger.clickable(
                            3,
                            modifier9,
                            onClick2,
                            false,
                        ),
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
                        textStyle3,
                        composer,
                        0,
                        0,
                        65532,
                    )
                    // The third divider separates the middle row from the last one.
                    Divider.horizontalDivider(
                        null,
                        dividerColor,
                        0.5f,
                        0.0f,
                        composer,
                        432,
                        9,
                    )
                    // The last train row uses highlightText colour, matching the position of the
                    // highlighted row in the kind 0 branch.
                    val stringResource4 = UiComponents.stringResource(composer, R.string.text_timetable_item_train)
                    val sp4 = 17.sp
                    val fontWeight4 = FontWeight(400)
                    val colorOnWhite4 = ColorPalette.highlightText
                    val textStyle4 = TextStyle2(
                        colorOnWhite4,
                        sp4,
                        fontWeight4,
                        0L,
                        null,
                        3,
                        0L,
                        null,
                        16744440,
                    )
                    // As in the other branch, the last option row's shape uses 0, 0, 12, 12 with
                    // 3, matching the title's 12, 12, 0, 0.
                    val modifier10 = androidx.compose.foundation.layout.a_2.m(
                        androidx.compose.foundation.a_2.b(
                            androidx.compose.foundation.layout.c_2.c(modifier, 1.0f),
                            backgroundColor,
                            RoundedCornerShapeKt.c(0.0f, 0.0f, 12.0f, 12.0f, 3),
                        ),
                        0.0f,
                        12.0f,
                        1,
                    )
                    composerImpl.startReplaceGroup(-945977133)
                    val invalid3 = composerImpl.changedInstance(adHolder) or composerImpl.changed(cancel)
                    var value3 = composerImpl.rememberedValue()
                    if (invalid3 || value3 === empty) {
                        // Index 4 is the last AdCloseAction index used in this file.
                        value3 = AdCloseAction(adHolder, cancel, 4)
                        composerImpl.updateRememberedValue(value3)
                    }
                    val onClick3 = value3 as () -> Unit
                    composerImpl.end(false)
                    Text.text(
                        stringResource4,
                        CrashLogger.clickable(
                            3,
                            modifier10,
                            onClick3,
                            false,
                        ),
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
                        textStyle4,
                        composer,
                        0,
                        0,
                        65532,
                    )
                    // The first argument to ScreenTrackEffect differs from the kind 0 branch
                    // ("train_function-capture"), while "paid_train-diagram" is shared by both
                    // branches.
                    UiComponents.ScreenTrackEffect(
                        "train_function-capture",
                        "paid_train-diagram",
                        null,
                        null,
                        composer,
                        54,
                    )
                    // The box matches the kind 0 branch: 8f through c_2.e, separator colour and
                    // the rectangle shape.
                    BoxComposable.box(
                        androidx.compose.foundation.a_2.b(
                            androidx.compose.foundation.layout.c_2.e(
                                androidx.compose.foundation.layout.c_2.c(modifier, 1.0f),
                                8f,
                            ),
                            ColorValue.separator,
                            rectangleShape,
                        ),
                        composer,
                        6,
                    )
                    val stringResource5 = UiComponents.stringResource(composer, R.string.cancel)
                    val sp5 = 15.sp
                    val fontWeight5 = FontWeight(700)
                    val colorOnWhite5 = ColorPalette.cancelText
                    val textStyle5 = TextStyle2(
                        colorOnWhite5,
                        sp5,
                        fontWeight5,
                        0L,
                        null,
                        3,
                        0L,
                        null,
                        16744440,
                    )
                    // The cancel row's chain matches the kind 0 branch, including 16f in place of
                    // 12f.
                    val modifier11 = androidx.compose.foundation.layout.a_2.m(
                        androidx.compose.foundation.a_2.b(
                            androidx.compose.foundation.layout.c_2.c(modifier, 1.0f),
                            backgroundColor,
                            RoundedCornerShapeKt.a(12.0f),
                        ),
                        0.0f,
                        16f,
                        1,
                    )
                    composerImpl.startReplaceGroup(-945937855)
                    // As in the kind 0 branch, only onCancel invalidates this handler. The kind 0
                    // branch builds its handler with CallbackAction(cancel, 20), and this branch
                    // passes 21.
                    val invalid4 = composerImpl.changed(cancel)
                    var value4 = composerImpl.rememberedValue()
                    if (invalid4 || value4 === empty) {
                        value4 = CallbackAction(cancel, 21)
                        composerImpl.updateRememberedValue(value4)
                    }
                    val onClick4 = value4 as () -> Unit
                    composerImpl.end(false)
                    Text.text(
                        stringResource5,
                        CrashLogger.clickable(
                            3,
                            modifier11,
                            onClick4,
                            false,
                        ),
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
                        textStyle5,
                        composer,
                        0,
                        0,
                        65532,
                    )
                    // These close the column and then the box, mirroring the two startReusableNode
                    // calls at the top of this branch.
                    composerImpl.end(true)
                    composerImpl.end(true)
                }
                return Unit
            }
        }
    }
}
