package api;

import java.util.List;

/**
 * Callback for list loads, with list and object success, failure and loading.
 */
public interface ListLoadCallback {

    void onSuccess(List<?> listData);

    void onSuccess(Object data);

    void onFailure(Throwable t);

    void onLoading(boolean loadStatus);
}
