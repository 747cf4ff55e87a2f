/*
 * Describes traffic details for one line: a DetailId under the JSON key "A", the railCompany and
 * lineName strings, and an InfoDetailList. TrafficInfo holds a list of these.
 */
package com.altezo.android.model.transit.norikae;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TrafficInfoDetail implements Serializable {

    @SerializedName("A")
    public DetailId a;
    public String railCompany;
    public String lineName;
    public InfoDetailList infoDetailList;

    public TrafficInfoDetail(DetailId detailId,
                             String railCompany,
                             String lineName,
                             InfoDetailList infoDetailList) {
        this.a = detailId;
        this.railCompany = railCompany;
        this.lineName = lineName;
        this.infoDetailList = infoDetailList;
    }

    /**
     * DetailId is a non-static inner class holding only the id string, so building it directly
     * needs a TrafficInfoDetail instance.
     */
    public class DetailId implements Serializable {

        public String id;

        public DetailId(String id) {
            this.id = id;
        }

    }

}
