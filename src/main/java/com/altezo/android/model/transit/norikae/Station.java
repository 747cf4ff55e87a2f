/*
 * Models one station stop. It holds a StationCode under the JSON key "A", a name that arrives in
 * one of two shapes, a Date and a Time, a platform, separate timetable links for train and bus, a
 * Coordinate and exit info. getDateTimeFormat joins the Date and Time strings into one display
 * text, and getStationNameString turns either name shape into plain text.
 */
package com.altezo.android.model.transit.norikae;

import com.altezo.android.model.LineDirectionTrainDocDTO.Coordinate;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Locale;

public class Station implements Serializable {

    @SerializedName("A")
    public StationCode a;
    /**
     * This is declared as Object because the name is either a plain string or an object with a
     * code under "A" and the text under "T". Read it through getStationNameString rather than
     * casting.
     */
    public Object stationName;
    public String stationKanaName;
    public Date date;
    public Time time;
    public String platformName;
    public TimetableLinkInfo timetableLinkInfo;
    public TimetableLinkInfo timetableBusLinkInfo;
    public Coordinate coordinate;
    public StationExitInfo stationExitInfo;

    public Station(StationCode stationCode,
                   Object stationName,
                   String stationKanaName,
                   Date date,
                   Time time,
                   String platformName,
                   TimetableLinkInfo timetableLinkInfo,
                   TimetableLinkInfo timetableBusLinkInfo,
                   Coordinate coordinate,
                   StationExitInfo stationExitInfo) {
        this.a = stationCode;
        this.stationName = stationName;
        this.stationKanaName = stationKanaName;
        this.date = date;
        this.time = time;
        this.platformName = platformName;
        this.timetableLinkInfo = timetableLinkInfo;
        this.timetableBusLinkInfo = timetableBusLinkInfo;
        this.coordinate = coordinate;
        this.stationExitInfo = stationExitInfo;
    }

    /**
     * Each part is parsed to int and zero-padded, so hour "7" with min "5" gives a tail of
     * "07:05". Non-numeric text throws NumberFormatException, and a null date or time throws
     * NullPointerException.
     */
    public String getDateTimeFormat() {

        return String.format(Locale.JAPAN, "%04d/%02d/%02d %02d:%02d",
                Integer.parseInt(this.date.year),
                Integer.parseInt(this.date.month),
                Integer.parseInt(this.date.day),
                Integer.parseInt(this.time.hour),
                Integer.parseInt(this.time.min)
        );

    }

    public String getStationNameString() {

        // Gson fills an Object field with a String for a JSON string and with a map for a JSON
        // object, so this check picks the shape.
        if (this.stationName instanceof String) {

            return this.stationName.toString();

        } else {

            // Converts the parsed object back to a JSON tree and reads it as a StationName;
            // returns null when "T" is absent.
            Gson gson = new Gson();
            StationName stationName = gson.fromJson(gson.toJsonTree(this.stationName), StationName.class);

            return stationName.t;

        }

    }

    public class StationCode implements Serializable {

        public String code;

        public StationCode(String code) {
            this.code = code;
        }

    }

    public class StationName implements Serializable {

        @SerializedName("A")
        public StationCode a;
        @SerializedName("T")
        public String t;

        public StationName(StationCode code,
                           String name) {

            this.a = code;
            this.t = name;

        }

    }

}
