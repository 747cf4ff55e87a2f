/*
 * Holds one line message: its text, read from the JSON key "T", and a holder with the message's
 * type and id, read from the key "A".
 */
package com.altezo.android.model.transit.norikae;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 路線情報
 */

public class LineMsg implements Serializable {

    /** 路線情報種別 */
    @SerializedName("A")
    public TypeIdInfo lineMsgTypeInfo;

    /** 種別・ID情報 */
    public class TypeIdInfo implements Serializable {
        /** 種別 */
        public String type;

        /** ID */
        public String id;

        /**
         * Both type and id stay strings, so any comparison with them is a text comparison.
         */
        public TypeIdInfo(String type, String id) {
            this.type = type;
            this.id = id;
        }
    }

    /** 路線情報 */
    @SerializedName("T")
    public String lineMsgText;

    public LineMsg(TypeIdInfo lineMsgTypeInfo, String lineMsgText) {
        this.lineMsgTypeInfo = lineMsgTypeInfo;
        this.lineMsgText = lineMsgText;
    }
}
