/*
 * Bundles the inputs of one route search: the departure and arrival stations, the departure date
 * and time, the priority option, and which divided result page to fetch. All six fields are public
 * and can be replaced after construction.
 */
package com.altezo.android.model.transit.norikae;

import java.io.Serializable;

/**
 * 経路探索 条件
 */

public class Condition implements Serializable {

    /** 出発駅 */
    public Station stationFrom;

    /** 到着駅 */
    public Station stationTo;

    /** 出発日 */
    public Date date;

    /** 出発時 */
    public Time time;

    /** 検索条件 */
    public PriorityOption priorityOption;

    /** 分割ページ指定 */
    public DividePageNumber dividePageNumber;

    public Condition(Station stationFrom, Station stationTo, Date date, Time time, PriorityOption priorityOption, DividePageNumber dividePageNumber) {
        this.stationFrom = stationFrom;
        this.stationTo = stationTo;
        this.date = date;
        this.time = time;
        this.priorityOption = priorityOption;
        this.dividePageNumber = dividePageNumber;
    }
}
