// Stand-in, not first-commit code: androidx.activity's ActivityResultContract. Without a host activity that returns
// results, a contract answers synchronously through getSynchronousResult (null = no answer).
package androidx.activity.result.contract;

import android.content.Context;

public abstract class ActivityResultContract<I, O> {
    /** The result for [input] that the contract can give at once, or null when it has none. */
    public abstract O getSynchronousResult(Context context, I input);
}
