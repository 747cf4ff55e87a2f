/*
 * Composes the station screen. An outer column holds the ad banner on top and a box with the list
 * background below it. Inside the box, a column holds a LazyColumn of the station header, the line
 * and direction rows, and the station info row. It records which of its eight arguments changed
 * and skips the whole body when none did and the composer allows it. It also registers
 * StationScreenUpdater so Compose can rerun it with the same arguments. The list content object is
 * kept in the composer and rebuilt only when its inputs change.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.station.timetable

import D.C_2
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.c_2
import D.A_2.a as columnMeasurePolicy
import D.t_2.e as maybeCachedBoxMeasurePolicy
import a.b_2.f as LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materialize as materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import app.compose.color.ColorPalette
import app.ui.dialog.BannerAdViews
import app.ui2.AppUiUtils
import com.altezo.android.R
import com.altezo.android.model.CityInfoDTO
import com.altezo.android.model.LineDirectionItemDTO
import com.altezo.android.model.response.FacilityNearResponse.Response as HouseDtoResponse

fun StationContent(
    visible: Boolean,
    stationName: String,
    stationCode: String,
    cityInfo: CityInfoDTO?,
    lineDirectionList: List<LineDirectionItemDTO?>,
    transferLines: List<HouseDtoResponse>?,
    routeLines: List<HouseDtoResponse>?,
    onItemClick: ((LineDirectionItemDTO) -> Unit),
    composer: Composer,
    changed: Int
) {
    val node = composer.startRestartGroup(670649675)
    // Marks which parameters changed since the last composition.
    var dirty = if (changed and 0x6 == 0) (if (node.changed(visible)) 0x4 else 0x2) or changed else changed
    // Each argument owns a three-bit slot, starting at 0x6 for visible and shifting left by three
    // for each argument after it. A value of 0x4 in a slot means changed and 0x2 means unchanged.
    // The composer is asked only when the caller left that slot at zero.
    if (changed and 0x30 == 0) {
        dirty = dirty or (if (node.changed(stationName)) 0x20 else 0x10)
    }
    if (changed and 0x180 == 0) {
        dirty = dirty or (if (node.changed(stationCode)) 0x100 else 0x80)
    }
    if (changed and 0xC00 == 0) {
        dirty = dirty or (if (node.changedInstance(cityInfo)) 0x800 else 0x400)
    }
    if (changed and 0x6000 == 0) {
        dirty = dirty or (if (node.changedInstance(lineDirectionList)) 0x4000 else 0x2000)
    }
    if (changed and 0x30000 == 0) {
        dirty = dirty or (if (node.changedInstance(transferLines)) 0x20000 else 0x10000)
    }
    if (changed and 0x180000 == 0) {
        dirty = dirty or (if (node.changedInstance(routeLines)) 0x100000 else 0x80000)
    }
    if (changed and 0xC00000 == 0) {
        dirty = dirty or (if (node.changedInstance(onItemClick)) 0x800000 else 0x400000)
    }
    // 0x492492 is the unchanged value 0x2 in all eight slots. The body is skipped only when every
    // argument is unchanged, the low bit is clear and the composer is skipping.
    // StationScreenUpdater sets the low bit, so a restart through it always runs the body.
    if (dirty and 0x492493 == 0x492492 && node.skipping) {
        node.skipToGroupEnd()
    } else {
        val modifier = Modifier
        val verticalArrangement = Arrangement.Top
        val horizontalAlignment = Alignment.Start

        // Outer column: ad banner above the list box.
        val columnPolicy = columnMeasurePolicy(verticalArrangement, horizontalAlignment, node, 0)
        val columnKeyHash = node.compoundKeyHash
        val columnLocals = node.currentCompositionLocalMap
        val columnModifier = node.materializeModifier(modifier)
        val factory = ComposeUiNode.Constructor
        // Each of the three layout nodes follows the same order. Its measure policy, key hash,
        // locals and modifier are read first. Then a node is created on first insertion or reused,
        // and the policy, locals, key hash and modifier are written into it.
        node.startReusableNode()
        if (node.inserting) {
            node.createNode(factory)
        } else {
            node.useNode()
        }
        val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
        Updater<ComposeUiNode>(node).set(columnPolicy, setMeasurePolicy)
        val setLocals = ComposeUiNode.SetResolvedCompositionLocals
        Updater<ComposeUiNode>(node).set(columnLocals, setLocals)
        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
        // The key hash is written only on insertion or when it differs from the stored value.
        if (node.inserting || node.rememberedValue() != columnKeyHash) {
            AppUiUtils.updateCompositeKeyHash(columnKeyHash, node, columnKeyHash, setKeyHash)
        }
        val setModifier = ComposeUiNode.SetModifier
        Updater<ComposeUiNode>(node).set(columnModifier, setModifier)
        // adFlags keeps only visible's slot, so the banner gets that argument's change bits.
        // adFlags == 4 further down therefore means visible changed.
        val adFlags = dirty and 0xE
        BannerAdViews.AdBanner(visible, R.string.top_banner_ad_id, null, false, node, adFlags, 12)

        // Box with the list background.
        val boxModifier = C_2.b(modifier, 1.0f).background(ColorPalette.listBackground, RectangleShape)
        val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
        val boxKeyHash = node.compoundKeyHash
        val boxLocals = node.currentCompositionLocalMap
        val materializedBox = node.materializeModifier(boxModifier)
        node.startReusableNode()
        if (node.inserting) {
            node.createNode(factory)
        } else {
            node.useNode()
        }
        Updater<ComposeUiNode>(node).set(boxPolicy, setMeasurePolicy)
        Updater<ComposeUiNode>(node).set(boxLocals, setLocals)
        if (node.inserting || node.rememberedValue() != boxKeyHash) {
            AppUiUtils.updateCompositeKeyHash(boxKeyHash, node, boxKeyHash, setKeyHash)
        }
        Updater<ComposeUiNode>(node).set(materializedBox, setModifier)

        // The leading null entry becomes the station header row.
        val listContent = listOf(null as LineDirectionItemDTO?)
            .plus(lineDirectionList)

        // Inner column holding the list.
        val listModifier = c_2.c(modifier, 1.0f)
        val listPolicy = columnMeasurePolicy(verticalArrangement, horizontalAlignment, node, 0)
        val listKeyHash = node.compoundKeyHash
        val listLocals = node.currentCompositionLocalMap
        val materializedList = node.materializeModifier(listModifier)
        node.startReusableNode()
        if (node.inserting) {
            node.createNode(factory)
        } else {
            node.useNode()
        }
        Updater<ComposeUiNode>(node).set(listPolicy, setMeasurePolicy)
        Updater<ComposeUiNode>(node).set(listLocals, setLocals)
        if (node.inserting || node.rememberedValue() != listKeyHash) {
            AppUiUtils.updateCompositeKeyHash(listKeyHash, node, listKeyHash, setKeyHash)
        }
        Updater<ComposeUiNode>(node).set(materializedList, setModifier)

        node.startReplaceableGroup(-1719757189)
        // The list content is rebuilt when listContent is a different instance. It is also rebuilt
        // when dirty flags stationName (0x20), onItemClick (0x800000), visible (adFlags 4) or
        // stationCode (0x100) as changed, or when any of the three nullable arguments is a new
        // instance. Otherwise the stored StationListContent is reused.
        val invalid = node.changedInstance(listContent) or ((dirty and 0x70) == 0x20) or
            ((dirty and 0x1C00000) == 0x800000) or (adFlags == 4) or ((dirty and 0x380) == 0x100) or
            node.changedInstance(cityInfo) or node.changedInstance(transferLines) or node.changedInstance(routeLines)
        var content = node.rememberedValue()
        if (invalid || content === Composer.Empty) {
            val created = StationListContent(
                listContent, visible, stationName, onItemClick, stationCode, cityInfo, transferLines, routeLines
            )
            node.updateRememberedValue(created)
            content = created
        }
        node.endReplaceableGroup()
        LazyColumn(null, null, null, false, null, null, null, false, content as (LazyListScope) -> Unit, node, 0, 255)
        AppUiUtils.endNodes(node, true, true, true)
    }
    // When endRestartGroup returns a scope, that scope gets an updater holding all the arguments
    // and the original changed flags.
    node.endRestartGroup()
        ?.updateScope(
            StationScreenUpdater(
                visible, stationName, stationCode, cityInfo, lineDirectionList, transferLines, routeLines, onItemClick,
                changed
            )
        )
}
