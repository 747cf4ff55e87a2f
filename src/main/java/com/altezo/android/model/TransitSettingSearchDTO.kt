/*
 * Pairs a possibly null TransitSettingDTO with a Boolean search flag.
 */
package com.altezo.android.model

import java.io.Serializable

data class TransitSettingSearchDTO(
    var isSearch: Boolean,
    var data: TransitSettingDTO?
) : Serializable
