/*
 * Callback for a request that yields a flat list, with failure and loading reports; the Object
 * overload casts without checking the elements.
 */
package api;

import java.util.List;

public interface ListLoadCallback<T> {

    void onSuccess(List<T> listData);

    @SuppressWarnings("unchecked")
    default void onSuccess(Object data) { onSuccess((List<T>) data); }

    void onFailure(Throwable t);

    void onLoading(boolean loadStatus);
}
