/*
 * Wraps a list of ArrivalDepartureInfo entries so the whole list travels as one Serializable
 * value.
 */
package com.altezo.android.model.transit.norikae;

import java.io.Serializable;
import java.util.List;

/**
 * 到着・発車情報リスト
 */

public class ArrivalDepartureInfoList implements Serializable {

    /** 到着・発車情報 */
    public List<ArrivalDepartureInfo> arrivalDepartureInfo;

    public ArrivalDepartureInfoList(List<ArrivalDepartureInfo> arrivalDepartureInfo) {
        this.arrivalDepartureInfo = arrivalDepartureInfo;
    }
}
