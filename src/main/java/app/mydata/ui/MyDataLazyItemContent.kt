/*
 * Renders one lazy-list item as a full-width column node. Its composer callbacks must run in
 * strict order: node setup, then a section header with the list size, then a spacer, then either
 * the empty-state message or the add prompt. The caseIndex selects one of four sets of group keys
 * and a CallbackInvoker index. The callback wrapper is kept through the composer, so it is rebuilt
 * only when the callback changes. Every group opened in the body is closed before the final
 * r(true).
 */
package app.mydata.ui

import U.*

import app.text.SearchUiHelpers
import app.ui.UiHelpers
import app.ui.compose.AddToDataDialog
import app.compose.resources.UiComponents
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import callbacks.AdResult
import F0.ComposeUiNode
import handlers.ClickHandlers
import com.altezo.android.R
import androidx.compose.foundation.layout.Arrangement

/** Header item of the "my data" list: title, count and either the empty state or the add prompt. */
class MyDataLazyItemContent(
    val items: List<*>,
    val isSelectable: Boolean,
    val isDisabled: Boolean,
    val isBookmarked: Boolean,
    val callback: AdResult,
    val caseIndex: Int
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(
        lazyItem: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        // The body is skipped only when the masked flags equal exactly 16 and E() returns true; in
        // every other case, including 0 or 17, the whole column is emitted.
        if ((changed and 0x11) == 16 && (composer as Composer).E()) {
            composer.R()
        } else {
            // Each of the four copies of this item has its own group keys and callback index.
            val groupKeys = when (caseIndex) {
                0 -> intArrayOf(-2055100865, -2054627681, -759005486, -759004190, -759001386)
                1 -> intArrayOf(-1729556019, -1729082835, -1441240700, -1441239404, -1441236600)
                2 -> intArrayOf(634653203, 635126387, -949333890, -949332594, -949329790)
                else -> intArrayOf(785648005, 786121189, 1133746892, 1133748188, 1133750992)
            }
            // Every choice here (0, 3, 6 or 9) maps to onAddToMyDataClick in CallbackInvoker, so
            // the button in each copy of this item calls the same callback.
            val invokerIndex = when (caseIndex) {
                0 -> 0
                1 -> 3
                2 -> 6
                else -> 9
            }
            val modifier = g0.o_2.a
            val fullWidthModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
            val measurePolicy = D.A_2.a(Arrangement.Top, g0.b_2.m, composer, 0)
            val composerImpl = composer as Composer
            val keyHash = composerImpl.P
            val localMap = composerImpl.n()
            val materializedModifier = g0.a_2.d(composer, fullWidthModifier)
            ComposeUiNode.Q.javaClass
            val nodeConstructor = F0.k_2.b
            composerImpl.c0()
            if (composerImpl.O) {
                composerImpl.m(nodeConstructor)
            } else {
                composerImpl.l0()
            }
            U.e_2.J(composer, measurePolicy, F0.k_2.g)
            U.e_2.J(composer, localMap, F0.k_2.f)
            val setKeyHash = F0.k_2.j
            // The key hash is written again only when O is set or N() no longer matches the hash
            // read at the start.
            if (composerImpl.O || composerImpl.N() != keyHash) {
                ClickHandlers.updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
            }
            U.e_2.J(composer, materializedModifier, F0.k_2.d)
            val title = UiComponents.loadString(composer, R.string.label_my_data)
            val itemList = items
            val size = itemList.size
            val disabled = isDisabled
            // The header receives the list size as its count and the negation of isDisabled, so a
            // disabled item passes false there.
            SearchUiHelpers.showSectionHeader(null, title, size, 20, isSelectable, !disabled, composer, 3072, 1)
            val spacing = 8f
            D.d_2.b(composer, androidx.compose.foundation.layout.c_2.e(modifier, spacing))
            // A disabled item shows the empty state only when the list is empty; a disabled item
            // with entries draws nothing below the spacer.
            if (disabled) {
                composerImpl.Y(groupKeys[0])
                if (itemList.isEmpty()) {
                    UiHelpers.showEmptyMessage(
                        null,
                        UiComponents.loadString(composer, R.string.label_no_registered_data),
                        UiComponents.loadString(composer, R.string.text_mydata_empty_1),
                        UiComponents.loadString(composer, R.string.text_mydata_empty_2),
                        composer,
                        0
                    )
                }
                // Closes the group opened with groupKeys[0]; each Y call in this method has
                // exactly one matching r(false).
                composerImpl.r(false)
            } else {
                composerImpl.Y(groupKeys[1])
                val message = UiComponents.loadString(
                    composer,
                    R.string.label_check_frequently_timetables_immediately
                )
                val subMessage = UiComponents.loadString(
                    composer,
                    R.string.label_check_frequently_timetables_immediately_2
                )
                // Bookmarked items get the keep label instead of the add label; each branch opens
                // its own key, and both are closed by the single r(false) that follows.
                val buttonLabel = if (isBookmarked) {
                    composerImpl.Y(groupKeys[2])
                    UiComponents.loadString(composer, R.string.keep)
                } else {
                    composerImpl.Y(groupKeys[3])
                    UiComponents.loadString(composer, R.string.label_add_to_my_data)
                }
                composerImpl.r(false)
                composerImpl.Y(groupKeys[4])
                val currentCallback = callback
                val callbackChanged = composerImpl.i(currentCallback)
                var rememberedValue = composerImpl.N()
                // A new CallbackInvoker is built and stored with i0 only when i() reports a
                // changed callback or N() returns the U.m_2.a sentinel; otherwise the stored
                // instance is reused.
                if (callbackChanged || rememberedValue === U.m_2.a) {
                    rememberedValue = CallbackInvoker(invokerIndex, currentCallback)
                    composerImpl.i0(rememberedValue)
                }
                val function = rememberedValue as () -> Unit
                composerImpl.r(false)
                AddToDataDialog.show(message, subMessage, null, buttonLabel, function, composer, 0, 4)
                // The add button comes after the dialog and shares the same base modifier and the
                // 8f spacing used above.
                ClickHandlers.showAddButton(modifier, spacing, composer, composerImpl, false)
            }
            // Closes the outermost node group, the only group closed with true.
            composerImpl.r(true)
        }
    }
}
