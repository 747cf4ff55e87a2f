/*
 * Runs one ad-server HTTP request as a background task and reports the outcome to an
 * AdLoadCallback. doInBackground starts from the given request and adds a User-Agent header. When
 * an ad id was obtained and the context is still alive, it also adds the ifa and lmt query
 * parameters. It then executes the request and wraps either the response or any thrown exception
 * in a FetchResult, together with the ad-id info. onPostExecute sends that FetchResult to
 * onSuccess for an HTTP 200 response and to onFailure otherwise. setCallback must be called before
 * the task finishes, or the outcome is dropped.
 */
package jp.lorlevik.fluctsdk.internal.obfuscated;

import android.content.Context;
import android.os.Build;

import java.lang.ref.WeakReference;

import jp.lorlevik.fluctsdk.LorlevikInternalLog;
import jp.lorlevik.fluctsdk.shared.AdvertisingInfo;
import jp.lorlevik.fluctsdk.shared.adid.AdIdClient;
import jp.lorlevik.fluctsdk.shared.logevent.LorlevikAsyncTask;

/**
 * 広告配信サーバーと接続して広告データを取得します。
 */
public class AdLoader extends LorlevikAsyncTask<Void, Void, AdLoader.FetchResult> {
    private static final String TAG = "c";

    /**
     * Held weakly so that a pending request does not keep the Context alive. If the context has
     * been collected, the ifa and lmt parameters are left off.
     */
    private final WeakReference<Context> contextRef;
    private final AdIdClient.Result adIdResult;

    /**
     * 広告リクエストコールバック
     */
    private AdLoadCallback callback;

    /**
     * AdLoader.Callbackインターフェース
     */
    public interface AdLoadCallback {
        void onSuccess(HttpResponse response, AdLoadResult result);

        void onFailure(HttpResponse response, Exception e, AdLoadResult result);
    }

    /**
     * User-Agent を準備するためのインターフェース
     */
    public interface UserAgentSource {
        /**
         * @return 実際に使用する User-Agent 文字列を返します。
         */
        public String getUserAgent();

        /**
         * User-Agent 文字列の生成処理を行います。
         */
        public void initUserAgent();
    }

    /**
     * 広告リクエストレスポンスが正常であっても異常であっても渡ってくる結果データクラス
     */
    public static class AdLoadResult {
        private final AdvertisingInfo advertisingInfo;

        public AdLoadResult(AdvertisingInfo advertisingInfo) {
            this.advertisingInfo = advertisingInfo;
        }

        public AdvertisingInfo getAdvertisingInfo() {
            return advertisingInfo;
        }
    }

    /**
     * AdLoader#doInBackgroundの返り値データクラス
     */
    public static class FetchResult {
        private final HttpResponse response;
        private final Exception error;
        private final AdLoadResult adLoadResult;

        public FetchResult(HttpResponse response, Exception e, AdLoadResult adLoadResult) {
            this.response = response;
            this.error = e;
            this.adLoadResult = adLoadResult;
        }

        public AdLoadResult getAdLoadResult() {
            return adLoadResult;
        }

        public HttpResponse getResponse() {
            return response;
        }

        public Exception getError() {
            return error;
        }
    }

    final HttpRequest request;
    private final int sdkVersion;
    private final UserAgentSource userAgentSource;

    public AdLoader(Context context, HttpRequest request, AdIdClient.Result adIdResult) {
        // Uses the running device's API level and SdkUtils' process-wide User-Agent cache. The
        // five-argument constructor lets both be replaced.
        this(context, request, adIdResult, Build.VERSION.SDK_INT,
                new UserAgentSource() {
                    @Override
                    public String getUserAgent() {
                        return SdkUtils.getUserAgent();
                    }

                    @Override
                    public void initUserAgent() {
                        SdkUtils.initUserAgent(context);
                    }
                });
    }

    public void setCallback(AdLoadCallback callback) {
        this.callback = callback;
    }

    public AdLoader(Context context, HttpRequest request, AdIdClient.Result adIdResult,
                    int sdkVersion, UserAgentSource userAgentSource) {
        super(LorlevikAsyncTask.Feature.AD_SERVER_REQUEST);
        contextRef = new WeakReference<>(context);
        this.request = request;
        this.adIdResult = adIdResult;
        this.sdkVersion = sdkVersion;
        this.userAgentSource = userAgentSource;
    }

    @Override
    public void onPreExecute() {
        // do nothing.
    }

    @Override
    public FetchResult doInBackground(Void... voids) {
        HttpResponse response;
        try {
            Context context = contextRef.get();
            // Initialization runs only above API 17. On 17 and below, the default source's
            // getUserAgent returns whatever SdkUtils already cached, or its fixed fallback string.
            if (sdkVersion > Build.VERSION_CODES.JELLY_BEAN_MR1) { // Build.VERSION_CODES.JELLY_BEAN_MR1 = 17
                userAgentSource.initUserAgent();
            }

            HttpRequest.Builder requestBuilder = new HttpRequest.Builder(request);

            requestBuilder.addHeader("User-Agent", userAgentSource.getUserAgent());

            // Only a Succeed result carries an id, so any other Result sends the request without
            // ifa and lmt. Example: Succeed(id, true) adds ifa=id and lmt=1, while isLmt false
            // gives lmt=0.
            if (context != null && adIdResult instanceof AdIdClient.Succeed) {
                AdIdClient.Succeed succ = (AdIdClient.Succeed) adIdResult;
                requestBuilder
                        .addQueryParam("ifa", succ.adId)
                        .addQueryParam("lmt", succ.isLmt ? "1" : "0");
            }

            final HttpClient e = new HttpClient();
            final HttpRequest rq = requestBuilder.build();
            LorlevikInternalLog.d(TAG, "url: " + rq.getUrl());
            response = e.execute(rq);

            LorlevikInternalLog.dLarge(TAG, response.getBody());
        } catch (Exception e) {
            // Any exception, whether from building, executing or logging, ends up here with a null
            // response. The ad-id info is still attached, so onFailure receives it as well.
            return new FetchResult(null, e, new AdLoadResult(AdIdClient.Result.toAdvertisingInfo(adIdResult)));
        }
        return new FetchResult(response, null, new AdLoadResult(AdIdClient.Result.toAdvertisingInfo(adIdResult)));
    }

    @Override
    public void onPostExecute(FetchResult result) {
        // With no callback set, the result is discarded silently.
        if (callback == null) {
            return;
        }
        // Only status 200 counts as success. Any other code goes to onFailure with a null error. A
        // null response from the exception path also goes to onFailure, carrying the exception.
        if (result.getResponse() != null && result.getResponse().getStatusCode() == 200) {
            callback.onSuccess(result.getResponse(), result.getAdLoadResult());
        } else {
            callback.onFailure(result.getResponse(), result.getError(), result.getAdLoadResult());
        }
    }

    @Override
    public void onCancelled() {
        // do nothing.
    }
}
