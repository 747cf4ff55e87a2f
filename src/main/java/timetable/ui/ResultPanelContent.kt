/*
 * Draws one of several small Compose pieces chosen by kind, reading its data from the shared
 * MutableState on every call to invoke. Kinds 0 to 7 treat the receiver as a LazyItemScope. Any
 * other kind treats the receiver as the inner text field lambda and wraps it. The state value must
 * match the kind: a Number timestamp for 0 and 1, a Map for 2 and 3, a List for 4, 6 and 7, a
 * nullable StationDataBoard for 5, and a String otherwise. A mismatch throws ClassCastException
 * during composition.
 */
package timetable.ui

import U.*

import Q.l3_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.lazy.LazyItemScope
import com.altezo.android.R
import com.altezo.android.model.StationDataBoard
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp
import app.compose.color.ColorPalette
import app.ui.UiHelpers
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.ui.materialize
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.RectangleShape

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
    val state: MutableState<*>,
) : Function3<Any, Composer, Int, Unit> {

    /**
     * kind is a val, so one instance always takes the same branch, while state is read again on
     * each call so the output follows its latest value.
     */
    override fun invoke(receiver: Any, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                receiver as LazyItemScope
                // Drawing is skipped only when changed masked with 0x11 is exactly 16 and
                // composer.E() returns true; then only composer.R() runs. For example, changed
                // 0x10 masks to 16 and may skip, while 0x11 masks to 17 and always draws.
                if ((changed and 0x11) == 16 && composer.E()) {
                    composer.R()
                } else {
                    val modifier = Modifier
                    // The result of c_2.e with 12f is emitted through D.d_2.b before the date
                    // text, so it comes first in this item.
                    D.d_2.b(composer, androidx.compose.foundation.layout.c_2.e(modifier, 12f))
                    // The timestamp may be any Number, such as an Int or a Long, and is widened to
                    // Long. It is formatted with the pattern yyyy年MM月dd日 and passed as the only
                    // format argument of R.string.timetable_date.
                    val dateText = UiHelpers.formatString(
                        R.string.timetable_date,
                        arrayOf<Any>(
                            util.formatTimestamp(
                                (state.getValue() as Number).toLong(),
                                "yyyy年MM月dd日",
                            ),
                        ),
                        composer,
                    )
                    val fontSize = 13.sp
                    val fontWeight = FontWeight.Medium
                    val color = ColorPalette.textSecondary
                    // The style combines textSecondary, 13.sp and FontWeight.Medium; the remaining
                    // literal arguments to O0.M_2 are passed as they stand.
                    val style = O0.M_2(color, fontSize, fontWeight, 0L, null, 6, 0L, null, 16744440)
                    // The text's modifier takes the plain Modifier through c_2.c with 1.0f and
                    // then a_2.o with 30f in the third float position.
                    l3_2.b(
                        dateText,
                        androidx.compose.foundation.layout.a_2.o(
                            androidx.compose.foundation.layout.c_2.c(modifier, 1.0f),
                            0.0f,
                            0.0f,
                            30f,
                            0.0f,
                            11,
                        ),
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

            // Kind 1 runs exactly the same steps as kind 0, so a change to the date heading has to
            // be made in both branches to keep them alike.
            1 -> {
                receiver as LazyItemScope
                if ((changed and 0x11) == 16 && composer.E()) {
                    composer.R()
                } else {
                    val modifier = Modifier
                    D.d_2.b(composer, androidx.compose.foundation.layout.c_2.e(modifier, 12f))
                    val dateText = UiHelpers.formatString(
                        R.string.timetable_date,
                        arrayOf<Any>(
                            util.formatTimestamp(
                                (state.getValue() as Number).toLong(),
                                "yyyy年MM月dd日",
                            ),
                        ),
                        composer,
                    )
                    val fontSize = 13.sp
                    val fontWeight = FontWeight.Medium
                    val color = ColorPalette.textSecondary
                    val style = O0.M_2(color, fontSize, fontWeight, 0L, null, 6, 0L, null, 16744440)
                    l3_2.b(
                        dateText,
                        androidx.compose.foundation.layout.a_2.o(
                            androidx.compose.foundation.layout.c_2.c(modifier, 1.0f),
                            0.0f,
                            0.0f,
                            30f,
                            0.0f,
                            11,
                        ),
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
                if ((changed and 0x11) == 16 && composer.E()) {
                    composer.R()
                } else if ((state.getValue() as Map<*, *>).isEmpty()) {
                    // a.a_2.n receives the airplane empty-result string and a modifier from a_2.o
                    // with 12f in the second float position.
                    a.a_2.n(
                        6,
                        0,
                        composer,
                        androidx.compose.foundation.layout.a_2.o(Modifier, 0.0f, 12f, 0.0f, 0.0f, 13),
                        UiHelpers.string(composer, R.string.msg_empty_result_search_airplane),
                    )
                }
            }

            // Kind 3 differs from kind 2 only in its string resource,
            // R.string.msg_empty_result_search_torvofen.
            3 -> {
                receiver as LazyItemScope
                if ((changed and 0x11) == 16 && composer.E()) {
                    composer.R()
                } else if ((state.getValue() as Map<*, *>).isEmpty()) {
                    a.a_2.n(
                        6,
                        0,
                        composer,
                        androidx.compose.foundation.layout.a_2.o(Modifier, 0.0f, 12f, 0.0f, 0.0f, 13),
                        UiHelpers.string(composer, R.string.msg_empty_result_search_torvofen),
                    )
                }
            }

            4 -> {
                receiver as LazyItemScope
                if ((changed and 0x11) == 16 && composer.E()) {
                    composer.R()
                } else {
                    // Unlike kinds 6 and 7, kind 4 builds this rounded container, with n0.t_2.e
                    // and a 12.dp RoundedCornerShape, on every call that is not skipped; only the
                    // message inside depends on the list.
                    val modifier = androidx.compose.foundation.a_2.b(Modifier, n0.t_2.e, RoundedCornerShape(12f.dp))
                    val measurePolicy = D.A_2.a(Arrangement.Top, Alignment.Start, composer, 0)
                    val composerImpl = composer
                    // keyHash is read from P before the node is opened so it can be compared with
                    // N() after the updates below.
                    val keyHash = composerImpl.P
                    val localMap = composerImpl.n()
                    val materialized = composer.materialize(modifier)
                    val factory = F0.k_2.b
                    // The steps from c0() through the closing r(true) follow one fixed order in
                    // every branch that builds a container: c0(), then m(factory) or l0(), then
                    // the J updates, the conditional t3.a_2.q call and the J update with the
                    // materialized modifier.
                    composerImpl.c0()
                    // O selects m(factory) over l0(), and the same flag also forces the t3.a_2.q
                    // call further down.
                    if (composerImpl.O) {
                        composerImpl.m(factory)
                    } else {
                        composerImpl.l0()
                    }
                    U.e_2.J(composer, measurePolicy, F0.k_2.g)
                    U.e_2.J(composer, localMap, F0.k_2.f)
                    val setKeyHash = F0.k_2.j
                    // t3.a_2.q runs when O is true or when N() no longer equals the keyHash read
                    // at the start.
                    if (composerImpl.O || composerImpl.N() != keyHash) {
                        t3.a_2.q(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    U.e_2.J(composer, materialized, F0.k_2.d)
                    // The Y call with this fixed key and the r(false) after the check surround the
                    // emptiness test on both outcomes, and r(true) follows them last.
                    composerImpl.Y(-641365253)
                    // The List is read only for emptiness; with one or more entries the container
                    // stays without content.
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
                    composerImpl.r(false)
                    composerImpl.r(true)
                }
            }

            5 -> {
                receiver as LazyItemScope
                if ((changed and 0x11) == 16 && composer.E()) {
                    composer.R()
                } else {
                    // The modifier is built from the inside out: a_2.b applies TITLE_COLOR with
                    // RectangleShape, c_2.c takes 1.0f, and a_2.m takes 8f in its second float
                    // position.
                    val modifier = androidx.compose.foundation.layout.a_2.m(
                        androidx.compose.foundation.layout.c_2.c(
                            androidx.compose.foundation.a_2.b(Modifier, ColorPalette.TITLE_COLOR, RectangleShape),
                            1.0f,
                        ),
                        0.0f,
                        8f,
                        1,
                    )
                    // D.t_2.e receives Alignment.TopStart and false, a different measure policy
                    // call from the D.A_2.a one used by kinds 4, 6 and 7.
                    val measurePolicy = D.t_2.e(Alignment.TopStart, false)
                    val composerImpl = composer
                    val keyHash = composerImpl.P
                    val localMap = composerImpl.n()
                    val materialized = composer.materialize(modifier)
                    val factory = F0.k_2.b
                    composerImpl.c0()
                    if (composerImpl.O) {
                        composerImpl.m(factory)
                    } else {
                        composerImpl.l0()
                    }
                    U.e_2.J(composer, measurePolicy, F0.k_2.g)
                    U.e_2.J(composer, localMap, F0.k_2.f)
                    val setKeyHash = F0.k_2.j
                    if (composerImpl.O || composerImpl.N() != keyHash) {
                        t3.a_2.q(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    U.e_2.J(composer, materialized, F0.k_2.d)
                    // The board is cast to a nullable StationDataBoard, so a null state value is
                    // passed on to showBoardName without throwing. This branch has no Y and
                    // r(false) pair, only the closing r(true).
                    app.compose.theme.TransitComposables.showBoardName(state.getValue() as StationDataBoard?, composer, 0)
                    composerImpl.r(true)
                }
            }

            6 -> {
                receiver as LazyItemScope
                if ((changed and 0x11) == 16 && composer.E()) {
                    composer.R()
                } else if ((state.getValue() as List<*>).isEmpty()) {
                    val modifier = androidx.compose.foundation.a_2.b(Modifier, n0.t_2.e, RoundedCornerShape(12f.dp))
                    val measurePolicy = D.A_2.a(Arrangement.Top, Alignment.Start, composer, 0)
                    val composerImpl = composer
                    val keyHash = composerImpl.P
                    val localMap = composerImpl.n()
                    val materialized = composer.materialize(modifier)
                    val factory = F0.k_2.b
                    composerImpl.c0()
                    if (composerImpl.O) {
                        composerImpl.m(factory)
                    } else {
                        composerImpl.l0()
                    }
                    U.e_2.J(composer, measurePolicy, F0.k_2.g)
                    U.e_2.J(composer, localMap, F0.k_2.f)
                    val setKeyHash = F0.k_2.j
                    if (composerImpl.O || composerImpl.N() != keyHash) {
                        t3.a_2.q(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    U.e_2.J(composer, materialized, F0.k_2.d)
                    // The hint text is R.string.msg_empty_transit_search_history, shown under the
                    // same title resource as kind 4.
                    a.a_2.m(
                        R.string.title_empty_history_search,
                        R.string.msg_empty_transit_search_history,
                        null,
                        composer,
                        0,
                        4,
                    )
                    composerImpl.r(true)
                }
            }

            // Kind 7 repeats kind 6 step for step.
            7 -> {
                receiver as LazyItemScope
                if ((changed and 0x11) == 16 && composer.E()) {
                    composer.R()
                } else if ((state.getValue() as List<*>).isEmpty()) {
                    val modifier = androidx.compose.foundation.a_2.b(Modifier, n0.t_2.e, RoundedCornerShape(12f.dp))
                    val measurePolicy = D.A_2.a(Arrangement.Top, Alignment.Start, composer, 0)
                    val composerImpl = composer
                    val keyHash = composerImpl.P
                    val localMap = composerImpl.n()
                    val materialized = composer.materialize(modifier)
                    val factory = F0.k_2.b
                    composerImpl.c0()
                    if (composerImpl.O) {
                        composerImpl.m(factory)
                    } else {
                        composerImpl.l0()
                    }
                    U.e_2.J(composer, measurePolicy, F0.k_2.g)
                    U.e_2.J(composer, localMap, F0.k_2.f)
                    val setKeyHash = F0.k_2.j
                    if (composerImpl.O || composerImpl.N() != keyHash) {
                        t3.a_2.q(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    U.e_2.J(composer, materialized, F0.k_2.d)
                    a.a_2.m(
                        R.string.title_empty_history_search,
                        R.string.msg_empty_transit_search_history,
                        null,
                        composer,
                        0,
                        4,
                    )
                    composerImpl.r(true)
                }
            }
            else -> {
                // Here the receiver is the inner text field lambda. The cast checks only that it
                // is a Function2, so wrong parameter types would surface when it is invoked.
                @Suppress("UNCHECKED_CAST")
                val innerTextField = receiver as Function2<Composer, Int, Unit>
                var changedFlags = changed
                // When neither bit 2 nor bit 4 is set, one of them is added according to
                // composer.i(innerTextField). For example, changed 0 with i false gives 2, and
                // changed 0x10 with i true gives 0x14.
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or if (composer.i(innerTextField)) 4 else 2
                }
                // Skipping is considered only when the flags masked with 0x13 equal 18. A value of
                // 0x12 qualifies, while 2 or 0x14 always draw.
                if ((changedFlags and 0x13) == 18 && composer.E()) {
                    composer.R()
                } else {
                    val composerImpl = composer
                    // The Y(-1416412340) call and the r(false) below surround the optional text,
                    // so both outcomes pass the same pair before innerTextField runs.
                    composerImpl.Y(-1416412340)
                    // 入力値が空のときだけ値そのものを Text で重ねて描画する
                    if ((state.getValue() as String).length == 0) {
                        // The state is read again for the displayed text rather than reusing the
                        // value from the length check.
                        val value = state.getValue() as String
                        val color = n0.t_2.c
                        val fontSize = 13.sp
                        val fontWeight = FontWeight(400)
                        val styleColor = ColorPalette.TextPrimary
                        // n0.t_2.c goes in as the direct color argument while
                        // ColorPalette.TextPrimary goes into the style, together with 13.sp and
                        // weight 400.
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
                    composerImpl.r(false)
                    // innerTextField is invoked after the optional text, with the flags masked to
                    // 0xe; for example, 0x14 becomes 4, so only bits 1 to 3 are forwarded.
                    innerTextField.invoke(composerImpl, changedFlags and 0xe)
                }
            }
        }
    }
}
