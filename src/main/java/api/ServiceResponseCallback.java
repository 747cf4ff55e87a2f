package api;

import com.altezo.android.model.response.BaseResponse;

import okhttp3.ResponseBody;

/**
 * Callback for a service response, given as a wrapper with its class or as a BaseResponse.
 */
public interface ServiceResponseCallback {

    void onSuccess(ResponseBody result, Class<?> responseClass);

    void onSuccess(BaseResponse result);

    void onFailure(Throwable t);

    void onLoading(boolean status);

}
