/*
 * Runs one of five composable bodies, chosen by kind, all taking (scope or index, composer,
 * flags). Kind 0 is a station list item. Kind 1 is a navigation destination that calls
 * Screens.screen. Kind 2 is a month header with previous and next arrows around a styled
 * year-month title. Kind 3 is a selectable option row. Any other kind is a campaign item whose
 * corners depend on its position. items and state hold different types per kind and are cast where
 * used, so a wrong pairing throws ClassCastException. Click actions live in composer slots and are
 * rebuilt only when their inputs change.
 */
package app.timetable.select

import U.*
import runtime.*

import androidx.compose.animation.AnimatedContentScope
import calendar.MonthState
import calendar.yearMonth
import checks.Params
import clicks.Clicks
import com.altezo.android.model.CampaignDTO
import com.altezo.android.model.SelectOptionData
import com.altezo.android.model.StationDTO
import common.CampaignItems
import common.Images
import androidx.compose.ui.unit.sp
import components.Components
import filters.OptionToggle
import androidx.compose.ui.text.font.FontWeight
import helpers.KeyHashes
import lambdas.ComposableLambdas
import androidx.compose.foundation.layout.Arrangement
import layout.RowScopeImpl
import layout.Rows
import material.TextBlocks
import androidx.navigation.NavHostController
import androidx.navigation.NavController
import androidx.navigation.NavBackStackEntry
import node.UiNodeSetters
import options.OptionRows
import res.Painters
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import runtime.Slots
import runtime.Updaters
import androidx.compose.runtime.State
import screens.Screens
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp
import stepper.MonthStep
import style.TextAlignment
import text.SpanFormat
import text.StyledTextBuilder
import theme.Colors
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize

class TimetableListLambda(
    @JvmField val kind: Int,
    @JvmField val items: Any?,
    @JvmField val state: Any?,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (kind) {
            0 -> {
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val flags = (p4 as Number).toInt()
                var mask = flags
                if ((flags and 0x30) == 0) {
                    // As in the other index branches, bit 32 marks a changed index and 16 an
                    // unchanged one; skipping needs mask and 0x91 equal to 0x90.
                    mask = flags or (if (composer.changedIndex(index)) 32 else 16)
                }
                if ((mask and 0x91) == 0x90 && composer.isSkipping()) composer.skipToGroupEnd() else {
                    val stations = items as ArrayList<*>
                    val item = stations[index] as StationDTO
                    com.bumptech.glide.c_2.a(0.0f, 0.0f,
                        ComposableLambdas.lambda(139473363, StationRow(item, index, stations, state as StationListHandler), composer),
                        composer, 384)
                }
            }
            1 -> {
                val scope = p1 as AnimatedContentScope
                val entry = p2 as NavBackStackEntry
                val composer = p3 as Composer
                // Params.check receives the flags, scope and entry together with their parameter
                // names. This branch never skips, so the screen is composed on every call.
                Params.check(p4 as Number, scope, "\$this\$slideComposable", entry, "it")
                // Here items must be a NavController and state a NavHostController.
                Screens.screen(items as NavController, state as NavHostController, null, composer, 0)
            }
            2 -> {
                val monthState = p2 as MonthState
                val composer = p3 as Composer
                var flags = (p4 as Number).toInt()
                if ((flags and 0x30) == 0) {
                    // The change bit comes from composer.changed(monthState), not from an index,
                    // so a new MonthState sets 32.
                    flags = flags or (if (composer.changed(monthState)) 32 else 16)
                }
                if ((flags and 0x91) == 0x90 && composer.isSkipping()) composer.skipToGroupEnd() else {
                    val modifier = Modifier
                    val fullWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                    val margin = 16f
                    // The row fills the width and gets a_2.n with 16f, 4f, 16f and 16f from the
                    // margin value.
                    val padding = androidx.compose.foundation.layout.a_2.n(fullWidth, margin, 4f, margin, margin)
                    // SpaceBetween with vertical centering keeps the two arrow images at the row's
                    // ends, with the weighted title between them.
                    val rowPolicy = Rows.rowPolicy(Arrangement.SpaceBetween, Alignment.CenterVertically, composer, 54)
                    val impl = composer
                    val keyHash = impl.compositeKey
                    val locals = impl.currentLocals()
                    val materialized = composer.materialize(padding)
                    val factory = UiNodeSetters.factory
                    impl.startNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    Updaters.set(composer, rowPolicy, UiNodeSetters.setPolicy)
                    Updaters.set(composer, locals, UiNodeSetters.setLocals)
                    val setKeyHash = UiNodeSetters.setKeyHash
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        KeyHashes.update(keyHash, impl, keyHash, setKeyHash)
                    }
                    Updaters.set(composer, materialized, UiNodeSetters.setModifier)
                    val rowScope = RowScopeImpl.INSTANCE
                    // items is the previous-arrow disabled flag. Its Boolean value chooses the
                    // disabled or enabled decrement icon.
                    val previousDisabled = items as MutableState<Any?>
                    val painter = Painters.painter(if (previousDisabled.value as Boolean)
                        com.altezo.android.R.drawable.ic_btn_decrement_disable
                    else com.altezo.android.R.drawable.ic_btn_decrement, composer, 0)
                    impl.startGroup(503528846)
                    // stateFlags equals 32 only when the month-state change bit was set. For
                    // example, flags 0x24 give 0x20 and both arrow actions are rebuilt, while 0x14
                    // gives 0x10 and both are reused.
                    val stateFlags = flags and 0x70
                    val monthChanged = stateFlags == 32
                    var previousAction = impl.rememberedValue()
                    val empty = Slots.EMPTY
                    val nextDisabled = state as MutableState<Any?>
                    if (monthChanged || previousAction === empty) {
                        // The previous action takes (previousDisabled, nextDisabled, 0). The next
                        // action below takes the same two states in swapped order with 1.
                        previousAction = MonthStep(monthState, previousDisabled, nextDisabled, 0)
                        impl.updateRememberedValue(previousAction)
                    }
                    val onPrevious = previousAction as Function0<*>
                    impl.endGroup(false)
                    Images.image(painter, null, Clicks.clickable(3, modifier, onPrevious, false), null, null, 0.0f, null,
                        composer, 48, 120)
                    impl.startGroup(503549346)
                    // title: large year and month numbers, smaller unit labels
                    val builder = StyledTextBuilder()
                    // Each number is styled at 19 sp and each unit label at 15 sp. Every span
                    // starts at the buffer length recorded before its append, so a four-digit year
                    // covers 0..4 and its label starts at 4.
                    builder.append(monthState.yearMonth().year.toString())
                    val yearStyle = SpanFormat(0L, 19.sp, null, null, null, null, null, 0L, null, null, null, 0L,
                        null, null, 65533)
                    val buffer = builder.buffer
                    builder.addStyle(yearStyle, 0, buffer.length)
                    val yearLabelStart = buffer.length
                    builder.append(Components.string(composer, com.altezo.android.R.string.label_year))
                    builder.addStyle(SpanFormat(0L, 15.sp, null, null, null, null, null, 0L, null, null, null, 0L,
                        null, null, 65533), yearLabelStart, buffer.length)
                    // The separating space gets no style span.
                    builder.append(" ")
                    val monthStart = buffer.length
                    builder.append(monthState.yearMonth().month.value.toString())
                    builder.addStyle(SpanFormat(0L, 19.sp, null, null, null, null, null, 0L, null, null, null, 0L,
                        null, null, 65533), monthStart, buffer.length)
                    val monthLabelStart = buffer.length
                    // The month's unit label comes from the label_monday string resource.
                    builder.append(Components.string(composer, com.altezo.android.R.string.label_monday))
                    builder.addStyle(SpanFormat(0L, 15.sp, null, null, null, null, null, 0L, null, null, null, 0L,
                        null, null, 65533), monthLabelStart, buffer.length)
                    val annotatedString = builder.build()
                    impl.endGroup(false)
                    val weight = FontWeight.Bold
                    // A weight of 1 with fill true makes the bold title take all width left
                    // between the arrows.
                    TextBlocks.annotatedText(annotatedString,
                        androidx.compose.foundation.layout.a_2.m(rowScope.weight(modifier, 1.0f, true), margin, 0.0f, 2),
                        0L, 0L, null, weight, null, 0L, null, TextAlignment(3), 0L, 0, false, 0, 0, null, null, null,
                        composer, 196608, 0, 261596)
                    // state is the next-arrow disabled flag and chooses the increment icon in the
                    // same way.
                    val painter2 = Painters.painter(if (nextDisabled.value as Boolean)
                        com.altezo.android.R.drawable.ic_btn_increment_disable
                    else com.altezo.android.R.drawable.ic_btn_increment, composer, 0)
                    impl.startGroup(503593961)
                    val monthChanged2 = stateFlags == 32
                    var nextAction = impl.rememberedValue()
                    if (monthChanged2 || nextAction === empty) {
                        nextAction = MonthStep(monthState, nextDisabled, previousDisabled, 1)
                        impl.updateRememberedValue(nextAction)
                    }
                    val onNext = nextAction as Function0<*>
                    impl.endGroup(false)
                    Images.image(painter2, null, Clicks.clickable(3, modifier, onNext, false), null, null, 0.0f, null,
                        composer, 48, 120)
                    // Closes the row node opened by startNode; the false calls closed the plain
                    // groups.
                    impl.endGroup(true)
                }
            }
            3 -> {
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                var flags = (p4 as Number).toInt()
                if ((flags and 0x30) == 0) {
                    flags = flags or (if (composer.changedIndex(index)) 32 else 16)
                }
                if ((flags and 0x91) == 0x90 && composer.isSkipping()) composer.skipToGroupEnd() else {
                    val options = items as List<*>
                    val item = options[index] as SelectOptionData
                    val listState: State<Any?> = state as MutableState<Any?>
                    // The state's value is treated as the currently selected options.
                    val value = listState.value as Iterable<*>
                    var predicate2 = false
                    // predicate2 becomes true when any selected option has the same value as this
                    // item. An empty collection skips the loop and leaves it false.
                    if (value !is Collection<*> || !value.isEmpty()) {
                        val iterator = value.iterator()
                        while (iterator.hasNext()) {
                            if ((iterator.next() as SelectOptionData).value == (options[index] as SelectOptionData).value) {
                                predicate2 = true
                                break
                            }
                        }
                    }
                    val size = options.size
                    val impl = composer
                    impl.startGroup(-632258165)
                    // The toggle is rebuilt when the options list instance changes or the index
                    // change bit is set.
                    val changed = impl.changedInstance(options) or ((flags and 0x70) == 32)
                    var toggle = impl.rememberedValue()
                    if (changed || toggle === Slots.EMPTY) {
                        // OptionToggle gets the selection state, the index and the list, so it can
                        // find the option itself when clicked.
                        toggle = OptionToggle(listState, index, options, 4)
                        impl.updateRememberedValue(toggle)
                    }
                    val onToggle = toggle as Function0<*>
                    impl.endGroup(false)
                    // The 0x70 bits of flags move to 0x380; for example 0x20 becomes 0x100.
                    OptionRows.optionRow(item, predicate2, index, size, onToggle, impl, (flags shl 3) and 0x380)
                }
            }
            else -> {
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val flags = (p4 as Number).toInt()
                var mask = flags
                if ((flags and 0x30) == 0) {
                    mask = flags or (if (composer.changedIndex(index)) 32 else 16)
                }
                if ((mask and 0x91) == 0x90 && composer.isSkipping()) composer.skipToGroupEnd() else {
                    val campaigns = items as ArrayList<*>
                    val item = campaigns[index] as CampaignDTO
                    val modifier = androidx.compose.foundation.layout.c_2.c(Modifier, 1.0f)
                    val background = Colors.surface
                    // only the first item rounds its top corners, only the last its bottom corners
                    val shape = if (index == 0) 8f else 0f
                    // RoundedCornerShape takes top-start, top-end, bottom-end and bottom-start. In
                    // a list of three, index 1 gets all zeros, and a single item gets 8 on all
                    // four corners.
                    val shape2 = if (index == 0) 8f else 0f
                    val shape3 = if (index == campaigns.size - 1) 8f else 0f
                    val modifier2 = androidx.compose.foundation.a_2.b(modifier, background,
                        RoundedCornerShape(shape.dp, shape2.dp, (if (index == campaigns.size - 1) 8f else 0f).dp, shape3.dp))
                    // False for a single-item list and for the last item; true for every other
                    // index.
                    val isNotLastItem = campaigns.size > 1 && index < campaigns.size - 1
                    val impl = composer
                    impl.startGroup(-199680877)
                    val onClick = state as Function1<*, *>
                    // The click action is rebuilt when the callback changes or a different
                    // CampaignDTO instance sits at this index. It then binds the current item to
                    // onClick through TwoValueCallback.
                    val changed = impl.changed(onClick) or impl.changedInstance(item)
                    var action = impl.rememberedValue()
                    if (changed || action === Slots.EMPTY) {
                        action = kotlinx.serialization.json.internal.TwoValueCallback(4, onClick, item)
                        impl.updateRememberedValue(action)
                    }
                    val function = action as Function0<*>
                    impl.endGroup(false)
                    // The rounded background modifier, the item, the isNotLastItem flag and the
                    // remembered action all go to CampaignItems.campaignItem.
                    CampaignItems.campaignItem(modifier2, item, isNotLastItem, function, impl, 0)
                }
            }
        }
        return Unit
    }
}
