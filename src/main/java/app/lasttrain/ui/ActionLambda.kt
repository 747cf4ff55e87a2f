/*
 * Packs one of six small actions into a single no-argument function object: the private
 * constructor stores a kind code, an index and two untyped captured values, and invoke casts those
 * values back to the types the chosen branch expects. The public constructors only reorder the
 * same arguments, while the EnumDescriptor constructor fixes the kind to 3. Kinds 0 to 4 cover a
 * pager jump, a like click, an alarm reset, building a serial descriptor and toggling a
 * multi-select list; any other kind calls two callbacks in turn.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.lasttrain.ui

import android.content.Context
import app.alarm2.cancelAllAlarms
import app.alarm2.requestAlarmSchedule
import app.text.SearchUiHelpers
import com.altezo.android.model.SelectOptionData
import com.altezo.android.model.TweetDTO
import com.altezo.android.viewmodel.TransitAlarmViewModel
import kotlinx.serialization.internal.EnumDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState

/**
 * Runs one of several captured actions, chosen by [kind].
 */
@OptIn(kotlinx.serialization.InternalSerializationApi::class)
class ActionLambda private constructor(
    private val kind: Int,
    private val index: Int,
    private val first: Any?,
    private val second: Any?,
) : () -> Any? {
    /**
     * Fixes kind 3, so invoke builds an object descriptor named after the enum entry at index.
     */
    internal constructor(index: Int, name: String, descriptor: EnumDescriptor) : this(3, index, name, descriptor)

    constructor(first: Any?, index: Int, second: Any?, kind: Int) : this(kind, index, first, second)

    constructor(first: Any?, second: Any?, index: Int, kind: Int) : this(kind, index, first, second)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        // Returns true only when the state holds a value, so the caller can tell whether a page
        // jump was requested.
        0 -> {
            val showcaseItem = first as MutableState<*>
            val currentIndex = second as MutableIntState
            if (showcaseItem.value != null) {
                SearchUiHelpers.setPagerPage(currentIndex, showcaseItem.value as Int? ?: index)
                true
            } else {
                false
            }
        }

        1 -> {
            val tweet = first as TweetDTO
            val likeReportClick = second as (Int) -> Unit
            // Reports a like only for a tweet not already liked.
            if (!tweet.isLiked) likeReportClick(index)
            Unit
        }

        2 -> {
            val ctx = first as Context
            val vm = second as TransitAlarmViewModel
            // The override flag is reset before cancelling, and a new schedule is requested only
            // when cancelAllAlarms returns true.
            vm.resetFlagIsOverrideAlarmSet()
            val allCancelled = cancelAllAlarms(ctx, vm, index)
            if (allCancelled) requestAlarmSchedule(ctx, vm)
            Unit
        }

        3 -> {
            // Example: name "Color" and element "RED" give an object descriptor named "Color.RED".
            buildSerialDescriptor(first as String + "." + (second as EnumDescriptor).getElementName(index), StructureKind.OBJECT)
        }

        4 -> {
            val selectedOption = first as MutableState<List<SelectOptionData>>
            val data = second as List<SelectOptionData>
            // Edits a copy and assigns it back at the end, so the state receives a new list;
            // options are matched by value, not identity.
            val selected = selectedOption.value.toMutableList()
            if (selected.none { it.value == data[index].value }) {
                if (index == 0) {
                    // 「すべて選択」が選択された場合は、全てのオプションを選択する
                    selected.clear()
                    selected.addAll(data)
                } else {
                    // 「すべて選択」以外が選択された場合は、単にそのオプションを追加
                    selected.add(data[index])
                    // すべて選択のオプションをもっている今回の実装において、
                    // 全時間割の選択へのトリガー発火でなく、
                    // すべての時間割の選択がある場合は、すべて選択へ切り替える
                    if (data.first().value == "-1" && selected.size == data.size - 1) {
                        selected.clear()
                        selected.addAll(data)
                    }
                }
            } else {
                if (index == 0) {
                    // 「すべて選択」の選択を外す場合は、全てのオプションの選択を外す
                    selected.clear()
                } else {
                    // 「すべて選択」以外の選択を外す場合は、単にそのオプションを削除し、「すべて選択」の選択リストから削除する
                    selected.removeIf { it.value == "-1" }
                    selected.removeIf { it.value == data[index].value }
                }
            }
            selectedOption.value = selected
            Unit
        }

        else -> {
            // Calls first with index, then second, and returns second's result.
            first as (Int) -> Unit
            second as () -> Unit
            first.invoke(index)
            second.invoke()
        }
    }
}
