/*
 * Serves as the restart or content lambda for two composables, chosen by the kind set in the
 * constructor. Kind 0 stores the action button's arguments in the shared fields and replays
 * ActionButtons.actionButton with them. Kind 1 lays out a title, a message and a button in a
 * constraint layout scope. It resets the scope, creates three refs, remembers the constraint
 * lambdas per ref and composes both texts and the button. It then runs component1 as a side effect
 * when the scope's helper hash changed. The fields are typed loosely because each kind stores
 * different values in them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.routes.ui

import app.timetable.select.SaveToMyDataButton
import com.altezo.android.R
import composables.ComposableBlock
import app.collections2.ComposableLambdaFactory
import composition.ComposeUtils
import androidx.compose.runtime.Composer
import composition.ComposerMarkers
import composition.ComposerState
import composition.EffectRunner
import androidx.compose.runtime.MutableState
import app.timetable.ui.ConstrainAsLambda
import constraints.LayoutScope
import drag.DragOffsetHolder
import androidx.compose.ui.Modifier as ModifierChain
import modifiers.ModifierCompanion
import resources.UiResources
import app.traffic.compose.ConstraintSetter
import app.compose.color.AppTheme

/**
 * Composable lambda with two uses: kind 0 restarts [ActionButtons.actionButton],
 * kind 1 draws the premium timetable hint (title, message and action button).
 */
class RouteHintContent : Function2<Composer, Int, Unit> {
    /**
     * 0 for the action button replay and 1 for the hint; invoke treats any value other than 0 as
     * the hint.
     */
    val kind: Int
    val composeState: Any?
    val composeCtx: Any?
    val component1: () -> Unit
    /**
     * Holds content in kind 0 and the button's click action in kind 1.
     */
    val onAction: Function<*>
    /**
     * In kind 0 these are the caller's change flags; in kind 1 they are the flags from which the
     * button's changed value is derived.
     */
    val uiComponent: Int
    val flag: Boolean

    constructor(
        composeState: MutableState<Unit>,
        composeCtx: LayoutScope,
        component1: () -> Unit,
        onAction: () -> Unit,
        uiComponent: Int,
        flag: Boolean
    ) {
        kind = 1
        this.composeState = composeState
        this.composeCtx = composeCtx
        this.component1 = component1
        this.onAction = onAction
        this.uiComponent = uiComponent
        this.flag = flag
    }

    /**
     * Kind 0 maps onClick to component1, modifier to composeState, holder to composeCtx and
     * content to onAction.
     */
    constructor(
        onClick: () -> Unit,
        modifier: ModifierChain,
        enabled: Boolean,
        holder: DragOffsetHolder,
        content: ComposableBlock,
        changed: Int
    ) {
        kind = 0
        component1 = onClick
        composeState = modifier
        flag = enabled
        composeCtx = holder
        onAction = content
        uiComponent = changed
    }

    override fun invoke(composer: Composer, flags: Int) {
        when (kind) {
            0 -> {
                // The stored flags get their lowest bit set before actionButton reruns with them;
                // the incoming flags are ignored.
                val updated = ComposeUtils.updateChangedFlags(uiComponent or 1)
                ActionButtons.actionButton(
                    component1,
                    composeState as ModifierChain,
                    flag,
                    composeCtx as DragOffsetHolder,
                    onAction as ComposableBlock,
                    composer,
                    updated
                )
            }
            else -> {
                val c = composer as ComposerState
                // The hint is skipped only when the two low flag bits equal 2 and the composer
                // allows skipping.
                if ((flags and 3) == 2 && c.skipping) {
                    c.skipGroup()
                } else {
                    (composeState as MutableState<Unit>).value = Unit
                    val ctxRef = composeCtx as LayoutScope
                    // The helper hash is read before reset, so the check after layout can tell
                    // whether composing changed it.
                    val prevHash = ctxRef.helpersHashCode
                    ctxRef.reset()
                    c.startReplaceGroup(611679797)
                    val refs = ctxRef.createRefs().scope as LayoutScope
                    val titleRef = refs.createRef()
                    val messageRef = refs.createRef()
                    val buttonRef = refs.createRef()
                    val titleRes = UiResources.uiStringResource(c, R.string.immediately_check_frequently_used_routes)
                    val styles = AppTheme.typography
                    val titleStyle = styles.titleStyle
                    val base = ModifierCompanion.instance

                    // The title is constrained against the message reference.
                    c.startReplaceGroup(-257355807)
                    // Constraint lambdas are remembered and rebuilt only on first composition or
                    // when the referenced ref changed, so recompositions reuse them.
                    val messageChanged = c.changed(messageRef)
                    var titleConstraints = c.rememberedValue()
                    val empty = ComposerMarkers.empty
                    if (messageChanged || titleConstraints === empty) {
                        titleConstraints = ConstrainAsLambda(messageRef, 12)
                        c.updateRememberedValue(titleConstraints)
                    }
                    c.endGroup(false)
                    TextComposables.text(
                        titleRes, LayoutScope.constrainAs(base, titleRef, titleConstraints as Function1<*, *>),
                        0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        titleStyle, c, 0, 0, 65532
                    )

                    val subtitleRes = UiResources.uiStringResource(c, R.string.msg_required_premium_timetable)
                    // The message is constrained against the title reference.
                    c.startReplaceGroup(-257342588)
                    val titleChanged = c.changed(titleRef)
                    var messageConstraints = c.rememberedValue()
                    if (titleChanged || messageConstraints === empty) {
                        messageConstraints = ConstrainAsLambda(titleRef, 13)
                        c.updateRememberedValue(messageConstraints)
                    }
                    c.endGroup(false)
                    TextComposables.text(
                        subtitleRes, LayoutScope.constrainAs(base, messageRef, messageConstraints as Function1<*, *>),
                        0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        styles.bodyStyle, c, 0, 0, 65532
                    )

                    // The button shape comes from the ConfigurationHolder provided under
                    // LocalConfigurationKey.
                    val layout = (c.consume(LocalConfigurationKey.key) as ConfigurationHolder).shape
                    val slot = LayoutScope.constrainAs(base, buttonRef, ConstraintSetter.buttonConstraints)
                    val rowContent = ComposableLambdaFactory.create(-1813806898, SaveToMyDataButton(flag, 1), c)
                    // Bits 7-9 of uiComponent move to bits 1-3 and a fixed high value is added, so
                    // uiComponent 128 gives 2 and then 0x30000002.
                    val changed = uiComponent shr 6 and 0xe or 0x30000000
                    MaterialParts.button(onAction as Function0<*>, slot, layout, null, null, rowContent, c, changed, 476)
                    // Closes the replace group opened before the refs were created.
                    c.endGroup(false)
                    // component1 runs as a side effect only when composing changed the helper
                    // hash.
                    if (ctxRef.helpersHashCode != prevHash) {
                        EffectRunner.sideEffect(component1, c)
                    }
                }
            }
        }
    }
}
