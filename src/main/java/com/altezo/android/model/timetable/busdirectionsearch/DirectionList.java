/*
 * Wraps the Direction entries of a Line in one field, so Line references a single object.
 */
package com.altezo.android.model.timetable.busdirectionsearch;

import java.io.Serializable;
import java.util.List;

public class DirectionList implements Serializable{
    public List<Direction> direction;

    public DirectionList(List<Direction> direction){
        this.direction = direction;
    }
}
