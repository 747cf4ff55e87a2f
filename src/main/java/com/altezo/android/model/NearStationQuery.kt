/*
 * Holds nullable fromOrTo and near name values; no Gson annotations.
 */
package com.altezo.android.model

data class NearStationQuery(
    val fromOrTo: String?,
    val nearName: String?
)
