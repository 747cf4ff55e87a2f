/*
 * Remaining-train count for one type. Member A maps to the type attribute and T to the count text,
 * which stays a String, so callers must parse it before computing with it.
 */
package com.altezo.android.model.transit.exttimetable;

import com.google.gson.annotations.SerializedName;

public class TrainRemainNumber {
    @SerializedName("A")
    public RemainNumberType remainType;             //<A type="" >                                    Ｃ／Ｄタイプ
    public class RemainNumberType {
        public String type;
        public RemainNumberType(String type) {
            this.type = type;
        }
    }

    @SerializedName("T")
    public String remainValue;                      //<T>                                             残り本数

    public TrainRemainNumber(RemainNumberType remainType, String remainValue) {
        this.remainType = remainType;               //<A type="" >
        this.remainValue = remainValue;             //<T>
    }
}
