/*
 * Holds one guide feature entry: numeric type, icon and image values, title texts and an optional
 * event name.
 */
package com.altezo.android.model

data class GuideFeatureDTO(
    val type: Int,
    val icon: Int,
    val title: String,
    val title2: String,
    val subTitle: String,
    val image: Int,
    val eventName: String? = null
) {

    companion object {
        /**
         * Builds a header placeholder with every number zero and every text empty, eventName
         * included, rather than null.
         */
        fun generateDataHeader(): GuideFeatureDTO {
            return GuideFeatureDTO(0, 0, "", "", "", 0, "")
        }
    }
}
