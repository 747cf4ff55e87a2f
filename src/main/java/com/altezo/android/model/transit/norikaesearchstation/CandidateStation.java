/*
 * Holds one station candidate from a transfer-station search response: a near-point description
 * and the Station entries from the norikae model that match it.
 */
package com.altezo.android.model.transit.norikaesearchstation;

import com.altezo.android.model.transit.norikae.Station;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

//駅候補情報
public class CandidateStation implements Serializable {
    /**
     * Gson fills this from the JSON key "A"; the station list and the nearName and fromOrTo fields
     * inside it have no annotation, so they use Gson's default names.
     */
    @SerializedName("A")
    public StationNearPoint nearPoint;

    public List<Station> station;

    public CandidateStation(StationNearPoint nearPoint, List<Station> station){
        this.nearPoint = nearPoint;
        this.station = station;
    }

    public class StationNearPoint implements Serializable{
        public String nearName;
        public String fromOrTo;

        public StationNearPoint(String nearName, String fromOrTo){
            this.nearName = nearName;
            this.fromOrTo = fromOrTo;
        }
    }
}
