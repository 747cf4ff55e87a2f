/*
 * Requests information with FC 1000 and CHAR 2 and parses the response as JSON. When the body
 * isn't JSON it is handed to authErrorParse, and the caller reads the outcome back through
 * getResult or getErrResult.
 */
package com.altezo.android.api;

import android.content.Context;

import com.altezo.android.R;
import com.altezo.android.error.AltezoException;
import com.altezo.android.util.MyHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UnkoInfoApi extends BaseApi {

    private int fc = 1000;
    private int ch = 2;

    private JSONObject result;
    private MyHashMap errResult;

    public UnkoInfoApi(Context context) throws AltezoException {
        super(context);
    }

    private String createRequestUrl() throws AltezoException {
    	return baseUrl +
    	       "?LKEY=" + getLKey() +
    	       "&APPVER=" + appVer +
    	       "&FC=" + fc +
    	       "&CHAR=" + ch +
    	       "&ANDROID_ID=" + androidId;
    }

    public int getResultFc() {
        return fc;
    }

    public boolean searchUnkoInfo() throws AltezoException {
        String requestUrl = createRequestUrl();
        String json = getContent(requestUrl);

        // Returns false only when authErrorParse accepts the body; if that also fails, the
        // original JSONException is wrapped as code 5. Neither field is cleared between calls.
        boolean success = true;
        try {
            result = new JSONObject(json);
        } catch (JSONException jsone) {
            try {
                errResult = authErrorParse(json);
                success = false;
            } catch(AltezoException e) {
                throw new AltezoException(5, R.string.error_json_failed, jsone);
            }
        }

        return success;
    }

    public JSONObject getResult() {
        return result;
    }

    public MyHashMap getErrResult() {
        return errResult;
    }

}
