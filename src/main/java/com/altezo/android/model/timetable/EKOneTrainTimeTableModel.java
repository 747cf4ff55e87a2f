/*
 * Parses a train timetable search response with Gson into line-info and train-data lists plus a
 * status string, and turns the train data into numbered, bulleted information text.
 * setExtTimeTableToGson fills the fields. On a fresh object that has not parsed a status "0"
 * response, the lists stay empty and getInformation returns an empty string. getInformation writes
 * one block per train that has any detail to show, and numbers only those blocks.
 */
package com.altezo.android.model.timetable;

import com.altezo.android.model.transit.exttimetable.ExtTimeTableModel;
import com.altezo.android.model.transit.exttimetable.TimetableLineInfo;
import com.altezo.android.model.transit.exttimetable.TimetableTrainData;
import com.altezo.android.model.transit.exttimetable.TrainRemark;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 鉄道時刻表検索結果モデル
 */
public class EKOneTrainTimeTableModel implements Serializable {

    /**
     * 路線情報
     */
    private List<TimetableLineInfo> timetableLineInfoList = new ArrayList<>();
    /**
     * 列車路線情報リスト
     */
    private List<TimetableTrainData> timetableTrainDataList = new ArrayList<>();
    /**
     * ステータス
     */
    private String status;

    /**
     * 情報を取得
     * @return 情報
     */
    public String getInformation() {

        StringBuilder builder = new StringBuilder();
        // index counts only the blocks actually written, from 1, so a train with nothing to show
        // leaves no gap in the numbering.
        int index = 1;
        for (TimetableTrainData data : timetableTrainDataList) {
            // Each train is built in its own buffer first, so an empty one can be detected and
            // skipped.
            StringBuilder section = new StringBuilder();

            try {
                // Kind opens a bullet, and trainGo joins the same line after a space: kind "快速"
                // with trainGo "1号" gives "\n・快速 1号". Without a kind, trainGo starts the section
                // with a space and no bullet.
                if (data.kind != null && !data.kind.equals("")) {
                    section.append("\n・");
                    section.append(data.kind);
                }
                if (data.trainGo != null && !data.trainGo.equals("")) {
                    section.append(" ");
                    section.append(data.trainGo);
                }
            } catch (Exception e) { }
            // Origin and destination each get their own bullet, with 発 and 行き appended.
            if (data.startingStation != null && !data.startingStation.equals("")) {
                section.append("\n・");
                section.append(data.startingStation);
                section.append("発");
            }
            if (data.boundFor != null && !data.boundFor.equals("")) {
                section.append("\n・");
                section.append(data.boundFor);
                section.append("行き");
            }
            if (data.trainRemark != null && data.trainRemark.size() > 0) {
                // Each remark text gets its own bullet, in list order.
                for (TrainRemark one : data.trainRemark) {
                    section.append("\n・");
                    section.append(one.remarkText);
                }
            }

            // Blocks after the first are separated by a blank line. Example: train A has only a
            // kind, B has nothing and C has only boundFor. A becomes "(1)情報…" and B is skipped. C
            // follows as "\n\n(2)情報\n・…行き".
            if (section.length() > 0) {
                if (index > 1) {
                    builder.append("\n\n");
                }
                builder.append("(");
                builder.append(String.valueOf(index));
                builder.append(")");
                builder.append("情報");
                builder.append(section);
                index++;
            }
        }

        // The result is empty when the list is empty or no train had any detail.
        return builder.toString();
    }

    /**
     * ステータスを取得
     * @return OK : 0 NoData : 200
     */
    public String getStatus() { return status; }

    /**
     * 路線情報のリストを取得
     * @return マッピングされたDataList
     */
    public List<TimetableLineInfo> getTimetableLineInfoList() { return timetableLineInfoList; }

    /**
     * 列車情報のリストを取得
     * @return マッピングされたDataList
     */
    public List<TimetableTrainData> getTimetableTrainDataList() { return timetableTrainDataList; }

    /**
     * セットデータ
     * @param json 時刻表情報（JSON）
     */
    public void setExtTimeTableToGson(String json) {
        ExtTimeTableModel data = new Gson().fromJson(json, ExtTimeTableModel.class);
        // Null or empty JSON and a missing trainDoc both fall to the "200" branch. This response
        // carries its status under statusInfo, not under a header.
        if (data != null && data.trainDoc != null) {
            status = data.trainDoc.statusInfo.status;
            // A non-"0" status returns early and leaves both lists as they were.
            if (!status.equals("0")) {
                return;
            }
            timetableLineInfoList = data.trainDoc.lineTimetable.timetableLineInfoList.timetableLineInfo;
            timetableTrainDataList = data.trainDoc.lineTimetable.timetableTrainDataList.timetableTrainData;
        } else {
            status = "200";
        }
    }

}
