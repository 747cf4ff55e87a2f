/*
 * Serializable holder of a code, a gid and an item string, all set once by the constructor; gid is
 * a boxed Integer and can be null.
 */
package com.altezo.android.model.transit;

import java.io.Serializable;

public class EKOneTrainCell implements Serializable {
    public String code;
    public Integer gid;
    public String item;

    public EKOneTrainCell(String code, Integer gid, String item){
        this.code = code;
        this.gid = gid;
        this.item = item;
    }
}
