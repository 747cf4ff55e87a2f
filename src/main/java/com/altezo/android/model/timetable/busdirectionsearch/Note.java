/*
 * Carries one note of a bus stop, whose only content is a week pattern string held in the inner
 * WeekPatternInfo.
 */
package com.altezo.android.model.timetable.busdirectionsearch;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Note implements Serializable{
    /**
     * Gson reads JSON key "A" into this field instead of its Java name.
     */
    @SerializedName("A")
    public WeekPatternInfo weekPatternInfo;

    public Note(WeekPatternInfo weekPatternInfo){
        this.weekPatternInfo = weekPatternInfo;
    }

    public class WeekPatternInfo implements Serializable{
        public String weekPattern;

        public WeekPatternInfo(String weekPattern){
            this.weekPattern = weekPattern;
        }

    }
}
