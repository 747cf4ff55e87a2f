/*
 * Renders premium-required and empty-data prompts as lazy-list item content, with one layout per
 * kind, each wired to a click action built from the NavController it holds. Every drawing branch
 * reads a title and message from string resources. It remembers an action object keyed on callback
 * inside its own replace group, then hands both to AddToDataDialog.showAddToDataDialog. Kinds 2
 * and 3 also emit a column node by hand, place a spacer in it and pass a padded modifier to the
 * prompt before closing the node. When the composer can skip, a branch draws nothing and calls
 * skipToGroupEnd.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package airplane.timetable

import U.*

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.navigation.NavController
import app.timetable.ui.NavigateAction
import app.beltatix.NavigationAction
import app.beltatix.BeltaTixAction
import androidx.compose.foundation.layout.Arrangement
import app.compose.layout.ColumnLayoutFactory
import layout.Spacer
import app.compose.resources.UiComponents
import androidx.compose.runtime.Composer
import runtime.ComposerEmpty
import runtime.end
import runtime.compositionContext
import runtime.Updaters as ComposeUtils
import node.NodeSetters as ComposeNodeSetters
import app.history.MapConstants
import app.ui.compose.AddToDataDialog
import app.ui.compose.showAddToDataDialog
import keyhash.KeyHashUpdater as ClickHandlers
import androidx.compose.ui.Alignment
import androidx.compose.ui.materialize
import androidx.compose.ui.Modifier
import com.altezo.android.R

/**
 * callback is the only input besides kind; it is the key for every remembered action, so passing a
 * different NavController rebuilds the action on the next composition.
 */
class PremiumItemContent(
    val callback: NavController,
    val kind: Int
) : Function3<LazyItemScope, Composer, Int, Unit> {

    /**
     * kind selects one of seven branches; 0 through 5 are matched and any other value shows the
     * second transit tab prompt.
     */
    override fun invoke(scope: LazyItemScope, composer: Composer, flags: Int) {
        when (kind) {

            0 -> {
                // Draws unless flags and 17 equals 16 while the composer is skipping, the same
                // test every branch uses; for example flags 16 with skipping true ends at
                // skipToGroupEnd.
                if ((flags and 17) != 16 || !composer.skipping) {
                    val title = UiComponents.stringResource(composer, R.string.title_required_premium_timetable)
                    val message = UiComponents.stringResource(composer, R.string.msg_required_premium_timetable)
                    val composerImpl = composer
                    // The click action is remembered until the callback changes
                    composerImpl.startReplaceGroup(-364617522)
                    // changed compares callback with the value stored in this group and updates
                    // that slot, then rememberedValue reads the next slot; the two calls must keep
                    // this order on every pass so the slots line up.
                    val callbackChanged = composerImpl.changed(callback)
                    var remembered = composerImpl.rememberedValue()
                    // EMPTY means the slot has no value yet, as on first composition; a new
                    // NavigateAction with code 10 is stored then, or whenever callback differed.
                    if (callbackChanged || remembered === ComposerEmpty.EMPTY) {
                        remembered = NavigateAction(10, callback)
                        composerImpl.updateRememberedValue(remembered)
                    }
                    // The stored object is used as a no-argument click function.
                    val onClick = remembered as Function0<Unit>
                    // end(false) pairs with startReplaceGroup above and closes the group before
                    // the dialog composes, so the dialog's own groups are not nested inside it.
                    composerImpl.end(false)
                    // No modifier or content is given; title, message and the remembered click go
                    // to the shared prompt with flags 0 and extraFlags 12.
                    AddToDataDialog.showAddToDataDialog(
                        title = title,
                        message = message,
                        modifier = null,
                        content = null,
                        onClick = onClick,
                        composer = composerImpl,
                        flags = 0,
                        extraFlags = 12
                    )
                    return
                }
                // When skipping, nothing is read or remembered; skipToGroupEnd leaves this item's
                // previous output in place.
                composer.skipToGroupEnd()
            }

            // Same strings as kind 0; only the group key and the action code 12 differ, so the two
            // prompts look alike but pass different codes to NavigateAction.
            1 -> {
                if ((flags and 17) != 16 || !composer.skipping) {
                    val title = UiComponents.stringResource(composer, R.string.title_required_premium_timetable)
                    val message = UiComponents.stringResource(composer, R.string.msg_required_premium_timetable)
                    val composerImpl = composer
                    composerImpl.startReplaceGroup(-1193342187)
                    val callbackChanged = composerImpl.changed(callback)
                    var remembered = composerImpl.rememberedValue()
                    if (callbackChanged || remembered === ComposerEmpty.EMPTY) {
                        remembered = NavigateAction(12, callback)
                        composerImpl.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<Unit>
                    composerImpl.end(false)
                    AddToDataDialog.showAddToDataDialog(
                        title = title,
                        message = message,
                        modifier = null,
                        content = null,
                        onClick = onClick,
                        composer = composerImpl,
                        flags = 0,
                        extraFlags = 12
                    )
                    return
                }
                composer.skipToGroupEnd()
            }

            // Builds a centered column node around a spacer and the empty-data prompt, instead of
            // showing the prompt alone.
            2 -> {
                if ((flags and 17) != 16 || !composer.skipping) {
                    val modifier = Modifier
                    // The measure policy is obtained before the node starts, since it is itself
                    // produced through the composer.
                    val layoutPolicy = ColumnLayoutFactory.columnMeasurePolicy(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                        composer = composer,
                        flags = 0
                    )
                    val composerImpl = composer
                    // Captured before startNode so the hash and local map describe this position
                    // in the composition; they are then written onto the node.
                    val compositionInfo = composerImpl.compoundKeyHash
                    // compositionContext() supplies the value set through SetCompositionLocalMap
                    // below.
                    val compositionContext = composerImpl.compositionContext()
                    // materialize resolves the plain Modifier against this composer before it is
                    // set on the node.
                    val resolvedModifier = composer.materialize(modifier)

                    composerImpl.startNode()

                    // On first insertion a node is created from the Constructor setter; on later
                    // passes useNode keeps the existing node, and the setters below then update
                    // it.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(ComposeNodeSetters.Constructor)
                    } else {
                        composerImpl.useNode()
                    }

                    // The setters run only after the node exists; ComposeUtils.set applies each
                    // value through its matching node setter.
                    ComposeUtils.set(composer, layoutPolicy, ComposeNodeSetters.SetMeasurePolicy)
                    ComposeUtils.set(composer, compositionContext, ComposeNodeSetters.SetCompositionLocalMap)

                    // Store the key hash only when inserting or when it differs from the remembered one
                    val keyUpdater = ComposeNodeSetters.SetCompositeKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != compositionInfo) {
                        ClickHandlers.updateCompositeKey(
                            compositionInfo,
                            composerImpl,
                            compositionInfo,
                            keyUpdater
                        )
                    }

                    ComposeUtils.set(composer, resolvedModifier, ComposeNodeSetters.SetModifier)

                    // ItemPadding is passed both to c_2.e for the spacer and to a_2.m for the
                    // prompt modifier, so one change affects both.
                    val spacerSpec = MapConstants.ItemPadding
                    Spacer.place(composer, androidx.compose.foundation.layout.c_2.e(modifier, spacerSpec))

                    val paddedModifier = androidx.compose.foundation.layout.a_2.m(modifier, spacerSpec, 0.0f, 2)
                    val title = UiComponents.stringResource(composer, R.string.text_select_train_mydata_empty_1)
                    val message = UiComponents.stringResource(composer, R.string.text_select_train_mydata_empty_2)
                    // Different group key from kind 3's branch; inside, the same
                    // changed-then-rememberedValue order as the other branches, storing
                    // NavigationAction with code 10.
                    composerImpl.startReplaceGroup(951039535)
                    val callbackChanged = composerImpl.changed(callback)
                    var remembered = composerImpl.rememberedValue()
                    if (callbackChanged || remembered === ComposerEmpty.EMPTY) {
                        remembered = NavigationAction(callback, 10)
                        composerImpl.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<Unit>
                    composerImpl.end(false)

                    // Here the padded modifier is supplied and extraFlags is 8, where the branches
                    // with a null modifier pass 12.
                    AddToDataDialog.showAddToDataDialog(
                        title = title,
                        message = message,
                        modifier = paddedModifier,
                        content = null,
                        onClick = onClick,
                        composer = composer,
                        flags = 0,
                        extraFlags = 8
                    )

                    // end(true) closes the node begun by startNode, so the spacer and prompt
                    // emitted since are its children; the return must come after it.
                    composerImpl.end(true)
                    return
                }
                composer.skipToGroupEnd()
            }

            // Identical layout and strings to kind 2; only the group key and the NavigationAction
            // code 13 differ.
            3 -> {
                if ((flags and 17) != 16 || !composer.skipping) {
                    val modifier = Modifier
                    val layoutPolicy = ColumnLayoutFactory.columnMeasurePolicy(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                        composer = composer,
                        flags = 0
                    )
                    val composerImpl = composer
                    val compositionInfo = composerImpl.compoundKeyHash
                    val compositionContext = composerImpl.compositionContext()
                    val resolvedModifier = composer.materialize(modifier)

                    composerImpl.startNode()

                    if (composerImpl.inserting) {
                        composerImpl.createNode(ComposeNodeSetters.Constructor)
                    } else {
                        composerImpl.useNode()
                    }

                    ComposeUtils.set(composer, layoutPolicy, ComposeNodeSetters.SetMeasurePolicy)
                    ComposeUtils.set(composer, compositionContext, ComposeNodeSetters.SetCompositionLocalMap)

                    // Store the key hash only when inserting or when it differs from the remembered one
                    val keyUpdater = ComposeNodeSetters.SetCompositeKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != compositionInfo) {
                        ClickHandlers.updateCompositeKey(
                            compositionInfo,
                            composerImpl,
                            compositionInfo,
                            keyUpdater
                        )
                    }

                    ComposeUtils.set(composer, resolvedModifier, ComposeNodeSetters.SetModifier)

                    val spacerSpec = MapConstants.ItemPadding
                    // Placed inside the column node before the prompt, so with the Top arrangement
                    // it sits above it.
                    Spacer.place(composer, androidx.compose.foundation.layout.c_2.e(modifier, spacerSpec))

                    val paddedModifier = androidx.compose.foundation.layout.a_2.m(modifier, spacerSpec, 0.0f, 2)
                    val title = UiComponents.stringResource(composer, R.string.text_select_train_mydata_empty_1)
                    val message = UiComponents.stringResource(composer, R.string.text_select_train_mydata_empty_2)
                    composerImpl.startReplaceGroup(951980615)
                    val callbackChanged = composerImpl.changed(callback)
                    var remembered = composerImpl.rememberedValue()
                    // Recreated when callback changes, so the stored action always holds the
                    // current callback.
                    if (callbackChanged || remembered === ComposerEmpty.EMPTY) {
                        remembered = NavigationAction(callback, 13)
                        composerImpl.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<Unit>
                    composerImpl.end(false)

                    AddToDataDialog.showAddToDataDialog(
                        title = title,
                        message = message,
                        modifier = paddedModifier,
                        content = null,
                        onClick = onClick,
                        composer = composer,
                        flags = 0,
                        extraFlags = 8
                    )

                    // Closing the column node applies here as in kind 2; both node branches need
                    // this end(true) before returning.
                    composerImpl.end(true)
                    return
                }
                composer.skipToGroupEnd()
            }

            // Traffic premium prompt; it is the only branch whose click goes through
            // BeltaTixAction, here with 2.
            4 -> {
                if ((flags and 17) != 16 || !composer.skipping) {
                    val title = UiComponents.stringResource(composer, R.string.title_required_premium_for_traffic)
                    val message = UiComponents.stringResource(composer, R.string.msg_required_premium_for_traffic)
                    val composerImpl = composer
                    composerImpl.startReplaceGroup(-1781276665)
                    val callbackChanged = composerImpl.changed(callback)
                    var remembered = composerImpl.rememberedValue()
                    if (callbackChanged || remembered === ComposerEmpty.EMPTY) {
                        remembered = BeltaTixAction(callback, 2)
                        composerImpl.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<Unit>
                    composerImpl.end(false)
                    // Same null modifier and extraFlags 12 as the kind 0, 1 and 5 prompts.
                    AddToDataDialog.showAddToDataDialog(
                        title = title,
                        message = message,
                        modifier = null,
                        content = null,
                        onClick = onClick,
                        composer = composerImpl,
                        flags = 0,
                        extraFlags = 12
                    )
                    return
                }
                composer.skipToGroupEnd()
            }

            // Transit tab 1 prompt: its own strings, group key and NavigationAction code 20,
            // otherwise the same flow as kind 0.
            5 -> {
                if ((flags and 17) != 16 || !composer.skipping) {
                    val title = UiComponents.stringResource(composer, R.string.label_title_require_premium_transit_tab1)
                    val message = UiComponents.stringResource(composer, R.string.msg_required_premium_transit_tab1)
                    val composerImpl = composer
                    composerImpl.startReplaceGroup(408434206)
                    val callbackChanged = composerImpl.changed(callback)
                    var remembered = composerImpl.rememberedValue()
                    if (callbackChanged || remembered === ComposerEmpty.EMPTY) {
                        remembered = NavigationAction(callback, 20)
                        composerImpl.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<Unit>
                    composerImpl.end(false)
                    AddToDataDialog.showAddToDataDialog(
                        title = title,
                        message = message,
                        modifier = null,
                        content = null,
                        onClick = onClick,
                        composer = composerImpl,
                        flags = 0,
                        extraFlags = 12
                    )
                    return
                }
                composer.skipToGroupEnd()
            }

            else -> {
                // Reached for kind 6 and for any value outside 0 to 5, including negatives; shows
                // the tab 2 prompt with NavigationAction code 21.
                if ((flags and 17) != 16 || !composer.skipping) {
                    val title = UiComponents.stringResource(composer, R.string.label_title_require_premium_transit_tab2)
                    val message = UiComponents.stringResource(composer, R.string.msg_required_premium_transit_tab2)
                    val composerImpl = composer
                    composerImpl.startReplaceGroup(-651183026)
                    val callbackChanged = composerImpl.changed(callback)
                    var remembered = composerImpl.rememberedValue()
                    if (callbackChanged || remembered === ComposerEmpty.EMPTY) {
                        remembered = NavigationAction(callback, 21)
                        composerImpl.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<Unit>
                    composerImpl.end(false)
                    AddToDataDialog.showAddToDataDialog(
                        title = title,
                        message = message,
                        modifier = null,
                        content = null,
                        onClick = onClick,
                        composer = composerImpl,
                        flags = 0,
                        extraFlags = 12
                    )
                    return
                }
                // Skip path: the composer moves past this group and keeps the slots stored on the
                // last drawing pass, including the remembered action.
                composer.skipToGroupEnd()
            }
        }
    }
}
