/*
 * Composes two constrained elements: a lazy list whose content comes from a TimetableRowBuilder,
 * and a row that holds a start gradient image, a filler and an end gradient image. The row is tied
 * to the list through ConstrainAsLambda mode 2. The constructor fields carry the list state,
 * padding, item data and the parent composer used for change checks. Two values are stored in the
 * composer and rebuilt only when their inputs change: the list content and the constraint block.
 * layoutScope.b is saved at the start, and onHelpersChanged goes to U.L_2.i only if that value
 * differs at the end.
 */
package app.timetable.ui

import U.*

import androidx.compose.ui.layout.MeasurePolicy
import D.D0_2
import androidx.compose.foundation.layout.PaddingValues
import D.z0_2
import androidx.compose.ui.layout.ContentScale
import androidx.compose.foundation.lazy.LazyListState as G_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.foundation.layout.FillElement
import com.altezo.android.R
import app.ui3.f_2
import app.ui3.m_2
import kotlin.jvm.internal.Lambda
import x.k0_2
import androidx.compose.foundation.layout.Arrangement
import app.compose.color.ColorPalette

/**
 * parentComposer serves only for the change checks on items and itemWidth. state feeds both the
 * fling object and the list. verticalAlignment is used only as an integer whose bits are masked
 * into the flags of those two calls.
 */
class GradientBoxLambda(
    val modifier: MutableState<Unit>,
    val scope: m_2,
    val onHelpersChanged: Function0<Unit>,
    val horizontalPadding: Float,
    val state: G_2,
    val verticalAlignment: Int,
    val parentComposer: Composer,
    val items: List<Any?>,
    val itemWidth: Float
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * The unchecked casts are on the two values read back from composerImpl.N() and stored with
     * i0.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // Worked example: changed = 6 gives 6 and 3 = 2, so E() decides whether to skip, while
        // changed = 7 gives 3 and always runs the body. On a skipped pass, modifier is not reset
        // and onHelpersChanged is never considered.
        if ((changed and 3) == 2 && (composer as Composer).E()) {
            (composer as Composer).R()
        } else {
            modifier.value = Unit
            val layoutScope: m_2 = scope
            // This is read before f() and before any child content, so the comparison at the end
            // covers everything this pass did to the scope.
            val previousHash = layoutScope.b
            layoutScope.f()
            val composerImpl = composer as Composer
            composerImpl.Y(-362673930)
            // The cast throws ClassCastException if layoutScope.e().b is not an m_2. The first d()
            // result becomes the gradient row's reference and the second becomes the list's, so
            // swapping these lines swaps which element each one names.
            val refsScope = layoutScope.e().b as m_2
            val gradientRef: f_2 = refsScope.d()
            val listRef: f_2 = refsScope.d()
            val padding = horizontalPadding
            val contentPadding: PaddingValues = androidx.compose.foundation.layout.a_2.b(padding, 0.0f, padding, 0.0f, 10)
            val companion: g0.o_2 = g0.o_2.a
            val listModifier: g0.r = androidx.compose.foundation.a_2.b(
                androidx.compose.foundation.layout.a_2.m(
                    m_2.c(androidx.compose.foundation.layout.c_2.c(companion, 1.0f), listRef, ListConstraints.INSTANCE),
                    0.0f, 1, 1
                ),
                ColorPalette.White, n0.K_2.a
            )
            val alignment: g0.h_2 = g0.b_2.k
            val snapOffset: K8.d_2 = K8.e_2.b
            val springSpec: k0_2 = x.f_2.k(0.5f, 200.0f, null, 4)
            val flags = verticalAlignment
            val listState: G_2 = state
            // Kotlin applies infix and/or left to right. With verticalAlignment = 5, (5 and 0xe) =
            // 4, and or 0xc00 gives 0xc04.
            val flingBehavior: K8.k_2 = g1.a_2.K(listState, snapOffset, springSpec, composerImpl, flags and 0xe or 0xc00, 20)

            composerImpl.Y(126873459)
            val outer = parentComposer as Composer
            val rowItems = items
            val itemsChanged = outer.i(rowItems)
            val size = itemWidth
            // Boolean or does not short-circuit, and itemsChanged is already computed, so both
            // outer.i and outer.d run on every pass. The checks go through parentComposer, while
            // the stored value lives in composerImpl.
            val invalid = outer.d(size) or itemsChanged
            var content = composerImpl.N()
            val empty: Any = U.m_2.a
            // A new TimetableRowBuilder is stored only when items or itemWidth changed, or when
            // N() returns the U.m_2.a sentinel. Otherwise the builder stored earlier is reused.
            if (invalid || content === empty) {
                content = TimetableRowBuilder(rowItems, size)
                composerImpl.i0(content)
            }
            val listContent = content as Function1<Any?, Unit>
            composerImpl.r(false)
            // With verticalAlignment = 5, 5 shl 3 = 40, masking with 0x70 keeps 0x20, and or
            // 0x30000 gives 0x30020.
            a.b_2.h(listModifier, listState, contentPadding, false, null, alignment, flingBehavior, false, listContent, composerImpl, flags shl 3 and 0x70 or 0x30000, 152)

            composerImpl.Y(126927006)
            val refChanged = composerImpl.g(listRef)
            var constraints = composerImpl.N()
            // The constraint block depends only on listRef, so it is rebuilt when g(listRef)
            // reports a change or nothing was stored yet.
            if (refChanged || constraints === empty) {
                constraints = ConstrainAsLambda(listRef, 2)
                composerImpl.i0(constraints)
            }
            val constrainBlock = constraints as Function1<Any?, Unit>
            composerImpl.r(false)
            val rowModifier: g0.r = m_2.c(companion, gradientRef, constrainBlock)

            val rowPolicy: MeasurePolicy = z0_2.b(Arrangement.Start, g0.b_2.j, composerImpl, 0)
            val compositeKeyHash = composerImpl.P
            val localMap: CompositionLocalMap = composerImpl.n()
            val materialized: g0.r = g0.a_2.d(composerImpl, rowModifier)
            val nodeFactory: () -> Any = F0.k_2.b
            // c0() comes before the branch on composerImpl.O, which either passes nodeFactory to
            // m() or calls l0(). The r(true) after the row content follows this c0().
            composerImpl.c0()
            if (composerImpl.O) {
                composerImpl.m(nodeFactory)
            } else {
                composerImpl.l0()
            }
            U.e_2.J(composerImpl, rowPolicy, F0.k_2.g)
            U.e_2.J(composerImpl, localMap, F0.k_2.f)
            val setKeyHash: Any = F0.k_2.j
            // The key hash is written when O is true or when N() returns something other than
            // compositeKeyHash, so an unchanged hash causes no write.
            if (composerImpl.O || composerImpl.N() != compositeKeyHash) {
                t3.a_2.q(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
            }
            U.e_2.J(composerImpl, materialized, F0.k_2.d)

            val rowScope: D0_2 = D0_2.a
            val startPainter: s0.c_2 = x0.c_2.M(R.drawable.gradient_start, composerImpl, 0)
            val fillModifier: FillElement = androidx.compose.foundation.layout.c_2.b
            val contentScale: ContentScale = D0.j_2.g
            b1.y_2.q(startPainter, null, fillModifier, null, contentScale, 0.0f, null, composerImpl, 25008, 104)
            // D.d_2.b sits between the two images and receives the modifier from
            // rowScope.a(companion, 1.0f, true). Both images share fillModifier and contentScale,
            // so changing either one affects both ends.
            D.d_2.b(composerImpl, rowScope.a(companion, 1.0f, true))
            b1.y_2.q(x0.c_2.M(R.drawable.gradient_end, composerImpl, 0), null, fillModifier, null, contentScale, 0.0f, null, composerImpl, 25008, 104)
            composerImpl.r(true)
            // Every Y(...) call here has its own later r(false): the inner two come right after
            // each stored value is read, and this one answers the Y(-362673930) made after f().
            // Adding a Y without an r(false) breaks that pairing.
            composerImpl.r(false)
            // Notify when the scope's hash changed during this composition
            if (layoutScope.b != previousHash) {
                // This line is reached only when layoutScope.b differs from the value saved before
                // f(). If the pass left it unchanged, onHelpersChanged is not passed to U.L_2.i.
                U.L_2.i(onHelpersChanged, composerImpl)
            }
        }
    }
}
