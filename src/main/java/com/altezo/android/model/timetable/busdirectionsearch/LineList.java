/*
 * Wraps the Line entries that a bus direction search TrainDoc returns.
 */
package com.altezo.android.model.timetable.busdirectionsearch;

import java.io.Serializable;
import java.util.List;

public class LineList implements Serializable{
    public List<Line> line;

    public LineList(List<Line> line){
        this.line = line;
    }
}
