package com.altezo.android.model.timetable.timetableall;

import com.altezo.android.model.transit.norikae.LineMsgList;

/**
 * タグ 路線情報
 * 以下のタグで構成される
 * 路線名                    lineName
 * 列車運行注釈            lineMsgList
 */
public class Line {

    /**
     * Distinct from the busdirectionsearch Line used in the bus timetable model.
     */
    public String lineName;    // 路線名
    public LineMsgList lineMsgList;    // 列車運行情報

    public Line(String lineName, LineMsgList lineMsgList) {
        this.lineName = lineName;
        this.lineMsgList = lineMsgList;
    }
}
