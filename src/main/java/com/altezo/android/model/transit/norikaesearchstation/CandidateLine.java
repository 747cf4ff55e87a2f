/*
 * Holds one line candidate from a transfer-station search response: a near-point description and
 * the lines matching it, each with its name and codes.
 */
package com.altezo.android.model.transit.norikaesearchstation;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

//路線候補情報
public class CandidateLine implements Serializable {
    /**
     * Gson fills this from the JSON key "A"; the line field has no annotation, so it keeps Gson's
     * default naming.
     */
    @SerializedName("A")
    public LineNearPoint nearPoint;

    public List<Line> line;

    public CandidateLine(LineNearPoint nearPoint, List<Line> line){
        this.nearPoint = nearPoint;
        this.line = line;
    }

    public class LineNearPoint implements Serializable{
        public String nearName;
        public String fromOrTo;

        public LineNearPoint(String nearName, String fromOrTo){
            this.nearName = nearName;
            this.fromOrTo = fromOrTo;
        }
    }
}
