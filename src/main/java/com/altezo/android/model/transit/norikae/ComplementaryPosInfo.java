/*
 * Describes one complementary boarding position: the position number and the number of cars in the
 * train, both as strings, plus the TicketGateList it refers to.
 */
package com.altezo.android.model.transit.norikae;

import java.io.Serializable;

/**
 * 補完乗車位置区情報
 */

public class ComplementaryPosInfo implements Serializable {

    /** 補完乗車位置区 */
    public String positionNumber;

    /** 編成両数 */
    public String carNumber;

    /** 対象の改札リスト */
    public TicketGateList ticketGateList;

    public ComplementaryPosInfo(String positionNumber, String carNumber, TicketGateList ticketGateList) {
        this.positionNumber = positionNumber;
        this.carNumber = carNumber;
        this.ticketGateList = ticketGateList;
    }
}
