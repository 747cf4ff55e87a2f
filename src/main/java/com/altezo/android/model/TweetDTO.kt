/*
 * Holds one Gson-mapped post about a train line and station, and works out display values from its
 * raw fields. Line and direction come from the space-separated words of lineDirectionName, and
 * congestion and operation status from the "key:value" words of message. checkOperationWarning and
 * getCongestionLevel turn those status strings into numeric levels by their position in
 * string-array resources. getTweetTime formats createdAt as a relative time in Japanese.
 */
package com.altezo.android.model

import android.content.res.Resources
import app.text.SearchUiHelpers
import com.altezo.android.R
import com.google.gson.annotations.SerializedName
import java.util.Date
import java.util.Locale

data class TweetDTO(
    @SerializedName("createdAt") val createdAt: Long = 0,
    @SerializedName("like") var likeCount: Int = 0,
    @SerializedName("lineCode") val lineCode: String? = null,
    @SerializedName("lineDirectionName") val lineDirectionName: String? = null,
    @SerializedName("lineName") val lineName: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("profileImageUrl") val profileImageUrl: String? = null,
    @SerializedName("profileImageUrlHttps") val profileImageUrlHttps: String? = null,
    @SerializedName("stationCode") val stationCode: String? = null,
    @SerializedName("stationName") val stationName: String? = null,
    @SerializedName("statusId") val statusId: Long = 0,
    @SerializedName("userId") val userId: Long = 0,
    @SerializedName("userName") val userName: String? = null,
    @SerializedName("userScreenName") val userScreenName: String? = null,
    var isLiked: Boolean = false
) {

    private fun getDirectionName(index: Int): String? {
        // Returns null if the trimmed list has no element at index, e.g. a direction name with only
        // one word has no index 1.
        return lineDirectionName?.split(" ")?.filterLast { it.isNotEmpty() }?.getOrNull(index)
    }

    /**
     * Words are split on single spaces and only trailing empty words are dropped, so a double
     * space inside the message still counts as one (empty) word; e.g. "p q r c:busy s:late" gives
     * "late" for index 4.
     */
    private fun getStatus(index: Int): String {
        message?.split(" ")?.filterLast { it.isNotEmpty() }?.let {
            if (it.size > index && it[index].isNotEmpty()) {
                // Takes the part after the first colon of the word, so "a:b" gives "b"; a word
                // without a colon, or with an empty tail, gives "".
                return it[index].split(":").filterLast { str -> str.isNotEmpty() }.getOrNull(1) ?: ""
            }
        }
        return ""
    }

    // Drops the trailing elements that do not match the predicate
    private fun List<String>.filterLast(predicate: (String) -> Boolean): List<String> {
        val list = toList()
        // If no element matches, indexOfLast returns -1 and take(0) yields an empty list;
        // ["a","","b",""] gives index 2, so ["a","","b"].
        return list.take(list.indexOfLast(predicate) + 1)
    }

    fun checkOperationWarning(resources: Resources, warningLevel: Int): Boolean {
        val oldItems = resources.getStringArray(R.array.traffic_items).toList()
        val newItems = resources.getStringArray(R.array.new_traffic_items).toList()
        val operationStatus = getOperationStatus()

        // The new list wins when the status is in both; a status in neither gives -1, which passes
        // only for a warningLevel at or below -1.
        return (newItems.indexOf(operationStatus).takeIf { it >= 0 }
            ?: oldItems.indexOf(operationStatus)) >= warningLevel
    }

    fun getCongestionLevel(resources: Resources, inputValue: String): Int {
        // Each entry may list several labels joined by "|", and every label maps to that entry's
        // index; a label repeated across entries keeps the later index.
        resources.getStringArray(R.array.congestion_items).mapIndexed { index, value ->
            value.split("|").map { it to index }
        }.flatten().toMap()[inputValue]?.let {
            return it
        }
        // An unknown label yields 0, the same as a label of the first entry.
        return 0
    }

    fun getDisplayName(): String? = userName ?: userScreenName

    fun getDirection(): String? = getDirectionName(1)

    fun getLine(): String? = getDirectionName(0)

    fun getOperationStatus(): String = getStatus(4)

    fun getCongestionStatus(): String = getStatus(3)

    fun getTweetTime(): String {
        val date = Date(createdAt)
        val now = Date().time
        // Integer division truncates, so 90 seconds counts as 1 minute; a createdAt in the future
        // gives a negative value that falls into the minutes case.
        val diff = (now - date.time) / (60 * 1000) // min

        // For example, 150 minutes gives 2 hours, while 1440 minutes gives 24 and falls through to
        // the full date.
        return if (diff < 60) {
            "${diff}分前"
        } else if (diff / 60 < 24) {
            "${diff / 60}時間前"
        } else {
            SearchUiHelpers.formatDateWith(date, "M月d日 H時m分", Locale.JAPAN)
        }
    }
}
