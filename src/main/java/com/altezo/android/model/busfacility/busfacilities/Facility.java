/*
 * Groups the attributes of one facility entry: door positions, fare display and numbered ticket
 * presence, payment timing, fare system, IC card use, fare payment and currency exchange.
 */
package com.altezo.android.model.busfacility.busfacilities;

import java.io.Serializable;

public class Facility implements Serializable {
    public PassengerDoor passengerDoor;
    public Existence fareDisplay;
    public Existence numberedTicket;
    public PaymentTiming paymentTiming;
    public FareSystem fareSystem;
    public IcCard icCard;
    public FarePayment farePayment;
    public CurrencyExcnahge currencyExcnahge;

    /**
     * Arguments must follow the field order; fareDisplay and numberedTicket are both Existence, so
     * swapping them still compiles.
     */
    public Facility(PassengerDoor passengerDoor, Existence fareDisplay, Existence numberedTicket, PaymentTiming paymentTiming, FareSystem fareSystem, IcCard icCard, FarePayment farePayment, CurrencyExcnahge currencyExcnahge) {
        this.passengerDoor = passengerDoor;
        this.fareDisplay = fareDisplay;
        this.numberedTicket = numberedTicket;
        this.paymentTiming = paymentTiming;
        this.fareSystem = fareSystem;
        this.icCard = icCard;
        this.farePayment = farePayment;
        this.currencyExcnahge = currencyExcnahge;
    }
}
