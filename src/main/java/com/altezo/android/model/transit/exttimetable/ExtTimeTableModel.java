/*
 * Top-level model that wraps one TrainDoc, the root of the external timetable data tree.
 */
package com.altezo.android.model.transit.exttimetable;

public class ExtTimeTableModel {

    public TrainDoc trainDoc;    //<TrainDoc>

    public ExtTimeTableModel(TrainDoc trainDoc) {
        this.trainDoc = trainDoc;
    }
}
