/*
 * Holds one route candidate of a search result, kept in a RouteList. It carries a SuggestInfo, a
 * duration Time, departure and arrival DATime values, a LineList and a set of fare figures. The
 * fares are stored as strings and never parsed here, so callers convert them and handle
 * non-numeric text themselves.
 */
package com.altezo.android.model.transit.norikae;

import java.io.Serializable;
import java.util.List;

public class Route implements Serializable {

    public SuggestInfo suggestInfo;
    public String divideView;
    public Time time;
    public DATime departureTime;
    public DATime arrivalTime;
    public String transfer;
    /**
     * The fare figures form a grid: fare and basicFare each have an Ic twin, while charge has
     * none. The whole set is repeated under the exceptCommuter prefix, so keep both groups aligned
     * when adding a field.
     */
    public String fare;
    public String fareIc;
    public String basicFare;
    public String basicFareIc;
    public String charge;
    public String exceptCommuterFare;
    public String exceptCommuterFareIc;
    public String exceptCommuterBasicFare;
    public String exceptCommuterBasicFareIc;
    public String exceptCommuterCharge;
    public List<CommuterFareList> commuterFareList;
    /**
     * RouteExtendInfo uses the same field name and pairs this key with a from and to Station.
     */
    public String previousnextTrainKey;
    public String distance;
    public LineList lineList;

    public Route(SuggestInfo suggestInfo,
                 String divideView,
                 Time time,
                 DATime departureTime,
                 DATime arrivalTime,
                 String transfer,
                 String fare,
                 String fareIc,
                 String basicFare,
                 String basicFareIc,
                 String charge,
                 String exceptCommuterFare,
                 String exceptCommuterFareIc,
                 String exceptCommuterBasicFare,
                 String exceptCommuterBasicFareIc,
                 String exceptCommuterCharge,
                 List<CommuterFareList> commuterFareList,
                 String previousnextTrainKey,
                 String distance,
                 LineList lineList) {
        // Each argument is assigned as given. Lists and nested objects are shared with the caller
        // rather than copied, and no argument is checked for null.
        this.suggestInfo = suggestInfo;
        this.divideView = divideView;
        this.time = time;
        this.departureTime = departureTime;
        this.arrivalTime = arrivalTime;
        this.transfer = transfer;
        this.fare = fare;
        this.fareIc = fareIc;
        this.basicFare = basicFare;
        this.basicFareIc = basicFareIc;
        this.charge = charge;
        this.exceptCommuterFare = exceptCommuterFare;
        this.exceptCommuterFareIc = exceptCommuterFareIc;
        this.exceptCommuterBasicFare = exceptCommuterBasicFare;
        this.exceptCommuterBasicFareIc = exceptCommuterBasicFareIc;
        this.exceptCommuterCharge = exceptCommuterCharge;
        this.commuterFareList = commuterFareList;
        this.previousnextTrainKey = previousnextTrainKey;
        this.distance = distance;
        this.lineList = lineList;
    }

}
