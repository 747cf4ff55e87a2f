/*
 * Renders one row of a lazy list of timetable saves or spots. For a given position it reads the
 * element and the list size from the shared state, picks a NavigationCallbacks click handler and
 * passes element, position, size and handler to a row composable. The five branches share one
 * shape. They differ only in element type, the constant passed to Y, the row composable, and the
 * NavigationCallbacks kind: 0 and 1 for airplane saves, 2 and 3 for Torvofen saves, and 7 for
 * spots. The handler is the value returned by N(), unless i(navController) returns true or N()
 * yields ComposerEmpty.a; in that case a new handler is built and passed to i0.
 */
package airplane.timetable

import U.*

import androidx.compose.foundation.lazy.LazyItemScope
import app.compose.theme.TransitResultUtils
import com.bumptech.glide.c_2
import com.bumptech.glide.g
import app.compose.theme.spotListItem
import com.altezo.android.model.AirplaneTimetableDataSave
import com.altezo.android.model.TorvofenTimetableDataSave
import com.altezo.android.model.SpotDTO
import androidx.navigation.NavController
import painter.PainterResources
import androidx.compose.runtime.Composer
import runtime.ComposerEmpty
import androidx.compose.runtime.MutableState

/**
 * Item lambda for lazy lists indexed by position. The list is read from state.value on every
 * composition, so it must hold the element type that kind expects (0–1 airplane, 2–3 Torvofen,
 * others SpotDTO).
 */
class ItemListRenderer(
    val kind: Int,
    val state: MutableState<*>,
    val navController: NavController,
) : Function4<LazyItemScope, Int, Composer?, Int, Unit> {
    /**
     * Each branch first widens flags as shown below, then takes the R() path only if bits 128 and
     * 16 are set, bit 1 is clear and E() returns true; otherwise it composes the row. Example:
     * flags 128 with e(index) false gives dirty 144, and 144 and 145 is 144, so E() decides. With
     * e(index) true, dirty is 160, and 160 and 145 is 128, so the row is always composed.
     */
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer?, flags: Int) {
        when (kind) {
            0 -> {
                // Mark whether the index changed unless the caller already did.
                var dirty = flags
                // When flags already has bit 16 or 32 set, e(index) is not called and dirty stays
                // equal to flags.
                if ((flags and 48) == 0) {
                    dirty = flags or (if ((composer as Composer).e(index)) 32 else 16)
                }
                val dirtyFlags = dirty
                if ((dirty and 145) == 144 && (composer as Composer).E()) {
                    composer.R()
                } else {
                    // get throws IndexOutOfBoundsException when index is at or past the list size.
                    // The element cast happens here, so a list of another type fails at this line.
                    val item = (state.value as List<*>).get(index) as AirplaneTimetableDataSave
                    val size = (state.value as List<*>).size
                    val composerImpl = composer as Composer
                    // In every branch, Y and r(false) bracket the handler lookup, and each branch
                    // uses its own constant.
                    composerImpl.Y(-364633682)
                    val cb = composerImpl.i(navController)
                    val rememberedValue = composerImpl.N()
                    // The comparison with ComposerEmpty.a is by identity (===), so only that exact
                    // object, or a true result from i, leads to a new handler.
                    val onDetailItemClick: (Any?) -> Unit = if (cb || rememberedValue === ComposerEmpty.a) {
                        // When the row is clicked, kind 0 makes NavigationCallbacks write the
                        // current time into searchDate and then call PainterResources.c with the
                        // save.
                        val callback = NavigationCallbacks(navController, 0)
                        composerImpl.i0(callback)
                        callback
                    } else {
                        rememberedValue as (Any?) -> Unit
                    }
                    composerImpl.r(false)
                    // The last argument keeps only bits 16, 32 and 64 of the dirty flags, so a
                    // dirty value of 160 passes 32.
                    PainterResources.k(
                        item,
                        index,
                        size,
                        onDetailItemClick,
                        composerImpl,
                        dirtyFlags and 112,
                    )
                }
            }
            // Same as kind 0 apart from the Y constant and handler kind 1, which
            // NavigationCallbacks treats exactly like kind 0.
            1 -> {
                var dirty = flags
                if ((flags and 48) == 0) {
                    dirty = flags or (if ((composer as Composer).e(index)) 32 else 16)
                }
                val dirtyFlags = dirty
                if ((dirty and 145) == 144 && (composer as Composer).E()) {
                    composer.R()
                } else {
                    val item = (state.value as List<*>).get(index) as AirplaneTimetableDataSave
                    val size = (state.value as List<*>).size
                    val composerImpl = composer as Composer
                    composerImpl.Y(-364587934)
                    val cb = composerImpl.i(navController)
                    val rememberedValue = composerImpl.N()
                    val onDetailItemClick: (Any?) -> Unit = if (cb || rememberedValue === ComposerEmpty.a) {
                        val callback = NavigationCallbacks(navController, 1)
                        composerImpl.i0(callback)
                        callback
                    } else {
                        rememberedValue as (Any?) -> Unit
                    }
                    composerImpl.r(false)
                    PainterResources.k(
                        item,
                        index,
                        size,
                        onDetailItemClick,
                        composerImpl,
                        dirtyFlags and 112,
                    )
                }
            }
            // Torvofen rows: the element is cast to TorvofenTimetableDataSave and passed to c_2.g.
            // On click, handler kind 2 writes the current time into date before calling c_2.l.
            2 -> {
                var dirty = flags
                if ((flags and 48) == 0) {
                    dirty = flags or (if ((composer as Composer).e(index)) 32 else 16)
                }
                val dirtyFlags = dirty
                if ((dirty and 145) == 144 && (composer as Composer).E()) {
                    composer.R()
                } else {
                    val save = (state.value as List<*>).get(index) as TorvofenTimetableDataSave
                    val size = (state.value as List<*>).size
                    val composerImpl = composer as Composer
                    composerImpl.Y(-1193309495)
                    val cb = composerImpl.i(navController)
                    val rememberedValue = composerImpl.N()
                    val onDetailItemClick: (Any?) -> Unit = if (cb || rememberedValue === ComposerEmpty.a) {
                        val callback = NavigationCallbacks(navController, 2)
                        composerImpl.i0(callback)
                        callback
                    } else {
                        rememberedValue as (Any?) -> Unit
                    }
                    composerImpl.r(false)
                    c_2.g(
                        save,
                        index,
                        size,
                        onDetailItemClick,
                        composerImpl,
                        dirtyFlags and 112,
                    )
                }
            }
            // Identical to kind 2 except for the Y constant and handler kind 3, which
            // NavigationCallbacks handles the same way as kind 2.
            3 -> {
                var dirty = flags
                if ((flags and 48) == 0) {
                    dirty = flags or (if ((composer as Composer).e(index)) 32 else 16)
                }
                val dirtyFlags = dirty
                if ((dirty and 145) == 144 && (composer as Composer).E()) {
                    composer.R()
                } else {
                    val save = (state.value as List<*>).get(index) as TorvofenTimetableDataSave
                    val size = (state.value as List<*>).size
                    val composerImpl = composer as Composer
                    composerImpl.Y(-1193359755)
                    val cb = composerImpl.i(navController)
                    val rememberedValue = composerImpl.N()
                    val onDetailItemClick: (Any?) -> Unit = if (cb || rememberedValue === ComposerEmpty.a) {
                        val callback = NavigationCallbacks(navController, 3)
                        composerImpl.i0(callback)
                        callback
                    } else {
                        rememberedValue as (Any?) -> Unit
                    }
                    composerImpl.r(false)
                    c_2.g(
                        save,
                        index,
                        size,
                        onDetailItemClick,
                        composerImpl,
                        dirtyFlags and 112,
                    )
                }
            }
            else -> {
                // Any other kind is a spot row with SpotDTO elements. A click runs
                // NavigationCallbacks kind 7, which stores the spot under spotSearchData in the
                // previous back-stack entry and then calls popIfNotRoot.
                var dirty = flags
                if ((flags and 48) == 0) {
                    dirty = flags or (if ((composer as Composer).e(index)) 32 else 16)
                }
                val dirtyFlags = dirty
                if ((dirty and 145) == 144 && (composer as Composer).E()) {
                    composer.R()
                } else {
                    val spot = (state.value as List<*>).get(index) as SpotDTO
                    val size = (state.value as List<*>).size
                    val composerImpl = composer as Composer
                    composerImpl.Y(964689032)
                    val cb = composerImpl.i(navController)
                    val rememberedValue = composerImpl.N()
                    val onItemClick: (Any?) -> Unit = if (cb || rememberedValue === ComposerEmpty.a) {
                        val callback = NavigationCallbacks(navController, 7)
                        composerImpl.i0(callback)
                        callback
                    } else {
                        rememberedValue as (Any?) -> Unit
                    }
                    composerImpl.r(false)
                    // spotListItem takes the handler before index and size. Its last argument
                    // shifts the dirty flags left by 3 and masks them with 896, which moves bits
                    // 16, 32 and 64 to 128, 256 and 512. For example, dirty 32 becomes 256 and
                    // dirty 16 becomes 128.
                    TransitResultUtils.spotListItem(
                        spot,
                        onItemClick,
                        index,
                        size,
                        composerImpl,
                        (dirtyFlags shl 3) and 896,
                    )
                }
            }
        }
    }
}
