/*
 * Carries one Gson-decoded notice and is Serializable, so it can travel as serialized data. Date
 * fields stay raw strings, and each getter parses or reformats them through SearchUiHelpers on
 * every call.
 */
package com.altezo.android.model

import app.text.SearchUiHelpers
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date
import java.util.Locale

/**
 * isNew defaults to true, and only showDate and isNew are var, so both can change after parsing.
 */
data class NoticeDTO constructor(
    @SerializedName("account")
    val account: Int? = null,
    @SerializedName("accountStr")
    val accountName: String? = null,
    @SerializedName("buttonTitle")
    val btnTitle: String? = null,
    @SerializedName("buttonUrl")
    val btnURL: String? = null,
    @SerializedName("category")
    val category: String? = null,
    @SerializedName("endDate")
    val endDate: String? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("kakin")
    val kakin: Int? = null,
    @SerializedName("kakinStr")
    val kakinName: String? = null,
    @SerializedName("message")
    val messages: ArrayList<MessageDTO> = arrayListOf(),
    @SerializedName("push")
    val push: Int? = null,
    @SerializedName("pushStr")
    val pushName: String? = null,
    @SerializedName("showDate")
    var showDate: String? = null,
    @SerializedName("startDate")
    val startDate: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("isNew")
    var isNew: Boolean = true,
) : Serializable {

    /**
     * Rewrites showDate from yyyy-MM-dd to the yyyy年MM月dd日 pattern, and turns a null result into
     * an empty string.
     */
    fun getDateDisplay(): String {
       return SearchUiHelpers.reformatDate(showDate, "yyyy-MM-dd", "yyyy年MM月dd日") ?: ""
    }

    /**
     * Parses a date only, whereas the start and end dates include time; a null showDate skips the
     * parser and returns null.
     */
    fun getShowDate(): Date? {
        return showDate?.let {
            SearchUiHelpers.parseDateWith(it, "yyyy-MM-dd", Locale.JAPAN)
        }
    }

    fun getStartDate(): Date? {
        return startDate?.let {
            SearchUiHelpers.parseDateWith(it, "yyyy-MM-dd HH:mm:ss", Locale.JAPAN)
        }
    }

    fun getEndDate(): Date? {
        return endDate?.let {
            SearchUiHelpers.parseDateWith(it, "yyyy-MM-dd HH:mm:ss", Locale.JAPAN)
        }
    }

}
