/*
 * Composes a station's lines and directions by driving the Composer directly: an outer column
 * holds a banner and a box, and the box nests two further columns, the inner one scrollable and
 * holding the rows. A leading header shows the station name, itemType 0 rows open a line section,
 * and itemType 1 rows become coloured direction buttons that call onItemClick. When flag is true,
 * a station routes section follows the rows. Compose's per-argument change flags decide whether
 * the body is skipped, and a restart scope re-runs the function with the same arguments.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.ui.timetable

import U.*

import androidx.compose.foundation.layout.Arrangement
import layouts.BoxComposable
import layout.ColumnLayoutFactory
import D.C_2 as ColumnScope
import layout.Spacer
import androidx.compose.ui.node.ComposeUiNode
import app.ui.dialog.BannerAdViews
import app.compose.color.ColorPalette
import app.compose.theme.CommuteItemRenderer
import app.facility.showStationRoutes
import app.text.SearchUiHelpers
import app.wiring.ActionCallback
import com.altezo.android.R
import com.altezo.android.model.LineDirectionItemDTO
import com.altezo.android.model.StationDTO
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materialize
import shared.SharedCalls as ClickHandlers
import androidx.compose.runtime.Composer
import runtime.ComposerEmpty
import runtime.ComposeUtils
import runtime.currentLocalMap
import runtime.end
import runtime.isSkipping
import android.graphics.Color

/**
 * flag drives both the banner call and the routes section. list1 and list2 are only passed through
 * to showStationRoutes, and onItemClick is reached only through a direction row's click callback.
 */
fun renderStationLines(
    flag: Boolean,
    stationName: String,
    stationCode: String,
    lineDirectionList: List<LineDirectionItemDTO>,
    list1: List<*>,
    list2: List<*>,
    onItemClick: (LineDirectionItemDTO) -> Unit,
    composer: Composer,
    changed: Int
) {
    val composerImpl = composer
    // Paired with endRestartGroup below: every group and node opened in between must be closed on
    // the composing path, or the whole group is skipped together through skipToGroupEnd.
    composerImpl.startRestartGroup(-1328712611)
    var dirty = changed
    // Each argument owns a three-bit slot: bits 1–3 for flag, 4–6 for stationName, and so on up to
    // 19–21 for onItemClick. The composer is asked only when the caller left the slot at zero, and
    // the answer sets the slot's middle bit when the value changed or its lowest bit when it did
    // not.
    if ((changed and 6) == 0) {
        dirty = changed or (if (composerImpl.changed(flag)) 4 else 2)
    }
    if ((changed and 48) == 0) {
        dirty = dirty or (if (composerImpl.changed(stationName)) 32 else 16)
    }
    if ((changed and 384) == 0) {
        dirty = dirty or (if (composerImpl.changed(stationCode)) 256 else 128)
    }
    if ((changed and 3072) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(lineDirectionList)) 2048 else 1024)
    }
    if ((changed and 24576) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(list1)) 16384 else 8192)
    }
    if ((196608 and changed) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(list2)) 131072 else 65536)
    }
    if ((changed and 1572864) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onItemClick)) 1048576 else 524288)
    }
    // The body is skipped only when bit 0 is clear, every slot carries its unchanged bit and the
    // composer allows skipping. If all seven arguments are unchanged, the flags are
    // 2+16+128+1024+8192+65536+524288 = 599186. If stationName changed, 32 replaces 16, the masked
    // value becomes 599170, and the body recomposes.
    if ((599187 and dirty) != 599186 || !composerImpl.isSkipping()) {
        val modifierCompanion = Modifier
        val arrangementSpacedBy = Arrangement.Top
        val alignmentStart = Alignment.Start
        val measurePolicyColumn = ColumnLayoutFactory.measurePolicy(arrangementSpacedBy, alignmentStart, composerImpl, 0)
        // compositionLocalMap holds the compound key hash and compositionContext holds the current
        // local map; each of the four nodes captures this same pair.
        val compositionLocalMap = composerImpl.compoundKeyHash
        val compositionContext = composerImpl.currentLocalMap()
        val modifierFillMaxSize = composerImpl.materialize(modifierCompanion)
        val initLambda = ComposeUiNode.Constructor
        // A new node is created only while inserting; otherwise the existing node is reused, and
        // the updates that follow refresh its properties.
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(initLambda)
        } else {
            composerImpl.useNode()
        }
        val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
        ComposeUtils.update(composerImpl, measurePolicyColumn, setMeasurePolicy)
        val setCompositionLocalMap = ComposeUiNode.SetResolvedCompositionLocals
        ComposeUtils.update(composerImpl, compositionContext, setCompositionLocalMap)
        val setCompositionContext = ComposeUiNode.SetCompositeKeyHash
        // The key hash is written on insert, or when it differs from the remembered value.
        if (composerImpl.inserting || composerImpl.rememberedValue() != compositionLocalMap) {
            ClickHandlers.updateKeyHash(compositionLocalMap, composerImpl, compositionLocalMap, setCompositionContext)
        }
        val setComposedModifier = ComposeUiNode.SetModifier
        ComposeUtils.update(composerImpl, modifierFillMaxSize, setComposedModifier)
        // Masking with 14 passes the banner only flag's slot bits, which sit in the banner's own
        // first-argument slot.
        BannerAdViews.AdBanner(flag, R.string.top_banner_ad_id, null, false, composerImpl, dirty and 14, 12)
        val modifierBackground = androidx.compose.foundation.a_2.b(ColumnScope.b(modifierCompanion, 1.0f), ColorPalette.background, RectangleShape)
        val measurePolicyBox = BoxComposable.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
        val compositionLocalMap2 = composerImpl.compoundKeyHash
        val compositionContext2 = composerImpl.currentLocalMap()
        val modifierAdBox = composerImpl.materialize(modifierBackground)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(initLambda)
        } else {
            composerImpl.useNode()
        }
        ComposeUtils.update(composerImpl, measurePolicyBox, setMeasurePolicy)
        ComposeUtils.update(composerImpl, compositionContext2, setCompositionLocalMap)
        if (composerImpl.inserting || composerImpl.rememberedValue() != compositionLocalMap2) {
            ClickHandlers.updateKeyHash(compositionLocalMap2, composerImpl, compositionLocalMap2, setCompositionContext)
        }
        ComposeUtils.update(composerImpl, modifierAdBox, setComposedModifier)
        // A leading null entry renders the station name header.
        val listWithNull = listOf<LineDirectionItemDTO?>(null).plus<LineDirectionItemDTO?>(lineDirectionList)
        // These hold the name and code of the latest itemType 0 row. They stay empty until that
        // first row, so direction rows placed before any line header get empty strings.
        var lastNonNull = ""
        var lastNonNull2 = ""
        val modifierList = androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0f)
        val measurePolicyList = ColumnLayoutFactory.measurePolicy(arrangementSpacedBy, alignmentStart, composerImpl, 0)
        val compositionLocalMap3 = composerImpl.compoundKeyHash
        val compositionContext3 = composerImpl.currentLocalMap()
        val modifierScroll = composerImpl.materialize(modifierList)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(initLambda)
        } else {
            composerImpl.useNode()
        }
        ComposeUtils.update(composerImpl, measurePolicyList, setMeasurePolicy)
        ComposeUtils.update(composerImpl, compositionContext3, setCompositionLocalMap)
        if (composerImpl.inserting || composerImpl.rememberedValue() != compositionLocalMap3) {
            ClickHandlers.updateKeyHash(compositionLocalMap3, composerImpl, compositionLocalMap3, setCompositionContext)
        }
        ComposeUtils.update(composerImpl, modifierScroll, setComposedModifier)
        val modifierThemed = CommuteItemRenderer.scroll(modifierCompanion, CommuteItemRenderer.rememberScroll(composerImpl))
        val measurePolicyThemed = ColumnLayoutFactory.measurePolicy(arrangementSpacedBy, alignmentStart, composerImpl, 0)
        val compositionLocalMap4 = composerImpl.compoundKeyHash
        val compositionContext4 = composerImpl.currentLocalMap()
        val modifierThemedWrapper = composerImpl.materialize(modifierThemed)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(initLambda)
        } else {
            composerImpl.useNode()
        }
        ComposeUtils.update(composerImpl, measurePolicyThemed, setMeasurePolicy)
        ComposeUtils.update(composerImpl, compositionContext4, setCompositionLocalMap)
        if (composerImpl.inserting || composerImpl.rememberedValue() != compositionLocalMap4) {
            ClickHandlers.updateKeyHash(compositionLocalMap4, composerImpl, compositionLocalMap4, setCompositionContext)
        }
        ComposeUtils.update(composerImpl, modifierThemedWrapper, setComposedModifier)
        composerImpl.startReplaceGroup(1200436961)
        var index = 0
        for (item in listWithNull) {
            if (item == null) {
                composerImpl.startReplaceGroup(-24421548)
                // Shifting by 3 moves stationName's slot (bits 4–6) into the first-argument slot
                // for BoldText.
                SearchUiHelpers.BoldText(stationName, composerImpl, (dirty shr 3) and 14)
                composerImpl.end(false)
            } else if (item.itemType == 0) {
                composerImpl.startReplaceGroup(-756955208)
                Spacer.render(composerImpl, androidx.compose.foundation.layout.c_2.e(modifierCompanion, 12))
                // A line header row records its name and code for the direction rows that follow
                // it.
                lastNonNull = item.lineName.orEmpty()
                lastNonNull2 = item.lineCode.orEmpty()
                SearchUiHelpers.BodyText(lastNonNull, composerImpl, 0)
                ClickHandlers.spacerAndEnd(modifierCompanion, 8, composerImpl, false)
            } else if (item.itemType == 1) {
                composerImpl.startReplaceGroup(-756454682)
                val lineNameVal = item.lineName
                val lineCodeVal = item.lineCode
                // Direction rows without their own line take the preceding header's line.
                if (lineNameVal.isNullOrEmpty() || lineCodeVal.isNullOrEmpty()) {
                    // This writes into the caller's DTO, so the filled-in values stay on the
                    // object that is later passed to onItemClick and seen by later recompositions.
                    item.lineName = lastNonNull
                    item.lineCode = lastNonNull2
                }
                // Only the final entry adds the 10-unit spacer below its button.
                val isLastAction = item == listWithNull.last()
                // Take [header, L, D1, D2, L, D3], where L is itemType 0 and D is itemType 1. D1
                // is followed by D2, so this is false; D2 is followed by L, so it is true; D3 is
                // last, so it is true.
                val nextIsHeader = if (item != listWithNull.last()) listWithNull[index + 1]?.itemType == 0 else true
                // Any exception while parsing the colour string falls back to
                // ColorPalette.defaultLine.
                val parsedColor = try {
                    androidx.compose.ui.graphics.Color(Color.parseColor(item.color))
                } catch (e: Exception) {
                    ColorPalette.defaultLine
                }
                // True when the row directly follows a line header; in the example above, that is
                // D1 and D3 but not D2.
                val showHeader = index > 0 && listWithNull[index - 1]?.itemType == 0
                val directionName = item.directionName ?: ""
                composerImpl.startReplaceGroup(-24364982)
                // A new click callback is built when the item instance changed, when stationName's
                // slot (mask 112) reads changed (32), when onItemClick's slot (mask 3670016) reads
                // changed (1048576), or when nothing is remembered yet. Otherwise the remembered
                // callback is reused.
                val changed0 = composerImpl.changedInstance(item) or ((dirty and 112) == 32)
                val changed1 = (dirty and 3670016) == 1048576
                val nextComposite = changed0 or changed1
                var onClickFn = composerImpl.rememberedValue()
                if (nextComposite || onClickFn === ComposerEmpty.EMPTY) {
                    val currentLine = item
                    onClickFn = ActionCallback(onItemClick, 2, stationName, currentLine)
                    composerImpl.updateRememberedValue(onClickFn)
                }
                composerImpl.end(false)
                // The remembered value is cast to a no-argument function for the button.
                SearchUiHelpers.ActionButton(parsedColor, showHeader, nextIsHeader, directionName, onClickFn as Function0<Unit>, composerImpl, 0, 0)
                if (isLastAction) {
                    Spacer.render(composerImpl, androidx.compose.foundation.layout.c_2.e(modifierCompanion, 10))
                }
                composerImpl.end(false)
            } else {
                // Other item types render nothing but still open and close a group.
                composerImpl.startReplaceGroup(-754402141)
                composerImpl.end(false)
            }
            index++
        }
        composerImpl.end(false)
        composerImpl.startReplaceGroup(1200525464)
        if (flag) {
            Spacer.render(composerImpl, androidx.compose.foundation.layout.c_2.e(modifierCompanion, 12))
            // list1's slot (57344, bits 13–15) and list2's slot (458752, bits 16–18) stay in place
            // because these lists are the fifth and sixth arguments here too. 432 fills the low
            // two bits of the second and third slots, which receive the constants null and true.
            showStationRoutes(
                StationDTO(code = stationCode, name = stationName),
                null,
                true,
                null,
                list1,
                list2,
                composerImpl,
                (dirty and 57344) or 432 or (dirty and 458752)
            )
        }
        composerImpl.end(false)
        Spacer.render(composerImpl, androidx.compose.foundation.layout.c_2.e(modifierCompanion, 50))
        // These four calls close the nodes opened above, innermost first: the scrolling column,
        // the column around it, the box, and then the outer column.
        composerImpl.end(true)
        composerImpl.end(true)
        composerImpl.end(true)
        composerImpl.end(true)
    } else {
        composerImpl.skipToGroupEnd()
    }
    // A non-null scope registers a lambda that re-runs this function with the captured arguments.
    // It passes the original flags with bit 0 set, through ComposeUtils.updateChangedFlags, and by
    // the check above bit 0 prevents skipping.
    val scopeUpdate = composerImpl.endRestartGroup()
    // (LineListItemLambda kind 0 replays this call; its other kind restarts a reorderable item)
    scopeUpdate?.updateScope { c, _ ->
        renderStationLines(flag, stationName, stationCode, lineDirectionList, list1, list2, onItemClick, c, ComposeUtils.updateChangedFlags(changed or 1))
    }
}
