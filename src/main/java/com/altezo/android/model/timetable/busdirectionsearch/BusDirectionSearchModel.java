/*
 * Holds one TrainDoc from a bus direction search as a single Serializable top-level object.
 */
package com.altezo.android.model.timetable.busdirectionsearch;

import java.io.Serializable;

public class BusDirectionSearchModel implements Serializable{
    public TrainDoc trainDoc;

    public BusDirectionSearchModel(TrainDoc trainDoc){
        this.trainDoc = trainDoc;
    }

}
