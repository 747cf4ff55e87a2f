/*
 * Carries an optional caption and text, both null by default; being Serializable lets instances
 * pass through Java serialization.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class MessageDTO(
    @SerializedName("caption") val caption: String? = null,
    @SerializedName("text") val text: String? = null
) : Serializable
