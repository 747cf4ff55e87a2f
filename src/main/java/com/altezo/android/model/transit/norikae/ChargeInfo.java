/*
 * Holds one charge entry: a charge type string, the charge amount as text, and an attribute holder
 * read from the JSON key "A".
 */
package com.altezo.android.model.transit.norikae;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 料金情報
 */

public class ChargeInfo implements Serializable {

    /** デフォルト情報 */
    @SerializedName("A")
    public DefaultInfo chargeInfoDefault;

    /** デフォルト情報 */
    public class DefaultInfo implements Serializable {
        /** default */
        @SerializedName("default")
        public String defaultValue;

        /**
         * Gson maps the JSON key "default" to defaultValue because default is a reserved word in
         * Java and can't be used as a field name.
         */
        public DefaultInfo(String defaultValue) {
            this.defaultValue = defaultValue;
        }
    }

    /** 料金のタイプ */
    public String chargeType;

    /** 料金 */
    public String charge;

    public ChargeInfo(DefaultInfo chargeInfoDefault, String chargeType, String charge) {
        this.chargeInfoDefault = chargeInfoDefault;
        this.chargeType = chargeType;
        this.charge = charge;
    }
}
