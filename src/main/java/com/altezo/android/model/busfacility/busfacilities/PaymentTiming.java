/*
 * Wraps one coded Data value describing when the fare is paid.
 */
package com.altezo.android.model.busfacility.busfacilities;

import java.io.Serializable;

public class PaymentTiming implements Serializable {
    public Data timing;

    public PaymentTiming(Data timing) {
        this.timing = timing;
    }
}
