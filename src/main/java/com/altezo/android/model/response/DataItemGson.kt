/*
 * Parsed data item that copies into a new ApiCacheItem.
 */
package com.altezo.android.model.response

import app.cache.ApiCacheItem

data class DataItemGson(
    val updateTime: String,
    val FC: List<Int>
) {

    fun toRealmDataItem(): ApiCacheItem {

        val item = ApiCacheItem()
        item.updateTime = updateTime
        // Appends the FC values to the item's fc collection in order.
        item.fc.addAll(FC)

        return item
    }

}
