/*
 * Carries the tweet list returned by a report search, read from the JSON key tweets.
 */
package com.altezo.android.model.response

import com.altezo.android.model.TweetDTO
import com.google.gson.annotations.SerializedName

class SearchReportResponse(
    status: String? = null,
    tweets: ArrayList<TweetDTO>? = null
) : BaseResponse() {
    @SerializedName("tweets")
    val tweets: ArrayList<TweetDTO>? = tweets
}
