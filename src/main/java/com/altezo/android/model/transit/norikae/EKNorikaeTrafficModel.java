/*
 * Indexes every TrafficInfoDetail of a TrafficInfoNotice by its id and keeps the notice's
 * date-time, so a single map lookup finds a detail.
 */
package com.altezo.android.model.transit.norikae;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 運行情報
 */

public class EKNorikaeTrafficModel implements Serializable {

    private String dateTime;
    private HashMap<String, TrafficInfoDetail> trafficMap;

    public EKNorikaeTrafficModel(TrafficInfoNotice trafficInfoNotice) {
        this.dateTime = trafficInfoNotice.dateTime;
        this.trafficMap = new HashMap<>();
        // A null trafficInfoList leaves the map empty, so every lookup then returns null.
        if (trafficInfoNotice.trafficInfoList != null) {
            for (TrafficInfo trafficInfo : trafficInfoNotice.trafficInfoList) {
                for (TrafficInfoDetail trafficInfoDetail : trafficInfo.trafficInfoDetail) {
                    // If an id repeats, the detail put last wins.
                    this.trafficMap.put(trafficInfoDetail.a.id, trafficInfoDetail);
                }
            }
        }
    }

    public String getDateTime() {
        return this.dateTime;
    }

    public TrafficInfoDetail getTrafficInfoDetail(String lineIndex) {
        return this.trafficMap.get(lineIndex);
    }
}
