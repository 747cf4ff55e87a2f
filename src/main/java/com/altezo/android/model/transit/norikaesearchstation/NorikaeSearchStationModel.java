/*
 * Top-level wrapper of a station search response; all of its data sits under trainDoc.
 */
package com.altezo.android.model.transit.norikaesearchstation;

import java.io.Serializable;

public class NorikaeSearchStationModel implements Serializable {
    public TrainDoc trainDoc;

    public NorikaeSearchStationModel(TrainDoc trainDoc){
        this.trainDoc = trainDoc;
    }
}
