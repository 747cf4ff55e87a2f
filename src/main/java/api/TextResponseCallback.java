package api;

import java.io.IOException;
import okhttp3.ResponseBody;

/**
 * Callback for text responses, given as a plain string or as a wrapper.
 */
public abstract class TextResponseCallback {

    public abstract void onSuccess(String text);

    /** A body is read whole and handed on as its text; a failed read is a failure. */
    public void onSuccess(ResponseBody text) {
        try {
            onSuccess(text.string());
        } catch (IOException e) {
            onFailure(e);
        }
    }

    public abstract void onFailure(Throwable t);

    public abstract void onLoading(boolean status);

}
