/*
 * Holds several alternative transit routes, each a list of display cells, together with parallel
 * per-route lists of suggestion info, fare cells, registration keys, previous/next train keys and
 * dates. The `current` index picks which entry every per-route getter reads. The constructor seeds
 * index 0 with the first route, and setCellList appends later routes while also inserting or
 * extending a short-message suggest cell at position 1 of route 0. The fare, key and date setters
 * append rather than replace, so their entries line up with routes only when callers add them in
 * route order.
 */
package com.altezo.android.model.transit;

import com.altezo.android.model.transit.norikae.SuggestInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EKNorikaeRouteModel implements Serializable{
    private List<List<EKNorikaeRouteCell>> routeList;
    private List<String> previousnextTrainKeyList;
    private List<String> commuterRegistKeyList;
    private List<List<EKCommuterFareCell>> commuterFareRouteList;
    private List<SuggestInfo> suggestInfoList;
    private List<String> transitDateList;

    /**
     * Shared index into all the parallel lists; only setCurrent changes it after construction.
     */
    private int current;

    public EKNorikaeRouteModel(List<EKNorikaeRouteCell> cellList, SuggestInfo suggestInfo){
        routeList = new ArrayList<List<EKNorikaeRouteCell>>();
        previousnextTrainKeyList = new ArrayList<String>();
        commuterRegistKeyList = new ArrayList<String>();
        commuterFareRouteList = new ArrayList<List<EKCommuterFareCell>>();
        suggestInfoList = new ArrayList<SuggestInfo>();
        transitDateList = new ArrayList<String>();

        current = 0;
        // A non-"main" suggestion gets a suggest cell with its long comment at index 1, right
        // after the first cell. This changes the caller's list, and an empty cellList would throw
        // IndexOutOfBoundsException here.
        if (!suggestInfo.position.equals("main"))
            cellList.add(1,new EKNorikaeRouteCellSuggest(suggestInfo.guide.commentLong, suggestInfo.position));
        routeList.add(0, cellList);
        suggestInfoList.add(0, suggestInfo);
    }

    public List<EKNorikaeRouteCell> getCellList(){
        return routeList.get(current);
    }

    /**
     * Type 2 returns the stored list itself, advice cells included; any other value returns a
     * fresh copy without EKCommuterFareCellAdvice cells. Returns null when the current route has
     * no fare list.
     */
    public List<EKCommuterFareCell> getCommuterFareCellList(int commuterFareType){
        // Returns null both when no fare list was added and when fewer fare lists than routes
        // exist, for example current 2 with only two fare lists.
        if(commuterFareRouteList.size() == 0 || current>=commuterFareRouteList.size()) return null;
        if (commuterFareType == 2) {
            return commuterFareRouteList.get(current);//定期運賃＋おトク情報
        } else {
            List<EKCommuterFareCell> list = new ArrayList<EKCommuterFareCell>();
            List<EKCommuterFareCell> org = commuterFareRouteList.get(current);
            for (EKCommuterFareCell cell : org) {
                if (!(cell instanceof EKCommuterFareCellAdvice))
                    list.add(cell);
            }
            return list;//定期運賃
        }
    }

    public int getCommuterFareCellListSize(){
        // Uses the same bounds check as getCommuterFareCellList, but returns 0 instead of null.
        if(commuterFareRouteList.size() == 0 || current>=commuterFareRouteList.size()) return 0;
        else return commuterFareRouteList.get(current).size();
    }

    public String getCommuterRegistKey(){
        // Returns null only when no key was ever added; otherwise it reads index current.
        if(commuterRegistKeyList.size() == 0) return null;
        return commuterRegistKeyList.get(current);
    }

    public int getCurrent() {
        return current;
    }

    public String getPreviousnextTrainKey(){
        return previousnextTrainKeyList.get(current);
    }

    public int getRouteCount(){
        return routeList.size();
    }

    public List<List<EKNorikaeRouteCell>> getRouteList(){
        return routeList;
    }

    public SuggestInfo getSuggestInfo(){
        return suggestInfoList.get(current);
    }
    public List<SuggestInfo> getSuggestInfoList(){
        return suggestInfoList;
    }

    public String getTransitDate() {    //乗車日（代替・現在の乗車日）を取得
        return transitDateList.get(current);
    }

    public void setCellList(List<EKNorikaeRouteCell> cellList, SuggestInfo suggestInfo){
        // Each appended route always gets a long-comment suggest cell at index 1, whatever its
        // position, unlike the constructor.
        cellList.add(1, new EKNorikaeRouteCellSuggest(suggestInfo.guide.commentLong, suggestInfo.position));
        routeList.add(cellList);
        suggestInfoList.add(suggestInfo);
        // Route 0 gathers the short comments of every later route. If its index-1 cell has
        // cellType 6, the comment is added to that cell; otherwise a new "main" suggest cell is
        // inserted. Example: if route 0 has no such cell, the first call inserts a cell with
        // comment A and the second adds comment B to it.
        if(routeList.get(0).get(1).cellType == 6){
            ((EKNorikaeRouteCellSuggest) routeList.get(0).get(1)).addMessage(suggestInfo.guide.commentShort);
        }else{
            EKNorikaeRouteCellSuggest cell = new EKNorikaeRouteCellSuggest(suggestInfo.guide.commentShort,"main");
            routeList.get(0).add(1, cell);
        }
    }

    /**
     * Appends, so fare lists are matched to routes only by the order of calls.
     */
    public void setCommuterFareCellList(List<EKCommuterFareCell> list) {
        commuterFareRouteList.add(list);
    }

    public void setCommuterRegistKey(String key){
        commuterRegistKeyList.add(key);
    }

    public void setCurrent(int current) {
        // An out-of-range index, such as 5 with 3 routes, falls back to 0 rather than throwing.
        if(current>=routeList.size()) this.current = 0;
        else this.current = current;
    }

    public void setPreviousnextTrainKey(String key){
        previousnextTrainKeyList.add(key);
    }

    public void setTransitDate(String date) {   //乗車日（代替・現在の乗車日）を設定
        transitDateList.add(date);
    }
}
