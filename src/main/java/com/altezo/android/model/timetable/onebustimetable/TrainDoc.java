package com.altezo.android.model.timetable.onebustimetable;

import com.google.gson.annotations.SerializedName;

/**
 * バスの時刻表のタグ
 * 以下のタグで構成される
 * 検索条件                     condition
 * 路線状態                     A
 * 時刻表(ステーション情報、路線、時刻など)      lineTimetable
 */
public class TrainDoc {

    /**
     * The JSON key "A" is mapped onto header; renaming it requires changing this annotation too.
     */
    @SerializedName("A")
    public StatusHeader header;        // 路線状態
    public Condition condition;    // 検索条件
    public LineTimetable lineTimetable;        // 時刻表

 // 路線状態
    public class StatusHeader {
        public String status;
        public StatusHeader(String status) {
            this.status = status;
        }
    }
}
