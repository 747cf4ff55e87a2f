/*
 * Holds a single ticket gate name. TicketGateList groups these.
 */
package com.altezo.android.model.transit.norikae;

import java.io.Serializable;

public class TicketGate implements Serializable {

    public String ticketGateName;

    public TicketGate(String ticketGateName) {
        this.ticketGateName = ticketGateName;
    }

}
