/*
 * Renders one of three fare-related text cells chosen by kind, reading the untyped value according
 * to that kind: a String for kinds 0 and 1, and a NavTabItem for every other kind. Kind 0 lays out
 * a row whose text joins value and the grouped amount through R.string.prices, followed by a
 * weighted filler and the chevron_left drawable. The other kinds make a single text call in which
 * amount is passed as a raw Long argument rather than formatted.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.transit.result


import U.*
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.materialize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.common.ClickHandlers
import app.compose.resources.UiComponents
import app.navigation.NavTabItem
import java.text.NumberFormat

/**
 * Fare cell composables.
 * kind=0: row with the formatted price, a filler and a chevron icon.
 * kind=1: 13sp bold centered text in the given color.
 * other kinds: single-line text of a tab item's string resource.
 */
internal class PriceContent(
    private val value: Any?,
    private val amount: Long,
    private val kind: Int,
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // As elsewhere, the low two bits of changed equal to 2 mean the caller reported no
                // parameter change, which is the only case that can reach the skip branch.
                if ((changed and 3) != 2 || !composer.E()) {
                    val modifierCompanion = androidx.compose.ui.Modifier
                    val paddingModifier = modifierCompanion.padding(horizontal = 12f.dp, vertical = 2f.dp)
                    val verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
                    val layout = D.z0_2.b(androidx.compose.foundation.layout.Arrangement.Start, verticalAlignment, composer, 48)
                    val composerImpl = composer
                    val compositeKeyHash = composerImpl.P
                    val currentCompositionLocalProvider = composerImpl.n()
                    val physicalPixels = composer.materialize(paddingModifier)
                    val factory = androidx.compose.ui.node.ComposeUiNode.Constructor
                    composerImpl.c0()
                    if (composerImpl.O) composerImpl.m(factory) else composerImpl.l0()
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(layout, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(currentCompositionLocalProvider, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                    val updater = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    if (composerImpl.O || composerImpl.N() != compositeKeyHash) {
                        ClickHandlers.updateCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, updater)
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(physicalPixels, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                    val rowScope = D.D0_2.a
                    // value must be a non-null String, or the cast throws. With value "IC" and
                    // amount 1500, the format arguments are "IC" and "1,500" under an English
                    // locale; where they appear depends on R.string.prices.
                    val resources = UiComponents.getStringWithArgs(com.altezo.android.R.string.prices, arrayOf<Any?>((value as String), NumberFormat.getIntegerInstance().format(amount)), composer)
                    Q.l3_2.b(
                        resources,
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null,
                        O0.M_2(0L, 13.sp, androidx.compose.ui.text.font.FontWeight.Normal, 0L, null, 3, 0L, null, 16744441),
                        composer, 0, 0, 65534
                    )
                    // filler pushes the chevron to the end of the row
                    D.d_2.b(composer, rowScope.a(modifierCompanion, 1.0f, true))
                    val painty = x0.c_2.M(com.altezo.android.R.drawable.chevron_left, composer, 0)
                    b1.y_2.q(painty, null, null, null, null, 0.0f, null, composer, 48, 124)
                    composerImpl.r(true)
                } else {
                    composer.R()
                }
            }
            // --- kind=1: 13sp bold centered text ---
            1 -> {
                if ((changed and 3) != 2 || !composer.E()) {
                    // In this kind, amount is not a price. It is passed in the argument position
                    // right after the null modifier, and value must be a String.
                    Q.l3_2.b(
                        value as String,
                        null, amount, 13.sp, null, androidx.compose.ui.text.font.FontWeight(700),
                        null, 0L, null, androidx.compose.ui.text.style.TextAlign.Center, 0L, 0,
                        false, 0, 0, null, null, composer, 199680, 0, 130514
                    )
                } else {
                    composer.R()
                }
            }
            // --- other kinds: single-line tab item label ---
            else -> {
                if ((changed and 3) != 2 || !composer.E()) {
                    // value must be a NavTabItem, otherwise the cast throws ClassCastException.
                    // Its titleRes is resolved to text, and amount goes in the position where kind
                    // 1 passes 13.sp.
                    Q.l3_2.b(
                        UiComponents.getString(composer, (value as NavTabItem).titleRes),
                        null, 0L, amount, null,
                        androidx.compose.ui.text.font.FontWeight.Bold,
                        null, 0L, null, null, 0L, 2,
                        false, 1, 0, null, null, composer, 196608, 3120, 120790
                    )
                } else {
                    composer.R()
                }
            }
        }
    }
}
