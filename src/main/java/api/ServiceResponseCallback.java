package api;

import com.altezo.android.model.response.BaseResponse;

import u9.ResponseWrapper;

/**
 * Callback for a service response, given as a wrapper with its class or as a BaseResponse.
 */
public interface ServiceResponseCallback {

    void onSuccess(ResponseWrapper result, Class<?> responseClass);

    void onSuccess(BaseResponse result);

    void onFailure(Throwable t);

    void onLoading(boolean status);

}
