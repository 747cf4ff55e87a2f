/*
 * Groups the CandidateLine entries of a search result; TrainDoc holds it as its line candidates.
 */
package com.altezo.android.model.transit.norikaesearchstation;

import java.io.Serializable;
import java.util.List;

//路線
public class LineSelectionList implements Serializable {
    public List<CandidateLine> candidateLineList;

    public LineSelectionList(List<CandidateLine> candidateLineList){
        this.candidateLineList = candidateLineList;
    }
}
