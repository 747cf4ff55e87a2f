// Stand-in under its shortened name for androidx.activity's ActivityResultRegistry (an Android AAR): request codes
// mapped to keys, the callbacks registered under the keys, and the results kept until a callback takes them.
package h;

import android.content.Intent;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public abstract class i_2 {
    /** request code to key */
    public final Map<Integer, String> a = new HashMap<>();
    /** keys launched and waiting for their result */
    public final Set<String> d = new HashSet<>();
    /** key to registered callback entry */
    public final Map<String, e_2> e = new HashMap<>();
    /** key to result kept for a later callback */
    public final Map<String, Object> f = new HashMap<>();
    /** key to parsed result kept for a later callback */
    public final Map<String, Object> g = new HashMap<>();

    /** Delivers a raw result for a request code; false when no key was registered for it. */
    @SuppressWarnings("unchecked")
    public boolean a(int requestCode, int resultCode, Intent data) {
        String key = a.get(requestCode);
        if (key == null) {
            return false;
        }
        Object result = new E4.q_2(resultCode, data);
        e_2 entry = e.get(key);
        if (entry != null && entry.a != null && d.remove(key)) {
            ((b_2<Object>) entry.a).a(result);
        } else {
            g.remove(key);
            f.put(key, result);
        }
        return true;
    }
}
