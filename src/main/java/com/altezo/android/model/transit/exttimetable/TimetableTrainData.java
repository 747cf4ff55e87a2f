/*
 * One train row in the line timetable. It carries a selection flag under member A and descriptive
 * strings for kind, destination, number, consist, change date and origin. It also has a key for
 * requesting that train's own timetable and three lists: remark texts, coupled trains and
 * per-station time data. Gson fills it from members named like the fields, except for
 * selectionInfo, or the constructor assigns every field in declaration order.
 */
package com.altezo.android.model.transit.exttimetable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TimetableTrainData {
    @SerializedName("A")
    public SelectionInfo selectionInfo;                         //<A selected="" >                        選択bit
    /**
     * selected stays a raw string and is not turned into a number or boolean, so callers compare
     * the text value.
     */
    public class SelectionInfo {
        public String selected;
        public SelectionInfo(String selected) {
            this.selected = selected;
        }
    }

    public String kind;                                         //<Kind>                                  種別
    public String boundFor;                                     //<BoundFor>                              行先
    public String trainNo;                                      //<TrainNo>                               列車番号
    public String trainGo;                                      //<TrainGo >                              車両組成
    /**
     * Kept as raw text; no date parsing happens in this class.
     */
    public String changeDate;                                   //<ChangeDate >                           変更基準日
    public String startingStation;                              //<StartingStation >                      始発駅
    /**
     * Uses the same A/T key layout as AnnexationTrain's trainTimetableKey.
     */
    public TimetableKey timetableKey;                           //<TimetableKey>                          列車時刻表リクエスト

    /**
     * A train can carry several remarks, each with its own type and id attributes.
     */
    public List<TrainRemark> trainRemark;                       //<TrainRemark>                           運転区間表示文字列

    /**
     * Each coupled train has its own key and from/to stations; Gson leaves this null when the
     * member is absent.
     */
    public List<AnnexationTrain> annexationTrain;               //<AnnexationTrain>                       併結列車情報一覧

    /**
     * One entry per station of this train, each with a list of DATime arrival and departure times.
     */
    public List<TimetableTrainStationInfo> timetableTrainStationInfo;    //<TimetableTrainStationInfo>    列車毎駅情報一覧

    /**
     * Most parameters are Strings in a fixed order, so swapping two of them, such as kind and
     * boundFor, still compiles; call sites must follow the field order.
     */
    public TimetableTrainData(SelectionInfo selectionInfo,
                              String kind,
                              String boundFor,
                              String trainNo,
                              String trainGo,
                              String changeDate,
                              String startingStation,
                              TimetableKey timetableKey,

                              List<TrainRemark> trainRemark,

                              List<AnnexationTrain> annexationTrain,

                              List<TimetableTrainStationInfo> timetableTrainStationInfo) {
        this.selectionInfo                  = selectionInfo;                    //<A selected="" >                        選択bit
        this.kind                           = kind;                             //<Kind>                                  種別
        this.boundFor                       = boundFor;                         //<BoundFor>                              行先
        this.trainNo                        = trainNo;                          //<TrainNo>                               列車番号
        this.trainGo                        = trainGo;                          //<TrainGo >                              車両組成
        this.changeDate                     = changeDate;                       //<ChangeDate >                           変更基準日
        this.startingStation                = startingStation;                  //<StartingStation >                      始発駅
        this.timetableKey                   = timetableKey;                     //<TimetableKey>                          列車時刻表リクエスト
        this.trainRemark                    = trainRemark;                      //<TrainRemark>                           運転区間表示文字列
        this.annexationTrain                = annexationTrain;                  //<AnnexationTrain>                       併結列車情報一覧
        this.timetableTrainStationInfo      = timetableTrainStationInfo;        //<TimetableTrainStationInfo>             列車毎駅情報一覧
    }
}
