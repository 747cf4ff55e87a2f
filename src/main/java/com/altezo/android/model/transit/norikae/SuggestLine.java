/*
 * One suggested line: a SuggestLineCode read from the JSON key "A" and the lineName text.
 * SuggestLineList holds a list of these.
 */
package com.altezo.android.model.transit.norikae;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SuggestLine implements Serializable {

    @SerializedName("A")
    public SuggestLineCode a;
    public String lineName;

    public SuggestLine(SuggestLineCode lineCode,
                       String lineName) {
        this.a = lineCode;
        this.lineName = lineName;
    }

    public class SuggestLineCode implements Serializable {

        public String code;

        public SuggestLineCode(String code) {
            this.code = code;
        }

    }

}
