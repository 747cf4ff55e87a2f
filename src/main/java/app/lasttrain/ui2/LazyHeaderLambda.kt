/*
 * Composes one of two lazy-list header items, picked by variant. Variant 0 shows the current-time
 * text only while the map in conditionState has entries, and passes it contentState's string. Any
 * other variant builds a row node by hand: it writes the measure policy, composition locals, key
 * hash and modifier onto the node through Updater. It then emits a bold title and, when
 * conditionState holds false, a count of the list in contentState out of 20. The two states are
 * read as different types per variant, so a caller must store a map and a string for 0, or a
 * Boolean and a list otherwise.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.lasttrain.ui2


import U.*
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.materialize
import androidx.compose.ui.unit.dp
import com.altezo.android.R
import D.D0_2
import D.z0_2
import O0.M_2
import Q.l3_2
import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function3
import app.lasttrain.ui2.LastTrainTexts.CurrentTimeText
import app.compose.color.ColorPalette
import androidx.compose.ui.unit.sp

/** Header items of a lazy list; [variant] selects which one runs. */
class LazyHeaderLambda(
    @JvmField val conditionState: MutableState<Any?>,
    @JvmField val contentState: MutableState<Any?>,
    @JvmField val variant: Int
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (variant) {
            0 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Worked mask: changed = 16 gives 16 and 0x11 = 16, so E() decides; changed = 0 or
                // 17 fails the test and the time-text branch is evaluated.
                if ((changed and 0x11) == 16 && composer.E()) {
                    composer.R()
                } else if (!(conditionState.value as Map<*, *>).isEmpty()) {
                    CurrentTimeText(contentState.value as String, composer, 0)
                }
            }
            else -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.E()) {
                    composer.R()
                } else {
                    val centerVertically = androidx.compose.ui.Alignment.CenterVertically
                    val modifier = androidx.compose.ui.Modifier
                    // Puts 20 dp above and 8 dp below the row; this modifier is materialized
                    // before the node opens and is set on it last.
                    val padded = modifier.padding(top = 20f.dp, bottom = 8f.dp)
                    val rowPolicy = z0_2.b(androidx.compose.foundation.layout.Arrangement.Start, centerVertically, composer, 48)
                    val impl = composer
                    // The hash is read before c0() and compared with N() afterwards, so the
                    // key-hash update runs only when O is true or N() returns something other than
                    // this captured value.
                    val compositeKeyHash = impl.P
                    val localMap = impl.n()
                    val materialized = composer.materialize(padded)
                    val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                    impl.c0()
                    if (impl.O) {
                        impl.m(nodeFactory)
                    } else {
                        impl.l0()
                    }
                    // Measure policy, then locals, then key hash, then modifier are written in
                    // this order onto the node opened above.
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(rowPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    if (impl.O || impl.N() != compositeKeyHash) {
                        app.ui2.AppUiUtils.updateCompositeKeyHash(compositeKeyHash, impl, compositeKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                    val rowScope = D0_2.a
                    val title = app.ui.UiHelpers.string(composer, R.string.label_header_mydata_spot_2)
                    val fontSize = 13.sp
                    val bold = androidx.compose.ui.text.font.FontWeight(700)
                    val titleColor = ColorPalette.LabelText
                    l3_2.b(
                        title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        M_2(titleColor, fontSize, bold, 0L, null, 0, 0L, null, 16777208), composer, 0, 0, 65534
                    )
                    // Y(606388896) is matched by the r(false) after the optional count, and the
                    // final r(true) closes the node opened with c0(), so both calls must stay
                    // after every child of the row.
                    impl.Y(606388896)
                    if (!(conditionState.value as Boolean)) {
                        // Runs only when conditionState is false; a null there fails the Boolean
                        // cast.
                        D.d_2.b(composer, rowScope.a(modifier, 1.0f, true))
                        // Example: a list of 3 items yields "3／20" followed by the
                        // label_item_number string; the 20 is fixed text, not computed from the
                        // list.
                        val countText = (contentState.value as List<*>).size.toString() + "／20" +
                            app.ui.UiHelpers.string(composer, R.string.label_item_number)
                        val countFontSize = 13.sp
                        val normal = androidx.compose.ui.text.font.FontWeight(400)
                        val countColor = ColorPalette.TextPrimary
                        l3_2.b(
                            countText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            M_2(countColor, countFontSize, normal, 0L, null, 0, 0L, null, 16777208), composer, 0, 0, 65534
                        )
                    }
                    impl.r(false)
                    impl.r(true)
                }
            }
        }
        return Unit
    }
}
