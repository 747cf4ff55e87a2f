/*
 * Holds one multi-timetable TrainDoc as a single Serializable top-level object for passing around.
 */
package com.altezo.android.model.timetable.busmultitimetable;

import java.io.Serializable;

public class BusMultiTimeTableModel implements Serializable {
    public TrainDoc trainDoc;

    public BusMultiTimeTableModel(TrainDoc trainDoc) {
        this.trainDoc = trainDoc;
    }
}
