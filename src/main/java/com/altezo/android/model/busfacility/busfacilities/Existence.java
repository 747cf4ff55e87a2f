/*
 * Wraps one coded Data value that records whether something exists.
 */
package com.altezo.android.model.busfacility.busfacilities;

import java.io.Serializable;

public class Existence implements Serializable {
    public Data existence;

    public Existence(Data existence) {
        this.existence = existence;
    }
}
