/*
 * Route-list row tagged CELL_LINE_MESSAGE that holds line messages; getMessage joins their texts.
 */
package com.altezo.android.model.transit;

import com.altezo.android.model.transit.norikae.LineMsg;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("serial")
public class EKNorikaeRouteCellLineMessage extends EKNorikaeRouteCell implements Serializable {

    public EKNorikaeRouteCellLineMessage(List<LineMsg> messages) {
        lineMsgList = new ArrayList<>();
        this.cellType = CELL_LINE_MESSAGE;
        this.lineMsgList = messages;
    }

    private List<LineMsg> lineMsgList;

    public String getMessage() {
        StringBuilder sb = new StringBuilder();

        // lb starts empty so nothing precedes the first text; texts A and B give "A\n\nB", and an
        // empty list gives "".
        String lb = "";
        for (LineMsg line : lineMsgList) {
            sb.append(lb);
            sb.append(line.lineMsgText);
            lb = "\n\n";
        }
        return sb.toString();
    }
}
