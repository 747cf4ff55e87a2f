@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.mydata.ui

import androidx.compose.ui.materialize

import D.t0_2
import U.f0_2
import U.q0_2
import U.w0_2
import android.content.Context
import androidx.compose.foundation.layout.FillElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

object HistorySection {
    @JvmStatic
    fun showHistoryList(zIsEdit: Boolean, zIsOtherUserData: Boolean, dataSource: Boolean?, secondary: Boolean?, histories: List<*>, myDataList: List<*>, callback: T3.i_2, composer: androidx.compose.runtime.Composer, changed: Int) {
        val composerImpl = composer as androidx.compose.runtime.Composer
        composerImpl.startRestartGroup(-1222236212)
        var dirty: Int
        // Each parameter owns a slot in changed; a zero slot means the caller did not know, so the
        // value is compared here and marked 4 (different) or 2 (same) for the first slot.
        if ((changed and 6) == 0) {
            dirty = (if (composerImpl.changed(zIsEdit)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or if (composerImpl.changed(zIsOtherUserData)) 32 else 16
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or if (composerImpl.changed(dataSource)) 256 else 128
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or if (composerImpl.changed(secondary)) 2048 else 1024
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or if (composerImpl.changedInstance(histories)) 16384 else 8192
        }
        if ((0x30000 and changed) == 0) {
            dirty = dirty or if (composerImpl.changedInstance(myDataList)) 131072 else 65536
        }
        if ((0x180000 and changed) == 0) {
            // Bit 0x200000 selects identity comparison over equality for the callback, so the
            // caller's choice decides how a new callback is detected.
            val callbackChanged = if ((changed and 0x200000) == 0) composerImpl.changed(callback) else composerImpl.changedInstance(callback)
            dirty = dirty or if (callbackChanged) 1048576 else 524288
        }
        // 0x92493 keeps the low "different" bit of each slot; 599186 means every slot reported
        // "same", so with a skippable composer the whole body is skipped.
        if ((0x92493 and dirty) == 599186 && composerImpl.skipping) {
            composerImpl.skipToGroupEnd()
        } else {
            val deviceFlag = com.bumptech.glide.d_2.b0(composerImpl.consume(AndroidCompositionLocals_androidKt.b) as Context)
            composerImpl.startReplaceGroup(100966927)
            val callbackBits = 0x380000 and dirty
            val callbackChanged = callbackBits == 1048576 || ((dirty and 0x200000) != 0 && composerImpl.changedInstance(callback))
            var rememberedCallback = composerImpl.rememberedValue()
            val empty: f0_2 = androidx.compose.runtime.Composer.Empty
            // The wrapped callback is rebuilt only when the callback changed or nothing was stored
            // yet, so the list state below keeps the same function across recompositions.
            if (callbackChanged || rememberedCallback === empty) {
                rememberedCallback = CallbackLambda(0, callback)
                composerImpl.updateRememberedValue(rememberedCallback)
            }
            val function = rememberedCallback as Function2<*, *, *>
            composerImpl.endReplaceGroup()
            val listState = D4.a_2.h0(function, composerImpl)
            val modifier: g0.r = androidx.compose.ui.Modifier
            val fill: FillElement = androidx.compose.foundation.layout.c_2.c
            val measurePolicy: D.B_2 = D.A_2.a(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Start, composerImpl, 0)
            val compositeKeyHash = composerImpl.compoundKeyHash
            val localMap: q0_2 = composerImpl.currentCompositionLocalMap
            val materialized: g0.r = composerImpl.materialize(fill)
            val constructor: F0.j_2 = androidx.compose.ui.node.ComposeUiNode.Constructor
            composerImpl.startReusableNode()
            // While inserting, the layout node is created; otherwise the existing node is reused,
            // and the setters after this apply to whichever node is current.
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
            val setKeyHash: F0.i_2 = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
            // The key hash is written only on insert or when it differs, avoiding a redundant
            // update on every recomposition.
            if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
                app.ui2.AppUiUtils.updateCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
            // The extra modifier is only applied while editing.
            val listModifier = C9.m_2.i0(D.C_2.b(modifier, 1.0f), listState).g(if (zIsEdit) g1.a_2.x(modifier, listState) else modifier)
            val padding = 12f
            // The 120 bottom padding is larger than the 12 on the other sides.
            val contentPadding = t0_2(padding, padding, padding, 120f)
            val flingBehavior: E.G_2 = listState.o
            composerImpl.startReplaceGroup(1599294191)
            // The list content is rebuilt when any input it captures may have changed, including
            // the device flag and list state read during this call.
            val contentChanged = ((dirty and 0x1c00) == 2048) or (composerImpl.changedInstance(myDataList) or ((dirty and 0xe) == 4) or ((dirty and 0x70) == 32) or composerImpl.changed(deviceFlag)
                    or (callbackBits == 1048576 || (dirty and 0x200000) != 0 && composerImpl.changedInstance(callback)) or ((dirty and 0x380) == 256) or composerImpl.changedInstance(listState) or composerImpl.changedInstance(histories))
            var rememberedContent = composerImpl.rememberedValue()
            if (contentChanged || rememberedContent === empty) {
                val content = HistoryListContent(myDataList, dataSource, zIsEdit, histories, secondary, zIsOtherUserData, deviceFlag, callback, listState, 0)
                composerImpl.updateRememberedValue(content)
                rememberedContent = content
            }
            val function1 = rememberedContent as Function1<*, *>
            composerImpl.endReplaceGroup()
            a.b_2.f(listModifier, flingBehavior, contentPadding, false, null, null, null, false, function1, composerImpl, 384, 248)
            composerImpl.endNode()
        }
        // The restart scope reruns this function with the original changed value, not the computed
        // dirty bits.
        val scope: w0_2? = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.d = HistorySectionRestart(zIsEdit, zIsOtherUserData, dataSource, secondary, histories, myDataList, callback, changed, 0)
        }
    }
}
