/*
 * Holds an hour and a minute as strings, with a TimeType under the JSON key "A". It offers three
 * views: zero-padded clock text, a duration label, and epoch milliseconds computed against a Date.
 */
package com.altezo.android.model.transit.norikae;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Locale;

public class Time implements Serializable {

    @SerializedName("A")
    public TimeType a;
    public String hour;
    public String min;

    public Time(TimeType timeType,
                String hour,
                String min) {
        this.a = timeType;
        this.hour = hour;
        this.min = min;
    }

    /**
     * Pads but never wraps: hour "9" with min "5" gives "09:05", and hour "25" with min "0" gives
     * "25:00".
     */
    public String getTime() {

        return String.format(Locale.JAPAN, "%02d:%02d",
                Integer.parseInt(this.hour),
                Integer.parseInt(this.min)
        );

    }

    public String getTimeFormat() {

        String status = "";

        // The raw strings are compared, so only the exact text "0" is dropped. Hour "1" with min
        // "5" gives "1時間5分", hour "0" with min "15" gives "15分", and both "0" give an empty
        // string.
        status += this.hour.equals("0") ? "" : this.hour + "時間";
        status += this.min.equals("0") ? "" : this.min + "分";

        return status;

    }

    public long getTimeInMillis(Date dateData) {

        int convertedHour = Integer.parseInt(this.hour);

        // hours 0-3 belong to the previous service day
        if (convertedHour >= 0 && convertedHour <= 3) {
            // Calendar is lenient by default, so an hour of 24 or more rolls into the next day.
            // Hour "1" becomes 25 and lands at 01:00 on the day after dateData.
            convertedHour += 24;
        }

        Calendar calendar = Calendar.getInstance();
        // The month is reduced by one because Calendar months start at zero. Seconds and
        // milliseconds keep the current clock's values, since set leaves them untouched.
        calendar.set(Integer.parseInt(dateData.year),
                Integer.parseInt(dateData.month) - 1,
                Integer.parseInt(dateData.day),
                convertedHour,
                Integer.parseInt(this.min)
        );

        return calendar.getTimeInMillis();

    }

    public class TimeType implements Serializable {

        public String type;

        public TimeType(String type) {
            this.type = type;
        }

    }

}
