/*
 * Composes a clickable box centered around caller content and gives that content an alpha chosen
 * by hasCheckMark. actionButton merges the caller's flags with its own argument comparisons into
 * dirty, and skips the body when nothing changed. Otherwise it remembers an interaction holder,
 * builds the click modifier, emits a box node and runs content under a ContentAlphaLocal provider.
 * Its restart scope receives a kind 0 RouteHintContent that replays the call.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.routes.ui

import androidx.compose.material.MinimumInteractiveModifier
import composables.ComposableBlock
import composition.ComposeUtils
import androidx.compose.runtime.Composer
import composition.ComposerMarkers
import composition.ComposerState
import androidx.compose.runtime.CompositionLocal
import composition.NodeUpdater
import drag.DragOffsetHolder
import groups.StringFormatter
import layouts.BoxComposable
import materialize.LayoutBoundsUtils
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier as ModifierChain
import app.collections.ComposeNodeSetter
import app.collections.ComposeNodeSetters
import ripples.Ripples
import semantics.RoleValue

object ActionButtons {
    @JvmField
    val iconSize: Float = 24.0f

    /**
     * Clickable box around [content]; the content's alpha depends on [hasCheckMark].
     */
    @JvmStatic
    fun actionButton(
        onClick: () -> Unit,
        modifier: ModifierChain,
        hasCheckMark: Boolean,
        holder: DragOffsetHolder,
        content: ComposableBlock,
        composer: Composer,
        flags: Int
    ) {
        val c = composer as ComposerState
        c.startRestartGroup(-111063634)
        // Each parameter owns a three-bit slot in flags; if the caller left the slot at zero, the
        // composer compares the argument and records 4 if it changed or 2 if not, so flags 0 with
        // a new onClick gives dirty 4.
        var dirty = if ((flags and 0xe) == 0) (if (c.changedInstance(onClick)) 4 else 2) or flags else flags
        if ((flags and 0x70) == 0) dirty = dirty or if (c.changed(modifier)) 32 else 16
        if ((flags and 0x380) == 0) dirty = dirty or if (c.changedBoolean(hasCheckMark)) 256 else 128
        // holder is never compared; its slot is forced to 0xc00.
        dirty = dirty or 0xc00
        if ((flags and 0xe000) == 0) dirty = dirty or if (c.changedInstance(content)) 16384 else 8192

        val currentHolder: DragOffsetHolder
        // 9362 is 2+16+128+1024+8192, the value dirty holds when every compared slot is unchanged;
        // only then, and if the composer may skip, is the body left out.
        if ((dirty and 0xb6db) == 9362 && c.skipping) {
            c.skipGroup()
            currentHolder = holder
        } else {
            c.startReplaceableGroup(-492369756)
            var remembered = c.rememberedValue()
            // On first composition the slot holds the empty marker, so a new holder is stored;
            // later passes reuse that instance.
            if (remembered === ComposerMarkers.empty) {
                remembered = DragOffsetHolder()
                c.updateRememberedValue(remembered)
            }
            c.endGroup(false)
            currentHolder = remembered as DragOffsetHolder
            val buttonLocal: CompositionLocal = IconButtonLocal.local
            val clickMod = androidx.compose.foundation.c_2.b(
                modifier.then(MinimumInteractiveModifier.a), currentHolder,
                Ripples.create(false, iconSize, 0L, c, 54, 4), hasCheckMark, RoleValue(0), onClick, 8
            )
            val boxAlign = Alignment.Center
            c.startReplaceableGroup(733328855)
            val measurePolicy = BoxComposable.box(boxAlign, false, c, 6)
            c.startReplaceableGroup(-1323940314)
            val keyHash = c.compoundKeyHash
            val localScope = c.currentLocalScope()
            val factory = ComposeNodeSetters.factory
            val materializer = LayoutBoundsUtils.materializerOf(clickMod)
            c.startNode()
            if (c.inserting) c.createNode(factory) else c.useNode()
            ComposeUtils.set(c, measurePolicy, ComposeNodeSetters.measurePolicySetter)
            ComposeUtils.set(c, localScope, ComposeNodeSetters.localScopeSetter)
            val setDef = ComposeNodeSetters.keyHashSetter
            if (c.inserting || c.rememberedValue() != keyHash) ComposeNodeSetter.applyKeyHash(keyHash, c, keyHash, setDef)
            StringFormatter.runMaterialized(0, materializer, NodeUpdater(c), c, 2058660585)
            val itemSize: Float
            // When checked, content keeps the current ContentAlphaLocal value; when unchecked, it
            // gets MaterialParts' disabled alpha. Each branch opens its own group.
            if (hasCheckMark) {
                c.startReplaceableGroup(753555784)
                itemSize = (c.consume(ContentAlphaLocal.local) as Number).toFloat()
            } else {
                c.startReplaceableGroup(753555810)
                itemSize = MaterialParts.disabledAlpha(c, 6)
            }
            c.endGroup(false)
            // Content's slot (mask 0xe000) shifted right by 9 lands in provide's 0x70 slot:
            // unchanged content 8192 becomes 16, and or'ing 8 gives 24.
            ComposeUtils.provide(ContentAlphaLocal.local.provides(itemSize), content, c, dirty shr 9 and 0x70 or 8)
            StringFormatter.endGroups(c, false, true, false, false)
        }

        // The scope is null when no restart is possible; otherwise the replay uses the original
        // flags, not dirty.
        val scope = c.endRestartGroup()
        if (scope != null) {
            scope.updateBlock = RouteHintContent(onClick, modifier, hasCheckMark, currentHolder, content, flags)
        }
    }
}
