/*
 * Wraps the JSON "route" array; built in code without arguments, it starts empty.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

data class RouteList(
    @SerializedName("route")
    var route: ArrayList<Route> = ArrayList()
) {
    override fun toString() = "RouteList(route=" + this.route + ")"
}
