/*
 * One timetable in the full-timetable response: its group reference from JSON key A, the route,
 * stop and direction header, and its rows of trip data.
 */
package com.altezo.android.model.timetable.timetableall;

import com.google.gson.annotations.SerializedName;

/**
 * サーバーレスポンスの時刻表本体
 */
public class Timetable {

    // グループコードタグ タグ名表記 A
    @SerializedName("A")
    public GroupRef groupRef; // タグA 仕分け用グループ

    public TimetableInfo timetableInfo; // トレイン運行情報
    public TimetableDataList timetableDataList; // timetableDataタグのリスト

    public Timetable(GroupRef groupRef, TimetableInfo timetableInfo, TimetableDataList timetableDataList) {
        this.groupRef = groupRef;
        this.timetableInfo = timetableInfo;
        this.timetableDataList = timetableDataList;
    }

    /**
     * Non-static inner class, so each GroupRef is tied to an enclosing Timetable instance.
     */
    public class GroupRef {
        public String groupId;
        public GroupRef(String groupId) {
            this.groupId = groupId;
        }
    }
}
