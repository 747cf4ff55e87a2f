/*
 * A mutable Serializable holder for a flag, an optional Long time and an integer type.
 */
package com.altezo.android.model

import java.io.Serializable

data class SelectDateTimeTransitDTO(
    var isSearchNow: Boolean = false,
    var currentTime: Long? = null,
    var selectTypeTransit: Int = 0
) : Serializable
