/*
 * Pairs the door position for boarding with the one for getting off, each with optional remarks.
 */
package com.altezo.android.model.busfacility.busfacilities;

import java.io.Serializable;

public class PassengerDoor implements Serializable {
    public Position ride;
    public Position gettingOff;

    public PassengerDoor(Position ride, Position gettingOff) {
        this.ride = ride;
        this.gettingOff = gettingOff;
    }
}
