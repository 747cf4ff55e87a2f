package app.pool;

import app.file.ErrorListener;
import app.host.CommuteSettingHost;
import result.AdResult;

/**
 * Two roles under one name. The reader of a range load (a LoadRequest's reader): the parser of its
 * boxes and the box reader that is made from it once, so that the parse state carries over between
 * loaded chunks. And a task posted to a host, chosen by kind: 25 reports the error in payload to
 * the host's listener (an ad cache file reader's failure).
 */
public class CallWrapper implements Runnable {
    public Object parser;
    public Object boxReader;
    public final int kind;
    public final Object target;
    public final Object payload;

    public CallWrapper() {
        this(-1, null, null);
    }

    public CallWrapper(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
        if (kind == 25) {
            ErrorListener listener = ((CommuteSettingHost) target).listener;
            listener.onError((AdResult) payload);
        }
    }
}
