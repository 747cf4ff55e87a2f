/*
 * Holds two maps, keyed by 路線名 and 種別名, to ColorCD values, both empty by default.
 */
package com.altezo.android.model

class PalletColorDTO {
    /**
     * 路線名 - ColorCD
     */
    val rosenColor: Map<String, String> = mapOf()

    /**
     * 種別名 - ColorCD
     */
    val trainColor: Map<String, String> = mapOf()
}
