/*
 * Composes either a train card for one lazy-list index or the content of a navigation back stack
 * entry, chosen by variant. For variant 0, source supplies the train at the index, while
 * reference's size decides which card is last. Each card gets a fresh TorvofenDetailCallback built
 * from flagState, owner and holder. For the other variant, source is a seekable transition state,
 * reference is the entry compared against it, owner is a SaveableStateHolder and holder is a state
 * listing entries. The entry to show may be swapped for the last equal one in that list before its
 * content is composed through composableLambda.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.lasttrain.ui2


import U.*
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.unit.dp
import android.content.Context
import com.altezo.android.model.TorvofenTrainDTO
import A.Q_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import androidx.navigation.NavBackStackEntry
import androidx.compose.animation.core.SeekableTransitionState as i0_2
import app.lasttrain.ui2.TorvofenTimetableScreensKt.TorvofenTrainItem as TrainCard
import app.ui.compose.TorvofenDetailCallback
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda
import androidx.compose.animation.AnimatedContentScope

/** Lazy list item and back stack entry content; [variant] selects which one runs. */
class LazyTrainItemLambda(
    @JvmField val source: Any?,
    @JvmField val reference: Any?,
    @JvmField val owner: Any?,
    @JvmField val flagState: MutableState<Any?>,
    @JvmField val holder: Any?,
    @JvmField val variant: Int
) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (variant) {
            0 -> {
                val itemScope = p1 as androidx.compose.foundation.lazy.a_2
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                // Example: changed = 128 with g(itemScope) false gives 2 or 128 = 130, then the
                // 0x30 test adds 16 for 146, which meets the 0x93 check so E() decides; changed =
                // 0 with both checks false gives 18 and the card is composed.
                var dirty = if ((changed and 6) == 0) {
                    (if (composer.g(itemScope)) 4 else 2) or changed
                } else {
                    changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.e(index)) 32 else 16)
                }
                if ((dirty and 0x93) == 146 && composer.E()) {
                    composer.R()
                } else {
                    // index must be within source; reference is used only for its size when
                    // marking the last card.
                    val dto = (source as List<*>)[index] as TorvofenTrainDTO
                    val impl = composer
                    impl.Y(583716996)
                    TrainCard(
                        androidx.compose.ui.Modifier.padding(horizontal = 12f.dp),
                        dto,
                        index == 0,
                        index == (reference as List<*>).size - 1,
                        // リスナー取得
                        TorvofenDetailCallback(flagState, owner as NavHostController, holder as Context),
                        impl,
                        6
                    )
                    impl.r(false)
                }
            }
            else -> {
                val scope = p1 as AnimatedContentScope
                var backStackEntry = p2 as NavBackStackEntry?
                val composer = p3 as Composer
                // Compares the transition's current state with the entry in reference; a match
                // skips the list lookup below.
                val isTarget = (source as i0_2<*>).currentState == reference as NavBackStackEntry?

                // Fall back to the last matching entry still held in the list
                if (!(flagState.value as Boolean) && !isTarget) {
                    val entries = (holder as State<Any?>).value as List<*>
                    // findLast matches by equality, so backStackEntry becomes the list's own equal
                    // instance, or null when the list has none, in which case nothing is composed.
                    backStackEntry = entries.findLast { backStackEntry == it } as NavBackStackEntry?
                }

                if (backStackEntry != null) {
                    // The entry and scope are captured in Q_2 and wrapped under a fixed key, then
                    // passed with owner to b1.i_2.v.
                    val content = androidx.compose.runtime.internal.composableLambda(composer, -1263531443, true, Q_2(19, backStackEntry, scope))
                    b1.i_2.v(backStackEntry, owner as SaveableStateHolder, content, composer, 384)
                }
            }
        }
        return Unit
    }
}
