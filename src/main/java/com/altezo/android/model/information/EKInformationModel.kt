/*
 * Parses a JSON string with Gson into InformationModel and appends to dataList only the entries
 * whose display window contains the current time and whose kakin and account values match the
 * user's state in EidManager. Each appended entry's showDate is rewritten in place into a
 * year-month-day form with Japanese unit characters. dataList is never cleared, so a second call
 * appends matching entries again.
 */
package com.altezo.android.model.information

import android.content.Context
import appdata.EidManager
import com.google.gson.Gson
import java.io.Serializable
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class EKInformationModel : Serializable {
    var dataList: MutableList<Data> = ArrayList()

    operator fun get(position: Int): Data {
        return dataList[position]
    }

    fun size(): Int {
        return dataList.size
    }

    /**
     * context must be non-null. A null or empty JSON gives a null model from Gson, which the check
     * below turns into no change.
     */
    fun setInformationListToGson(context: Context?, informationjson: String?) {
        val informationModel = Gson().fromJson(informationjson, InformationModel::class.java)
        val authInfo = EidManager.getInstance(context!!)

        val simpleDateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.JAPAN)
        val current = Date()

        if (informationModel?.data != null) {
            for (j in informationModel.data.indices) {
                // Any exception, such as an unparseable date or a showDate with fewer than three
                // dash-separated parts, skips only that entry.
                try {
                    val endDate = simpleDateFormat.parse(informationModel.data[j].endDate)
                    // Both bounds are exclusive, so an entry is not shown at exactly its start or
                    // end time.
                    if (current.after(simpleDateFormat.parse(informationModel.data[j].startDate)) && current.before(endDate)) {
                        // For example "a-b-c" becomes "a年b月c日"; parts beyond the third are
                        // dropped.
                        val informationDate = informationModel.data[j].showDate.split("-")
                            .toTypedArray()
                        informationModel.data[j].showDate =
                            informationDate[0] + "年" + informationDate[1] + "月" + informationDate[2] + "日"

                        // kakin 0 needs member status 2, -1 needs status 0, and 1 matches any
                        // status; any other value excludes the entry.
                        var kakinchecklogic = false
                        if (informationModel.data[j].kakin == 0 && authInfo.getMemberStatus() == 2) {
                            kakinchecklogic = true
                        } else if (informationModel.data[j].kakin == -1 && authInfo.getMemberStatus() == 0) {
                            kakinchecklogic = true
                        } else if (informationModel.data[j].kakin == 1) {
                            kakinchecklogic = true
                        }

                        // account 1 needs a logged-in user, 0 a logged-out one and -1 either;
                        // other values exclude the entry.
                        var accountchecklogic = false
                        if (informationModel.data[j].account == 1 && authInfo.isLoggedIn()) {
                            accountchecklogic = true
                        } else if (informationModel.data[j].account == 0 && !authInfo.isLoggedIn()) {
                            accountchecklogic = true
                        } else if (informationModel.data[j].account == -1) {
                            accountchecklogic = true
                        }
                        if (kakinchecklogic && accountchecklogic) {
                            dataList.add(informationModel.data.get(j))
                        }
                    }
                } catch (e: Exception) {
                }

            }
        }
    }
}
