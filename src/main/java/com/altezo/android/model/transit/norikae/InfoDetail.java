/*
 * Holds one guidance display entry: an id read from the JSON key "ID", a display date-time and the
 * guidance text, all as strings.
 */
package com.altezo.android.model.transit.norikae;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 案内表示情報
 */

public class InfoDetail implements Serializable {

    /** 表示番号 */
    @SerializedName("ID")
    public String id;

    /** 表示時間 */
    public String dateTime;

    /** 案内文章 */
    public String text;

    public InfoDetail(String id, String dateTime, String text) {
        this.id = id;
        this.dateTime = dateTime;
        this.text = text;
    }
}
