/*
 * Captures every argument of TransitResultScreens.TransitResultContent and, when invoked with a
 * Composer in p1, calls it with those same values in constructor order plus adjusted changed
 * flags. The second argument p2 is ignored.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.transit.result

import androidx.compose.ui.Modifier

import androidx.compose.runtime.Composer
import runtime.RuntimeHelpers

import com.altezo.android.viewmodel.CacheApiViewModel
import com.altezo.android.viewmodel.FacilityNearPageViewModel
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.TransitResultViewModel

import androidx.navigation.NavController

class ScreenContentLambda(
    @JvmField val modifier: Modifier,
    @JvmField val tabNavController: NavController,
    @JvmField val mainNavController: NavController,
    @JvmField val index: Int,
    @JvmField val flag1: Boolean,
    @JvmField val flag2: Boolean,
    @JvmField val flag3: Boolean,
    @JvmField val flag4: Boolean,
    @JvmField val count: Int,
    @JvmField val timeMillis: Long,
    @JvmField val transitViewModel: TransitResultViewModel,
    @JvmField val facilityViewModel: FacilityNearPageViewModel,
    @JvmField val sharedViewModel: SharedViewModel,
    @JvmField val modifier2: Modifier,
    @JvmField val cacheApiViewModel: CacheApiViewModel,
    @JvmField val changedFlags: Int,
    @JvmField val changedFlags2: Int,
) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        // Bit 0 is forced on only for the first flag int, so changedFlags of 0x30 goes in as 0x31,
        // while changedFlags2 goes in without that bit.
        val i = RuntimeHelpers.updateChangedFlags(changedFlags or 1)
        val i1 = RuntimeHelpers.updateChangedFlags(changedFlags2)
        // The argument order must match the callee's parameter list exactly, with the composer and
        // then both flag ints last.
        TransitResultScreens.TransitResultContent(
            modifier,
            tabNavController,
            mainNavController,
            index,
            flag1,
            flag2,
            flag3,
            flag4,
            count,
            timeMillis,
            transitViewModel,
            facilityViewModel,
            sharedViewModel,
            modifier2,
            cacheApiViewModel,
            composer,
            i,
            i1,
        )
        return Unit
    }
}
