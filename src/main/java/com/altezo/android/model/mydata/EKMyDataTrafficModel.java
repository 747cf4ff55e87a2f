/*
 * Builds the traffic bookmark rows from TrafficBookMarkManager's list of string maps, with no
 * history section. setData clears the list and always starts with a header row; when EidManager's
 * status is 0 one CELL_PREMIUM row follows, otherwise one CELL_MY_DATA row per map, or a single
 * CELL_NONE row when the list is null or empty.
 */
package com.altezo.android.model.mydata;

import android.content.Context;

import com.altezo.android.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import appdata.EidManager;
import n1.TrafficBookMarkManager;

public class EKMyDataTrafficModel implements Serializable {
    private List<EKMyDataTrafficCell> list;

    public EKMyDataTrafficModel() {
        list = new ArrayList<>();
    }

    public int size() {
        return list.size();
    }

    public EKMyDataTrafficCell get(int position) {
        return list.get(position);
    }

    public void setData(Context context) {
        EidManager eidManager = EidManager.INSTANCE.getInstance(context);
        list.clear();
        TrafficBookMarkManager trafficBookMarkManager = TrafficBookMarkManager.getInstance(context);
        List<HashMap<String, String>> bookMarkModelArrayList = trafficBookMarkManager.getList();
        // ヘッダー
        list.add(new EKMyDataTrafficCell(EKMyDataTrafficCell.CELL_HEADER, context.getString(R.string.bookmark_title_traffic)));
        if (eidManager.getStatus() == 0) {
            // マイデータなし
            if (bookMarkModelArrayList != null && bookMarkModelArrayList.size() != 0) {
                list.add(new EKMyDataTrafficCell(EKMyDataTrafficCell.CELL_PREMIUM, context.getString(R.string.premium_account_text_line)));
            } else {
                list.add(new EKMyDataTrafficCell(EKMyDataTrafficCell.CELL_PREMIUM, context.getString(R.string.premium_account_text_line)));
            }
        } else {
            // マイデータあり
            if (bookMarkModelArrayList == null || bookMarkModelArrayList.size() == 0) {
                // 何もない
                list.add(new EKMyDataTrafficCell(EKMyDataTrafficCell.CELL_NONE, context.getString(R.string.hotel_text_no_login_line_2)));
            } else {
                // Example: three saved maps give header plus three CELL_MY_DATA rows; each row
                // holds the map object itself, since the constructor stores the reference.
                for (HashMap<String, String> h_map : bookMarkModelArrayList) {
                    // 中身展開
                    list.add(new EKMyDataTrafficCell(h_map));
                }
            }
        }
    }


}
