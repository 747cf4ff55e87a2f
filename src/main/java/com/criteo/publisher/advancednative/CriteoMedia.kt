/*
 * Wraps a single image URL as a data class. Moshi generates a JSON adapter that reads it from the
 * imageUrl key, and the static create factory lets Java callers build one.
 */
package com.criteo.publisher.advancednative

import androidx.annotation.Keep
import com.criteo.publisher.annotation.Internal
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.net.URL
import kotlin.jvm.JvmStatic

/**
 * Media given by the URL of its image.
 */
@JsonClass(generateAdapter = true)
@Keep
data class CriteoMedia(
    @Json(name = "imageUrl")
    @Internal("AdMob Adapter")
    val imageUrl: URL
) {
    companion object {
        @JvmStatic
        fun create(imageUrl: URL) = CriteoMedia(imageUrl = imageUrl)
    }
}
