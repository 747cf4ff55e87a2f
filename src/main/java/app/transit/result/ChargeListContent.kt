/*
 * Draws a fare-change screen from a list of ChargeInfo entries. Kind 1 builds the screen scaffold
 * and passes a fresh kind 0 instance as its body. Kind 0 emits a card with one clickable row per
 * charge, showing the charge type, the formatted amount and a radio mark checked by comparing
 * selectedCharge with the row's charge string. Tapping a row passes that row's ChargeInfo to
 * onSelect through a remembered ActionLambda. Because selectedCharge is fixed per instance, the
 * radio mark moves only when the caller recomposes with a new value.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.transit.result


import U.*
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composer
import androidx.compose.ui.materialize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.FillElement
import app.alarm2.ActionLambda
import app.common.ClickHandlers
import app.compose.color.ColorPalette
import app.compose.dimens.Dimens
import app.compose.resources.UiComponents
import app.text.ComposeUtils
import app.ui3.AppUiUtils
import com.altezo.android.model.route.ChargeInfo
import java.text.NumberFormat
import unnamed.ChangeFareLambda

/**
 * Change-fare composables.
 * kind=0: card listing the charges, each row selectable and marked with a radio button.
 * kind=1: change-fare screen scaffold wrapping the kind=0 content.
 * Fields: charges, onSelect, selectedCharge.
 */
internal class ChargeListContent private constructor(
    private val kind: Int,
    private val charges: List<ChargeInfo>,
    private val onSelect: Function1<ChargeInfo, Unit>,
    private val selectedCharge: Long?,
) : Function2<Composer, Int, Unit> {

    // kind=0: charge list card
    constructor(charges: List<ChargeInfo>, onSelect: Function1<ChargeInfo, Unit>, selectedCharge: Long?) : this(0, charges, onSelect, selectedCharge)

    // kind=1: change-fare screen
    constructor(onSelect: Function1<ChargeInfo, Unit>, charges: List<ChargeInfo>, selectedCharge: Long?) : this(1, charges, onSelect, selectedCharge)

    /**
     * The two constructors differ only in parameter order: charges comes first for kind 0 and
     * onSelect first for kind 1, so swapping arguments at a call site picks the other kind. The
     * unchecked cast treats the remembered slot value as a () -> Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            // --- kind=0: charge list card ---
            0 -> {
                // By Compose convention, the low two bits of changed equal 2 when the caller
                // reports no parameter change. The body is skipped only if that holds and the
                // composer is skipping; otherwise the whole card is emitted again.
                if ((changed and 3) != 2 || !composer.skipping) {
                    val modifier = androidx.compose.ui.Modifier
                    val fillModifier = modifier.fillMaxWidth(1.0f).padding(Dimens.screenPadding.dp)
                    val background = ColorPalette.cardBackground
                    // Padding is applied before the rounded background, so the screen padding
                    // stays outside the coloured card area.
                    val paddingModifier = fillModifier.background(background, androidx.compose.foundation.shape.RoundedCornerShape(12f.dp))
                    val columnPolicy = D.A_2.a(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Start, composer, 0)
                    val composerImpl = composer
                    val compositeKeyHash = composerImpl.compoundKeyHash
                    val currentCompositionLocalProvider = composerImpl.currentCompositionLocalMap
                    val physicalPixels = composer.materialize(paddingModifier)
                    val factory = androidx.compose.ui.node.ComposeUiNode.Constructor
                    // A new layout node is created only while the composer is inserting, on first
                    // composition; later passes reuse the existing node. The setters that follow
                    // push the measure policy, composition locals and modifier into it.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) composerImpl.createNode(factory) else composerImpl.useNode()
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(columnPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(currentCompositionLocalProvider, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                    val updater = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    // The composite key hash is written only when inserting or when the remembered
                    // value differs from the current hash, which skips a redundant update on
                    // recomposition.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
                        ClickHandlers.updateCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, updater)
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(physicalPixels, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                    composerImpl.Y(-359572897)
                    // Before each row, Q.K0_2.e is called with ColorPalette.divider, so it also
                    // precedes the first row. An empty list emits no rows, leaving only the padded
                    // card.
                    charges.forEachIndexed { _, charge ->
                        Q.K0_2.e(
                            null,
                            ColorPalette.divider,
                            0.5f, 0.0f,
                            composer, 432, 9
                        )
                        val fillModifier2 = modifier.fillMaxWidth(1.0f)
                        // remembered click handler for this charge
                        composerImpl.Y(-622935826)
                        // changedHash combines results for onSelect and this charge. A new
                        // ActionLambda(12, onSelect, charge) is built only when changedHash is
                        // true or the slot holds Composer.Empty; otherwise the stored instance is
                        // reused, so the handler keeps its identity across recompositions.
                        val changedHash = composerImpl.g(onSelect) or composerImpl.i(charge)
                        val rememberedValue = composerImpl.N()
                        val onClick = if (changedHash || rememberedValue === androidx.compose.runtime.Composer.Empty) {
                            val newValue = ActionLambda(12, onSelect, charge)
                            composerImpl.i0(newValue)
                            newValue
                        } else {
                            rememberedValue
                        }
                        composerImpl.r(false)
                        // The cast relies on the slot holding the ActionLambda stored just above.
                        // The remembered handler is attached to the full-width modifier.
                        val slot = ComposeUtils.debouncedClickable(
                            3,
                            fillModifier2,
                            onClick as () -> Unit,
                            false
                        )
                        // Padding is added after the clickable modifier, so the padded margin
                        // around the row content also responds to taps.
                        val paddingModifier2 = slot.padding(horizontal = 8f.dp, vertical = 12f.dp)
                        val boxLayout = D.z0_2.b(androidx.compose.foundation.layout.Arrangement.Start, androidx.compose.ui.Alignment.CenterVertically, composer, 48)
                        val composerImpl2 = composer
                        val compositeKeyHash2 = composerImpl2.P
                        val currentCompositionLocalProvider2 = composerImpl2.n()
                        val physicalPixels2 = composer.materialize(paddingModifier2)
                        val factory2 = androidx.compose.ui.node.ComposeUiNode.Constructor
                        composerImpl2.c0()
                        if (composerImpl2.O) composerImpl2.m(factory2) else composerImpl2.l0()
                        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(boxLayout, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(currentCompositionLocalProvider2, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                        val updater2 = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                        if (composerImpl2.O || composerImpl2.N() != compositeKeyHash2) {
                            ClickHandlers.updateCompositeKeyHash(compositeKeyHash2, composerImpl2, compositeKeyHash2, updater2)
                        }
                        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(physicalPixels2, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                        val rowScope = D.D0_2.a
                        // charge label
                        val chargeType = charge.chargeType
                        // The type and the amount share textPrimary at 15sp and differ only in
                        // weight: 700 for the type and 400 for the amount.
                        val textColor = ColorPalette.textPrimary
                        Q.l3_2.b(
                            chargeType,
                            null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null,
                            O0.M_2(textColor, 15.sp, androidx.compose.ui.text.font.FontWeight(700), 0L, null, 0, 0L, null, 16777208),
                            composer, 0, 0, 65534
                        )
                        D.d_2.b(composer, modifier.width(8f.dp))
                        // R.string.route_price receives the amount with locale grouping. For
                        // example, a charge string "1200" becomes "1,200" under an English locale,
                        // while a non-numeric string makes toLong() throw NumberFormatException.
                        val amountText = UiComponents.getStringWithArgs(
                            com.altezo.android.R.string.route_price,
                            arrayOf<Any?>(
                                NumberFormat.getIntegerInstance().format(charge.charge.toLong())
                            ),
                            composer
                        )
                        Q.l3_2.b(
                            amountText,
                            null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null,
                            O0.M_2(textColor, 15.sp, androidx.compose.ui.text.font.FontWeight(400), 0L, null, 0, 0L, null, 16777208),
                            composer, 0, 0, 65534
                        )
                        // flex spacer
                        // The weighted spacer pushes the radio button to the end of the row.
                        D.d_2.b(composer, rowScope.a(modifier, 1.0f, true))
                        // radio button
                        val isSelected = selectedCharge?.toString() == charge.charge
                        // isSelected compares the decimal text of selectedCharge with the charge
                        // string. A selectedCharge of 1200 gives "1200" and checks every row whose
                        // charge is "1200". A null selectedCharge yields null, which never equals
                        // a charge string, so no row is checked.
                        val radioColors = Q.K0_2.t(
                            ColorPalette.radioSelected,
                            ColorPalette.radioUnselected,
                            composer, 4
                        )
                        Q.V1_2.a(
                            isSelected,
                            null,
                            false,
                            null,
                            radioColors,
                            composer, 48
                        )
                        composerImpl2.r(true)
                    }
                    composerImpl.r(false)
                    composerImpl.r(true)
                } else {
                    composer.R()
                }
            }
            // --- kind=1: change-fare screen scaffold ---
            else -> {
                if ((changed and 3) != 2 || !composer.E()) {
                    val fillElement = androidx.compose.foundation.layout.c_2.c

                    // The title comes from R.string.change_fare, and ChangeFareLambda(2, onSelect)
                    // fills one composable slot. The body slot is a new ChargeListContent built
                    // with the kind 0 constructor, so both kinds show the same charges, onSelect
                    // and selectedCharge.
                    AppUiUtils.CommonScreenScaffold(
                        UiComponents.getString(composer, com.altezo.android.R.string.change_fare),
                        fillElement, null, null, null, 0.0f, 0L,
                        ColorPalette.screenBackground, 0L, true, null, null, null,
                        androidx.compose.runtime.internal.composableLambda(composer, 667287269, true,
                            ChangeFareLambda(2, onSelect)),
                        null,
                        androidx.compose.runtime.internal.composableLambda(composer, -1057554969, true,
                            ChargeListContent(charges, onSelect, selectedCharge)),
                        composer, 817889712, 199680, 23928
                    )
                } else {
                    composer.R()
                }
            }
        }
    }
}
