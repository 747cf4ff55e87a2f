/*
 * Wraps the ComplementaryPosInfo entries so a set of boarding positions can be stored or passed as
 * one Serializable value.
 */
package com.altezo.android.model.transit.norikae;

import java.io.Serializable;
import java.util.List;

/**
 * 補完乗車位置区情報リスト
 */

public class ComplementaryPosInfoList implements Serializable {

    public List<ComplementaryPosInfo> complementaryPosInfo;

    public ComplementaryPosInfoList(List<ComplementaryPosInfo> complementaryPosInfo) {
        this.complementaryPosInfo = complementaryPosInfo;
    }
}
