/*
 * A coded position value with a free-text remarks string, used by PassengerDoor.
 */
package com.altezo.android.model.busfacility.busfacilities;

import java.io.Serializable;

public class Position implements Serializable {
    public Data position;
    public String remarks;

    public Position(Data position, String remarks) {
        this.position = position;
        this.remarks = remarks;
    }
}
