/*
 * Builds the transit screen's rows from the transit bookmark and history managers, read back
 * through size() and get(). setData clears the list, then adds one CELL_PREMIUM row when
 * EidManager's status is 0, or else a transit header with one CELL_MY_DATA row per bookmark or a
 * CELL_NONE row. A history header always follows, with one CELL_RIREKI row per history entry or a
 * CELL_NONE row.
 */
package com.altezo.android.model.mydata;

import android.content.Context;

import com.altezo.android.R;

import java.util.ArrayList;
import java.util.List;

import appdata.EidManager;
import n1.TransitBookMarkManager;
import n1.TransitHistoryManager;

public class EKMyDataTransitModel {
    private List<EKMyDataCell> list;

    public EKMyDataTransitModel() {
        // Empty until setData fills it.
        list = new ArrayList<>();
    }

    public int size() {
        return list.size();
    }

    /**
     * Positions include header and placeholder rows, not only data rows.
     */
    public EKMyDataCell get(int position) {
        return list.get(position);
    }

    /**
     * Example: a non-zero status with one bookmark and two history entries gives header,
     * CELL_MY_DATA, history header and two CELL_RIREKI rows, five rows.
     */
    public void setData(Context context) {
        EidManager eidManager = EidManager.INSTANCE.getInstance(context);
        list.clear();
        TransitBookMarkManager transitBookMarkManager = TransitBookMarkManager.getInstance(context);
        ArrayList<EKTransitBookMarkModel> bookMarkModelArrayList = transitBookMarkManager.getList();
        if (eidManager.getStatus() == 0) {
            // マイデータなし
            list.add(new EKMyDataCellDefault(context.getString(R.string.premium_account_text), EKMyDataCell.CELL_PREMIUM));
        } else {
            // マイデータあり
            list.add(new EKMyDataCellDefault(context.getString(R.string.bookmark_title_transit), EKMyDataCell.CELL_HEADER));
            // A null or empty bookmark list gives a single CELL_NONE row.
            if (bookMarkModelArrayList == null || bookMarkModelArrayList.size() == 0) {
                // 何もない
                list.add(new EKMyDataCellDefault(context.getString(R.string.no_login_line_swipe_off), EKMyDataCell.CELL_NONE));
            } else {
                // Bookmarks keep the manager's list order.
                for (EKTransitBookMarkModel d : bookMarkModelArrayList) {
                    // 中身展開
                    EKMyDataTransitCellData cellData = new EKMyDataTransitCellData(EKMyDataCell.CELL_MY_DATA, d);
                    list.add(cellData);
                }
            }
        }
        // 履歴 ログイン ログアウト関係なく履歴はHistoryはデバイスに結びついてる
        list.add(new EKMyDataCellDefault(context.getString(R.string.bookmark_title_rireki), EKMyDataCell.CELL_HEADER));
        TransitHistoryManager mHistoryManager = TransitHistoryManager.getInstance(context);
        ArrayList<EKTransitBookMarkModel> historyModelArrayList = mHistoryManager.getList();
        // A null or empty history likewise gives one CELL_NONE row under the history header.
        if (historyModelArrayList == null || historyModelArrayList.size() == 0) {
            list.add(new EKMyDataCellDefault(context.getString(R.string.no_history_2), EKMyDataCell.CELL_NONE));
        } else {
            for (EKTransitBookMarkModel d : historyModelArrayList) {
                EKMyDataTransitCellData cellData = new EKMyDataTransitCellData(EKMyDataCell.CELL_RIREKI, d);
                list.add(cellData);
            }
        }
    }


}
