/*
 * Declares a generic callback that turns a non-null event list into another non-null list.
 */
package jp.lorlevik.fluctsdk.eventlogger;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import java.util.List;

public interface EventLogger$ICallback<T> {

    /**
     * Implementations may be invoked from any thread.
     */
    @AnyThread
    @NonNull
    List<T> debounced(@NonNull List<T> deDupeEvents);
}
