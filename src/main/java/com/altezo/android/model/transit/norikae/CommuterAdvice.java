/*
 * Holds one commuter route advice entry: its comment text, the list of apply-term categories it
 * applies to, and a RouteExtendInfo value.
 */
package com.altezo.android.model.transit.norikae;

import java.io.Serializable;

/**
 * 経路アドバイス(通勤)
 */

public class CommuterAdvice implements Serializable {

    /** 経路アドバイス(通勤)_コメント */
    public String comment;

    /** 適用期間区分リスト */
    public ApplyTermList applyTermList;

    /** 経路拡張情報 */
    public RouteExtendInfo routeExtendInfo;

    public CommuterAdvice(String comment, ApplyTermList applyTermList, RouteExtendInfo routeExtendInfo) {
        this.comment = comment;
        this.applyTermList = applyTermList;
        this.routeExtendInfo = routeExtendInfo;
    }
}
