/*
 * A Gson-mapped suggestion with a route group, a position string and a guide, where routeGroup
 * defaults to a new RouteGroup instead of null.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

data class SuggestInfo(
    @SerializedName("routeGroup")
    var routeGroup: RouteGroup? = RouteGroup(),
    @SerializedName("position")
    var position: String? = null,
    var guide: Guide? = null
)
