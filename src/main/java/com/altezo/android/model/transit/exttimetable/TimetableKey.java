/*
 * Request key for a station or train timetable. Gson maps the JSON member A to the attribute
 * object and T to the request string.
 */
package com.altezo.android.model.transit.exttimetable;

import com.google.gson.annotations.SerializedName;

public class TimetableKey {
    @SerializedName("A")
    public KeyType keyType;                                     //<A id = "" >                    当該駅時刻表の複数選択パターンIDと名称
    /**
     * KeyType is a non-static inner class, so code that builds one needs an enclosing TimetableKey
     * instance, as in outer.new KeyType(type).
     */
    public class KeyType {
        public String type;
        public KeyType(String type){
            this.type = type;
        }
    }

    @SerializedName("T")
    public String keyValue;                                     //<T>                             当該駅時刻表のリクエスト文字列

    public TimetableKey(KeyType keyType, String keyValue) {
        this.keyType  = keyType;                                //<A id = "" >                    当該駅時刻表の複数選択パターンIDと名称
        this.keyValue = keyValue;                               //<T>                             当該駅時刻表のリクエスト文字列
    }
}
