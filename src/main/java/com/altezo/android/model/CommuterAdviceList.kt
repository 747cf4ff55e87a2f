/*
 * Gson wrapper for the commuterAdvice JSON array, defaulting to an empty list.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class CommuterAdviceList (
		@SerializedName("commuterAdvice")
		var commuterAdvice: ArrayList<CommuterAdvice> = ArrayList()
)
