/*
 * Suggestion row with a message and two flags, one marking the main suggestion and one marking the
 * current one. All three values are set only in the constructor and can only be read afterwards.
 */
package com.altezo.android.model.transit;

import java.io.Serializable;

public class EKSuggestCell implements Serializable {
    private String message;
    private boolean isMain;
    private boolean isCurrent;

    public EKSuggestCell(String message, boolean isMain, boolean isCurrent) {
        this.message   = message;
        this.isMain    = isMain;
        this.isCurrent = isCurrent;
    }

    public String getMessage() {
        return message;
    }

    public boolean isCurrent() {
        return isCurrent;
    }

    public boolean isMain() {
        return isMain;
    }
}
