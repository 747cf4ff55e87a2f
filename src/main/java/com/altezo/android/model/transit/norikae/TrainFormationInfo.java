/*
 * Describes one train formation. It holds numberOfCarInfo as a string plus
 * NumberOfCarWithNumberInfo, NumberOfCarWithName and ComplementaryPosInfoList objects, each stored
 * as given. TransferPositionInfo keeps a list of these, one entry per formation.
 */
package com.altezo.android.model.transit.norikae;

import java.io.Serializable;

public class TrainFormationInfo implements Serializable {

    public String numberOfCarInfo;
    public NumberOfCarWithNumberInfo numberOfCarWithNumberInfo;
    public NumberOfCarWithName numberOfCarWithName;
    public ComplementaryPosInfoList complementaryPosInfoList;

    public TrainFormationInfo(String numberOfCarInfo,
                              NumberOfCarWithNumberInfo numberOfCarWithNumberInfo,
                              NumberOfCarWithName numberOfCarWithName,
                              ComplementaryPosInfoList complementaryPosInfoList) {
        this.numberOfCarInfo = numberOfCarInfo;
        this.numberOfCarWithNumberInfo = numberOfCarWithNumberInfo;
        this.numberOfCarWithName = numberOfCarWithName;
        this.complementaryPosInfoList = complementaryPosInfoList;
    }

}
