/*
 * Describes one route in the timetable: the route itself, its companies and offices, and the stops
 * it serves, each held as the list wrapper passed in.
 */
package com.altezo.android.model.timetable.onebustimetable;

import com.altezo.android.model.timetable.busdirectionsearch.Line;
import com.altezo.android.model.timetable.busmultitimetable.CompanyList;
import com.altezo.android.model.timetable.busmultitimetable.OfficeList;

import java.io.Serializable;

/**
 * 路線情報 timetable要素のtimetableLineInfo要素
 */
public class TimetableLineInfo implements Serializable {

    public Line line;    // 路線情報
    public CompanyList companyList;
    public OfficeList officeList;
    /**
     * Each listed stop carries a groupId, and the per-trip stop entries in
     * TimetableTrainStationInfo carry a field of the same name.
     */
    public TimetableStationInfoList timetableStationInfoList;

    public TimetableLineInfo(Line line, CompanyList companyList, OfficeList officeList, TimetableStationInfoList timetableStationInfoList) {
        this.line = line;
        this.companyList = companyList;
        this.officeList = officeList;
        this.timetableStationInfoList = timetableStationInfoList;
    }
}
