/*
 * Body of a station search response: a status wrapper plus separate station and line candidate
 * lists, so a caller can check the status and then offer either kind of choice.
 */
package com.altezo.android.model.transit.norikaesearchstation;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

//列車情報
public class TrainDoc implements Serializable {
    /**
     * Gson fills this from the JSON key "A"; TrainDocStatus holds a single status string.
     */
    @SerializedName("A")
    public TrainDocStatus statusInfo;
    //駅候補
    public StationSelectionList stationSelectionList;
    //路線候補
    public LineSelectionList lineSelectionList;

    public TrainDoc(TrainDocStatus statusInfo, StationSelectionList stationSelectionList, LineSelectionList lineSelectionList) {
        this.statusInfo = statusInfo;
        this.stationSelectionList = stationSelectionList;
        this.lineSelectionList = lineSelectionList;
    }

    //ステータス情報
    public class TrainDocStatus implements Serializable{
        public String status;

        public TrainDocStatus(String status){
            this.status = status;
        }
    }
}
