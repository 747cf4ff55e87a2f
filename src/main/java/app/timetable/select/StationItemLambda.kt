/*
 * Item content for a station list: for the given index it fetches the StationDTO and hands a
 * StationItemRow carrying mode, showLabel, the click handler and the state holder to a composable
 * lambda passed to c_2.a.
 */
package app.timetable.select

import U.*

import com.altezo.android.model.StationDTO
import java.util.ArrayList
import lambdas.ComposableLambdas
import androidx.compose.runtime.Composer

public final class StationItemLambda(
    @JvmField val stations: ArrayList<*>,
    @JvmField val mode: Int,
    @JvmField val showLabel: Boolean,
    @JvmField val onStationClick: StationClickHandler,
    @JvmField val stateHolder: StationStateHolder,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val index = (p2 as Number).toInt()
        val composer = p3 as Composer
        val flags = (p4 as Number).toInt()
        var mask = flags
        // When bits 0x30 are unset, the index's change state is added: 32 if changedIndex reports
        // a change, 16 otherwise.
        if ((flags and 0x30) == 0) {
            mask = flags or (if ((composer as Composer).changedIndex(index)) 32 else 16)
        }
        // The item skips only when mask and 0x91 equals 0x90. For example, mask 0x90 can skip, but
        // mask 0xA0 (index changed) yields 0x80 and recomposes.
        if ((mask and 0x91) == 0x90 && (composer as Composer).isSkipping()) composer.skipToGroupEnd() else {
            val item = stations[index] as StationDTO
            com.bumptech.glide.c_2.a(0.0f, 0.0f,
                ComposableLambdas.lambda(1454961329,
                    StationItemRow(item, index, mode, showLabel, onStationClick, stateHolder), composer),
                composer, 384)
        }
        return Unit
    }
}
