/*
 * Enumerates the four sides: Top, Bottom, Left and Right.
 */
package com.altezo.android.component.showcase_layout.model

enum class Side {
    Top, Bottom, Left, Right
}
