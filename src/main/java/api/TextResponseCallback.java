package api;

import u9.ResponseWrapper;

/**
 * Callback for text responses, given as a plain string or as a wrapper.
 */
public interface TextResponseCallback {

    void onSuccess(String text);

    void onSuccess(ResponseWrapper text);

    void onFailure(Throwable t);

    void onLoading(boolean status);

}
