/*
 * An hour heading row in the timetable list: it fixes cellType to CELL_HOUR and stores the hour
 * text as given.
 */
package com.altezo.android.model.timetable;

/**
 * EKTimeTableListCellHour
 */
public class EKTimeTableListCellHour extends EKTimeTableListCell {

    /**
     * 時(○時)
     */
    public String hour;

    /**
     * コンストラクタ
     * @param hour 時(○時)
     */
    public EKTimeTableListCellHour(String hour) {
        super(CELL_HOUR);
        this.hour = hour;
    }
}
