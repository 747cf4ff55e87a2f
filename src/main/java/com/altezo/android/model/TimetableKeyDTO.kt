/*
 * Holds a timetable key that Gson reads from JSON fields "A" and "T".
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

data class TimetableKeyDTO(@SerializedName("A")
                      val a: TypeDto? = null,

                          @SerializedName("T")
                      val key: String? = null)
