/*
 * Emits the history view, a full-size column whose single child receives a cached
 * HistoryListContent block. showHistoryList first folds each argument's change state into a dirty
 * bit mask. It skips the body when that mask shows no change and composerImpl.E() is true.
 * Otherwise it caches a CallbackLambda, derives listState from it, sets up the column and caches
 * the content block. In both cases it finally hands a HistorySectionRestart holding the original
 * arguments to the update scope, if one is returned.
 */
package app.mydata.ui

import U.*
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.PaddingValues

import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.ScopeUpdateScope
import android.content.Context
import androidx.compose.foundation.layout.FillElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.layout.Arrangement

object HistorySection {
    /**
     * changed holds two bits per argument slot, from 6 for isEdit up to 0x180000 for callback. A
     * non-zero slot is kept as passed. A zero slot gets its higher value when the comparison is
     * true and its lower value otherwise. For example, changed 0 with isEdit compared true gives 4
     * in the isEdit slot.
     */
    @JvmStatic
    fun showHistoryList(isEdit: Boolean, isOtherUserData: Boolean, dataSource: Boolean?, secondary: Boolean?, histories: List<*>, myDataList: List<*>, callback: T3.i_2, composer: Composer, changed: Int) {
        val composerImpl = composer as Composer
        composerImpl.a0(-1222236212)
        var dirty: Int
        if ((changed and 6) == 0) {
            dirty = (if (composerImpl.h(isEdit)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or if (composerImpl.h(isOtherUserData)) 32 else 16
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or if (composerImpl.g(dataSource)) 256 else 128
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or if (composerImpl.g(secondary)) 2048 else 1024
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or if (composerImpl.i(histories)) 16384 else 8192
        }
        if ((0x30000 and changed) == 0) {
            dirty = dirty or if (composerImpl.i(myDataList)) 131072 else 65536
        }
        if ((0x180000 and changed) == 0) {
            // Bit 0x200000 of changed selects the comparison used for callback: g when the bit is
            // clear, i when it is set.
            val callbackChanged = if ((changed and 0x200000) == 0) composerImpl.g(callback) else composerImpl.i(callback)
            dirty = dirty or if (callbackChanged) 1048576 else 524288
        }
        // 0x92493 is 599187 and masks bit 0 plus the lower bit of each of the seven slots.
        // Equality with 599186 needs bit 0 clear and every slot at its lower value. Changed 0 with
        // every comparison false gives 2+16+128+1024+8192+65536+524288 = 599186.
        if ((0x92493 and dirty) == 599186 && composerImpl.E()) {
            composerImpl.R()
        } else {
            // deviceFlag comes from the Context read through AndroidCompositionLocals_androidKt.b.
            // It feeds both contentChanged and HistoryListContent.
            val deviceFlag = com.bumptech.glide.d_2.b0(composerImpl.l(AndroidCompositionLocals_androidKt.b) as Context)
            composerImpl.Y(100966927)
            // callbackBits equals 1048576 exactly when callback's slot took its higher value, and
            // that forces both cached objects below to be rebuilt.
            val callbackBits = 0x380000 and dirty
            val callbackChanged = callbackBits == 1048576 || ((dirty and 0x200000) != 0 && composerImpl.i(callback))
            var rememberedCallback = composerImpl.N()
            val empty: Any = U.m_2.a
            // A new CallbackLambda is built only when callbackChanged is true or the value read
            // back is the U.m_2.a object. Otherwise the earlier instance goes to D4.a_2.h0
            // unchanged.
            if (callbackChanged || rememberedCallback === empty) {
                rememberedCallback = CallbackLambda(0, callback)
                composerImpl.i0(rememberedCallback)
            }
            val function = rememberedCallback as Function2<*, *, *>
            composerImpl.r(false)
            val listState = D4.a_2.h0(function, composerImpl)
            val modifier: g0.r = g0.o_2.a
            val fill: FillElement = androidx.compose.foundation.layout.c_2.c
            val measurePolicy: MeasurePolicy = D.A_2.a(Arrangement.Top, g0.b_2.m, composerImpl, 0)
            val compositeKeyHash = composerImpl.P
            val localMap: CompositionLocalMap = composerImpl.n()
            val materialized: g0.r = g0.a_2.d(composerImpl, fill)
            val constructor: () -> Any = F0.k_2.b
            composerImpl.c0()
            if (composerImpl.O) {
                composerImpl.m(constructor)
            } else {
                composerImpl.l0()
            }
            U.e_2.J(composerImpl, measurePolicy, F0.k_2.g)
            U.e_2.J(composerImpl, localMap, F0.k_2.f)
            val setKeyHash: Any = F0.k_2.j
            // The measure policy, local map and materialized modifier pass through U.e_2.J on
            // every pass. t3.a_2.q runs only when composerImpl.O is true or the value read back
            // differs from compositeKeyHash.
            if (composerImpl.O || composerImpl.N() != compositeKeyHash) {
                t3.a_2.q(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
            }
            U.e_2.J(composerImpl, materialized, F0.k_2.d)
            // The extra modifier is only applied while editing.
            val listModifier = C9.m_2.i0(D.C_2.b(modifier, 1.0f), listState).g(if (isEdit) g1.a_2.x(modifier, listState) else modifier)
            val padding = 12f
            // PaddingValues takes start, top, end and bottom: 12 dp on three sides and 120 dp at
            // the bottom.
            val contentPadding = PaddingValues(padding.dp, padding.dp, padding.dp, 120f.dp)
            val flingBehavior: LazyListState = listState.o
            composerImpl.Y(1599294191)
            // isEdit, isOtherUserData, dataSource, secondary and callback count here when their
            // slot holds the higher value. Because infix or does not short-circuit, the h and i
            // checks on myDataList, deviceFlag, listState and histories run on every pass, in the
            // order written.
            val contentChanged = ((dirty and 0x1c00) == 2048) or (composerImpl.i(myDataList) or ((dirty and 0xe) == 4) or ((dirty and 0x70) == 32) or composerImpl.h(deviceFlag)
                    or (callbackBits == 1048576 || (dirty and 0x200000) != 0 && composerImpl.i(callback)) or ((dirty and 0x380) == 256) or composerImpl.i(listState) or composerImpl.i(histories))
            var rememberedContent = composerImpl.N()
            if (contentChanged || rememberedContent === empty) {
                // HistoryListContent takes the arguments in its own order, with myDataList before
                // dataSource and isEdit before histories, followed by deviceFlag, callback,
                // listState and 0.
                val content = HistoryListContent(myDataList, dataSource, isEdit, histories, secondary, isOtherUserData, deviceFlag, callback, listState, 0)
                composerImpl.i0(content)
                rememberedContent = content
            }
            val function1 = rememberedContent as Function1<*, *>
            composerImpl.r(false)
            a.b_2.f(listModifier, flingBehavior, contentPadding, false, null, null, null, false, function1, composerImpl, 384, 248)
            composerImpl.r(true)
        }
        // HistorySectionRestart gets the caller's changed value, not dirty, along with all seven
        // arguments and 0.
        val scope: ScopeUpdateScope? = composerImpl.v()
        if (scope != null) {
            scope.d = HistorySectionRestart(isEdit, isOtherUserData, dataSource, secondary, histories, myDataList, callback, changed, 0)
        }
    }
}
