/*
 * Builds a two-button dialog in Jetpack Compose from one function object whose `kind` field picks
 * what `invoke` emits. Any non-zero `kind` draws a white card with 14 dp rounded corners. It hands
 * `K0_2.d` a copy of itself with `kind` 0 as the card's content. Kind 0 emits a column with an
 * optional title, the message, a divider and a row of two clickable labels. Each node is opened,
 * given its measure policy, locals, key hash and modifier, and later closed with `r(true)` in
 * reverse order.
 */
package app.ui.dialog

import U.*

import androidx.compose.runtime.Composer
import androidx.compose.ui.layout.MeasurePolicy
import D.D0_2
import D.z0_2
import Q.K0_2
import Q.l3_2
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp
import app.compose.color.ColorPalette

/**
 * All eight fields are passed on unchanged when the outer branch builds its kind-0 copy, so both
 * branches show the same text, callbacks and colour.
 */
class DialogContentLambda(
    @JvmField val title: String,
    @JvmField val message: String,
    @JvmField val onPrimaryClick: () -> Unit,
    @JvmField val primaryLabel: String,
    @JvmField val contentColor: n0.t_2?,
    @JvmField val onSecondaryClick: () -> Unit,
    @JvmField val secondaryLabel: String,
    @JvmField val kind: Int
) : (Any?, Any?) -> Any? {
    /**
     * `p1` must be a `Composer` and `p2` a `Number`; any other type throws `ClassCastException` at
     * the casts. Both branches return `Unit`.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                // Only the low two bits of `p2` are tested. For example, `p2` = 2 gives 2 and 3 =
                // 2, so `E()` is consulted and, if true, `R()` replaces all emission. `p2` = 3
                // gives 3, so the content is always emitted.
                if ((p2 as Number).toInt() and 3 == 2 && (composer as Composer).E()) {
                    (composer as Composer).R()
                } else {
                    val modifier = g0.o_2.a
                    // Column node: measure policy, composition locals, key hash and modifier
                    val columnPolicy = D.A_2.a(Arrangement.Top, g0.b_2.m, composer, 0)
                    val composerImpl = composer as Composer
                    val columnKeyHash = composerImpl.P
                    val columnLocals: CompositionLocalMap = composerImpl.n()
                    val columnModifier = g0.a_2.d(composer, modifier)
                    val nodeFactory = F0.k_2.b
                    composerImpl.c0()
                    // Either `m(nodeFactory)` or `l0()` runs, chosen by `O`. The same
                    // `nodeFactory` is reused for the row node below.
                    if (composerImpl.O) {
                        composerImpl.m(nodeFactory)
                    } else {
                        composerImpl.l0()
                    }
                    val setMeasurePolicy = F0.k_2.g
                    U.e_2.J(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = F0.k_2.f
                    U.e_2.J(composer, columnLocals, setLocals)
                    val setKeyHash = F0.k_2.j
                    // The key hash is written only when `O` is true or the value read back by
                    // `N()` differs from the captured `P`, so an unchanged hash is not rewritten.
                    if (composerImpl.O || composerImpl.N() != columnKeyHash) {
                        t3.a_2.q(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                    }
                    val setModifier = F0.k_2.d
                    U.e_2.J(composer, columnModifier, setModifier)
                    // Title, only when present
                    composerImpl.Y(1785153982)
                    val title = this.title
                    // An empty title emits nothing here, and the message becomes the first child
                    // of the column.
                    if (title.isNotEmpty()) {
                        val titleWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                        // The same 16f is passed to both modifier calls. The title text is size 17
                        // and SemiBold, while the message is size 15 and Normal.
                        val titlePadding = 16.0f
                        val titleModifier = androidx.compose.foundation.layout.a_2.o(
                            androidx.compose.foundation.layout.a_2.m(titleWidth, titlePadding, 0.0f, 2),
                            0.0f, titlePadding, 0.0f, 2.0f, 5
                        )
                        val titleSize = b1.v_2.y(17)
                        val titleWeight = FontWeight.SemiBold
                        l3_2.b(
                            title, titleModifier, n0.t_2.b, titleSize, null, titleWeight, null, 0L, null,
                            TextAlign.Center, 0L, 2, false, 2, 0, null, null, composer, 200112, 3120, 120272
                        )
                    }
                    composerImpl.r(false)
                    // Message
                    val messageWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                    val padding = 16.0f
                    val messageModifier = androidx.compose.foundation.layout.a_2.o(
                        androidx.compose.foundation.layout.a_2.m(messageWidth, padding, 0.0f, 2),
                        0.0f, 0.0f, 0.0f, padding, 7
                    )
                    val messageSize = b1.v_2.y(15)
                    val regularWeight = FontWeight.Normal
                    val black = n0.t_2.b
                    val messageAlign = TextAlign.Center
                    l3_2.b(
                        message, messageModifier, black, messageSize, null, regularWeight, null, 0L, null,
                        messageAlign, 0L, 0, false, 0, 0, null, null, composer, 200112, 0, 130512
                    )
                    // `dividerColor` and `thickness` (1f) are reused later for the separator drawn
                    // between the two buttons.
                    val dividerColor = S5.a_2.Q
                    val thickness = 1.0f
                    K0_2.e(null, dividerColor, thickness, 0.0f, composer, 432, 9)
                    // Button row
                    val background = ColorPalette.White
                    val shape = n0.K_2.a
                    // The row gets the white background with shape `n0.K_2.a`. That shape is also
                    // used for the separator between buttons.
                    val rowModifier = androidx.compose.foundation.layout.a_2.f(
                        androidx.compose.foundation.a_2.b(modifier, background, shape),
                        2
                    )
                    // The row is laid out with `Arrangement.Start`, and its node is opened with
                    // the same factory and setter sequence as the column.
                    val rowPolicy: MeasurePolicy = z0_2.b(Arrangement.Start, g0.b_2.j, composer, 0)
                    val rowKeyHash = composerImpl.P
                    val rowLocals: CompositionLocalMap = composerImpl.n()
                    val rowNodeModifier = g0.a_2.d(composer, rowModifier)
                    composerImpl.c0()
                    if (composerImpl.O) {
                        composerImpl.m(nodeFactory)
                    } else {
                        composerImpl.l0()
                    }
                    U.e_2.J(composer, rowPolicy, setMeasurePolicy)
                    U.e_2.J(composer, rowLocals, setLocals)
                    if (composerImpl.O || composerImpl.N() != rowKeyHash) {
                        t3.a_2.q(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                    }
                    U.e_2.J(composer, rowNodeModifier, setModifier)
                    val rowScope: D0_2 = D0_2.a
                    val primaryWeight = FontWeight.Bold
                    val primarySize = b1.v_2.y(17)
                    val accent = S5.a_2.p
                    // Both buttons call `rowScope.a` with the same 1.0f and true arguments, so
                    // they are treated identically in the row. Only colour, weight and handler
                    // differ.
                    val primaryModifier = androidx.compose.foundation.layout.a_2.m(
                        rowScope.a(modifier, 1.0f, true), 0.0f, padding, 1
                    )
                    // Remembered click handler, recreated when the callback changes
                    composerImpl.Y(-1949954467)
                    val onPrimary = this.onPrimaryClick
                    val primaryChanged = composerImpl.g(onPrimary)
                    var primaryClick = composerImpl.N()
                    val empty: Any = U.m_2.a
                    // The stored slot is replaced when `g(onPrimary)` reports a change or when
                    // `N()` returns the sentinel `U.m_2.a`. A new value is then built with
                    // `I6.e_2(onPrimary, 9)` and saved with `i0`. Otherwise the earlier instance
                    // is reused.
                    if (primaryChanged || primaryClick == empty) {
                        primaryClick = I6.e_2(onPrimary, 9)
                        composerImpl.i0(primaryClick)
                    }
                    // Whatever is stored in the slot must be a `Function0`, or this cast fails.
                    val primaryHandler = primaryClick as Function0<*>
                    composerImpl.r(false)
                    // The primary label is drawn Bold in `accent`, with the handler attached
                    // through its modifier.
                    val primaryClickable = C9.d_2.O(3, primaryModifier, primaryHandler, false)
                    val primaryAlign = TextAlign.Center
                    l3_2.b(
                        primaryLabel, primaryClickable, accent, primarySize, null, primaryWeight, null, 0L, null,
                        primaryAlign, 0L, 0, false, 0, 0, null, null, composer, 200064, 0, 130512
                    )
                    // Vertical separator between the buttons: width `thickness` (1f), coloured
                    // `dividerColor`.
                    D.d_2.b(
                        composer,
                        androidx.compose.foundation.a_2.b(
                            androidx.compose.foundation.layout.c_2.n(modifier, thickness)
                                .g(androidx.compose.foundation.layout.c_2.b),
                            dividerColor,
                            shape
                        )
                    )
                    val secondarySize = b1.v_2.y(17)
                    val secondaryColor = this.contentColor
                    // A null `contentColor` falls back to `accent`, so both labels then share a
                    // colour. Otherwise its field `a` is used.
                    val secondaryTextColor = if (secondaryColor != null) secondaryColor.a else accent
                    val secondaryModifier = androidx.compose.foundation.layout.a_2.m(
                        rowScope.a(modifier, 1.0f, true), 0.0f, padding, 1
                    )
                    composerImpl.Y(-1949930179)
                    val onSecondary = onSecondaryClick
                    val secondaryChanged = composerImpl.g(onSecondary)
                    var secondaryClick = composerImpl.N()
                    // Same slot logic as the primary button, but built with tag 10 and keyed by
                    // `onSecondaryClick`.
                    if (secondaryChanged || secondaryClick == empty) {
                        secondaryClick = I6.e_2(onSecondary, 10)
                        composerImpl.i0(secondaryClick)
                    }
                    val secondaryHandler = secondaryClick as Function0<*>
                    composerImpl.r(false)
                    val secondaryClickable = C9.d_2.O(3, secondaryModifier, secondaryHandler, false)
                    val secondaryAlign = TextAlign.Center
                    // The secondary label uses Normal weight against the primary's Bold.
                    l3_2.b(
                        secondaryLabel, secondaryClickable, secondaryTextColor, secondarySize, null, regularWeight,
                        null, 0L, null, secondaryAlign, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 130512
                    )
                    // The first `r(true)` closes the row and the second closes the column.
                    // Dropping either one leaves a node open.
                    composerImpl.r(true)
                    composerImpl.r(true)
                }
                return Unit
            }

            else -> {
                // Every `kind` other than 0 lands here, including negative values.
                val composer = p1 as Composer
                if ((p2 as Number).toInt() and 3 == 2 && (composer as Composer).E()) {
                    (composer as Composer).R()
                } else {
                    val modifier = g0.o_2.a
                    val background = ColorPalette.White
                    // The 14f radius is applied twice: once for the background shape and once for
                    // the shape passed to `b1.r.w`.
                    val cornerRadius = 14.0f
                    val cardModifier = b1.r.w(
                        androidx.compose.foundation.a_2.b(modifier, background, RoundedCornerShape(cornerRadius.dp)),
                        1.0f,
                        RoundedCornerShape(cornerRadius.dp),
                        false,
                        0L,
                        0L,
                        28
                    )
                    val onSecondary = onSecondaryClick
                    val secondary = secondaryLabel
                    // The inner lambda is a new `DialogContentLambda` with `kind` 0, so the card's
                    // content runs the first branch. It is wrapped by `c0.n_2.c` under key
                    // -445636441 together with the current composer.
                    K0_2.d(
                        cardModifier, null, 0L, 0L, null, 0.0f,
                        c0.n_2.c(
                            -445636441,
                            DialogContentLambda(
                                this.title, message, this.onPrimaryClick, primaryLabel, this.contentColor,
                                onSecondary, secondary, 0
                            ),
                            composer
                        ),
                        composer,
                        1572864,
                        62
                    )
                }
                // The card path also returns `Unit`, matching the first branch.
                return Unit
            }
        }
    }
}
