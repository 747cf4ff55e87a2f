/*
 * A Serializable name-value option whose index defaults to -1 and whose code simply returns value.
 */
package com.altezo.android.model

import java.io.Serializable

data class SelectOptionData(
    val name: String,
    val value: String,
    var index: Int = -1
) : Serializable {

    val code: String
        get() {
            return value
        }


}
