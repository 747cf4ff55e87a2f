/*
 * Wraps the route code strings that a Line holds in its codeList field.
 */
package com.altezo.android.model.transit.norikaesearchstation;

import java.io.Serializable;
import java.util.List;

//路線コード
public class CodeList implements Serializable {
    public List<String> code;

    public CodeList(List<String> code){
        this.code = code;
    }
}
