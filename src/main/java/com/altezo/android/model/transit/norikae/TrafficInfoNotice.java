/*
 * Groups the TrafficInfo entries under one dateTime string, which is kept unparsed. TrainDoc
 * carries this object as trafficInfoNotice.
 */
package com.altezo.android.model.transit.norikae;

import java.io.Serializable;
import java.util.List;

public class TrafficInfoNotice implements Serializable {

    public String dateTime;
    public List<TrafficInfo> trafficInfoList;

    public TrafficInfoNotice(String dateTime,
                             List<TrafficInfo> info) {
        this.dateTime = dateTime;
        this.trafficInfoList = info;
    }

}
