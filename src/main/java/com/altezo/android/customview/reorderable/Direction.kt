package com.altezo.android.customview.reorderable

/**
 * Enum class to store the drag direction.
 */
enum class Direction {
    BACKWARD,

    FORWARD;

    /**
     * Returns the direction opposite to the current direction.
     *
     * @return [Direction]
     */
    fun getOpposite(): Direction = when (this) {
        // This when is exhaustive, so adding a Direction value stops compilation until it is
        // handled.
        FORWARD -> BACKWARD
        BACKWARD -> FORWARD
    }
}
