@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.traffic.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.materialize
import androidx.compose.ui.unit.dp

import app.compose.ComposeHelpers
import app.compose.color.AppTheme
import app.compose.color.ColorPalette
import app.compose.resources.UiComponents
import app.constraints.LinkedConstraint
import app.layout.BetweenConstraint
import app.ui.busfacility.BusDoorCallback
import app.ui.busfacility.BusDoorPositionCallback
import app.ui.busfacility.BusDoorTextCallback
import app.ui.busfacility.BusHeadCallback
import app.ui.busfacility.BusHeadCallbackTwo
import app.ui.busfacility.BusSchemaColors
import app.ui.busfacility.BusTailCallback
import app.ui.busfacility.BusTailCallbackTwo
import app.util.DateFormatter
import com.altezo.android.R
import com.altezo.android.model.AreaDTO
import com.altezo.android.model.BusFacilityDTO
import com.altezo.android.model.TrafficDetailCellDTO

/**
 * Renders one of four layouts chosen by kind, and the four constructor values mean different
 * things for each kind. The casts are unchecked, so a kind paired with the wrong argument types
 * fails with ClassCastException at its first cast.
 */
@Suppress("UNCHECKED_CAST")
class TrafficComposable(
    val kind: Int,
    val state: Any,
    val content: Any,
    val onDispose: Any,
    val item: Any,
) : Function2<androidx.compose.runtime.Composer, Int, Unit> {
    /**
     * 0, 1 and 2 each pick one renderer; any other kind, negative ones included, falls through to
     * the bus facility layout.
     */
    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) = when (kind) {
        0 -> renderLineHeader(composer, changed)
        1 -> renderDetailCell(composer, changed)
        2 -> renderContent(composer, changed)
        else -> renderBusFacility(composer, changed)
    }

    private fun renderLineHeader(composer: androidx.compose.runtime.Composer, changed: Int) {
        // When the low two bits of changed are 0b10 and E() returns true, only R() runs: state is
        // not set and nothing below is rebuilt.
        if ((changed and 0b0011) == 0b0010 && (composer as androidx.compose.runtime.Composer).skipping) {
            (composer as androidx.compose.runtime.Composer).skipToGroupEnd()
        } else {
            (state as androidx.compose.runtime.MutableState).setValue(Unit)
            val scope = content as g1.m_2
            // This is read before f() so the check at the end can tell whether this pass changed
            // scope.b.
            val lastId = scope.b
            scope.f()
            val composerImpl = composer as androidx.compose.runtime.Composer
            // Every Y(key) in this method is closed by a later r(...) before the next sibling
            // opens. Adding or removing either call without its partner breaks the pairing that
            // the closing calls at 111 and 112 depend on.
            composerImpl.startReplaceGroup(433500130)
            val scope1 = scope.e().b as g1.m_2
            val ref1 = scope1.d()
            val ref2 = scope1.d()
            val ref3 = scope1.d()
            val modifier = androidx.compose.ui.Modifier
            val empty = androidx.compose.runtime.Composer.Empty
            val line = item as AreaDTO.Line
            val fonts = AppTheme.typography
            Q.l3_2.b(
                line.name.orEmpty(),
                g1.m_2.c(modifier, ref1, TrafficConstraints.lineName),
                0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                fonts.g,
                composerImpl, 0, 0, 65532
            )
            // A null status and an empty status are treated alike: both show the "no information"
            // text and get the gray color at 69.
            val status = line.trafficStatus.takeUnless { it.isNullOrEmpty() }
            composerImpl.startReplaceGroup(2092205330)
            val statusText = status
                ?: UiComponents.stringResource(composerImpl, R.string.traffic_no_information)
            composerImpl.endReplaceGroup()
            val statusColor = if (line.trafficStatus.isNullOrEmpty()) ColorPalette.gray else ColorPalette.red
            composerImpl.startReplaceGroup(2092216977)
            val statusRefChanged = composerImpl.changed(ref1)
            var statusBlock = composerImpl.rememberedValue()
            // The block from the previous pass is reused. A new LinkedConstraint is built only
            // when ref1 reports a change, or when nothing has been stored yet (the value equals
            // the empty marker).
            if (statusRefChanged || statusBlock === empty) {
                statusBlock = LinkedConstraint(ref1, 10)
                composerImpl.updateRememberedValue(statusBlock)
            }
            composerImpl.endReplaceGroup()
            Q.l3_2.b(
                statusText,
                g1.m_2.c(modifier, ref2, statusBlock as (Any?) -> Unit),
                statusColor,
                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                fonts.j,
                composerImpl, 0, 0, 65528
            )
            composerImpl.startReplaceGroup(2092222811)
            val details = line.details
            // The time text is drawn only when details has at least one entry. A null list and an
            // empty list both leave it out.
            if (details != null && !details.isEmpty()) {
                // Only the first detail's time is shown. For example, a 12-digit value ending in
                // 0930 shows as 09:30. A null time, or a value reformatDate cannot convert, gives
                // an empty string rather than skipping the text.
                val time = line.details
                    ?.firstOrNull()
                    ?.time
                    ?.let { DateFormatter.reformatDate(it, "yyyyMMddHHmm", "HH:mm") }
                    .orEmpty()
                composerImpl.startReplaceGroup(2092236690)
                val timeRefChanged = composerImpl.changed(ref2)
                var timeBlock = composerImpl.rememberedValue()
                if (timeRefChanged || timeBlock === empty) {
                    timeBlock = LinkedConstraint(ref2, 11)
                    composerImpl.updateRememberedValue(timeBlock)
                }
                composerImpl.endReplaceGroup()
                Q.l3_2.b(
                    time,
                    g1.m_2.c(modifier, ref3, timeBlock as (Any?) -> Unit),
                    ColorPalette.red,
                    0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    fonts.j,
                    composerImpl, 384, 0, 65528
                )
            }
            composerImpl.endReplaceGroup()
            composerImpl.endReplaceGroup()
            // Notifies the layout when the constraint helpers changed during this pass.
            if (scope.b != lastId) {
                U.L_2.i(onDispose as () -> Unit, composerImpl)
            }
        }
    }

    private fun renderDetailCell(composer: androidx.compose.runtime.Composer, changed: Int) {
        if ((changed and 0b0011) == 0b0010 && (composer as androidx.compose.runtime.Composer).skipping) {
            (composer as androidx.compose.runtime.Composer).skipToGroupEnd()
        } else {
            (state as androidx.compose.runtime.MutableState).setValue(Unit)
            val scope = content as g1.m_2
            val lastId = scope.b
            scope.f()
            val composerImpl = composer as androidx.compose.runtime.Composer
            composerImpl.startReplaceGroup(-227110008)
            val scope1 = scope.e().b as g1.m_2
            val ref1 = scope1.d()
            val ref2 = scope1.d()
            val ref3 = scope1.d()
            val ref4 = scope1.d()
            val modifier = androidx.compose.ui.Modifier
            val empty = androidx.compose.runtime.Composer.Empty
            val detail = item as TrafficDetailCellDTO
            // The icon depends only on isTraffic, not on whether status is present.
            val icon = x0.c_2.M(
                if (detail.isTraffic) R.drawable.ic_attention else R.drawable.ic_ring_good_traffic,
                composerImpl,
                0
            )
            val tint = n0.t_2.i
            Q.n1_2.a(icon, g1.m_2.c(modifier, ref1, TrafficConstraints.icon), tint, composerImpl, 3120, 0)
            val fonts = AppTheme.typography
            composerImpl.startReplaceGroup(408341550)
            // Both refs are checked, so the name's position is recomputed when either the icon ref
            // or the indicator ref changes.
            val nameRefsChanged = composerImpl.changed(ref1) or composerImpl.changed(ref4)
            var nameBlock = composerImpl.rememberedValue()
            if (nameRefsChanged || nameBlock === empty) {
                // The name sits between the icon (ref1) and the indicator box (ref4), so a long
                // name is bounded on both sides.
                nameBlock = BetweenConstraint(ref1, ref4, 2)
                composerImpl.updateRememberedValue(nameBlock)
            }
            composerImpl.endReplaceGroup()
            Q.l3_2.b(
                detail.lineName.orEmpty(),
                g1.m_2.c(modifier, ref2, nameBlock as (Any?) -> Unit),
                0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                fonts.g,
                composerImpl, 0, 3120, 55292
            )
            val rowAlignment = androidx.compose.ui.Alignment.CenterVertically
            composerImpl.startReplaceGroup(408353972)
            val rowRefChanged = composerImpl.changed(ref1)
            var rowBlock = composerImpl.rememberedValue()
            if (rowRefChanged || rowBlock === empty) {
                rowBlock = LinkedConstraint(ref1, 14)
                composerImpl.updateRememberedValue(rowBlock)
            }
            composerImpl.endReplaceGroup()
            val rowModifier = g1.m_2.c(modifier, ref3, rowBlock as (Any?) -> Unit)
            val rowPolicy = D.z0_2.b(androidx.compose.foundation.layout.Arrangement.Start, rowAlignment, composerImpl, 48)
            val rowKeyHash = composerImpl.compoundKeyHash
            val rowLocals = composerImpl.currentCompositionLocalMap
            val rowMaterialized = composerImpl.materialize(rowModifier)
            val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(rowPolicy, setMeasurePolicy)
            val setLocals = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(rowLocals, setLocals)
            val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
            if (composerImpl.inserting || composerImpl.rememberedValue() != rowKeyHash) {
                ComposeHelpers.updateKeyHash(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
            }
            val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(rowMaterialized, setModifier)
            val status = detail.status.takeUnless { it.isNullOrEmpty() }
            composerImpl.startReplaceGroup(-2128275271)
            val statusText = status
                ?: UiComponents.stringResource(composerImpl, R.string.traffic_no_information)
            composerImpl.endReplaceGroup()
            Q.l3_2.b(
                statusText,
                modifier.padding(end = 8f.dp),
                if (detail.isTraffic) ColorPalette.red else ColorPalette.gray,
                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                fonts.j,
                composerImpl, 48, 0, 65528
            )
            composerImpl.startReplaceGroup(-2128263120)
            val time = detail.time
            // The time appears only for a non-null value. An unconvertible value still draws an
            // empty red text.
            if (time != null) {
                val value = DateFormatter.reformatDate(time, "yyyyMMddHHmm", "HH:mm")
                Q.l3_2.b(
                    value ?: "",
                    null,
                    ColorPalette.red,
                    0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    fonts.j,
                    composerImpl, 384, 0, 65530
                )
            }
            composerImpl.endReplaceGroup()
            // This closes the row opened at 176. It must come after the time text so that the
            // status and the time stay inside the row.
            composerImpl.endNode()
            val boxModifier = g1.m_2.c(modifier, ref4, TrafficConstraints.indicators)
            val boxPolicy = D.t_2.e(androidx.compose.ui.Alignment.TopStart, false)
            val boxKeyHash = composerImpl.compoundKeyHash
            val boxLocals = composerImpl.currentCompositionLocalMap
            val boxMaterialized = composerImpl.materialize(boxModifier)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(boxPolicy, setMeasurePolicy)
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(boxLocals, setLocals)
            if (composerImpl.inserting || composerImpl.rememberedValue() != boxKeyHash) {
                ComposeHelpers.updateKeyHash(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(boxMaterialized, setModifier)
            val boxScope = androidx.compose.foundation.layout.b_2.a
            composerImpl.startReplaceGroup(-2128243358)
            // This compares the exact string "0". A null count, or text such as "00", does not
            // count as zero, so the comment icon is still drawn.
            val noReports = detail.reportCount == "0"
            val iconAlignment = androidx.compose.ui.Alignment.CenterEnd
            // The comment icon shares iconAlignment with the arrow below. The arrow is always
            // drawn, but the comment icon is drawn only when reports exist.
            if (!noReports) {
                Q.n1_2.a(
                    x0.c_2.M(R.drawable.ic_comment, composerImpl, 0),
                    (boxScope.a(modifier, iconAlignment)).padding(end = 36f.dp),
                    tint,
                    composerImpl, 3120, 0
                )
            }
            composerImpl.endReplaceGroup()
            Q.n1_2.a(
                x0.c_2.M(R.drawable.ic_arrow_blue, composerImpl, 0),
                boxScope.a(modifier, iconAlignment),
                tint,
                composerImpl, 3120, 0
            )
            composerImpl.endNode()
            composerImpl.endReplaceGroup()
            // The layout is notified only when scope.b moved during this pass.
            if (scope.b != lastId) {
                U.L_2.i(onDispose as () -> Unit, composerImpl)
            }
        }
    }

    private fun renderContent(composer: androidx.compose.runtime.Composer, changed: Int) {
        if ((changed and 0b0011) == 0b0010 && (composer as androidx.compose.runtime.Composer).skipping) {
            (composer as androidx.compose.runtime.Composer).skipToGroupEnd()
        } else {
            // In this branch, onDispose holds a transition state value. It is compared with
            // current and target and passed on to item, and is never invoked.
            val transitionSpec = D.M0_2(content as x.E_2, 5)
            val converter = x.G0_2.a
            val transition = state as x.z0_2
            val current = transition.a.B()
            val composerImpl = composer as androidx.compose.runtime.Composer
            composerImpl.startReplaceGroup(-438678252)
            // Fully visible only for the state this content belongs to.
            val initialAlpha = if (current == onDispose) 1.0f else 0.0f
            composerImpl.endReplaceGroup()
            val target = transition.d.getValue()
            composerImpl.startReplaceGroup(-438678252)
            // The fade runs from initialAlpha to targetAlpha. Leaving this content's state gives 1
            // to 0, entering it gives 0 to 1, and an unrelated change stays at 0.
            val targetAlpha = if (target == onDispose) 1.0f else 0.0f
            composerImpl.endReplaceGroup()
            val alpha = x.D0_2.b(
                transition,
                initialAlpha,
                targetAlpha,
                transitionSpec.invoke(transition.f(), composerImpl, 0) as x.E_2,
                converter,
                composerImpl,
                0
            )
            val alphaChanged = composerImpl.changed(alpha)
            var layerBlock = composerImpl.rememberedValue()
            // The layer block is rebuilt on each new alpha value, and otherwise reused.
            if (alphaChanged || layerBlock === androidx.compose.runtime.Composer.Empty) {
                layerBlock = T0.e_2(alpha, 21)
                composerImpl.updateRememberedValue(layerBlock)
            }
            val layerModifier = androidx.compose.ui.graphics.a_2.a(androidx.compose.ui.Modifier, layerBlock as (Any?) -> Unit)
            val boxPolicy = D.t_2.e(androidx.compose.ui.Alignment.TopStart, false)
            val keyHash = composerImpl.compoundKeyHash
            val locals = composerImpl.currentCompositionLocalMap
            val materialized = composerImpl.materialize(layerModifier)
            val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(boxPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(locals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
            val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
            if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                ComposeHelpers.updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
            (item as c0.m_2).invoke(onDispose, composerImpl, 0)
            composerImpl.endNode()
        }
    }

    private fun renderBusFacility(composer: androidx.compose.runtime.Composer, changed: Int) {
        if ((changed and 0b0011) == 0b0010 && (composer as androidx.compose.runtime.Composer).skipping) {
            (composer as androidx.compose.runtime.Composer).skipToGroupEnd()
        } else {
            (state as androidx.compose.runtime.MutableState).setValue(Unit)
            val scope = content as g1.m_2
            val lastId = scope.b
            scope.f()
            val composerImpl = composer as androidx.compose.runtime.Composer
            composerImpl.startReplaceGroup(720078429)
            val scope1 = scope.e().b as g1.m_2
            val imageRef = scope1.d()
            val leftHeadRef = scope1.d()
            val rightHeadRef = scope1.d()
            val leftTailRef = scope1.d()
            val rightTailRef = scope1.d()
            val leftDoorRef = scope1.d()
            val rightDoorRef = scope1.d()
            val doorsEndRef = scope1.d()
            // The labels are registered as two pairs: the left and right head, then the left and
            // right tail.
            scope.b(arrayOf<g1.r>(leftHeadRef, rightHeadRef))
            scope.b(arrayOf<g1.r>(leftTailRef, rightTailRef))
            val modifier = androidx.compose.ui.Modifier
            val empty = androidx.compose.runtime.Composer.Empty
            b1.y_2.q(
                x0.c_2.M(R.drawable.img_bus_schema, composerImpl, 0),
                null,
                g1.m_2.c(modifier, imageRef, BusSchemaColors.instance),
                null, null, 0.0f, null,
                composerImpl, 48, 120
            )
            val text = UiComponents.stringResource(composerImpl, R.string.bus_facility_bus_head_1)
            val fonts = AppTheme.typography
            val labelColor = ColorPalette.label
            composerImpl.startReplaceGroup(1824364806)
            // All four label positions depend only on imageRef, so the labels follow the schema
            // image rather than each other.
            val headChanged = composerImpl.changed(imageRef)
            var headBlock = composerImpl.rememberedValue()
            if (headChanged || headBlock === empty) {
                headBlock = BusHeadCallback(imageRef)
                composerImpl.updateRememberedValue(headBlock)
            }
            composerImpl.endReplaceGroup()
            Q.l3_2.b(
                text,
                g1.m_2.c(modifier, leftHeadRef, headBlock as (Any?) -> Unit),
                labelColor,
                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                fonts.h,
                composerImpl, 384, 0, 65528
            )
            val text2 = UiComponents.stringResource(composerImpl, R.string.bus_facility_bus_head_2)
            composerImpl.startReplaceGroup(1824374086)
            val head2Changed = composerImpl.changed(imageRef)
            var head2Block = composerImpl.rememberedValue()
            if (head2Changed || head2Block === empty) {
                head2Block = BusHeadCallbackTwo(imageRef)
                composerImpl.updateRememberedValue(head2Block)
            }
            composerImpl.endReplaceGroup()
            Q.l3_2.b(
                text2,
                g1.m_2.c(modifier, rightHeadRef, head2Block as (Any?) -> Unit),
                labelColor,
                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                fonts.h,
                composerImpl, 384, 0, 65528
            )
            val text3 = UiComponents.stringResource(composerImpl, R.string.bus_facility_bus_tail_1)
            composerImpl.startReplaceGroup(1824383366)
            val tailChanged = composerImpl.changed(imageRef)
            var tailBlock = composerImpl.rememberedValue()
            if (tailChanged || tailBlock === empty) {
                tailBlock = BusTailCallback(imageRef)
                composerImpl.updateRememberedValue(tailBlock)
            }
            composerImpl.endReplaceGroup()
            Q.l3_2.b(
                text3,
                g1.m_2.c(modifier, leftTailRef, tailBlock as (Any?) -> Unit),
                labelColor,
                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                fonts.h,
                composerImpl, 384, 0, 65528
            )
            val text4 = UiComponents.stringResource(composerImpl, R.string.bus_facility_bus_tail_2)
            composerImpl.startReplaceGroup(1824392646)
            val tail2Changed = composerImpl.changed(imageRef)
            var tail2Block = composerImpl.rememberedValue()
            if (tail2Changed || tail2Block === empty) {
                tail2Block = BusTailCallbackTwo(imageRef)
                composerImpl.updateRememberedValue(tail2Block)
            }
            composerImpl.endReplaceGroup()
            Q.l3_2.b(
                text4,
                g1.m_2.c(modifier, rightTailRef, tail2Block as (Any?) -> Unit),
                labelColor,
                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                fonts.h,
                composerImpl, 384, 0, 65528
            )
            // This is a 2f by 20f box anchored at doorsEndRef. The left door column is placed
            // against it at 459, so moving this box also moves that column.
            val sizeModifier = androidx.compose.foundation.layout.c_2.l(modifier, 2f, 20f)
            composerImpl.startReplaceGroup(1824398993)
            val doorsEndChanged = composerImpl.changed(imageRef)
            var doorsEndBlock = composerImpl.rememberedValue()
            if (doorsEndChanged || doorsEndBlock === empty) {
                doorsEndBlock = BusDoorCallback(imageRef)
                composerImpl.updateRememberedValue(doorsEndBlock)
            }
            composerImpl.endReplaceGroup()
            val spacerModifier = g1.m_2.c(sizeModifier, doorsEndRef, doorsEndBlock as (Any?) -> Unit)
            val boxPolicy = D.t_2.e(androidx.compose.ui.Alignment.TopStart, false)
            val boxKeyHash = composerImpl.compoundKeyHash
            val boxLocals = composerImpl.currentCompositionLocalMap
            val boxMaterialized = composerImpl.materialize(spacerModifier)
            val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(boxPolicy, setMeasurePolicy)
            val setLocals = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(boxLocals, setLocals)
            val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
            if (composerImpl.inserting || composerImpl.rememberedValue() != boxKeyHash) {
                ComposeHelpers.updateKeyHash(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
            }
            val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(boxMaterialized, setModifier)
            composerImpl.endNode()
            val passengerDoor = item as BusFacilityDTO.PassengerDoor
            // Code 0 fills the column at leftDoorRef, and code 1 fills the one at rightDoorRef
            // (504).
            val doorTextPosition = passengerDoor.doorTextPosition(0)
            val columnAlignment = androidx.compose.ui.Alignment.CenterHorizontally
            composerImpl.startReplaceGroup(1824420805)
            // The left column depends on both imageRef and doorsEndRef. The right column at 506
            // depends only on imageRef.
            val leftDoorChanged = composerImpl.changed(imageRef) or composerImpl.changed(doorsEndRef)
            var leftDoorBlock = composerImpl.rememberedValue()
            if (leftDoorChanged || leftDoorBlock === empty) {
                leftDoorBlock = BusDoorPositionCallback(imageRef, doorsEndRef)
                composerImpl.updateRememberedValue(leftDoorBlock)
            }
            composerImpl.endReplaceGroup()
            val leftModifier = g1.m_2.c(modifier, leftDoorRef, leftDoorBlock as (Any?) -> Unit)
            val arrangement = androidx.compose.foundation.layout.Arrangement.Top
            val leftPolicy = D.A_2.a(arrangement, columnAlignment, composerImpl, 48)
            val leftKeyHash = composerImpl.compoundKeyHash
            val leftLocals = composerImpl.currentCompositionLocalMap
            val leftMaterialized = composerImpl.materialize(leftModifier)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(leftPolicy, setMeasurePolicy)
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(leftLocals, setLocals)
            if (composerImpl.inserting || composerImpl.rememberedValue() != leftKeyHash) {
                ComposeHelpers.updateKeyHash(leftKeyHash, composerImpl, leftKeyHash, setKeyHash)
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(leftMaterialized, setModifier)
            composerImpl.startReplaceGroup(685099505)
            val shape = graphics.K_2.a
            // With no label for this door, the column stays empty: neither the triangle nor the
            // text is drawn.
            if (doorTextPosition != null) {
                b1.y_2.q(
                    x0.c_2.M(R.drawable.bg_triangle_up, composerImpl, 0),
                    null, null, null, null, 0.0f, null,
                    composerImpl, 48, 124
                )
                Q.l3_2.b(
                    UiComponents.stringResource(composerImpl, doorTextPosition),
                    (modifier.background(labelColor, shape)).padding(horizontal = 7f.dp, vertical = 4f.dp),
                    ColorPalette.white,
                    0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null,
                    fonts.h,
                    composerImpl, 432, 3072, 57336
                )
            }
            composerImpl.endReplaceGroup()
            composerImpl.endNode()
            val integer = passengerDoor.doorTextPosition(1)
            composerImpl.startReplaceGroup(1824466659)
            val rightDoorChanged = composerImpl.changed(imageRef)
            var rightDoorBlock = composerImpl.rememberedValue()
            if (rightDoorChanged || rightDoorBlock === empty) {
                rightDoorBlock = BusDoorTextCallback(imageRef)
                composerImpl.updateRememberedValue(rightDoorBlock)
            }
            composerImpl.endReplaceGroup()
            val rightModifier = g1.m_2.c(modifier, rightDoorRef, rightDoorBlock as (Any?) -> Unit)
            val rightPolicy = D.A_2.a(arrangement, columnAlignment, composerImpl, 48)
            val rightKeyHash = composerImpl.compoundKeyHash
            val rightLocals = composerImpl.currentCompositionLocalMap
            val rightMaterialized = composerImpl.materialize(rightModifier)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(rightPolicy, setMeasurePolicy)
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(rightLocals, setLocals)
            if (composerImpl.inserting || composerImpl.rememberedValue() != rightKeyHash) {
                ComposeHelpers.updateKeyHash(rightKeyHash, composerImpl, rightKeyHash, setKeyHash)
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(rightMaterialized, setModifier)
            composerImpl.startReplaceGroup(685143315)
            if (integer != null) {
                b1.y_2.q(
                    x0.c_2.M(R.drawable.bg_triangle_up, composerImpl, 0),
                    null, null, null, null, 0.0f, null,
                    composerImpl, 48, 124
                )
                Q.l3_2.b(
                    UiComponents.stringResource(composerImpl, integer),
                    (modifier.background(labelColor, shape)).padding(horizontal = 7f.dp, vertical = 4f.dp),
                    ColorPalette.white,
                    0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null,
                    fonts.h,
                    composerImpl, 432, 3072, 57336
                )
            }
            // The three flags line up with the groups still open at this point: the Y at 530, the
            // column started at 518, and the Y at 329. Any change to the nesting above has to
            // change these flags too.
            ComposeHelpers.endGroups(composerImpl, false, true, false)
            if (scope.b != lastId) {
                U.L_2.i(onDispose as () -> Unit, composerImpl)
            }
        }
    }

    // Label for the door at the given position code: both doors, boarding only, getting off only, or none.
    private fun BusFacilityDTO.PassengerDoor.doorTextPosition(code: Int): Int? {
        // A null ride, gettingOff or position never matches. For example, ride code 0 with
        // gettingOff code 1 gives boarding on the left and getting off on the right, while a
        // matching code on both gives the mixed label.
        val rideActive = ride?.position?.code == code
        val leaveActive = gettingOff?.position?.code == code
        return when {
            rideActive && leaveActive -> R.string.bus_facility_mixed_position
            rideActive -> R.string.bus_facility_boarding_position
            leaveActive -> R.string.bus_facility_getting_off_position
            else -> null
        }
    }
}
