/*
 * Holds one station exit: its name, its code and its Coordinate, stored as given. Station refers
 * to one of these through stationExitInfo.
 */
package com.altezo.android.model.transit.norikae;

import com.altezo.android.model.LineDirectionTrainDocDTO.Coordinate;
import java.io.Serializable;

public class StationExitInfo implements Serializable {

    public String stationExitName;
    public String stationExitCode;
    public Coordinate coordinate;

    public StationExitInfo(String stationExitName,
                           String stationExitCode,
                           Coordinate coordinate) {
        this.stationExitName = stationExitName;
        this.stationExitCode = stationExitCode;
        this.coordinate = coordinate;
    }

}
