/*
 * Builds a column holding a list driven by listState, whose item content is a remembered
 * ListItemsContent, then TimetableComponents.drawTimeList and drawTimeValues, separated by
 * 6f-sized elements. The change checks for the list content query outerComposer and bits of
 * changedFlags, while the remembered objects are read and stored through the composer passed to
 * invoke. scope.b is saved before building and compared afterwards; if it changed,
 * onHelpersChanged is handed to U.L_2.i.
 */
package app.timetable.ui

import U.*

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import y.I0_2
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Arrangement

class RouteListContent(
    val refreshTrigger: MutableState,
    val scope: g1.m_2,
    val onHelpersChanged: () -> Unit,
    val listMaxHeight: Float,
    val contentPadding: Float,
    val itemSpacing: Float,
    val listState: LazyListState,
    val outerComposer: Composer,
    val previewData: List<Any?>,
    val changedFlags: Int,
    val itemSize: Float,
    val itemState: I0_2,
    val itemHandler: ListItemHandler,
    val indexListState: LazyListState,
    val selectedId: MutableState,
    val selectedIndex: MutableIntState,
    val cachedSelectedId: MutableState,
    val mapContent: String,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Nothing changed: skip the whole group
        if ((changed and 3) == 2 && (composer as Composer).E()) {
            (composer as Composer).R()
        } else {
            refreshTrigger.value = Unit
            val state = scope.b
            scope.f()
            val impl = composer as Composer
            impl.Y(-1495249710)
            val modifier = g0.o_2.a
            val scrollModifier = b1.a_2.M(modifier, b1.a_2.L(impl))
            val measurePolicy = D.A_2.a(Arrangement.Top, g0.b_2.m, impl, 0)
            val keyHash = impl.P
            val localMap = impl.n()
            val materialized = g0.a_2.d(impl, scrollModifier)
            val constructor = F0.k_2.b
            // Column node: create it when inserting, otherwise reuse it
            impl.c0()
            if (impl.O) {
                impl.m(constructor)
            } else {
                impl.l0()
            }
            U.e_2.J(impl, measurePolicy, F0.k_2.g)
            U.e_2.J(impl, localMap, F0.k_2.f)
            val setKeyHash = F0.k_2.j
            if (impl.O || impl.N() != keyHash) {
                t3.a_2.q(keyHash, impl, keyHash, setKeyHash)
            }
            U.e_2.J(impl, materialized, F0.k_2.d)
            val listModifier = b1.p_2.A(
                androidx.compose.foundation.layout.c_2.g(
                    androidx.compose.foundation.layout.c_2.c(modifier, 1.0f),
                    0.0f,
                    listMaxHeight,
                    1,
                ),
            )
            val horizontalAlignment = g0.b_2.k
            // contentPadding is passed with 2 and 0.0f. Item gaps come from Arrangement.spacedBy
            // on itemSpacing in dp, so 8f gives 8 dp between items.
            val padding = androidx.compose.foundation.layout.a_2.a(2, contentPadding, 0.0f)
            val arrangement = Arrangement.spacedBy(itemSpacing.dp)
            val snapOffset = K8.e_2.b
            val spring = x.f_2.k(0.5f, 200.0f, null, 4)
            // The fling behaviour is built from the same listState the list uses, plus snapOffset
            // and the result of x.f_2.k(0.5f, 200.0f).
            val flingBehavior = g1.a_2.K(listState, snapOffset, spring, impl, 3072, 20)
            impl.Y(509148338)
            val outer = outerComposer as Composer
            val listChanged = outer.i(previewData)
            val flags = changedFlags
            // (flags and 0x380) == 256 tests bits 7 to 9 for the pattern 0x100: flags 0x100
            // passes, while 0x180 does not. Any true term forces ListItemsContent to be rebuilt.
            val anyChanged = listChanged or ((flags and 0x380) == 256) or outer.d(itemSize) or outer.g(itemState)
            val handler = itemHandler
            // The handler check is or-ed in last, so a different itemHandler alone is enough to
            // rebuild the content.
            val contentChanged = outer.g(handler) or anyChanged
            var content = impl.N()
            val empty = androidx.compose.runtime.Composer.Empty
            // Remembered list content, rebuilt when its inputs change
            if (contentChanged || content === empty) {
                content = ListItemsContent(previewData, mapContent, itemSize, itemState, handler)
                impl.i0(content)
            }
            val listContent = content as Function1<Any?, Unit>
            impl.r(false)
            a.b_2.h(
                listModifier,
                listState,
                padding,
                false,
                arrangement,
                horizontalAlignment,
                flingBehavior,
                false,
                listContent,
                impl,
                12779520,
                8,
            )
            val spacerHeight = 6f
            D.d_2.b(impl, androidx.compose.foundation.layout.c_2.e(modifier, spacerHeight))
            val indexState = selectedIndex
            // idx is read from selectedIndex on every non-skipped pass and passed to drawTimeList
            // together with indexListState and selectedId.
            val idx = indexState.h()
            impl.Y(509244947)
            // The updater is rebuilt only when bits 16 to 18 of flags equal 0x20000, or when
            // nothing is stored yet. For example, 0x20000 rebuilds it, while 0x60000 keeps the
            // stored IntStateUpdater.
            val indexFlagChanged = (flags and 0x70000) == 131072
            var updater = impl.N()
            if (indexFlagChanged || updater === empty) {
                updater = IntStateUpdater(indexState, 0)
                impl.i0(updater)
            }
            val onChanged = updater as Function1<Any?, Unit>
            impl.r(false)
            // The last argument moves bits 19 to 21 of flags down to bits 10 to 12 and sets 0x30.
            // For example, flags 0x100000 gives 0x800, and 0x800 or 0x30 = 0x830.
            TimetableComponents.drawTimeList(
                indexListState,
                selectedId,
                idx,
                previewData,
                onChanged,
                impl,
                ((flags shr 9) and 0x1c00) or 0x30,
            )
            D.d_2.b(impl, androidx.compose.foundation.layout.c_2.e(modifier, spacerHeight))
            val cached = cachedSelectedId
            // A null cachedSelectedId yields hasCached false and a value of 0L; otherwise the
            // stored Long is passed with hasCached true.
            val hasCached = cached.value != null
            val cachedValue = cached.value as Long?
            TimetableComponents.drawTimeValues(
                hasCached,
                cachedValue ?: 0L,
                impl,
                0,
            )
            impl.r(true)
            impl.r(false)
            if (scope.b != state) {
                U.L_2.i(onHelpersChanged, impl)
            }
        }
    }
}
