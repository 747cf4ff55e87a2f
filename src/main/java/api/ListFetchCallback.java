package api;

import java.util.List;

/**
 * Callback for list fetches, with list and object success, failure and loading.
 */
public interface ListFetchCallback {

    void onSuccess(List<?> data);

    void onSuccess(Object data);

    void onFailure(Throwable t);

    void onLoading(boolean loading);
}
