/*
 * Wraps a parameter HashMap together with a valid flag that starts out true.
 */
package app.filecache;

import java.util.HashMap;

public final class ParamHolder {

   public final HashMap map;
    public boolean valid;

    public ParamHolder(HashMap params) {
        this.map = params;
        this.valid = true;
    }
}
