/*
 * Groups the CandidateStation entries of a search result; TrainDoc holds it next to the line
 * candidates.
 */
package com.altezo.android.model.transit.norikaesearchstation;

import java.io.Serializable;
import java.util.List;

// 駅
public class StationSelectionList implements Serializable {
    public List<CandidateStation> candidateStationList;

    public StationSelectionList(List<CandidateStation> candidateStationList){
        this.candidateStationList = candidateStationList;
    }
}
