/*
 * Holds an airline code and a name, both empty strings by default.
 */
package com.altezo.android.model

data class AirCompanyDTO(
    val code: String = "",
    val name: String = ""
)
