/*
 * Holds one date-time entry with a type tag from the JSON key "A", a Date, a Time and a platform
 * number. getCalendar and isFast turn its string parts into time values.
 */
package com.altezo.android.model.transit.norikae;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 日付・時刻情報
 */

public class DATime implements Serializable {

    /** 日付・時刻種別情報 */
    @SerializedName("A")
    public TypeInfo dateTimeTypeInfo;

    /** 日付・時刻種別情報 */
    public class TypeInfo implements Serializable {
        /** 種別 */
        public String type;

        public TypeInfo(String type) {
            this.type = type;
        }
    }

    /** 日付情報 */
    public Date date;

    /** 時刻情報 */
    public Time time;

    /** ホーム番号 */
    public String platformNumber;

    public DATime(TypeInfo dateTimeTypeInfo, Date date, Time time, String platformNumber) {
        this.dateTimeTypeInfo = dateTimeTypeInfo;
        this.date = date;
        this.time = time;
        this.platformNumber = platformNumber;
    }

    /**
     * Calendarオブジェクトを取得
     *
     * @return Calendarが入ります。
     */
    public Calendar getCalendar(){
        // Starts from the current instant in the default time zone; the set call below keeps the
        // current seconds and milliseconds.
        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based, so month "4" becomes index 3; a non-numeric part throws
        // NumberFormatException.
        calendar.set(Integer.valueOf(date.year), Integer.valueOf(date.month) -1, Integer.valueOf(date.day),Integer.valueOf(time.hour),Integer.valueOf(time.min));
        return calendar;
    }

    /**
     * 比較日付より自分がはやいか判断する
     * このDATimeが引数と同じかはやいならtrue 遅いか解析できないならfalse
     */
    public boolean isFast(DATime dt){
        // The M, d, H and m patterns accept one or two digits, so "4" and "04" both parse.
        DateFormat dateFormat = new SimpleDateFormat("yyyy/M/d H:m");
        try {
            java.util.Date date0 = dateFormat.parse(date.year + "/" + date.month + "/" + date.day + " " + time.hour + ":" +time.min);
            java.util.Date date1 = dateFormat.parse(dt.date.year + "/" + dt.date.month + "/" + dt.date.day + " " + dt.time.hour + ":" +dt.time.min);
            // Equal minutes give true, so an entry compared with itself counts as earlier.
            return date0.getTime() <= date1.getTime();
        } catch (ParseException e) {
            return false;
        }
    }
}
