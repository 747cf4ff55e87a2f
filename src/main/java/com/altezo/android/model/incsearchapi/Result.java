/*
 * One search candidate: code, name and ruby strings, read by EKIncrementalSearchCellStation.
 */
package com.altezo.android.model.incsearchapi;

public class Result {

    public String code;
    public String name;
    public String ruby;

    public Result(String code, String name, String ruby) {
        this.code = code;
        this.name = name;
        this.ruby = ruby;
    }
}
