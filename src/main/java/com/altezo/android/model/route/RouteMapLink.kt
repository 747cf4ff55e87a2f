/*
 * Links a route map to a company and a trainRouteKey, with a type reference read by Gson from JSON
 * key A.
 */
package com.altezo.android.model.route

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class RouteMapLink(
    @SerializedName("A") var a: RouteMapLinkTypeRef,
    var company: String,
    var trainRouteKey: String
) : Serializable {
    inner class RouteMapLinkTypeRef(
        var type: String
    ) : Serializable
}
