/*
 * Builds the flat row list for the route screen from the route bookmark and history managers,
 * exposed through size() and get(). setData rebuilds it from scratch: when EidManager's status is
 * 0 the bookmark section is a single CELL_PREMIUM row, otherwise a header followed by one
 * CELL_MY_DATA row per bookmark, or one CELL_NONE row. A history header and its CELL_RIREKI rows,
 * or a CELL_NONE row, follow in every case.
 */
package com.altezo.android.model.mydata;

import android.content.Context;

import com.altezo.android.R;

import java.util.ArrayList;
import java.util.List;

import appdata.EidManager;
import n1.RouteBookMarkManager;
import n1.RouteHistoryManager;

public class EKMyDataRouteModel {
    private List<EKMyDataCell> list;

    /**
     * Starts empty, so size() is 0 until setData runs.
     */
    public EKMyDataRouteModel() {
        list = new ArrayList<>();
    }

    public int size() {
        return list.size();
    }

    /**
     * Positions count every row, headers included; an index outside 0..size()-1 makes the
     * ArrayList throw IndexOutOfBoundsException.
     */
    public EKMyDataCell get(int position) {
        return list.get(position);
    }

    /**
     * Example: a non-zero status with two bookmarks and no history gives header, two CELL_MY_DATA
     * rows, history header and CELL_NONE, five rows in all.
     */
    public void setData(Context context) {
        EidManager eidManager = EidManager.INSTANCE.getInstance(context);
        // 経路のデータを表示させる
        list.clear();
        RouteBookMarkManager routeBookMarkManager = RouteBookMarkManager.getInstance(context);
        ArrayList<EKRouteBookMarkModel> bookMarkModelArrayList = routeBookMarkManager.getList();
        if (eidManager.getStatus() == 0) {
            // マイデータなし
            String title = context.getString(R.string.premium_account_text);
            EKMyDataCellDefault d = new EKMyDataCellDefault(title, EKMyDataCell.CELL_PREMIUM);
            list.add(d);
        } else {
            String title = context.getString(R.string.bookmark_title_mydata);
            EKMyDataCellDefault d = new EKMyDataCellDefault(title, EKMyDataCell.CELL_HEADER);
            list.add(d);
            // An empty bookmark list still gets a CELL_NONE row, so the header never stands alone.
            if (bookMarkModelArrayList.size() == 0) {
                String none = context.getString(R.string.hotel_text_login_myroot);
                EKMyDataCellDefault d_none = new EKMyDataCellDefault(none, EKMyDataCell.CELL_NONE);
                list.add(d_none);
            } else {
                // Rows keep the order the manager's list returns.
                for (EKRouteBookMarkModel route : bookMarkModelArrayList) {
                    EKMyDataRouteCellData cellData = new EKMyDataRouteCellData(EKMyDataCell.CELL_MY_DATA, route);
                    list.add(cellData);
                }
            }
        }
        // 履歴 ログインandログアウト関係なく履歴はHistoryはデバイスに結びついてる
        {
            String title = context.getString(R.string.bookmark_title_rireki);
            EKMyDataCellDefault d = new EKMyDataCellDefault(title, EKMyDataCell.CELL_HEADER);
            list.add(d);
            RouteHistoryManager historyManager = RouteHistoryManager.getInstance(context);
            ArrayList<EKRouteBookMarkModel> historyModelArrayList = historyManager.getList();
            // A null or empty history both give one CELL_NONE row.
            if (historyModelArrayList == null || historyModelArrayList.size() == 0) {
                String none = context.getString(R.string.no_history_of_use);
                EKMyDataCellDefault d_none = new EKMyDataCellDefault(none, EKMyDataCell.CELL_NONE);
                list.add(d_none);
            } else {
                for (EKRouteBookMarkModel route : historyModelArrayList) {
                    EKMyDataRouteCellData cellData = new EKMyDataRouteCellData(EKMyDataCell.CELL_RIREKI, route);
                    list.add(cellData);
                }
            }
        }
    }


}
