/*
 * One traffic notice entry: a TrafficCompany under the JSON key "A", its list of
 * TrafficInfoDetail, and a list of id strings. TrafficInfoNotice collects these entries.
 */
package com.altezo.android.model.transit.norikae;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TrafficInfo implements Serializable {

    @SerializedName("A")
    public TrafficCompany a;
    public List<TrafficInfoDetail> trafficInfoDetail;
    /**
     * The JSON key is the capitalised "ID", not the field name.
     */
    @SerializedName("ID")
    public List<String> id;

    public TrafficInfo(TrafficCompany company,
                       List<TrafficInfoDetail> info,
                       List<String> id) {
        this.a = company;
        this.trafficInfoDetail = info;
        this.id = id;
    }

    public class TrafficCompany implements Serializable {

        public String company;

        public TrafficCompany(String company) {
            this.company = company;
        }

    }

}
