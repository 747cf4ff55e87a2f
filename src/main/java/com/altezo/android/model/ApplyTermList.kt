/*
 * Holds the applyTerm string list parsed by Gson, defaulting to empty.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class ApplyTermList(
        @SerializedName("applyTerm")
        var applyTerm: ArrayList<String> = arrayListOf())
