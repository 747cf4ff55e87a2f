/*
 * Enumerates four shape constants; Kotlin allows the trailing comma after ROUND_SQUARE.
 */
package com.altezo.android.component.showcase_layout.model

enum class Head {
    CIRCLE, TRIANGLE, SQUARE, ROUND_SQUARE,
}
