/*
 * Pairs a possibly null TransitSettingDTO with a Boolean reload flag.
 */
package com.altezo.android.model

import java.io.Serializable

data class TransitSettingDetailDTO(
    var isReloadData: Boolean,
    var data: TransitSettingDTO?
) : Serializable
