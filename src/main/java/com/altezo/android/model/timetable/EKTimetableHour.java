package com.altezo.android.model.timetable;

import java.io.Serializable;

/**
 * EKTimetableHour
 */
public class EKTimetableHour implements Serializable {

    /**
     * 時間
     */
    private String hour;
    /**
     * 順序
     */
    private int position;

    /**
     * コンストラクタ
     * @param hour 時間
     * @param position 順序
     */
    public EKTimetableHour(String hour, int position){
        // Stores an hour label together with its position in the list.
        this.hour = hour;
        this.position = position;
    }

    /**
     * 時間を取得
     * @return 時間
     */
    public String getHour() {
        return hour;
    }

    /**
     * 順序を取得
     * @return 順序
     */
    public int getPosition() {
        return position;
    }
}
