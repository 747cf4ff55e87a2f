/*
 * Holds one line's traffic information as read with Gson. Nested data classes mirror the JSON
 * objects, and each property name is its JSON key unless @SerializedName overrides it. Every field
 * is nullable with a null default, so an absent key stays null.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

/**
 * Because every constructor parameter has a default, Kotlin also generates a no-argument
 * constructor, which Gson can use to create instances.
 */
data class LineTrafficDTO(
    var companys: List<Company>? = null,
    var details: List<Detail>? = null,
    val line: Line? = null,
    var noriire: List<Noriire>? = null,
    @SerializedName("old_line_ids") var oldLineIds: List<OldLineId>? = null,
    var relations: List<Relation>? = null,
    var torvofen: Boolean? = null,
    var suppliers: List<Supplier>? = null,
    var traffic_status: String? = null,
    var providerDetour: String? = null
) {
    data class Company(
        val id: String? = null,
        val name: String? = null
    )

    data class Detail(
        val status: String? = null,
        val supplier: String? = null,
        val text: String? = null,
        val time: String? = null
    )

    data class Line(
        val id: String? = null,
        val name: String? = null,
        val short_name: String? = null
    )

    data class Noriire(
        val id: String? = null,
        val name: String? = null
    )

    data class OldLineId(
        val id: String? = null
    )

    data class Relation(
        val id: String? = null,
        val name: String? = null
    )

    data class Supplier(
        val id: String? = null,
        val name: String? = null
    )
}
