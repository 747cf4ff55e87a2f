/*
 * Groups the CommuterFare term-and-fare pairs of one commuter fare type with a commuter
 * registration key and a CommuterAdviceList; Gson reads the type tag from the JSON key "A". Line
 * keeps a list of these, so one line can carry several typed fare groups.
 */
package com.altezo.android.model.transit.norikae;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 通勤用運賃リスト
 */

public class CommuterFareList implements Serializable {

    /** 種別 */
    @SerializedName("A")
    public TypeInfo commuterFareTypeInfo;

    /** 種別情報 */
    public class TypeInfo implements Serializable {
        /** 種別 */
        public String type;

        public TypeInfo(String type) {
            this.type = type;
        }
    }

    /** 通勤用運賃 */
    public List<CommuterFare> commuterFare;

    /** 通勤定期登録キー */
    public String commuterRegistKey;

    /** 経路アドバイス(通勤)リスト */
    public CommuterAdviceList commuterAdviceList;

    public CommuterFareList(TypeInfo commuterFareTypeInfo, List<CommuterFare> commuterFare, String commuterRegistKey, CommuterAdviceList commuterAdviceList) {
        this.commuterFareTypeInfo = commuterFareTypeInfo;
        this.commuterFare = commuterFare;
        this.commuterRegistKey = commuterRegistKey;
        this.commuterAdviceList = commuterAdviceList;
    }
}
