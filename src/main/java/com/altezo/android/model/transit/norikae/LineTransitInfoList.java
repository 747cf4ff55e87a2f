/*
 * Wraps the LineTransitInfo entries in one Serializable holder, the form Line keeps in
 * lineTransitInfoList.
 */
package com.altezo.android.model.transit.norikae;

import java.io.Serializable;
import java.util.List;

/**
 * 乗換え概要情報リスト
 */

public class LineTransitInfoList implements Serializable {

    /** 乗換え概要情報 */
    public List<LineTransitInfo> lineTransitInfo;

    public LineTransitInfoList(List<LineTransitInfo> lineTransitInfo) {
        this.lineTransitInfo = lineTransitInfo;
    }
}
