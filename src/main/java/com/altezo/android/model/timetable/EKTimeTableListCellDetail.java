/*
 * Wraps one train departure from a timetable-all result as a CELL_DETAIL list row. It copies
 * destination name, time, kind with its palette, note, key and platform from the timetable data,
 * and the week pattern from the info. getDW, getTime, getTimeParam and isFirstTrain derive values
 * from these fields.
 */
package com.altezo.android.model.timetable;

import com.altezo.android.model.timetable.timetableall.TimetableData;
import com.altezo.android.model.timetable.timetableall.TimetableInfo;
import com.altezo.android.model.transit.norikae.Time;

import java.util.Locale;

/**
 * EKTimeTableListCellDetail
 */
public class EKTimeTableListCellDetail extends EKTimeTableListCell {

    /**
     * 駅名
     */
    public String stationToName;
    /**
     * 時間
     */
    public Time time;
    /**
     * 時間タイプ
     */
    public String timeType;
    /**
     * 種別
     */
    public String kind;
    /**
     * 種別カラー
     */
    public String kindPalette;
    /**
     * 列車情報
     */
    public String trainNote;
    /**
     * 列車キー
     */
    public String trainTimetableKey;
    /**
     * プラットホームネーム
     */
    public String platformName;
    /**
     * 時刻表パターン
     */
    private String weekPatern;

    /**
     * コンストラクタ
     * @param data 時刻表データ
     * @param info 時刻表情報
     */
    public EKTimeTableListCellDetail(TimetableData data, TimetableInfo info) {
        super(CELL_DETAIL);
        // stationName is cast to String, so any other runtime type throws ClassCastException.
        this.stationToName = (String) data.stationTo.stationName;
        // timeType is read from the nested time.a object, while the time object itself is stored
        // whole on the next line.
        this.timeType = data.stationTo.time.a.type;
        this.time = data.stationTo.time;
        this.kind = data.kind;
        this.kindPalette = data.kindPalette;
        this.trainNote = data.trainNote;
        this.trainTimetableKey = data.trainTimetableKey;
        this.platformName = data.platformName;
        // All rows built from the same info share its week pattern.
        this.weekPatern = info.weekPattern;
    }

    /**
     * 時刻表DWを取得
     * @return 時刻表パターン
     */
    public String getDW() {

        // weekPatern must be non-null, since switching on a null String throws.
        switch (weekPatern) {
            case "土曜": return "1";                // 土曜日(1)
            case "休日": return "2";                // 休日(2)
            default: return "0";                    // 平日(0)
        }
    }

    /**
     * 時刻を取得
     * @return 時刻
     */
    public String getTime() {
        // "9" and "0" become "09:00". A non-numeric hour or minute throws NumberFormatException.
        return String.format(Locale.JAPAN, "%02d:%02d", Integer.parseInt(time.hour), Integer.parseInt(time.min));
    }

    /**
     * 時刻のパラメーターを取得
     * @return 時刻パラメーター
     */
    public String getTimeParam() {
        // This gives the colon-free form, "0900" for that example.
        return String.format(Locale.JAPAN, "%02d%02d", Integer.parseInt(time.hour), Integer.parseInt(time.min));
    }

    /**
     * 始発かどうか
     * @return 始発かどうか
     */
    public boolean isFirstTrain() {
        // The null check lets a missing note return false.
        return (trainNote != null && trainNote.equals("始発"));
    }
}
