/*
 * Wraps the coded Data value naming the fare system in use.
 */
package com.altezo.android.model.busfacility.busfacilities;

import java.io.Serializable;

public class FareSystem implements Serializable {
    public Data system;

    public FareSystem(Data system) {
        this.system = system;
    }
}
