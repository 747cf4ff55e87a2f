/*
 * Casts its four untyped arguments by kind, reading p2 as an item index, p3 as the Composer and p4
 * as change flags. Kind 0 forwards a lazy item's scope and index to a stored ComposableLambda.
 * Kinds 1 and 2 draw one centered bold Text per index from a stored list or string array. Any
 * other kind shows one of two view-model pages by index. Kinds 0 to 2 fill in unknown change bits
 * and skip to the group end when the composer is skipping and the bits match.
 */
package app.ui.picker

import U.*

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.compose.color.ColorPalette
import app.compose.resources.UiComponents
import app.compose.theme.ComposeScreensKt
import app.home.place.HomePlaceScreens
import com.altezo.android.R
import com.altezo.android.viewmodel.HomePlaceViewModel

/**
 * Item lambdas for the wheel pickers and the home place pager; [kind] selects which one runs.
 */
class WheelPickerSlotLambda(
    private val kind: Int,
    private val data: Any?
) : Function4<Any?, Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        when (kind) {
            0 -> {
                val itemScope: LazyItemScope = p1 as LazyItemScope
                val itemIndex: Int = (p2 as Number).toInt()
                val slotComposer: Composer = p3 as Composer
                var slotChanged: Int = (p4 as Number).toInt()
                // When bits 1 to 3 (mask 14) are all clear, the scope's state is unknown, so the
                // composer is asked and 4 is recorded if changed() reports true, else 2. The index
                // gets 32 or 16 in bits 4 to 6 the same way.
                if ((slotChanged and 14) == 0) {
                    slotChanged = slotChanged or (if (slotComposer.changed(itemScope) != false) 4 else 2)
                }
                if ((slotChanged and 112) == 0) {
                    slotChanged = slotChanged or (if (slotComposer.changed(itemIndex) != false) 32 else 16)
                }
                // Mask 731 must equal 146, which needs bits 1, 4 and 7 set and bits 0, 3, 6 and 9
                // clear. With p4 128 and both checks false the value is 146 and the item is
                // skipped; with p4 0 it is 18 and content runs.
                if ((slotChanged and 731) == 146 && slotComposer.skipping != false) {
                    slotComposer.skipToGroupEnd()
                } else {
                    val itemContent = data as ComposableLambda
                    // Mask 126 keeps only bits 1 to 6, the scope and index bits, when calling the
                    // stored content.
                    itemContent.invoke(itemScope, itemIndex, slotComposer, slotChanged and 126)
                }
            }

            1 -> {
                val itemIndex: Int = (p2 as Number).toInt()
                val slotComposer: Composer = p3 as Composer
                val slotChanged: Int = (p4 as Number).toInt()
                // p1 is unused in this branch; only the index bits (mask 48) are filled in, with
                // 32 or 16 from composer.changed.
                val changedWithTag = if ((slotChanged and 48) == 0) {
                    slotChanged or (if (slotComposer.changed(itemIndex)) 32 else 16)
                } else slotChanged
                // 0x91 against 0x90 needs bit 0 clear and bits 4 and 7 set. For example, p4 128
                // with an unchanged index gives 144 and skips, while p4 0 gives 16 and renders.
                if ((changedWithTag and 0x00000091) == 0x00000090 && slotComposer.skipping) {
                    slotComposer.skipToGroupEnd()
                } else {
                    val optionsList = data as List<*>
                    // The list element at itemIndex is formatted into the add_minu string
                    // resource; an index past the list's end throws.
                    val itemText = UiComponents.getStringWithArgs(
                        R.string.add_minu, arrayOf(optionsList[itemIndex]), slotComposer
                    )
                    Text(
                        text = itemText,
                        modifier = Modifier.fillMaxWidth(),
                        color = ColorPalette.wheelTextColor,
                        fontSize = 23.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        composer = slotComposer
                    )
                }
            }

            2 -> {
                val itemIndex: Int = (p2 as Number).toInt()
                val slotComposer: Composer = p3 as Composer
                val slotChanged: Int = (p4 as Number).toInt()
                val changedWithTag = if ((slotChanged and 48) == 0) {
                    slotChanged or (if (slotComposer.changed(itemIndex)) 32 else 16)
                } else slotChanged
                if ((changedWithTag and 0x00000091) == 0x00000090 && slotComposer.skipping) {
                    slotComposer.skipToGroupEnd()
                } else {
                    val optionsArray = data as Array<String>
                    // Same styling as kind 1, but at 18 sp and with the raw array string; an
                    // out-of-range index throws.
                    Text(
                        text = optionsArray[itemIndex],
                        modifier = Modifier.fillMaxWidth(),
                        color = ColorPalette.wheelTextColor,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        composer = slotComposer
                    )
                }
            }

            else -> {
                val slotComposer: Composer = p3 as Composer
                val itemIndex: Int = (p2 as Number).toInt()
                val viewModel = data as HomePlaceViewModel
                // This branch reads neither p1 nor p4 and passes 0 as each page's flags.
                when (itemIndex) {
                    0 -> {
                        // Each case opens its own replaceable group with a distinct key, so
                        // switching between index 0, 1 and any other keeps their slot contents
                        // apart. Any index other than 0 or 1 leaves an empty group.
                        slotComposer.startReplaceableGroup(2032435317)
                        HomePlaceScreens.HomePlaceFirstPage(viewModel, slotComposer, 0)
                        slotComposer.endReplaceableGroup()
                    }

                    1 -> {
                        slotComposer.startReplaceableGroup(2032437237)
                        ComposeScreensKt.HomePlaceSecondPage(viewModel, slotComposer, 0)
                        slotComposer.endReplaceableGroup()
                    }

                    else -> {
                        slotComposer.startReplaceableGroup(-1418904313)
                        slotComposer.endReplaceableGroup()
                    }
                }
            }
        }
    }
}
