/*
 * Identifies a page of a divided search result: Gson reads the page number text from the JSON key
 * "T" and a count holder from the key "A". Condition carries one of these to request a page.
 */
package com.altezo.android.model.transit.norikae;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 分割ページ情報
 */

public class DividePageNumber implements Serializable {

    /** 件数情報 */
    @SerializedName("A")
    public CountInfo dividePageCountInfo;

    /** 件数情報 */
    public class CountInfo implements Serializable {
        /** 件数 */
        public String count;

        public CountInfo(String count) {
            this.count = count;
        }
    }

    /** 分割ページ番号 */
    @SerializedName("T")
    public String pageNumberText;

    public DividePageNumber(CountInfo dividePageCountInfo, String pageNumberText) {
        this.dividePageCountInfo = dividePageCountInfo;
        this.pageNumberText = pageNumberText;
    }
}
