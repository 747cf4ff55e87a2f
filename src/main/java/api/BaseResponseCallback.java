/*
 * Callback for a request that yields a BaseResponse subtype, reporting the typed result, a
 * failure, or the loading flag.
 */
package api;

import com.altezo.android.model.response.BaseResponse;

public interface BaseResponseCallback<T extends BaseResponse> {

    void onSuccess(T response);

    @SuppressWarnings("unchecked")
    default void onSuccess(Object data) { onSuccess((T) data); }

    void onFailure(Throwable t);

    void onLoading(boolean status);

}
