package api;

import okhttp3.ResponseBody;

/**
 * Callback for text responses, given as a plain string or as a wrapper.
 */
public interface TextResponseCallback {

    void onSuccess(String text);

    void onSuccess(ResponseBody text);

    void onFailure(Throwable t);

    void onLoading(boolean status);

}
