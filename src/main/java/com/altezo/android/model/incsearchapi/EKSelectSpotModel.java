/*
 * Fills the inherited row list with a header showing the spot count, then one row per bookmark
 * entry.
 */
package com.altezo.android.model.incsearchapi;

import android.content.Context;

import com.altezo.android.R;
import com.altezo.android.model.mydata.EKStationBookMarkModel;

import java.util.List;

import appdata.EidManager;

public class EKSelectSpotModel extends EKSelectStationTopModel {

    public void setSpotList(Context context, List<EKStationBookMarkModel> list) {
        EidManager.instance.init(context);


        // Clearing first makes repeated calls replace the rows rather than append to them.
        getSearchList().clear();
        String spotHeader = context.getString(R.string.origin_select_spot_header, list.size());
        // The 0 passed here equals CELL_HEADER.
        EKSelectStationTopCellNomal cell = new EKSelectStationTopCellNomal(spotHeader,0);
        getSearchList().add(cell);

        for (EKStationBookMarkModel model : list) {
            // Each spot row is typed CELL_RIREKI, so it is treated as that row type.
            EKSelectStationTopCellStation stationCell = new EKSelectStationTopCellStation(EKSelectStationTopCell.CELL_RIREKI, model);
            getSearchList().add(stationCell);
        }
    }

}
