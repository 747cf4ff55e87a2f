/*
 * Wraps the ChangeTime entries in one Serializable holder, the form Line keeps in its
 * changeTimeList field.
 */
package com.altezo.android.model.transit.norikae;

import java.io.Serializable;
import java.util.List;

/**
 * 乗換え所要時間リスト
 */

public class ChangeTimeList implements Serializable {

    /** 乗換え所要時間 */
    public List<ChangeTime> changeTime;

    public ChangeTimeList(List<ChangeTime> changeTime) {
        this.changeTime = changeTime;
    }
}
