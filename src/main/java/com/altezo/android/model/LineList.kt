package com.altezo.android.model

import com.google.gson.annotations.SerializedName

data class LineList (
    @SerializedName("line") var line: ArrayList<Line> = arrayListOf()
) {
    fun getLineList(): String{
        val lineStr = StringBuilder()
        if(line != null){
            for (i in 0 until line.size) {
                if (i == 0) {
                    // The first entry contributes its departure station, every entry its arrival,
                    // e.g. A→B, B→C gives "A → B → C".
                    lineStr.append(line?.get(i)?.stationFrom?.stationName)
                }
                lineStr.append(" \u2192 ").append(line?.get(i)?.stationTo?.stationName)
            }
        }
        // An empty list gives an empty string.
        return lineStr.toString()
    }
}
