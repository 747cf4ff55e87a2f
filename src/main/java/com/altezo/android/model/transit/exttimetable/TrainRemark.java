/*
 * Text describing a train's running section. Member A carries the type and id attributes and T
 * carries the text, the same A/T layout used by TimetableKey and TrainRemainNumber.
 */
package com.altezo.android.model.transit.exttimetable;

import com.google.gson.annotations.SerializedName;

public class TrainRemark {
    @SerializedName("A")
    public RemarkType remarkType;                   //<A type="" id="" >                   Ｃ／Ｄタイプと断続コード
    public class RemarkType {
        public String type;
        public String id;
        public RemarkType(String type, String id) {
            this.type = type;
            this.id   = id;
        }
    }

    @SerializedName("T")
    public String remarkText;                       //<T>                                  運転区間表示文字列

    public TrainRemark(RemarkType remarkType, String remarkText) {
        this.remarkType = remarkType;               //<A type="" id="" >
        this.remarkText = remarkText;               //<T>
    }
}
