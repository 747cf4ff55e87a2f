/*
 * Pairs a start and end Station with the previousnextTrainKey string that Route also carries,
 * storing the three references as passed.
 */
package com.altezo.android.model.transit.norikae;

import java.io.Serializable;

public class RouteExtendInfo implements Serializable {

    public Station stationFrom;
    public Station stationTo;
    public String previousnextTrainKey;

    public RouteExtendInfo(Station stationFrom,
                           Station stationTo,
                           String previousnextTrainKey) {
        this.stationFrom = stationFrom;
        this.stationTo = stationTo;
        this.previousnextTrainKey = previousnextTrainKey;
    }

}
