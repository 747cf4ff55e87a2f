/*
 * Maps a versioned list of payment images, each keyed by svid and offered in several sizes; each
 * size has up to three optional image URLs plus integer height and width.
 */
package com.altezo.android.model.response

import com.google.gson.annotations.SerializedName

data class PaymentImageResponse(
    val version: String,
    val images: List<Image>
) : BaseResponse() {

    inner class Image(
        val svid: String,
        val sizes: List<ImageSize>
    )

    inner class ImageSize(
        @SerializedName("image_url1")
        val imageUrl1: String?,
        @SerializedName("image_url2")
        val imageUrl2: String?,
        @SerializedName("image_url3")
        val imageUrl3: String?,
        val height: Int,
        val width: Int
    )

}
