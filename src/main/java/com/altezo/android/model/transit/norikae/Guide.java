/*
 * Holds guidance text in a long and a short form, together with the SuggestLineList of lines it
 * concerns.
 */
package com.altezo.android.model.transit.norikae;

import java.io.Serializable;

/**
 * 案内情報
 */

public class Guide implements Serializable {

    /** 路線情報リスト */
    public SuggestLineList lineList;

    /** 案内文章(長) */
    public String commentLong;

    /** 案内文章(短) */
    public String commentShort;

    public Guide(SuggestLineList lineList, String commentLong, String commentShort) {
        this.lineList = lineList;
        this.commentLong = commentLong;
        this.commentShort = commentShort;
    }
}
