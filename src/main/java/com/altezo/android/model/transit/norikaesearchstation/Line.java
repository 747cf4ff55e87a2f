/*
 * One candidate route: its display name plus a CodeList of its codes, held inside CandidateLine.
 */
package com.altezo.android.model.transit.norikaesearchstation;

import java.io.Serializable;

//路線情報
public class Line implements Serializable {
    public CodeList codeList;

    public String lineName;

    public Line(CodeList codeList, String lineName){
        this.codeList = codeList;
        this.lineName = lineName;
    }
}
