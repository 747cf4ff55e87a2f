/*
 * Groups one timetable: its group id, the TimetableInfo header, the departure rows in
 * TimetableDataList, and the destination, kind remark, sign remark and office lists that accompany
 * those rows. A TimetableList in the multi-timetable TrainDoc holds several of these.
 */
package com.altezo.android.model.timetable.busmultitimetable;

import java.io.Serializable;

public class Timetable implements Serializable{
    public String groupId;
    public TimetableInfo timetableInfo;
    public TimetableDataList timetableDataList;
    public BoundForList boundForList;
    public KindRemarkList kindRemarkList;
    public SignRemarkList signRemarkList;
    public OfficeList officeList;

    public Timetable(String groupId, TimetableInfo timetableInfo, TimetableDataList timetableDataList, BoundForList boundForList,
                   KindRemarkList kindRemarkList, SignRemarkList signRemarkList, OfficeList officeList){
        this.groupId = groupId;
        this.timetableInfo = timetableInfo;
        this.timetableDataList = timetableDataList;
        this.boundForList = boundForList;
        this.kindRemarkList = kindRemarkList;
        this.signRemarkList = signRemarkList;
        this.officeList = officeList;
    }
}
