/*
 * Holds one fare amount as text, read from the JSON key "T", with a group id holder read from the
 * key "A". Line reuses this type for each of its eight fare slots.
 */
package com.altezo.android.model.transit.norikae;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 運賃
 */

public class Fare implements Serializable {

    /** グループID情報 */
    @SerializedName("A")
    public GroupInfo fareGroupInfo;

    /** グループID情報 */
    public class GroupInfo implements Serializable {
        /** グループID */
        public String groupId;

        public GroupInfo(String groupId) {
            this.groupId = groupId;
        }
    }

    /** 運賃 */
    @SerializedName("T")
    public String fareText;

    public Fare(GroupInfo fareGroupInfo, String fareText) {
        this.fareGroupInfo = fareGroupInfo;
        this.fareText = fareText;
    }
}
