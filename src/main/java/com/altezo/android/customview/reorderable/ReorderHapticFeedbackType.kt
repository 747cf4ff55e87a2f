package com.altezo.android.customview.reorderable

/**
 * Classification of haptic feedback.
 */
enum class ReorderHapticFeedbackType {
    /**
     * Haptic feedback at the start of a drag.
     */
    START,

    /**
     * Haptic feedback on move.
     */
    MOVE,

    /**
     * Haptic feedback at the end of a drag.
     */
    END,
}
