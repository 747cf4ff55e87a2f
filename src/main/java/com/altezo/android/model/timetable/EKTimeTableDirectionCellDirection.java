/*
 * Builds a direction row for the timetable direction list, holding station, direction and line
 * names with their codes. Both constructors set cellType to CELL_DIRECTION. One constructor takes
 * every value directly, and the other copies them from a timetable bookmark.
 */
package com.altezo.android.model.timetable;

import com.altezo.android.model.mydata.EKTimetableBookMarkModel;

/**
 * EKTimeTableDirectionCellDirection
 */
public class EKTimeTableDirectionCellDirection extends EKTimeTableDirectionCell {

    /**
     * 駅名
     */
    public String stationName;
    /**
     * 駅名カナ
     */
    public String stationKanaName;
    /**
     * 駅コード
     */
    public String statonCode;
    /**
     * 方向名
     */
    public String directionName;
    /**
     * 方向コード
     */
    public String directionCode;
    /**
     * 路線名
     */
    public String lineName;
    /**
     * 路線コード
     */
    public String lineCode;

    /**
     * コンストラクタ
     * @param stationName 駅名
     * @param stationKanaName カナ
     * @param statonCode コード
     * @param directionName 方向
     * @param directionCode コード
     * @param lineName 路線
     * @param lineCode コード
     */
    public EKTimeTableDirectionCellDirection(String stationName, String stationKanaName, String statonCode,
                                             String directionName, String directionCode,
                                             String lineName, String lineCode) {
        // cellType must be set here because the base class leaves it at 0, which equals CELL_LINE.
        this.cellType = CELL_DIRECTION;
        // Values are stored as given; nothing checks for null or empty strings.
        this.stationName = stationName;
        this.stationKanaName = stationKanaName;
        this.statonCode = statonCode;
        this.directionName = directionName;
        this.directionCode = directionCode;
        this.lineName = lineName;
        this.lineCode = lineCode;
    }

    /**
     * コンストラクタ
     * @param model お気に入り駅
     */
    public EKTimeTableDirectionCellDirection(EKTimetableBookMarkModel model) {
        this.cellType = CELL_DIRECTION;
        this.stationName = model.getStationName();
        // No kana name is read from the bookmark, so an empty string is stored and the field is
        // not null for bookmark rows.
        this.stationKanaName = "";
        // The station code goes into statonCode, the field the other constructor also fills.
        this.statonCode = model.getStationCode();
        this.directionName = model.getDirectionName();
        this.directionCode = model.getDirectionCode();
        this.lineName = model.getLineName();
        this.lineCode = model.getLineCode();
    }
}
