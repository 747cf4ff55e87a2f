/*
 * List of entries, each pairing a nullable parent Info with a city Info of code and name.
 */
package com.altezo.android.model

class PrefCityInfoList(val prefCityInfo: List<PrefCityInfo>) {
    class PrefCityInfo(val cityParentInfo: Info?, val cityInfo: Info?)
    class Info(val code: String?, val name: String?)
}
