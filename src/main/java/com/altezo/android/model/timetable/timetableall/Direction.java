/*
 * Direction of travel on a route: a code object under the JSON key A and a readable direction
 * name.
 */
package com.altezo.android.model.timetable.timetableall;

import com.google.gson.annotations.SerializedName;

/**
 * タグ 路線の進行方向
 * 以下のタグで構成される
 * 路線の進行方向コード   A
 * 方角名               directionName
 */
public class Direction {
    
    @SerializedName("A")    //Aタグは配下に進行方向コードを持つ
    public DirectionCode code;         // 路線の進行方向コード
    public String directionName;    // 方角名

    public Direction(DirectionCode code, String directionName) {
        this.code = code;
        this.directionName = directionName;
    }


    /**
     * Non-static inner class, so each instance holds a reference to an enclosing Direction and is
     * created as direction.new DirectionCode(code).
     */
    public class DirectionCode {
        public String code;
        
        public DirectionCode(String code) {
            this.code = code;
        }
    }
}
