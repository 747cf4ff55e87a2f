/*
 * Gson model for a kind with a nested code.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

data class KindDTO(
    @SerializedName("A")
    val a: CodeDto? = null,
    @SerializedName("kindName")
    val kindName: String? = null
) {

    /**
     * Gives the text "null", not null, when a is absent.
     */
    val code: String
        get() = a?.code.toString()

}
