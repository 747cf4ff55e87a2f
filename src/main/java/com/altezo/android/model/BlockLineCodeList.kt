/*
 * Gson fills this list from the JSON "blockLineCode" array, and the list starts out empty.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

data class BlockLineCodeList (
    @SerializedName("blockLineCode")
	var blockLineCode: ArrayList<BlockLineCode> = arrayListOf(),
)
