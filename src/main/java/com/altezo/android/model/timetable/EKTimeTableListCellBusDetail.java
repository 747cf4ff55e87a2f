/*
 * Wraps one bus departure from a multi-timetable result as a CELL_BUS_DETAIL list row. The
 * constructor copies destination, time, kind, note, signs and key from the timetable data, and the
 * week pattern from the timetable info. getDW maps the pattern to a code, getTime and getTimeParam
 * format the hour and minute, and isFirstTrain checks the note.
 */
package com.altezo.android.model.timetable;

import com.altezo.android.model.timetable.busmultitimetable.SignList;
import com.altezo.android.model.timetable.busmultitimetable.Time;
import com.altezo.android.model.timetable.busmultitimetable.TimetableData;
import com.altezo.android.model.timetable.busmultitimetable.TimetableInfo;

import java.util.Locale;

/**
 * EKTimeTableListCellBusDetail
 */
public class EKTimeTableListCellBusDetail extends EKTimeTableListCell {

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
     * 列車情報
     */
    public String trainNote;
    /**
     * サインリスト
     */
    public SignList signList;
    /**
     * 時刻表キー
     */
    public String trainTimetableKey;
    /**
     * 時刻表パターン
     */
    private String weekPatern;

    /**
     * コンストラクタ
     * @param data 時刻表データ
     * @param info 時刻表情報
     */
    EKTimeTableListCellBusDetail(TimetableData data, TimetableInfo info) {
        super(CELL_BUS_DETAIL);
        // data.stationTo and its time are dereferenced directly, so both must be non-null.
        this.stationToName = data.stationTo.name;
        this.timeType = data.stationTo.time.type;
        this.time = data.stationTo.time;
        this.kind = data.kind;
        this.trainNote = data.trainNote;
        this.signList = data.signList;
        this.trainTimetableKey = data.trainTimetableKey;
        // Only the week pattern comes from info, so rows built from the same info share it.
        this.weekPatern = info.weekPattern;
    }

    /**
     * 時刻表DWを取得
     * @return 時刻表パターン
     */
    public String getDW() {

        // A switch on a null String throws NullPointerException, so the info must carry a pattern.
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
        // Hour and minute are parsed as integers and zero-padded, so "7" and "5" become "07:05". A
        // non-numeric value throws NumberFormatException.
        return String.format(Locale.JAPAN, "%02d:%02d", Integer.parseInt(time.hour), Integer.parseInt(time.min));
    }

    /**
     * 時刻のパラメーターを取得
     * @return 時刻パラメーター
     */
    public String getTimeParam() {
        // This gives the same digits without the colon, "0705" in that example.
        return String.format(Locale.JAPAN, "%02d%02d", Integer.parseInt(time.hour), Integer.parseInt(time.min));
    }

    /**
     * 始発かどうか
     * @return 始発かどうか
     */
    public boolean isFirstTrain() {
        // This returns true only for an exact "始発" note, and a null note gives false.
        return (trainNote != null && trainNote.equals("始発"));
    }
}
