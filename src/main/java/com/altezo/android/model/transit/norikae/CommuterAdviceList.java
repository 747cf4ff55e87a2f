/*
 * Wraps the CommuterAdvice entries in one Serializable holder, which CommuterFareList carries
 * beside its fares.
 */
package com.altezo.android.model.transit.norikae;

import java.io.Serializable;
import java.util.List;

/**
 * 経路アドバイス(通勤)リスト
 */

public class CommuterAdviceList implements Serializable {

    /** 経路アドバイス(通勤) */
    public List<CommuterAdvice> commuterAdvice;

    public CommuterAdviceList(List<CommuterAdvice> commuterAdvice) {
        this.commuterAdvice = commuterAdvice;
    }
}
