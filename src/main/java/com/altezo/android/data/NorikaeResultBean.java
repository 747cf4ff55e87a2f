package com.altezo.android.data;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Calendar;

/**
 * Route search input that the result screen receives: origin, destination and optional via
 * station (name and code each), whether the via station is used, the search time and its type
 * (0 departure, 1 arrival, 2 first train, 3 last train), and how the screen was reached (12 a
 * new search, 13 a resumed one, which carries no input yet).
 */
public class NorikaeResultBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String fromName;
    private String fromCode;
    private String toName;
    private String toCode;
    private String viaName;
    private String viaCode;
    private boolean viaOn;
    private Calendar time;
    private int type;
    private int transit;

    public NorikaeResultBean() {
    }

    public NorikaeResultBean(String fromName, String fromCode, String toName, String toCode,
                             String viaName, String viaCode, boolean viaOn,
                             Calendar time, int type, int transit) {
        this.fromName = fromName;
        this.fromCode = fromCode;
        this.toName = toName;
        this.toCode = toCode;
        this.viaName = viaName;
        this.viaCode = viaCode;
        this.viaOn = viaOn;
        this.time = time;
        this.type = type;
        this.transit = transit;
    }

    /** A resumed search needs nothing; a new one needs both ends, a time and a known time type. */
    public boolean validate() {
        if (transit == 13) {
            return true;
        }
        return !TextUtils.isEmpty(fromName) && !TextUtils.isEmpty(fromCode)
                && !TextUtils.isEmpty(toName) && !TextUtils.isEmpty(toCode)
                && time != null && type >= 0 && type <= 3;
    }

    public String getFromName() { return fromName; }
    public void setFromName(String fromName) { this.fromName = fromName; }
    public String getFromCode() { return fromCode; }
    public void setFromCode(String fromCode) { this.fromCode = fromCode; }
    public String getToName() { return toName; }
    public void setToName(String toName) { this.toName = toName; }
    public String getToCode() { return toCode; }
    public void setToCode(String toCode) { this.toCode = toCode; }
    public String getViaName() { return viaName; }
    public void setViaName(String viaName) { this.viaName = viaName; }
    public String getViaCode() { return viaCode; }
    public void setViaCode(String viaCode) { this.viaCode = viaCode; }
    public boolean isViaOn() { return viaOn; }
    public void setViaOn(boolean viaOn) { this.viaOn = viaOn; }
    public Calendar getTime() { return time; }
    public void setTime(Calendar time) { this.time = time; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public int getTransit() { return transit; }
    public void setTransit(int transit) { this.transit = transit; }
}
