/*
 * The coded value shared across these models: an integer code with a name and a registered
 * trademark, each holding one ja string.
 */
package com.altezo.android.model.busfacility.busfacilities;

import java.io.Serializable;

public class Data implements Serializable {
    public int code;
    public Name name;
    public Name registeredTrademark;

    public Data(int code, Name name, Name registeredTrademark) {
        this.code = code;
        this.name = name;
        this.registeredTrademark = registeredTrademark;
    }

    /**
     * As a non-static inner class, each Name needs an enclosing Data instance to be created.
     */
    public class Name implements Serializable {
        public String ja;

        public Name(String ja) {
            this.ja = ja;
        }
    }

}
