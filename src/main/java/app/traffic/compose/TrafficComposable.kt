/*
 * Renders one of four traffic-screen pieces, chosen by kind. The pieces are a line header (name,
 * status and latest time), a detail cell (icon, name, status row and trailing icons), an animated
 * wrapper around caller content, and a bus schema with head, tail and door labels. The three
 * ConstraintLayout branches share one flow: take the scope from content, save scope.b, call f(),
 * create refs from e().b, then emit texts and nodes. Each text's constraint block is rebuilt only
 * when g reports a change on its anchor refs, and onDispose is passed to L_2.i at the end if
 * scope.b moved. The animated branch instead reads a Transition from state and a spec from
 * content, and invokes item inside a box.
 */
package app.traffic.compose

import U.*
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import g1.*
import androidx.compose.foundation.layout.a

import app.compose.ComposeHelpers
import app.compose.color.AppTheme
import app.compose.color.ColorPalette
import app.compose.resources.UiComponents
import anchors.AnchorConstraints as LinkedConstraint
import placement.PlacementConstraints as BetweenConstraint
import app.ui.busfacility.BusDoorCallback
import app.ui.busfacility.BusDoorPositionCallback
import app.ui.busfacility.BusDoorTextCallback
import app.ui.busfacility.BusHeadCallback
import app.ui.busfacility.BusHeadCallbackTwo
import app.ui.busfacility.BusSchemaColors
import app.ui.busfacility.BusTailCallback
import app.ui.busfacility.BusTailCallbackTwo
import com.altezo.android.R
import com.altezo.android.model.AreaDTO
import com.altezo.android.model.BusFacilityDTO
import com.altezo.android.model.TrafficDetailCellDTO
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.ui.materialize
import androidx.compose.animation.core.VectorConverter
import androidx.compose.runtime.internal.ComposableLambda
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.compose.ui.graphics.RectangleShape

/**
 * The five untyped properties are cast differently per kind. Kind 0, kind 1 and any other value
 * treat state as MutableState<Unit>, content as ConstraintLayoutScope and onDispose as () -> Unit,
 * with item an AreaDTO.Line (0), a TrafficDetailCellDTO (1) or a BusFacilityDTO.PassengerDoor
 * (else). Kind 2 treats state as Transition<Any?>, content as FiniteAnimationSpec<Float>,
 * onDispose as the state value this content stands for, and item as a ComposableLambda. If kind
 * and arguments do not match, the first checked cast throws ClassCastException.
 */
@Suppress("UNCHECKED_CAST")
class TrafficComposable(
    val kind: Int,
    val state: Any,
    val content: Any,
    val onDispose: Any,
    val item: Any,
) : Function2<Composer, Int, Unit> {
    /**
     * Any kind other than 0, 1 or 2, including negative values, goes to renderBusFacility, so that
     * branch is also the fallback.
     */
    override fun invoke(composer: Composer, changed: Int) = when (kind) {
        0 -> renderLineHeader(composer, changed)
        1 -> renderDetailCell(composer, changed)
        2 -> renderContent(composer, changed)
        else -> renderBusFacility(composer, changed)
    }

    private fun renderLineHeader(composer: Composer, changed: Int) {
        // When changed masked with 0b0011 equals 0b0010 and E() is true, only R() runs and nothing
        // is emitted. For example, changed = 6 (0b110) masks to 0b10 and can take that path, while
        // changed = 7 (0b111) masks to 0b11 and always renders.
        if ((changed and 0b0011) == 0b0010 && composer.E()) {
            composer.R()
        } else {
            (state as MutableState<Unit>).setValue(Unit)
            // lastId holds scope.b from before f() runs, so the check at the end of the method
            // compares against the value this pass started with.
            val scope = content as ConstraintLayoutScope
            val lastId = scope.b
            scope.f()
            val composerImpl = composer
            composerImpl.Y(433500130)
            // Three refs are used here: ref1 for the line name, ref2 for the status text and ref3
            // for the time. ref2's block is built from ref1 and ref3's block from ref2, forming a
            // chain.
            val scope1 = scope.e().b
            val ref1 = scope1.d()
            val ref2 = scope1.d()
            val ref3 = scope1.d()
            val modifier = Modifier
            val empty = Composer.Empty
            val line = item as AreaDTO.Line
            val fonts = AppTheme.typography(composerImpl, 0)
            // The name falls back to an empty string when null. Its block is
            // ConstraintSetter.verticalConstraint, taken directly without the g/N check used for
            // the other two texts.
            Q.l3_2.b(
                line.name.orEmpty(),
                g1.m_2.c(modifier, ref1, ConstraintSetter.verticalConstraint),
                0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                fonts.titleLarge,
                composerImpl, 0, 0, 65532
            )
            // takeUnless turns both null and an empty string into null, so either falls back to
            // the traffic_no_information string. A status made only of spaces is kept, since only
            // emptiness is tested.
            val status = line.trafficStatus.takeUnless { it.isNullOrEmpty() }
            composerImpl.Y(2092205330)
            val statusText = status
                ?: UiComponents.stringResource(composerImpl, R.string.traffic_no_information)
            composerImpl.r(false)
            // The colour test matches the fallback test above: a null or empty trafficStatus gives
            // gray alongside the no-information text, and any other value gives red.
            val statusColor = if (line.trafficStatus.isNullOrEmpty()) ColorPalette.gray else ColorPalette.red
            composerImpl.Y(2092216977)
            // A new block is built and passed to i0 only when g(ref1) is true or N() returned
            // Composer.Empty. Otherwise the object returned by N() is used as is.
            val statusRefChanged = composerImpl.g(ref1)
            var statusBlock = composerImpl.N()
            if (statusRefChanged || statusBlock === empty) {
                // The second argument differs per call site: 10 here, 11 for the time text, and 14
                // for the detail-cell row.
                statusBlock = LinkedConstraint(ref1, 10)
                composerImpl.i0(statusBlock)
            }
            composerImpl.r(false)
            Q.l3_2.b(
                statusText,
                g1.m_2.c(modifier, ref2, statusBlock as (Any?) -> Unit),
                statusColor,
                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                fonts.bodyLarge,
                composerImpl, 0, 0, 65528
            )
            composerImpl.Y(2092222811)
            val details = line.details
            // The time text is emitted only when details has at least one entry. Both a null list
            // and an empty list skip it, leaving ref3 without a composable.
            if (details != null && !details.isEmpty()) {
                // Only the first entry's time is shown. It is reformatted from the yyyyMMddHHmm
                // pattern to HH:mm, and a null time or a null result from reformatDate both become
                // an empty string through orEmpty.
                val time = line.details
                    ?.firstOrNull()
                    ?.time
                    ?.let { util.reformatDate(it, "yyyyMMddHHmm", "HH:mm") }
                    .orEmpty()
                composerImpl.Y(2092236690)
                // Same change check as for the status block, keyed on ref2 because the time text
                // is placed from the status text.
                val timeRefChanged = composerImpl.g(ref2)
                var timeBlock = composerImpl.N()
                if (timeRefChanged || timeBlock === empty) {
                    timeBlock = LinkedConstraint(ref2, 11)
                    composerImpl.i0(timeBlock)
                }
                composerImpl.r(false)
                Q.l3_2.b(
                    time,
                    g1.m_2.c(modifier, ref3, timeBlock as (Any?) -> Unit),
                    ColorPalette.red,
                    0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    fonts.bodyLarge,
                    composerImpl, 384, 0, 65528
                )
            }
            composerImpl.r(false)
            composerImpl.r(false)
            // Notifies the layout when the constraint helpers changed during this pass.
            if (scope.b != lastId) {
                U.L_2.i(onDispose as () -> Unit, composerImpl)
            }
        }
    }

    /**
     * Lays out four refs. ref1 is the leading status icon; ref2 is the line name, whose block is
     * built from ref1 and ref4; ref3 is a row holding status and time, built from ref1; ref4 is a
     * box holding the report and arrow icons.
     */
    private fun renderDetailCell(composer: Composer, changed: Int) {
        if ((changed and 0b0011) == 0b0010 && composer.E()) {
            composer.R()
        } else {
            (state as MutableState<Unit>).setValue(Unit)
            val scope = content as ConstraintLayoutScope
            val lastId = scope.b
            scope.f()
            val composerImpl = composer
            composerImpl.Y(-227110008)
            val scope1 = scope.e().b
            val ref1 = scope1.d()
            val ref2 = scope1.d()
            val ref3 = scope1.d()
            val ref4 = scope1.d()
            val modifier = Modifier
            val empty = Composer.Empty
            val detail = item as TrafficDetailCellDTO
            // isTraffic picks ic_attention, and otherwise ic_ring_good_traffic. The same flag
            // later picks red or gray for the status text, whether or not status is empty.
            val icon = x0.c_2.M(
                if (detail.isTraffic) R.drawable.ic_attention else R.drawable.ic_ring_good_traffic,
                composerImpl,
                0
            )
            // This one tint value is passed to the leading icon and to both icons in the trailing
            // box.
            val tint = n0.t_2.i
            Q.n1_2.a(icon, g1.m_2.c(modifier, ref1, ConstraintSetter.verticalConstraint), tint, composerImpl, 3120, 0)
            val fonts = AppTheme.typography(composerImpl, 0)
            composerImpl.Y(408341550)
            // The name block depends on two refs, so it is rebuilt when g reports true for either
            // one. The non-short-circuit or makes g run on both refs every pass.
            val nameRefsChanged = composerImpl.g(ref1) or composerImpl.g(ref4)
            var nameBlock = composerImpl.N()
            if (nameRefsChanged || nameBlock === empty) {
                nameBlock = BetweenConstraint(ref1, ref4, 2)
                composerImpl.i0(nameBlock)
            }
            composerImpl.r(false)
            Q.l3_2.b(
                detail.lineName.orEmpty(),
                g1.m_2.c(modifier, ref2, nameBlock as (Any?) -> Unit),
                0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                fonts.titleLarge,
                composerImpl, 0, 3120, 55292
            )
            val rowAlignment = Alignment.CenterVertically
            composerImpl.Y(408353972)
            val rowRefChanged = composerImpl.g(ref1)
            var rowBlock = composerImpl.N()
            if (rowRefChanged || rowBlock === empty) {
                rowBlock = LinkedConstraint(ref1, 14)
                composerImpl.i0(rowBlock)
            }
            composerImpl.r(false)
            // The row is emitted as a node by the sequence that follows, which every other row,
            // box and column in this class repeats. It calls c0(), then m(nodeFactory) when O is
            // true or l0() otherwise, then J with the measure policy and the locals. Next the
            // key-hash setter runs, but only when O is true or N() differs from the P captured
            // earlier. J with the materialized modifier comes last.
            val rowModifier = g1.m_2.c(modifier, ref3, rowBlock as (Any?) -> Unit)
            val rowPolicy = D.z0_2.b(Arrangement.Start, rowAlignment, composerImpl, 48)
            val rowKeyHash = composerImpl.P
            val rowLocals = composerImpl.n()
            val rowMaterialized = composerImpl.materialize(rowModifier)
            val nodeFactory = F0.k_2.b
            composerImpl.c0()
            if (composerImpl.O) {
                composerImpl.m(nodeFactory)
            } else {
                composerImpl.l0()
            }
            val setMeasurePolicy = F0.k_2.g
            U.e_2.J(composerImpl, rowPolicy, setMeasurePolicy)
            val setLocals = F0.k_2.f
            U.e_2.J(composerImpl, rowLocals, setLocals)
            val setKeyHash = F0.k_2.j
            if (composerImpl.O || composerImpl.N() != rowKeyHash) {
                ComposeHelpers.updateKeyHash(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
            }
            val setModifier = F0.k_2.d
            U.e_2.J(composerImpl, rowMaterialized, setModifier)
            // Same fallback as in renderLineHeader: a null or empty status shows
            // traffic_no_information.
            val status = detail.status.takeUnless { it.isNullOrEmpty() }
            composerImpl.Y(-2128275271)
            val statusText = status
                ?: UiComponents.stringResource(composerImpl, R.string.traffic_no_information)
            composerImpl.r(false)
            // Unlike the header, the status colour here comes from isTraffic (red) or not (gray).
            // A traffic cell with an empty status therefore shows the no-information text in red.
            Q.l3_2.b(
                statusText,
                androidx.compose.foundation.layout.a_2.o(modifier, 0.0f, 0.0f, 8f, 0.0f, 11),
                if (detail.isTraffic) ColorPalette.red else ColorPalette.gray,
                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                fonts.bodyLarge,
                composerImpl, 48, 0, 65528
            )
            composerImpl.Y(-2128263120)
            val time = detail.time
            // The time text appears only when detail.time is non-null. A non-null time whose
            // reformatDate result is null still emits a text, with an empty string.
            if (time != null) {
                val value = util.reformatDate(time, "yyyyMMddHHmm", "HH:mm")
                Q.l3_2.b(
                    value ?: "",
                    null,
                    ColorPalette.red,
                    0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    fonts.bodyLarge,
                    composerImpl, 384, 0, 65530
                )
            }
            composerImpl.r(false)
            composerImpl.r(true)
            // ref4's block is ConstraintSetter.horizontalConstraint, used directly in the same way
            // ref1 uses verticalConstraint.
            val boxModifier = g1.m_2.c(modifier, ref4, ConstraintSetter.horizontalConstraint)
            val boxPolicy = D.t_2.e(Alignment.TopStart, false)
            val boxKeyHash = composerImpl.P
            val boxLocals = composerImpl.n()
            val boxMaterialized = composerImpl.materialize(boxModifier)
            composerImpl.c0()
            if (composerImpl.O) {
                composerImpl.m(nodeFactory)
            } else {
                composerImpl.l0()
            }
            U.e_2.J(composerImpl, boxPolicy, setMeasurePolicy)
            U.e_2.J(composerImpl, boxLocals, setLocals)
            if (composerImpl.O || composerImpl.N() != boxKeyHash) {
                ComposeHelpers.updateKeyHash(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
            }
            U.e_2.J(composerImpl, boxMaterialized, setModifier)
            val boxScope = androidx.compose.foundation.layout.b_2.a
            composerImpl.Y(-2128243358)
            // Only the exact string "0" hides the comment icon. A null, an empty string, "00" or
            // any other value shows it.
            val noReports = detail.reportCount == "0"
            val iconAlignment = Alignment.CenterEnd
            if (!noReports) {
                // Both trailing icons are aligned CenterEnd in the same box. The comment icon also
                // passes through a_2.o with 36f, while the arrow does not.
                Q.n1_2.a(
                    x0.c_2.M(R.drawable.ic_comment, composerImpl, 0),
                    androidx.compose.foundation.layout.a_2.o(boxScope.a(modifier, iconAlignment), 0.0f, 0.0f, 36f, 0.0f, 11),
                    tint,
                    composerImpl, 3120, 0
                )
            }
            composerImpl.r(false)
            // The arrow icon is drawn in every cell, whatever reportCount holds.
            Q.n1_2.a(
                x0.c_2.M(R.drawable.ic_arrow_blue, composerImpl, 0),
                boxScope.a(modifier, iconAlignment),
                tint,
                composerImpl, 3120, 0
            )
            composerImpl.r(true)
            composerImpl.r(false)
            if (scope.b != lastId) {
                U.L_2.i(onDispose as () -> Unit, composerImpl)
            }
        }
    }

    /**
     * This branch uses no MutableState and no ConstraintLayoutScope. It animates a value between 0
     * and 1 from the transition and passes it into the layer block of the box that wraps item.
     */
    private fun renderContent(composer: Composer, changed: Int) {
        if ((changed and 0b0011) == 0b0010 && composer.E()) {
            composer.R()
        } else {
            // The spec from content is passed with 5 to D.M0_2. The result is invoked with
            // transition.segment below, and its return value is cast back to
            // FiniteAnimationSpec<Float>.
            val transitionSpec = D.M0_2(content as FiniteAnimationSpec<Float>, 5)
            val converter = Float.VectorConverter
            val transition = state as Transition<Any?>
            val current = transition.currentState
            val composerImpl = composer
            composerImpl.Y(-438678252)
            // Fully visible only for the state this content belongs to.
            val initialAlpha = if (current == onDispose) 1.0f else 0.0f
            composerImpl.r(false)
            val target = transition.targetState
            composerImpl.Y(-438678252)
            // Example: the transition goes from state A to state B. For content whose onDispose is
            // B, initialAlpha is 0 and targetAlpha is 1. For content whose onDispose is A, the
            // pair is 1 then 0. Content matching neither state gets 0 and 0.
            val targetAlpha = if (target == onDispose) 1.0f else 0.0f
            composerImpl.r(false)
            val alpha = x.D0_2.b(
                transition,
                initialAlpha,
                targetAlpha,
                transitionSpec.invoke(transition.segment, composerImpl, 0) as FiniteAnimationSpec<Float>,
                converter,
                composerImpl,
                0
            )
            // The layer block from T0.e_2 is rebuilt only when g(alpha) is true or N() returned
            // Composer.Empty; otherwise the object from N() is reused.
            val alphaChanged = composerImpl.g(alpha)
            var layerBlock = composerImpl.N()
            if (alphaChanged || layerBlock === Composer.Empty) {
                layerBlock = T0.e_2(alpha, 21)
                composerImpl.i0(layerBlock)
            }
            val layerModifier = androidx.compose.ui.graphics.a_2.a(Modifier, layerBlock as (Any?) -> Unit)
            val boxPolicy = D.t_2.e(Alignment.TopStart, false)
            val keyHash = composerImpl.P
            val locals = composerImpl.n()
            val materialized = composerImpl.materialize(layerModifier)
            val nodeFactory = F0.k_2.b
            composerImpl.c0()
            if (composerImpl.O) {
                composerImpl.m(nodeFactory)
            } else {
                composerImpl.l0()
            }
            U.e_2.J(composerImpl, boxPolicy, F0.k_2.g)
            U.e_2.J(composerImpl, locals, F0.k_2.f)
            val setKeyHash = F0.k_2.j
            if (composerImpl.O || composerImpl.N() != keyHash) {
                ComposeHelpers.updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
            }
            U.e_2.J(composerImpl, materialized, F0.k_2.d)
            (item as ComposableLambda).invoke(onDispose, composerImpl, 0)
            // item runs inside the box before this closing r(true), receiving onDispose so the
            // caller's content knows which state value it is shown for.
            composerImpl.r(true)
        }
    }

    /**
     * Builds eight refs: the schema image, the left and right head labels, the left and right tail
     * labels, the two door columns, and doorsEndRef for a sized spacer box. Every label's callback
     * is built from imageRef.
     */
    private fun renderBusFacility(composer: Composer, changed: Int) {
        if ((changed and 0b0011) == 0b0010 && composer.E()) {
            composer.R()
        } else {
            (state as MutableState<Unit>).setValue(Unit)
            val scope = content as ConstraintLayoutScope
            val lastId = scope.b
            scope.f()
            val composerImpl = composer
            composerImpl.Y(720078429)
            val scope1 = scope.e().b
            val imageRef = scope1.d()
            val leftHeadRef = scope1.d()
            val rightHeadRef = scope1.d()
            val leftTailRef = scope1.d()
            val rightTailRef = scope1.d()
            val leftDoorRef = scope1.d()
            val rightDoorRef = scope1.d()
            val doorsEndRef = scope1.d()
            // The head pair and the tail pair are each passed as one array to scope.b before any
            // child is emitted.
            scope.b(arrayOf<ConstrainedLayoutReference>(leftHeadRef, rightHeadRef))
            scope.b(arrayOf<ConstrainedLayoutReference>(leftTailRef, rightTailRef))
            val modifier = Modifier
            val empty = Composer.Empty
            // The schema image gets null as its second argument, and its block is
            // BusSchemaColors.instance, used directly without the g/N check.
            b1.y_2.q(
                x0.c_2.M(R.drawable.img_bus_schema, composerImpl, 0),
                null,
                g1.m_2.c(modifier, imageRef, BusSchemaColors.instance),
                null, null, 0.0f, null,
                composerImpl, 48, 120
            )
            val text = UiComponents.stringResource(composerImpl, R.string.bus_facility_bus_head_1)
            val fonts = AppTheme.typography(composerImpl, 0)
            val labelColor = ColorPalette.label
            composerImpl.Y(1824364806)
            // All four head and tail labels follow the same pattern. Each callback is built from
            // imageRef alone, so it is rebuilt only when g(imageRef) is true or N() is
            // Composer.Empty. Only the string resource and the callback class change between them.
            val headChanged = composerImpl.g(imageRef)
            var headBlock = composerImpl.N()
            if (headChanged || headBlock === empty) {
                headBlock = BusHeadCallback(imageRef)
                composerImpl.i0(headBlock)
            }
            composerImpl.r(false)
            Q.l3_2.b(
                text,
                g1.m_2.c(modifier, leftHeadRef, headBlock as (Any?) -> Unit),
                labelColor,
                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                fonts.titleMedium,
                composerImpl, 384, 0, 65528
            )
            val text2 = UiComponents.stringResource(composerImpl, R.string.bus_facility_bus_head_2)
            composerImpl.Y(1824374086)
            val head2Changed = composerImpl.g(imageRef)
            var head2Block = composerImpl.N()
            if (head2Changed || head2Block === empty) {
                head2Block = BusHeadCallbackTwo(imageRef)
                composerImpl.i0(head2Block)
            }
            composerImpl.r(false)
            Q.l3_2.b(
                text2,
                g1.m_2.c(modifier, rightHeadRef, head2Block as (Any?) -> Unit),
                labelColor,
                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                fonts.titleMedium,
                composerImpl, 384, 0, 65528
            )
            val text3 = UiComponents.stringResource(composerImpl, R.string.bus_facility_bus_tail_1)
            composerImpl.Y(1824383366)
            val tailChanged = composerImpl.g(imageRef)
            var tailBlock = composerImpl.N()
            if (tailChanged || tailBlock === empty) {
                tailBlock = BusTailCallback(imageRef)
                composerImpl.i0(tailBlock)
            }
            composerImpl.r(false)
            Q.l3_2.b(
                text3,
                g1.m_2.c(modifier, leftTailRef, tailBlock as (Any?) -> Unit),
                labelColor,
                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                fonts.titleMedium,
                composerImpl, 384, 0, 65528
            )
            val text4 = UiComponents.stringResource(composerImpl, R.string.bus_facility_bus_tail_2)
            composerImpl.Y(1824392646)
            val tail2Changed = composerImpl.g(imageRef)
            var tail2Block = composerImpl.N()
            if (tail2Changed || tail2Block === empty) {
                tail2Block = BusTailCallbackTwo(imageRef)
                composerImpl.i0(tail2Block)
            }
            composerImpl.r(false)
            Q.l3_2.b(
                text4,
                g1.m_2.c(modifier, rightTailRef, tail2Block as (Any?) -> Unit),
                labelColor,
                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                fonts.titleMedium,
                composerImpl, 384, 0, 65528
            )
            // The sized box on doorsEndRef emits a node with no children. doorsEndRef is read
            // again only by the left door column's callback.
            val sizeModifier = androidx.compose.foundation.layout.c_2.l(modifier, 2f, 20f)
            composerImpl.Y(1824398993)
            val doorsEndChanged = composerImpl.g(imageRef)
            var doorsEndBlock = composerImpl.N()
            if (doorsEndChanged || doorsEndBlock === empty) {
                doorsEndBlock = BusDoorCallback(imageRef)
                composerImpl.i0(doorsEndBlock)
            }
            composerImpl.r(false)
            val spacerModifier = g1.m_2.c(sizeModifier, doorsEndRef, doorsEndBlock as (Any?) -> Unit)
            val boxPolicy = D.t_2.e(Alignment.TopStart, false)
            val boxKeyHash = composerImpl.P
            val boxLocals = composerImpl.n()
            val boxMaterialized = composerImpl.materialize(spacerModifier)
            val nodeFactory = F0.k_2.b
            composerImpl.c0()
            if (composerImpl.O) {
                composerImpl.m(nodeFactory)
            } else {
                composerImpl.l0()
            }
            val setMeasurePolicy = F0.k_2.g
            U.e_2.J(composerImpl, boxPolicy, setMeasurePolicy)
            val setLocals = F0.k_2.f
            U.e_2.J(composerImpl, boxLocals, setLocals)
            val setKeyHash = F0.k_2.j
            if (composerImpl.O || composerImpl.N() != boxKeyHash) {
                ComposeHelpers.updateKeyHash(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
            }
            val setModifier = F0.k_2.d
            U.e_2.J(composerImpl, boxMaterialized, setModifier)
            composerImpl.r(true)
            // item is read as the passenger door only after the spacer. Position code 0 decides
            // the left column's label and code 1 the right one.
            val passengerDoor = item as BusFacilityDTO.PassengerDoor
            val doorTextPosition = passengerDoor.doorTextPosition(0)
            val columnAlignment = Alignment.CenterHorizontally
            composerImpl.Y(1824420805)
            // The left column depends on both imageRef and doorsEndRef. The non-short-circuit or
            // runs g on both every pass, and either one reporting true rebuilds
            // BusDoorPositionCallback.
            val leftDoorChanged = composerImpl.g(imageRef) or composerImpl.g(doorsEndRef)
            var leftDoorBlock = composerImpl.N()
            if (leftDoorChanged || leftDoorBlock === empty) {
                leftDoorBlock = BusDoorPositionCallback(imageRef, doorsEndRef)
                composerImpl.i0(leftDoorBlock)
            }
            composerImpl.r(false)
            val leftModifier = g1.m_2.c(modifier, leftDoorRef, leftDoorBlock as (Any?) -> Unit)
            val arrangement = Arrangement.Top
            // A column with Top arrangement and horizontally centered children, emitted through
            // the shared node sequence.
            val leftPolicy = D.A_2.a(arrangement, columnAlignment, composerImpl, 48)
            val leftKeyHash = composerImpl.P
            val leftLocals = composerImpl.n()
            val leftMaterialized = composerImpl.materialize(leftModifier)
            composerImpl.c0()
            if (composerImpl.O) {
                composerImpl.m(nodeFactory)
            } else {
                composerImpl.l0()
            }
            U.e_2.J(composerImpl, leftPolicy, setMeasurePolicy)
            U.e_2.J(composerImpl, leftLocals, setLocals)
            if (composerImpl.O || composerImpl.N() != leftKeyHash) {
                ComposeHelpers.updateKeyHash(leftKeyHash, composerImpl, leftKeyHash, setKeyHash)
            }
            U.e_2.J(composerImpl, leftMaterialized, setModifier)
            composerImpl.Y(685099505)
            val shape = RectangleShape
            // With a null label, neither the triangle nor the label is drawn, but the column node
            // is still emitted with no children.
            if (doorTextPosition != null) {
                b1.y_2.q(
                    x0.c_2.M(R.drawable.bg_triangle_up, composerImpl, 0),
                    null, null, null, null, 0.0f, null,
                    composerImpl, 48, 124
                )
                // The label background uses labelColor, the colour of the head and tail texts,
                // with white text on top of it.
                Q.l3_2.b(
                    UiComponents.stringResource(composerImpl, doorTextPosition),
                    androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.a_2.b(modifier, labelColor, shape),
                        7f,
                        4f
                    ),
                    ColorPalette.white,
                    0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null,
                    fonts.titleMedium,
                    composerImpl, 432, 3072, 57336
                )
            }
            composerImpl.r(false)
            composerImpl.r(true)
            val integer = passengerDoor.doorTextPosition(1)
            composerImpl.Y(1824466659)
            // Unlike the left column, this callback takes only imageRef, so only g(imageRef)
            // decides whether it is rebuilt.
            val rightDoorChanged = composerImpl.g(imageRef)
            var rightDoorBlock = composerImpl.N()
            if (rightDoorChanged || rightDoorBlock === empty) {
                rightDoorBlock = BusDoorTextCallback(imageRef)
                composerImpl.i0(rightDoorBlock)
            }
            composerImpl.r(false)
            val rightModifier = g1.m_2.c(modifier, rightDoorRef, rightDoorBlock as (Any?) -> Unit)
            val rightPolicy = D.A_2.a(arrangement, columnAlignment, composerImpl, 48)
            val rightKeyHash = composerImpl.P
            val rightLocals = composerImpl.n()
            val rightMaterialized = composerImpl.materialize(rightModifier)
            composerImpl.c0()
            if (composerImpl.O) {
                composerImpl.m(nodeFactory)
            } else {
                composerImpl.l0()
            }
            U.e_2.J(composerImpl, rightPolicy, setMeasurePolicy)
            U.e_2.J(composerImpl, rightLocals, setLocals)
            if (composerImpl.O || composerImpl.N() != rightKeyHash) {
                ComposeHelpers.updateKeyHash(rightKeyHash, composerImpl, rightKeyHash, setKeyHash)
            }
            U.e_2.J(composerImpl, rightMaterialized, setModifier)
            composerImpl.Y(685143315)
            // Same rule as the left column: triangle and label appear together only when code 1
            // maps to a label.
            if (integer != null) {
                b1.y_2.q(
                    x0.c_2.M(R.drawable.bg_triangle_up, composerImpl, 0),
                    null, null, null, null, 0.0f, null,
                    composerImpl, 48, 124
                )
                Q.l3_2.b(
                    UiComponents.stringResource(composerImpl, integer),
                    androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.a_2.b(modifier, labelColor, shape),
                        7f,
                        4f
                    ),
                    ColorPalette.white,
                    0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null,
                    fonts.titleMedium,
                    composerImpl, 432, 3072, 57336
                )
            }
            ComposeHelpers.endGroups(composerImpl, false, true, false)
            // Same end-of-pass check as the other ConstraintLayout branches: scope.b against the
            // value saved before f().
            if (scope.b != lastId) {
                U.L_2.i(onDispose as () -> Unit, composerImpl)
            }
        }
    }

    // Label for the door at the given position code: both doors, boarding only, getting off only, or none.
    private fun BusFacilityDTO.PassengerDoor.doorTextPosition(code: Int): Int? {
        // A null ride, position or code makes this comparison false, because null never equals an
        // Int. A door with no data therefore yields null for every code.
        val rideActive = ride?.position?.code == code
        val leaveActive = gettingOff?.position?.code == code
        // Example: ride code 0 and gettingOff code 1 give the boarding label for code 0 and the
        // getting-off label for code 1. If both codes are 0, code 0 gives the mixed label and code
        // 1 gives null.
        return when {
            rideActive && leaveActive -> R.string.bus_facility_mixed_position
            rideActive -> R.string.bus_facility_boarding_position
            leaveActive -> R.string.bus_facility_getting_off_position
            else -> null
        }
    }
}
