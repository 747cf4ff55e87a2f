/*
 * Groups ChargeInfo entries under one group id, which Gson reads from the JSON key "A". Line keeps
 * two of these, one in chargeInfoList and one in exceptChargeInfoList.
 */
package com.altezo.android.model.transit.norikae;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 料金情報リスト
 */

public class ChargeInfoList implements Serializable {

    /** グループID情報 */
    @SerializedName("A")
    public GroupInfo chargeInfoListGroup;

    /** グループID情報 */
    public class GroupInfo implements Serializable {
        /** グループID */
        public String groupId;

        public GroupInfo(String groupId) {
            this.groupId = groupId;
        }
    }

    /** 料金情報 */
    public List<ChargeInfo> chargeInfo;

    public ChargeInfoList(GroupInfo chargeInfoListGroup, List<ChargeInfo> chargeInfo) {
        this.chargeInfoListGroup = chargeInfoListGroup;
        this.chargeInfo = chargeInfo;
    }
}
