/*
 * Wraps the list of SuggestLine entries under the field name line, stored as passed.
 */
package com.altezo.android.model.transit.norikae;

import java.io.Serializable;
import java.util.List;

public class SuggestLineList implements Serializable {

    public List<SuggestLine> line;

    public SuggestLineList(List<SuggestLine> line) {
        this.line = line;
    }

}
