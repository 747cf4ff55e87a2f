/*
 * Models one block line code element: Gson fills the attribute holder from the JSON key "A" and
 * the code text from the key "T", so the element's attributes and its text body land in separate
 * fields.
 */
package com.altezo.android.model.transit.norikae;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 分離路線コード
 */

public class BlockLineCode implements Serializable {

    /** フィールドフラグ情報 */
    @SerializedName("A")
    public FieldFlagInfo blockLineCodeInfo;

    /** フィールドフラグ情報 */
    public class FieldFlagInfo implements Serializable {
        /** フィールドフラグ */
        public String fieldFlg;

        public FieldFlagInfo(String fieldFlg) {
            this.fieldFlg = fieldFlg;
        }
    }

    /** 分離路線コードテキスト */
    @SerializedName("T")
    public String lineCodeText;

    public BlockLineCode(FieldFlagInfo blockLineCodeInfo, String lineCodeText) {
        this.blockLineCodeInfo = blockLineCodeInfo;
        this.lineCodeText = lineCodeText;
    }
}
