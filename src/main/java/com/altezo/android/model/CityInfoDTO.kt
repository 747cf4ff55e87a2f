/*
 * City code with a parent flag that defaults to true.
 */
package com.altezo.android.model

class CityInfoDTO() {
    var code = ""
    var isParentCityCode = true
    /**
     * Shares isParentCityCode's value; without the JvmName renames, both properties would compile
     * a setParentCityCode setter and clash.
     */
    @get:JvmName("parentCityCodeFlag") @set:JvmName("parentCityCodeFlag")
    var parentCityCode: Boolean
        get() = isParentCityCode
        set(value) { isParentCityCode = value }
}
