/*
 * Holds spec, coord and unit strings from the matching JSON keys, each defaulting to empty.
 */
package com.altezo.android.model.response

import com.google.gson.annotations.SerializedName

class FormatDTO {

    @SerializedName("spec")
    var spec: String = ""

    @SerializedName("coord")
    var coord: String = ""

    @SerializedName("unit")
    var unit: String = ""
}
