/*
 * Wraps the list of TrainFormationInfo entries, storing it as passed without copying.
 */
package com.altezo.android.model.transit.norikae;

import java.io.Serializable;
import java.util.List;

public class TransferPositionInfo implements Serializable {

    public List<TrainFormationInfo> trainFormationInfo;

    public TransferPositionInfo(List<TrainFormationInfo> trainFormationInfo) {
        this.trainFormationInfo = trainFormationInfo;
    }

}
