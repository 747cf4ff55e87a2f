/*
 * Callback for a request that yields a list of lists; the Object overload casts without checking
 * and hands the result to the typed onSuccess.
 */
package api;

import java.util.List;

public interface ListFetchCallback<T> {

    void onSuccess(List<List<T>> data);

    @SuppressWarnings("unchecked")
    default void onSuccess(Object data) { onSuccess((List<List<T>>) data); }

    void onFailure(Throwable t);

    void onLoading(boolean loading);
}
