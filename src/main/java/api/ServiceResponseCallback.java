/*
 * Callback that turns a raw response body into a BaseResponse subtype with Gson before reporting
 * it.
 */
package api;

import com.altezo.android.model.response.BaseResponse;

import okhttp3.ResponseBody;

public interface ServiceResponseCallback<T extends BaseResponse> {

    @SuppressWarnings("unchecked")
    default void onSuccess(ResponseBody result, Class<?> responseClass) {
        // Errors from reading, parsing or casting, and any from the typed onSuccess itself, go to
        // onFailure.
        try { onSuccess((T) new com.google.gson.Gson().fromJson(result.string(), responseClass)); } catch (java.io.IOException | RuntimeException e) { onFailure(e); }
    }

    void onSuccess(T result);

    void onFailure(Throwable t);

    void onLoading(boolean status);

}
