/*
 * Body of a TrainDoc, made of three parts. The first is the header info with stations, date, time,
 * remaining counts and the paging key. The second is the list of lines along the route with their
 * stations, and the third is the per-train timetable rows. The constructor assigns all three, and
 * consumers walk down from here into the list wrappers.
 */
package com.altezo.android.model.transit.exttimetable;

public class LineTimetable {
    public LineTimetableInfo lineTimetableInfo;                     //<LineTimetableInfo>              Line Timetable情報部
    public TimetableLineInfoList timetableLineInfoList;             //<TimetableLineInfoList>          経路沿線一覧

    public TimetableTrainDataList timetableTrainDataList;           //<TimetableTrainDataList>

    public LineTimetable(LineTimetableInfo lineTimetableInfo,
                                    TimetableLineInfoList timetableLineInfoList,
                                    TimetableTrainDataList timetableTrainDataList) {
        this.lineTimetableInfo = lineTimetableInfo;                 //<LineTimetableInfo>
        this.timetableLineInfoList = timetableLineInfoList;         //<TimetableLineInfoList>
        this.timetableTrainDataList = timetableTrainDataList;       //<TimetableTrainDataList>
    }
}
