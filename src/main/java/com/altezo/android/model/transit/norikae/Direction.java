/*
 * Pairs a direction name with a code holder that Gson reads from the JSON key "A", so the code and
 * the name arrive in separate fields.
 */
package com.altezo.android.model.transit.norikae;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 方向
 */

public class Direction implements Serializable {


    /** コード情報 */
    @SerializedName("A")
    public CodeInfo directionCodeInfo;

    /** コード情報 */
    public class CodeInfo implements Serializable {

        /** コード */
        public String code;

        public CodeInfo(String code) {
            this.code = code;
        }
    }

    /** 方向名 */
    public String directionName;

    public Direction(CodeInfo directionCodeInfo, String directionName) {
        this.directionCodeInfo = directionCodeInfo;
        this.directionName = directionName;
    }
}
