/*
 * One departure row: destination stop, kind with its palette, note, platform name and a key string
 * for that train's own timetable.
 */
package com.altezo.android.model.timetable.timetableall;

import com.altezo.android.model.transit.norikae.Station;

/**
 * 時刻表データの一行
 */
public class TimetableData {

    // 行き先
    public Station stationTo;

    // 種別
    public String kind;

    // 種別パレット
    public String kindPalette;

    // 列車の注記
    public String trainNote;

    // 列車の時刻表のキー
    public String trainTimetableKey;

    // プラットフォーム名
    public String platformName;

    /**
     * Every argument is stored unchanged, and none is checked for null.
     */
    public TimetableData(Station stationTo, String kind, String kindPalette, String trainNote, String trainTimetableKey, String platformName) {
        this.stationTo = stationTo;
        this.kind = kind;
        this.kindPalette = kindPalette;
        this.trainNote = trainNote;
        this.trainTimetableKey = trainTimetableKey;
        this.platformName = platformName;
    }
}
