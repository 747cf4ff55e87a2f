/*
 * Route-list row tagged CELL_SUGGEST holding a position string and a list of messages seeded with
 * the constructor's message; addMessage appends more in order, and getMessages returns the live
 * list.
 */
package com.altezo.android.model.transit;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("serial")
public class EKNorikaeRouteCellSuggest extends EKNorikaeRouteCell implements
        Serializable {

    private List<String> messages = new ArrayList<String>();
    private String position;

    public EKNorikaeRouteCellSuggest(String message, String position) {
        this.cellType = CELL_SUGGEST;
        this.messages.add(message);
        this.position = position;
    }

    public List<String> getMessages() {
        return messages;
    }

    public String getPosition() {
        return position;
    }

    public void addMessage(String message) {
        this.messages.add(message);
    }
}
