/*
 * Base class whose cellType marks each row as line or direction; getTypeCount returns 2, one past
 * CELL_DIRECTION.
 */
package com.altezo.android.model.report

open class EKReportDirectionCell {
    @JvmField
    var cellType: Int = 0

    companion object {
        const val CELL_LINE = 0
        const val CELL_DIRECTION = 1
        fun getTypeCount(): Int {
            return CELL_DIRECTION + 1
        }
    }
}
