/*
 * A station row copying name, code and ruby from one search Result.
 */
package com.altezo.android.model.incsearchapi;

public class EKIncrementalSearchCellStation extends EKIncrementalSearchCell {

    public String name;
    public String code;

    public String ruby;

    public EKIncrementalSearchCellStation(Result data) {

        super();

        // Set after super() so the row reports itself as a station.
        cellType = CELL_STATION;
        // 検索結果リストのNameが駅名
        name = data.name;
        code = data.code;
        ruby = data.ruby;
    }
}
