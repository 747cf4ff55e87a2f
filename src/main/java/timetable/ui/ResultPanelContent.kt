@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package timetable.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.materialize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import Q.l3_2
import androidx.compose.runtime.MutableState as e0_2
import androidx.compose.runtime.Composer as n_2
import androidx.compose.foundation.lazy.LazyItemScope
import com.altezo.android.R
import com.altezo.android.model.StationDataBoard

// kind ごとに描画内容を切り替えるラムダ:
//   - 0, 1: 時刻表の日付見出し
//   - 2: 航空機の検索結果なしメッセージ
//   - 3: 新幹線の検索結果なしメッセージ
//   - 4: 検索履歴なしの案内
//   - 5: 駅情報の stickyHeader
//   - 6, 7: 乗換検索履歴なしの案内
//   - それ以外: 入力欄 (innerTextField) の装飾
class ResultPanelContent(
    val kind: Int,
    val state: e0_2<Any>,
) : Function3<Any, n_2, Int, Unit> {

    override fun invoke(receiver: Any, composer: n_2, changed: Int) {
        // Each branch casts the receiver or the state to the type it expects. A kind paired with
        // the wrong receiver or state type fails with a ClassCastException instead of drawing
        // something else.
        when (kind) {
            0 -> {
                receiver as LazyItemScope
                // As in the other branches, drawing is skipped only when bit 0x10 is set and bit
                // 0x01 is clear, and the composer check passes.
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = androidx.compose.ui.Modifier
                    D.d_2.b(composer, modifier.height(12f.dp))
                    // state must hold a Number. It is widened to Long before formatting with the
                    // "yyyy年MM月dd日" pattern, so an Int value is accepted as well.
                    val dateText = D4.a_2.o0(
                        R.string.timetable_date,
                        arrayOf<Any>(
                            C9.m_2.K(
                                (state.getValue() as Number).toLong(),
                                "yyyy年MM月dd日",
                            ),
                        ),
                        composer,
                    )
                    val fontSize = 13.sp
                    val fontWeight = T0.l.h
                    val color = S5.a_2.w
                    val style = O0.M_2(color, fontSize, fontWeight, 0L, null, 6, 0L, null, 16744440)
                    l3_2.b(
                        dateText,
                        (modifier.fillMaxWidth(1.0f)).padding(end = 30f.dp),
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        style,
                        composer,
                        48,
                        0,
                        65532,
                    )
                }
            }

            // This branch has the same body as kind 0, so both kinds render an identical date
            // header.
            1 -> {
                receiver as LazyItemScope
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = androidx.compose.ui.Modifier
                    D.d_2.b(composer, modifier.height(12f.dp))
                    val dateText = D4.a_2.o0(
                        R.string.timetable_date,
                        arrayOf<Any>(
                            C9.m_2.K(
                                (state.getValue() as Number).toLong(),
                                "yyyy年MM月dd日",
                            ),
                        ),
                        composer,
                    )
                    val fontSize = 13.sp
                    val fontWeight = T0.l.h
                    val color = S5.a_2.w
                    val style = O0.M_2(color, fontSize, fontWeight, 0L, null, 6, 0L, null, 16744440)
                    l3_2.b(
                        dateText,
                        (modifier.fillMaxWidth(1.0f)).padding(end = 30f.dp),
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        style,
                        composer,
                        48,
                        0,
                        65532,
                    )
                }
            }

            2 -> {
                receiver as LazyItemScope
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.Composer).skipping) {
                    composer.skipToGroupEnd()
                } else if ((state.getValue() as Map<*, *>).isEmpty()) {
                    a.a_2.n(
                        6,
                        0,
                        composer,
                        androidx.compose.ui.Modifier.padding(top = 12f.dp),
                        D4.a_2.p0(composer, R.string.msg_empty_result_search_airplane),
                    )
                }
            }

            3 -> {
                receiver as LazyItemScope
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.Composer).skipping) {
                    composer.skipToGroupEnd()
                } else if ((state.getValue() as Map<*, *>).isEmpty()) {
                    a.a_2.n(
                        6,
                        0,
                        composer,
                        androidx.compose.ui.Modifier.padding(top = 12f.dp),
                        D4.a_2.p0(composer, R.string.msg_empty_result_search_torvofen),
                    )
                }
            }

            4 -> {
                receiver as LazyItemScope
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The container with its background and 12f rounded shape is always emitted,
                    // even when the history list is not empty.
                    val modifier = androidx.compose.ui.Modifier.background(n0.t_2.e, androidx.compose.foundation.shape.RoundedCornerShape(12f.dp))
                    val measurePolicy = D.A_2.a(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Start, composer, 0)
                    val composerImpl = composer as androidx.compose.runtime.Composer
                    val keyHash = composerImpl.compoundKeyHash
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materialized = composer.materialize(modifier)
                    val factory = androidx.compose.ui.node.ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        app.ui2.AppUiUtils.updateCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                    composerImpl.startReplaceGroup(-641365253)
                    // Only an empty List draws the hint inside the container. A non-empty list
                    // leaves the container with no children.
                    if ((state.getValue() as List<*>).isEmpty()) {
                        a.a_2.m(
                            R.string.title_empty_history_search,
                            R.string.msg_empty_history_search_hint,
                            null,
                            composer,
                            0,
                            4,
                        )
                    }
                    // Two closing calls follow. The first balances the Y call before the check and
                    // the second balances c0, so neither can be removed while the other stays.
                    composerImpl.endReplaceGroup()
                    composerImpl.endNode()
                }
            }

            5 -> {
                receiver as LazyItemScope
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = ((androidx.compose.ui.Modifier.background(S5.a_2.u, androidx.compose.ui.graphics.RectangleShape)).fillMaxWidth(1.0f)).padding(vertical = 8f.dp)
                    val measurePolicy = D.t_2.e(androidx.compose.ui.Alignment.TopStart, false)
                    val composerImpl = composer as androidx.compose.runtime.Composer
                    val keyHash = composerImpl.compoundKeyHash
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materialized = composer.materialize(modifier)
                    val factory = androidx.compose.ui.node.ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        app.ui2.AppUiUtils.updateCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                    // The cast is to a nullable type, so a null state is passed through as is and
                    // does not throw.
                    b1.y_2.n(state.getValue() as StationDataBoard?, composer, 0)
                    composerImpl.endNode()
                }
            }

            6 -> {
                receiver as LazyItemScope
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.Composer).skipping) {
                    composer.skipToGroupEnd()
                } else if ((state.getValue() as List<*>).isEmpty()) {
                    val modifier = androidx.compose.ui.Modifier.background(n0.t_2.e, androidx.compose.foundation.shape.RoundedCornerShape(12f.dp))
                    val measurePolicy = D.A_2.a(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Start, composer, 0)
                    val composerImpl = composer as androidx.compose.runtime.Composer
                    val keyHash = composerImpl.compoundKeyHash
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materialized = composer.materialize(modifier)
                    val factory = androidx.compose.ui.node.ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        app.ui2.AppUiUtils.updateCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                    a.a_2.m(
                        R.string.title_empty_history_search,
                        R.string.msg_empty_transit_search_history,
                        null,
                        composer,
                        0,
                        4,
                    )
                    composerImpl.endNode()
                }
            }

            // This branch has the same body as kind 6 and shows the same transit history message.
            7 -> {
                receiver as LazyItemScope
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.Composer).skipping) {
                    composer.skipToGroupEnd()
                } else if ((state.getValue() as List<*>).isEmpty()) {
                    val modifier = androidx.compose.ui.Modifier.background(n0.t_2.e, androidx.compose.foundation.shape.RoundedCornerShape(12f.dp))
                    val measurePolicy = D.A_2.a(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Start, composer, 0)
                    val composerImpl = composer as androidx.compose.runtime.Composer
                    val keyHash = composerImpl.compoundKeyHash
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materialized = composer.materialize(modifier)
                    val factory = androidx.compose.ui.node.ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        app.ui2.AppUiUtils.updateCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                    a.a_2.m(
                        R.string.title_empty_history_search,
                        R.string.msg_empty_transit_search_history,
                        null,
                        composer,
                        0,
                        4,
                    )
                    composerImpl.endNode()
                }
            }
            else -> {
                // The receiver is trusted to be the inner text field lambda. The cast is
                // unchecked, so a wrong type would fail only when it is invoked.
                @Suppress("UNCHECKED_CAST")
                val innerTextField = receiver as Function2<n_2, Int, Unit>
                var changedFlags = changed
                // When bits 0x06 are both clear, no change information came in for the receiver.
                // One of them is set from the composer check: 4 when it returns true, 2 otherwise.
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or if ((composer as androidx.compose.runtime.Composer).changedInstance(innerTextField)) 4 else 2
                }
                // The skip needs bits 0x10 and 0x02 set and bit 0x01 clear. For example, 0x12
                // skips, while 0x14 or 0x13 always redraws.
                if ((changedFlags and 0x13) == 18 && (composer as androidx.compose.runtime.Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val composerImpl = composer as androidx.compose.runtime.Composer
                    composerImpl.startReplaceGroup(-1416412340)
                    // 入力値が空のときだけ値そのものを Text で重ねて描画する
                    if ((state.getValue() as String).length == 0) {
                        // Because of the length check above, this value is always the empty string
                        // whenever this line runs.
                        val value = state.getValue() as String
                        val color = n0.t_2.c
                        val fontSize = 13.sp
                        val fontWeight = T0.l(400)
                        val styleColor = S5.a_2.g
                        l3_2.b(
                            value,
                            null,
                            color,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            O0.M_2(
                                styleColor,
                                fontSize,
                                fontWeight,
                                0L,
                                null,
                                0,
                                0L,
                                null,
                                16777208,
                            ),
                            composerImpl,
                            384,
                            0,
                            65530,
                        )
                    }
                    // This call balances the Y call in both outcomes of the empty check, so it
                    // must stay outside the if.
                    composerImpl.endReplaceGroup()
                    // Only bits 0x0e of the computed flags are forwarded. The inner field is drawn
                    // in every non-skipped pass, whatever the value, and after the optional Text.
                    innerTextField.invoke(composerImpl, changedFlags and 0xe)
                }
            }
        }
    }
}
