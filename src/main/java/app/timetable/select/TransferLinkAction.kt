package app.timetable.select

import U.*

import android.content.Context
import com.bumptech.glide.d_2
import com.altezo.android.model.HotelDTO

/**
 * A reusable callback whose action is fixed by the position given at construction, and each call
 * to it dispatches on that position.
 */
class TransferLinkAction(
    @JvmField val context: Context,
    @JvmField val position: Int,
) : (Any?) -> Any? {
    /**
     * Positions 0 and 3 through 9 return an ActivityRefreshDisposable, with position n from 3 to 9
     * passing index n minus 2 (so position 5 gives 3). Positions 1, 2 and any other value pass a
     * link built from value to d_2.g0 and return Unit.
     */
    override fun invoke(value: Any?): Any? {
        when (position) {
            0 -> {
                d_2.W(context)?.setSoftInputAdjust(false)
                return ActivityRefreshDisposable(context, 0)
            }
            1 -> {
                // Here value must be a HotelDTO, since the cast throws if it is null or another
                // type. A null source or originId leaves f_no empty.
                d_2.g0(
                    context,
                    "https://forward.transit.example/transfer/partner-hotel/plan?f_no=${(value as HotelDTO).source?.originId ?: ""}&rt=RT_CODE_PLACEHOLDER_1",
                )
                return Unit
            }
            2 -> {
                // This builds the same link as position 1, changing only the rt parameter.
                d_2.g0(
                    context,
                    "https://forward.transit.example/transfer/partner-hotel/plan?f_no=${(value as HotelDTO).source?.originId ?: ""}&rt=RT_CODE_PLACEHOLDER_2",
                )
                return Unit
            }
            3 -> {
                d_2.W(context)?.setSoftInputAdjust(false)
                return ActivityRefreshDisposable(context, 1)
            }
            4 -> {
                d_2.W(context)?.setSoftInputAdjust(false)
                return ActivityRefreshDisposable(context, 2)
            }
            5 -> {
                d_2.W(context)?.setSoftInputAdjust(false)
                return ActivityRefreshDisposable(context, 3)
            }
            6 -> {
                d_2.W(context)?.setSoftInputAdjust(false)
                return ActivityRefreshDisposable(context, 4)
            }
            7 -> {
                d_2.W(context)?.setSoftInputAdjust(false)
                return ActivityRefreshDisposable(context, 5)
            }
            8 -> {
                d_2.W(context)?.setSoftInputAdjust(false)
                return ActivityRefreshDisposable(context, 6)
            }
            9 -> {
                d_2.W(context)?.setSoftInputAdjust(false)
                return ActivityRefreshDisposable(context, 7)
            }
        }
        // This is reached for any position outside 0 to 9, negatives included, and value is cast
        // as in position 1.
        d_2.g0(
            context,
            "https://forward.transit.example/transfer/partner-hotel/plan?f_no=${(value as HotelDTO).source?.originId ?: ""}&rt=RT_CODE_PLACEHOLDER_3",
        )
        return Unit
    }
}
