/*
 * Holds a date as year, month and day strings plus a week pattern, and can format it as
 * zero-padded text.
 */
package com.altezo.android.model.transit.norikae;

import java.io.Serializable;
import java.util.Locale;

/**
 * 日付
 */

public class Date implements Serializable {

    /** 年 */
    public String year;

    /** 月 */
    public String month;

    /** 日 */
    public String day;

    /** 曜日パターン */
    public String weekPattern;

    public Date(String year, String month, String day, String weekPattern) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.weekPattern = weekPattern;
    }

    public String getDateFormat() {
        // Each part is parsed as an int, so month "4" and day "7" become "04" and "07";
        // non-numeric text throws NumberFormatException.
        return String.format(Locale.JAPAN, "%04d/%02d/%02d", Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day));
    }
}
