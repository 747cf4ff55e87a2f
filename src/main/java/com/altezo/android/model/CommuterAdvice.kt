/*
 * Gson-mapped advice entry pairing an optional comment with apply terms and route extension info.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

data class CommuterAdvice (
        @SerializedName("comment")
		var comment: String? = null,
        @SerializedName("applyTermList")
        var applyTermList: ApplyTermList? = ApplyTermList(),
        @SerializedName("routeExtendInfo")
        var routeExtendInfo: RouteExtendInfo)
