/*
 * Wraps the list of TicketGate entries under the field name ticketGate, stored without copying.
 */
package com.altezo.android.model.transit.norikae;

import java.io.Serializable;
import java.util.List;

public class TicketGateList implements Serializable {

    public List<TicketGate> ticketGate;

    public TicketGateList(List<TicketGate> ticketGate) {
        this.ticketGate = ticketGate;
    }

}
