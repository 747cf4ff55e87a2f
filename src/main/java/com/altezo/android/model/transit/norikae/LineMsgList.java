/*
 * Wraps the LineMsg entries of a line in one Serializable list holder.
 */
package com.altezo.android.model.transit.norikae;

import java.io.Serializable;
import java.util.List;

/**
 * 路線情報リスト
 */

public class LineMsgList implements Serializable {

    /** 路線情報 */
    public List<LineMsg> lineMsg;

    public LineMsgList(List<LineMsg> lineMsg) {
        this.lineMsg = lineMsg;
    }
}
