/*
 * Routes two-argument callbacks to one of several unrelated actions chosen by kind. Target holds
 * the object each action works on, and both arguments are cast to the types that action expects.
 * Kinds cover saving an edited history and bookmark list, following a drag in a reorderable list
 * with auto-scroll near its edges, storing a picked file, and reordering entries in three view
 * models. Other kinds measure a highway bus row, forward to two coroutine library helpers and, for
 * any unlisted kind, fill a map of converted stations. A wrong target or argument type for the
 * chosen kind ends in ClassCastException.
 */
package app.timetable.select

import U.*

import androidx.compose.runtime.MutableState
import app.compose.color.ColorPalette
import highwaybus.HighwaybusSingletons
import highwaybus.PlacementLambda
import overlay.OverlayContent

import com.altezo.android.model.HighwaybusDTO
import com.altezo.android.model.StationDTO
import com.altezo.android.model.mydata.EKStationBookMarkModel
import com.altezo.android.viewmodel.MyDataStationViewModel
import com.altezo.android.viewmodel.MyDataTrafficViewModel
import com.altezo.android.viewmodel.TimetableSelectStationViewModel
import com.altezo.android.viewmodel.TransitViewModel

import java.io.File

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.flow.internal.SafeCollector_commonKt
import kotlinx.coroutines.future.FutureKt
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import androidx.compose.ui.text.font.FontWeight

class DispatchFunction2(
    val target: Any?,
    val kind: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Kinds 6, 7 and 8 return whatever their last call returns; the rest return Unit.
        return when (this.kind) {
            0 -> {
                val his = p1 as List<StationDTO>
                val bookmark = p2 as List<StationDTO>
                val viewModel = target as TimetableSelectStationViewModel
                // The edit is saved before switchModeEdit runs, with history and bookmarks in the
                // same order as p1 and p2.
                viewModel.saveEdit(his, bookmark)
                viewModel.switchModeEdit()
                Unit
            }
            1 -> {
                val change = p1 as z0.u_2
                val dragAmount = p2 as m0.c_2
                val handle = target as K5.n_2
                change.a()
                val state = handle.a
                // The new offset is computed from the value held in state.m and this event's
                // dragAmount. It is stored back before anything else reads state.m, so every later
                // step of this event sees it.
                val dragOffset = m0.c_2.h((state.m.getValue() as m0.c_2).a, dragAmount.a)
                state.m.setValue(m0.c_2(dragOffset))
                val draggingItem = state.d()
                if (draggingItem != null) {
                    val startOffset = state.i(state.h(state.e()))
                    val itemOffset = draggingItem.c()
                    // itemOffset is a packed Long whose high and low 32 bits are split into two
                    // Ints, so 0x0000000A00000014 gives 10 and 20.
                    val itemStart = m0.c_2.h(
                        b1.p_2.o((itemOffset shr 32).toInt(), (itemOffset and 0xffffffffL).toInt()),
                        startOffset,
                    )
                    val itemSize = b1.r.y(draggingItem.d())
                    val itemEnd = b1.p_2.o(
                        m0.f_2.d(itemSize) + m0.c_2.d(itemStart),
                        m0.f_2.b(itemSize) + m0.c_2.e(itemStart),
                    )
                    val collectionState = state.a
                    val layoutInfo = collectionState.a()
                    val padding = state.e
                    val orientation = layoutInfo.v()
                    val reverseLayout = (layoutInfo.b as E.u_2).n
                    // 向きに応じて前後の余白を選び、逆順レイアウトなら入れ替える
                    var scrollPadding = when (orientation.ordinal) {
                        0 -> K5.b_2(padding.c, padding.d)
                        1 -> K5.b_2(padding.a, padding.b)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    if (reverseLayout) {
                        scrollPadding = K5.b_2(scrollPadding.b, scrollPadding.a)
                    }
                    val scrollArea = layoutInfo.w(scrollPadding)
                    // fromEnd is true for a reverse layout or a right-to-left horizontal list; the
                    // handle position is then measured from itemEnd instead of itemStart.
                    val fromEnd = (collectionState.a().b as E.u_2).n ||
                        (state.g == b1.s_2.Rtl && state.f() == A.m0_2.Horizontal)
                    val handlePosition = if (fromEnd) {
                        m0.c_2.g(itemEnd, state.q)
                    } else {
                        m0.c_2.h(itemStart, state.q)
                    }
                    val contentPadding = K5.O_2.a(state.f(), -(collectionState.a().b as E.u_2).k)
                    val position = m0.c_2.h(
                        handlePosition,
                        b1.p_2.o((contentPadding shr 32).toInt(), (contentPadding and 0xffffffffL).toInt()),
                    )
                    // Both distances are clamped at 0, so a position past an edge counts as
                    // touching it instead of going negative.
                    val distanceToStart = (K5.O_2.b(position, state.f()) - scrollArea.a).coerceAtLeast(0.0f)
                    val distanceToEnd = (scrollArea.b - K5.O_2.b(position, state.f())).coerceAtLeast(0.0f)
                    val threshold = state.d
                    val scroller = state.f
                    // 端に近ければ自動スクロール、そうでなければスクロールを止める
                    val scrolling = if (distanceToStart < threshold) {
                        scroller.b(
                            K5.G_2.BACKWARD,
                            (1 - ((distanceToStart + threshold) / (threshold * 2)).coerceIn(0.0f, 1.0f)) * 10,
                            K5.r(state, 0),
                            K5.x_2(state, null),
                        )
                    } else if (distanceToEnd < threshold) {
                        scroller.b(
                            K5.G_2.FORWARD,
                            (1 - ((distanceToEnd + threshold) / (threshold * 2)).coerceIn(0.0f, 1.0f)) * 10,
                            K5.r(state, 1),
                            K5.y_2(state, null),
                        )
                    } else {
                        // Away from both edges, a stopping job is launched on scroller.b and
                        // scrolling is false, which allows the swap search below.
                        scroller.b.launch(block = K5.M_2(scroller, null) as suspend CoroutineScope.() -> Unit)
                        false
                    }
                    val mutex = state.j
                    // tryLock does not wait, so if the lock is held, this event skips the swap
                    // search. The lock is released as soon as launch returns, so it does not cover
                    // the launched coroutine.
                    if (mutex.tryLock()) {
                        val scrollJob = scroller.d
                        // スクロール中でなければ入れ替え先の項目を探して移動する
                        if ((scrollJob == null || !scrollJob.isActive) && !scrolling) {
                            val targetItem = K5.B_2.c(
                                state,
                                b1.r.k(itemStart, itemEnd),
                                collectionState.a().x(),
                                null,
                                A5.k_2(draggingItem, 3),
                                4,
                            )
                            if (targetItem != null) {
                                state.b.launch(
                                    block = K5.w_2(state, draggingItem, targetItem, null) as suspend CoroutineScope.() -> Unit
                                )
                            }
                        }
                        mutex.unlock()
                    }
                }
                Unit
            }
            2 -> {
                val file = p1 as File?
                val fileImage = target as MutableState
                // A null file leaves the previous value in fileImage untouched.
                if (file != null) {
                    fileImage.setValue(file)
                }
                Unit
            }
            3 -> {
                val from = p1 as L9.g_2
                val to = p2 as L9.g_2
                (target as MyDataStationViewModel).swipeDataBookmark(from.a - 1, to.a - 1)
                Unit
            }
            4 -> {
                val from = p1 as L9.g_2
                val to = p2 as L9.g_2
                (target as TransitViewModel).swapDataSV(from.a, to.a)
                Unit
            }
            5 -> {
                val from = p1 as L9.g_2
                val to = p2 as L9.g_2
                (target as MyDataTrafficViewModel).swipeDataBookmark(from.a - 1, to.a - 1)
                Unit
            }
            6 -> {
                val measureScope = p1 as D0.i0_2
                val constraints = p2 as b1.b_2
                val highwaybusDTO = target as HighwaybusDTO?
                val durationMinutes = highwaybusDTO?.segment?.durationMinutes ?: 0
                // 所要時間の表示文字列
                val builder = StringBuilder()
                // Hours appear only from 60 minutes up, while minutes are always durationMinutes %
                // 60. For example, 135 gives 2 and 15, 45 gives only 45, and a null DTO or segment
                // gives 0.
                if (durationMinutes >= 60) {
                    builder.append("\uff08\u6240\u8981 " + durationMinutes / 60 + "\u6642\u9593")
                } else {
                    builder.append("\uff08\u6240\u8981")
                }
                val durationText = builder.append((durationMinutes % 60).toString() + "\u5206\uff09").toString()
                val placeholder = O0.v_2(b1.v_2.y(16), b1.v_2.y(16), 4)
                val inlineContent = mapOf("inlineImage" to L.a0_2(placeholder, HighwaybusSingletons.inlineImage))
                val textBuilder = O0.c_2()
                // The text is the departure name, the inline content keyed inlineImage, then the
                // arrival name; each name becomes an empty string when the DTO is null.
                textBuilder.c((highwaybusDTO?.departureName ?: "") + " ")
                L.f0_2.n(textBuilder, "inlineImage", "\ufffd")
                textBuilder.c(" " + (highwaybusDTO?.arrivalName ?: ""))
                val styleIndex = textBuilder.f(
                    O0.M_2(ColorPalette.textAccent, b1.v_2.y(16), FontWeight.Normal, 0L, null, 0, 0L, null, 16777208).a
                )
                // The index from textBuilder.f reaches textBuilder.e in finally, so that call runs
                // even if appending durationText throws.
                try {
                    textBuilder.c(durationText)
                } finally {
                    textBuilder.e(styleIndex)
                }
                val text = textBuilder.g()
                val rightBox = (measureScope.n(
                    "rightBox",
                    c0.m_2(30262477, OverlayContent(highwaybusDTO, 8, text, inlineContent), true),
                ) as Iterable<D0.L_2>).map { it.O(constraints.a) }
                // 右側の最大の高さを左側の高さにも使う
                val maxHeight = rightBox.maxOf { it.b }
                val leftBox = (measureScope.n(
                    "leftBox",
                    c0.m_2(-1978414384, SubcomposeContent(measureScope, maxHeight, 4), true),
                ) as Iterable<D0.L_2>).map {
                    it.O(b1.b_2.a(constraints.a, measureScope.F(18f), measureScope.F(18f), 0, 0, 12))
                }
                D0.O_2.g0(measureScope, constraints.a.maxWidth, maxHeight, PlacementLambda(leftBox, rightBox, 0))
            }
            7 -> {
                // Kinds 7 and 8 hand target and both arguments straight to coroutine library
                // helpers, and for kind 8, p2 may be null.
                SafeCollector_commonKt.a(target as SafeCollector<*>, p1 as Int, p2 as CoroutineContext.Element)
            }
            8 -> {
                FutureKt.c(target as CompletableDeferred<Any?>, p1, p2 as Throwable?)
            }
            else -> {
                // Any unlisted kind lands here, and a duplicate key replaces the earlier station
                // in the HashMap.
                val key = p1 as Int
                val model = p2 as EKStationBookMarkModel
                val map = target as HashMap<Int, StationDTO?>
                map.put(key, StationDTO.Companion.fromOldData(model))
                Unit
            }
        }
    }
}
