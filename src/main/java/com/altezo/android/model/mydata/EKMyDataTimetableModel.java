/*
 * Builds the timetable screen's rows from the timetable bookmark and history managers, read back
 * through size() and get(). Each setData call clears the list, then adds either one CELL_PREMIUM
 * row when EidManager's status is 0, or a timetable header with one CELL_MY_DATA row per bookmark
 * or a CELL_NONE row. A history header comes next in every case, followed by one CELL_RIREKI row
 * per history entry or one CELL_NONE row.
 */
package com.altezo.android.model.mydata;

import android.content.Context;

import com.altezo.android.R;

import java.util.ArrayList;
import java.util.List;

import appdata.EidManager;
import n1.TimetableBookMarkManager;
import n1.TimetableHistoryManager;

public class EKMyDataTimetableModel {
    private List<EKMyDataCell> list;

    public EKMyDataTimetableModel() {
        // Empty until setData fills it.
        list = new ArrayList<>();
    }

    public int size() {
        return list.size();
    }

    /**
     * Positions count headers and placeholder rows as well as data rows.
     */
    public EKMyDataCell get(int position) {
        return list.get(position);
    }

    /**
     * Example: status 0 with three history entries gives premium row, history header and three
     * CELL_RIREKI rows, five rows; the bookmark list is fetched but not shown in that case.
     */
    public void setData(Context context) {
        EidManager eidManager = EidManager.INSTANCE.getInstance(context);
        list.clear();
        TimetableBookMarkManager timetableBookMarkManager = TimetableBookMarkManager.getInstance(context);
        ArrayList<EKTimetableBookMarkModel> bookMarkModelArrayList = timetableBookMarkManager.getList();
        if (eidManager.getStatus() == 0) {
            // マイデータなし
            String title = context.getString(R.string.premium_account_text);
            EKMyDataCellDefault d = new EKMyDataCellDefault(title, EKMyDataCell.CELL_PREMIUM);
            list.add(d);
        } else {
            String title = context.getString(R.string.bookmark_title_timetable);
            EKMyDataCellDefault d = new EKMyDataCellDefault(title, EKMyDataCell.CELL_HEADER);
            list.add(d);
            // No bookmarks gives a single CELL_NONE row under the header.
            if (bookMarkModelArrayList.size() == 0) {
                String none = context.getString(R.string.hotel_text_no_login_line_1);
                EKMyDataCellDefault d_none = new EKMyDataCellDefault(none, EKMyDataCell.CELL_NONE);
                list.add(d_none);
            } else {
                // Bookmarks keep the manager's list order.
                for (EKTimetableBookMarkModel route : bookMarkModelArrayList) {
                    EKMyDataTimetableCellData cellData = new EKMyDataTimetableCellData(EKMyDataCell.CELL_MY_DATA, route);
                    list.add(cellData);
                }
            }
        }

        // 履歴 ログイン ログアウト関係なく履歴はHistoryはデバイスに結びついてる
        {
            String title = context.getString(R.string.bookmark_title_rireki);
            EKMyDataCellDefault d = new EKMyDataCellDefault(title, EKMyDataCell.CELL_HEADER);
            list.add(d);
            TimetableHistoryManager timetableHistoryManager = TimetableHistoryManager.getInstance(context);
            ArrayList<EKTimetableBookMarkModel> timeTableHistoryModelArrayList = timetableHistoryManager.getList();
            // An empty history gives one CELL_NONE row under the history header.
            if (timeTableHistoryModelArrayList.size() == 0) {
                String none = context.getString(R.string.no_history_1);
                EKMyDataCellDefault d_none = new EKMyDataCellDefault(none, EKMyDataCell.CELL_NONE);
                list.add(d_none);
            } else {
                // One CELL_RIREKI row per history entry, in the manager's order.
                for (EKTimetableBookMarkModel route : timeTableHistoryModelArrayList) {
                    EKMyDataTimetableCellData cellData = new EKMyDataTimetableCellData(EKMyDataCell.CELL_RIREKI, route);
                    list.add(cellData);
                }
            }
        }
    }


}
