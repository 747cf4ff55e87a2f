/*
 * Wraps the InfoDetail entries in one Serializable list holder, so a list of guidance entries
 * travels as one value.
 */
package com.altezo.android.model.transit.norikae;

import java.io.Serializable;
import java.util.List;

/**
 * 案内表示情報リスト
 */

public class InfoDetailList implements Serializable {

    /** 案内表示情報 */
    public List<InfoDetail> infoDetail;

    public InfoDetailList(List<InfoDetail> infoDetail) {
        this.infoDetail = infoDetail;
    }
}
