package api;

import com.altezo.android.model.response.BaseResponse;

/**
 * Callback for a request, with two success forms, failure and loading state.
 */
public interface BaseResponseCallback {

    void onSuccess(BaseResponse response);

    void onSuccess(Object data);

    void onFailure(Throwable t);

    void onLoading(boolean status);

}
