/*
 * Ties the JSON-mapped tree together: a DocStatus under the key "A", the Condition, an
 * ArrivalDepartureInfoList, the RouteList and the TrafficInfoNotice. Routes are reached through
 * routeList.route and traffic entries through trafficInfoNotice.trafficInfoList. The constructor
 * checks nothing, so any link in these paths may be null.
 */
package com.altezo.android.model.transit.norikae;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TrainDoc implements Serializable {

    @SerializedName("A")
    public DocStatus a;
    public Condition condition;
    public ArrivalDepartureInfoList arrivalDepartureInfoList;
    public RouteList routeList;
    public TrafficInfoNotice trafficInfoNotice;

    public TrainDoc(DocStatus docStatus,
                    Condition condition,
                    ArrivalDepartureInfoList arrivalDepartureInfoList,
                    RouteList routeList,
                    TrafficInfoNotice trafficInfoNotice) {
        this.a = docStatus;
        this.condition = condition;
        this.arrivalDepartureInfoList = arrivalDepartureInfoList;
        this.routeList = routeList;
        this.trafficInfoNotice = trafficInfoNotice;
    }

    public class DocStatus implements Serializable {

        public String status;

        public DocStatus(String status) {
            this.status = status;
        }

    }

}
