/*
 * Deserializes a notice list and filters it for display. getInformationList walks the notices in
 * order and keeps those whose validity window contains the current moment and that match the
 * caller's paid level and login state. For each kept notice it sets isNew from the viewed-id list
 * and a 30-day window after the show date. Kept notices are the same objects held in notices, so
 * the changed flag is visible there too.
 */
package com.altezo.android.model.response

import app.ui2.AppUiUtils
import com.altezo.android.model.NoticeDTO
import com.google.gson.annotations.SerializedName
import java.util.Calendar
import java.util.Date

class InformationResponse : BaseResponse() {
    @SerializedName("status")
    var status: String? = null

    @SerializedName("updated")
    var updated: Long? = null

    @SerializedName("data")
    var notices: ArrayList<NoticeDTO> = ArrayList()

    fun getInformationList(altezoAuth: Int, isLogin: Boolean, noticeViewedList: List<Int>): List<NoticeDTO> {
        val infoList = ArrayList<NoticeDTO>()
        if (!notices.isEmpty()) {
            val nowDate = Date()
            for (dto in notices) {
                try {
                    val endDate = dto.getEndDate()
                    // Both bounds are exclusive, so a notice whose start or end equals the current
                    // instant is dropped.
                    if (nowDate.after(dto.getStartDate()) && nowDate.before(endDate)) {
                        // 課金チェック
                        var checkKakin = false
                        // 会員チェック
                        var checkMember = false
                        // Paid filter: 0 shows only when altezoAuth is 2, -1 only when it is not
                        // 2, 1 always; null or other values hide the notice.
                        if (dto.kakin != null && dto.kakin == 0
                                && altezoAuth == 2) {
                            checkKakin = true
                        } else if (dto.kakin != null && dto.kakin == -1
                                && altezoAuth != 2) {
                            checkKakin = true
                        } else if (dto.kakin != null && dto.kakin == 1) {
                            checkKakin = true
                        }
                        // Member filter: 1 passes only when logged in, 0 only when logged out, and
                        // -1 in either state; null or other values hide the notice.
                        if (dto.account != null && dto.account == 1 && isLogin) {
                            checkMember = true
                        } else if (dto.account != null && dto.account == 0 && !isLogin) {
                            checkMember = true
                        } else if (dto.account != null && dto.account == -1) {
                            checkMember = true
                        }
                        if (checkKakin && checkMember) {
                            // A notice whose id appears in the viewed list is never new; a null id
                            // never matches.
                            for (viewId in noticeViewedList) {
                                if (dto.id != null && dto.id == viewId) {
                                    dto.isNew = false
                                    break
                                }
                            }
                            if (dto.isNew) {
                                val showDate = dto.getShowDate()
                                if (showDate == null) {
                                    dto.isNew = false
                                } else {
                                    val calendar = Calendar.getInstance()
                                    calendar.timeInMillis = showDate.time
                                    calendar.add(Calendar.DATE, 30)
                                    // Stays new up to and including 30 calendar days after the
                                    // show date: shown at noon on day 0, it is still new at noon
                                    // on day 30 but not a millisecond later.
                                    dto.isNew = nowDate.time <= calendar.getTimeInMillis()
                                }
                            }
                            infoList.add(dto)
                        }
                    }
                } catch (e: Exception) {
                    // An exception while checking one notice, such as from its date getters, is
                    // logged and skips only that notice.
                    AppUiUtils.log("Exception " + e)
                }
            }
        }
        return infoList
    }

}
