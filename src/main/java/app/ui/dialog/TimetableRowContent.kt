/*
 * Wraps either a banner-ad call or a timetable-row call as a two-argument function. The chosen
 * constructor fixes what each field holds, and invoke casts the fields back and forwards them with
 * the Composer taken from p1. p2 is never read.
 */
package app.ui.dialog

import U.*

import androidx.compose.runtime.Composer
import com.altezo.android.model.TimetableDTO
import listener.TimetableRowListener
import timetable.TimetableRowViews

class TimetableRowContent private constructor(
    val kind: Int,
    val value: Int,
    val item: Any?,
    val firstFlag: Boolean,
    val secondFlag: Boolean,
    val target: Any?,
    val flags: Int
) : Function2<Any?, Any?, Any?> {

    constructor(
        position: Int,
        data: TimetableDTO.TimetableList.Timetable.TimetableDataList.TimetableData,
        firstFlag: Boolean,
        secondFlag: Boolean,
        listener: TimetableRowListener,
        changed: Int
    ) : this(kind = 2, value = position, item = data, firstFlag = firstFlag, secondFlag = secondFlag, target = listener, flags = changed)

    /**
     * This constructor takes kind from the caller, stores changed in value and defaultMask in
     * flags; kinds 0 and 1 read it this way.
     */
    constructor(
        firstFlag: Boolean,
        adUnitRes: Int?,
        modifier: g0.r,
        secondFlag: Boolean,
        changed: Int,
        defaultMask: Int,
        kind: Int
    ) : this(kind = kind, value = changed, item = adUnitRes, firstFlag = firstFlag, secondFlag = secondFlag, target = modifier, flags = defaultMask)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            // Kinds 0 and 1 run the same call. Here value holds changed, so bit 0 is set on value
            // before P, and flags goes through unchanged as the default mask. For example, value 0
            // gives P(1).
            0 -> {
                val composer = p1 as Composer
                val changed = U.e_2.P(value or 1)
                BannerAdViews.BannerAd(
                    firstFlag, item as Int?, target as g0.r, secondFlag, composer, changed, flags
                )
            }
            1 -> {
                val composer = p1 as Composer
                val changed = U.e_2.P(value or 1)
                BannerAdViews.BannerAd(
                    firstFlag, item as Int?, target as g0.r, secondFlag, composer, changed, flags
                )
            }
            else -> {
                // Every other kind uses the row layout, where value is the position and flags is
                // changed, so P is applied to flags or 1.
                val composer = p1 as Composer
                val data = item as TimetableDTO.TimetableList.Timetable.TimetableDataList.TimetableData
                val listener = target as TimetableRowListener
                val changed = U.e_2.P(flags or 1)
                TimetableRowViews.TimetableRow(value, data, firstFlag, secondFlag, listener, composer, changed)
            }
        }
        return Unit
    }
}
