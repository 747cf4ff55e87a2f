/*
 * Enumerates three constants, Top, Bottom and Auto, in that ordinal order.
 */
package com.altezo.android.component.showcase_layout.model

enum class Gravity {
    Top, Bottom, Auto
}
