/*
 * Parses a bus timetable search response with Gson and keeps its line-info list, train-data list
 * and status string. Call setExtTimeTableToGson first: on a fresh object both lists are empty and
 * status is null. getInformation then builds bulleted text from the first line info's first
 * company name, the same entry's line name and every sign of the first train data.
 */
package com.altezo.android.model.timetable;

import com.altezo.android.model.timetable.onebustimetable.OneBusTimeTableModel;
import com.altezo.android.model.timetable.onebustimetable.TimetableLineInfo;
import com.altezo.android.model.timetable.onebustimetable.TimetableTrainData;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * バス時刻表検索結果モデル
 */
public class EKOneBusTimeTableModel implements Serializable {

    /**
     * Both lists start empty rather than null, so getters and getInformation still work before
     * parsing or after a status other than "0".
     */
    private List<TimetableLineInfo> timetableLineInfoList = new ArrayList<>();
    private List<TimetableTrainData> timetableTrainDataList = new ArrayList<>();
    private String status;

    /**
     * 情報を取得
     * @return 情報
     */
    public String getInformation() {

        // The heading is always appended, so a model with no usable data returns just "情報".
        StringBuilder builder = new StringBuilder();
        builder.append("情報");

        try {
            // The lookup is done before the bullet is appended. If the lookup throws, no line is
            // added to the output.
            String companyName = timetableLineInfoList.get(0).companyList.company.get(0).name;
            builder.append("\n・");
            builder.append(companyName);
        } catch (Exception e) { }

        // Each lookup has its own try, so a missing company does not stop the line name from being
        // added; an empty list or null field drops only that bullet.
        try {
            String lineName = timetableLineInfoList.get(0).line.name;
            builder.append("\n・");
            builder.append(lineName);
        } catch (Exception e) { }

        try {
            // Signs are appended in list order, one bullet each.
            for (String one : timetableTrainDataList.get(0).signList.sign) {
                builder.append("\n・");
                builder.append(one);
            }

        } catch (Exception e) { }

        return builder.toString();
    }
    /**
     * ステータスを取得
     * @return OK : 0 NoData : 200
     */
    public String getStatus() { return status; }
    /**
     * 時刻表検索の路線情報リストを取得
     * @return List<TimetableLineInfo>
     */
    public List<TimetableLineInfo> getTimetableLineInfoList() { return timetableLineInfoList; }
    /**
     * 時刻表検索の列車情報リストを取得
     * @return List<TimetableTrainData>
     */
    public List<TimetableTrainData> getTimetableTrainDataList() { return timetableTrainDataList; }

    /**
     * セットデータ
     * @param json json文字列
     */
    public void setExtTimeTableToGson(String json) {
        // Gson returns null for null or empty input, which falls to the else branch.
        OneBusTimeTableModel data = new Gson().fromJson(json, OneBusTimeTableModel.class);
        if (data != null && data.trainDoc != null) {
            status = data.trainDoc.header.status;
            // A status other than "0" returns before the lists are touched, so they keep their
            // previous contents and getStatus reports that status.
            if (!status.equals("0")) {
                return;
            }
            // The fields take the parsed lists by reference, replacing the initial empty lists.
            timetableLineInfoList = data.trainDoc.lineTimetable.timetableLineInfoList.timetableLineInfo;
            timetableTrainDataList = data.trainDoc.lineTimetable.timetableTrainDataList.timetableTrainData;
        } else {
            // A missing body or trainDoc is reported as "200", the no-data code named in
            // getStatus.
            status = "200";
        }
    }

}
