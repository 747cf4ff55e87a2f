/*
 * Fetches a VAST ad document on a background thread, follows one wrapper redirect, and reports the
 * outcome to a GNSVastRequestListener on the main thread. execUrl downloads the document with
 * request() and hands the body to execXmlParse, while execXml skips the download and parses a
 * supplied string. execXmlParse stores the parsed result in vastXml and counts the load as a
 * success when a media file URL is found. Every listener callback is posted through a main-looper
 * Handler, so the listener runs on the UI thread even though network and parsing work do not.
 */
package jp.co.privonia.gnadsdk.internal.videoplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.HttpURLConnection;

import jp.co.privonia.gnadsdk.common.GNAdLogger;
import jp.co.privonia.gnadsdk.common.GNSException;
import jp.co.privonia.gnadsdk.common.GNSHttpConnection;
import jp.co.privonia.gnadsdk.internal.mediation.GNSPrefUtil;

public class GNSVastRequest {
    private String TAG = "GNSVastRequest";
    /**
     * Assigned inside execXmlParse before onLoadSuccess is posted, so it holds the parsed
     * document, with any wrapper attached, by the time the listener hears of success.
     */
    public GNSVastXmlParser vastXml;
    private String vastUrl = "";
    private Context mContext;
    private GNSVastRequestListener mListener;
    /**
     * Bound to the main looper so every listener callback, success or failure, is delivered on the
     * UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private String mUserAgent;
    private GNAdLogger log;
    /**
     * Read timeout in seconds; request() multiplies by 1000, so 2 becomes a 2000 ms read timeout.
     */
    private final static int TIMEOUT = 2;
    /**
     * Passed to the connection as its retry count for each GET.
     */
    private final static int RETRY = 5;

    public GNSVastRequest(Context context) {
        mContext = context;
        // Read once here and reused for both the first fetch and the wrapper fetch.
        mUserAgent = GNSPrefUtil.getUserAgent(context);
        log = GNAdLogger.getInstance();
        log.debug_i(TAG, "UserAgent=" + mUserAgent);
    }

    public void setListener(GNSVastRequestListener listener) {
        mListener = listener;
    }

    /**
     * Performs one blocking GET and returns the body, turning any status other than 200 into
     * GNSException 1011 so callers handle it like other request errors. It blocks the calling
     * thread; in this class it runs on the threads started by execUrl and execXml, unless
     * execXmlParse is called directly.
     */
    private String request(String url, int timeoutSec, String mUserAgent) throws GNSException {
        GNSHttpConnection connection = new GNSHttpConnection();
        connection.setUrl(url);
        connection.setReadTimeout(timeoutSec * 1000);
        connection.setRetry(RETRY);
        // With a null user agent the setter is skipped and the connection is left as configured.
        if (mUserAgent != null) {
            connection.setUserAgent(mUserAgent);
        }
        connection.execGet();
        if (connection.getStatusCode() != HttpURLConnection.HTTP_OK) {
            log.debug_e(TAG, "HTTP STATUS_CODE=" + connection.getStatusCode());
            throw new GNSException(1011);
        }
        return connection.getBody();
    }

    /**
     * Returns at once; each call starts its own thread, so overlapping calls run in parallel and
     * both report to the same listener.
     */
    public void execUrl(String url) {
        log.debug_i(TAG, "execUrl url=" + url);
        // Stored in a field; the thread fetches the URL passed to this call, so a second execUrl
        // call cannot change which URL the first thread fetches.
        vastUrl = url;
        Thread th = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    log.debug_i(TAG, "willStartLoadURL=" + url);
                    String result = request(url, TIMEOUT, mUserAgent);
                    log.debug_i(TAG, "didReceiveResponse=" + result);
                    // A null or empty body is reported to the listener as a failure.
                    if (result != null && !result.isEmpty()) {
                        execXmlParse(result);
                    } else {
                        mHandler.post(new Runnable() {
                            public void run() {
                                if (mListener != null) {
                                    mListener.onLoadFailed(new GNSException(20001));
                                }
                            }
                        });
                    }

                } catch (GNSException e) {
                    // Request failures, including non-200 responses, reach the listener as the
                    // generic code 20001; the internal code is only logged.
                    log.debug_e(TAG, "execUrl GNSException occurred. Err:" + e.getCode() + " " + e.getMessage());
                    mHandler.post(new Runnable() {
                        public void run() {
                            if (mListener != null) {
                                mListener.onLoadFailed(new GNSException(20001));
                            }
                        }
                    });
                } catch (Exception e) {
                    // Any other exception on this thread is reported with the same 20001 code.
                    log.debug_e(TAG, "execUrl exception occurred. :" + e.getMessage());
                    mHandler.post(new Runnable() {
                        public void run() {
                            if (mListener != null) {
                                mListener.onLoadFailed(new GNSException(20001));
                            }
                        }
                    });
                }
            }
        });
        th.start();
    }

    /**
     * Parsing runs on a new thread because a wrapper in the XML triggers a blocking network fetch.
     */
    public void execXml(String xml) {
        log.debug_i(TAG, "execXml");
        Thread th = new Thread(new Runnable() {
            @Override
            public void run() {
                execXmlParse(xml);
            }
        });
        th.start();
    }

    /**
     * Parses the document and, when it is a wrapper, fetches and parses the AdTagURI target,
     * issuing at most one follow-up request. For example, a wrapper whose target returns a
     * document with a media file ends in onLoadSuccess, while a target that returns an empty body
     * leaves vastXml without a wrapper attached before the media URL is read.
     */
    public void execXmlParse(String xml) {
        log.debug_i(TAG, "execXmlParse");
        try {
            String FileUrl = "";
            vastXml = new GNSVastXmlParser(mContext, xml, log.getPriority());
            if (vastXml.hasWrapper()) {
                String AdTagURI = vastXml.getAdTagURI();
                log.debug_i(TAG, "AdTagURI         : " + AdTagURI);
                log.debug_i(TAG, "willStartLoadURL=" + AdTagURI);
                String next = request(AdTagURI, TIMEOUT, mUserAgent);
                log.debug_i(TAG, "didReceiveResponse=" + next);
                if (next != null && !next.isEmpty()) {
                    // Parsing and store VAST data.
                    GNSVastXmlParser wrapperXml = new GNSVastXmlParser(mContext, next, log.getPriority());
                    vastXml.setWrapper(wrapperXml);
                    log.debug_i(TAG, "Passback xml response.");
                }
            } else {
                log.debug_i(TAG, "Direct VAST xml response.");
            }
            if (vastXml != null) FileUrl = vastXml.getMediaFileUrl();
            // Success requires a non-empty media file URL; a document that parses but yields no
            // media URL is reported as 20011.
            if (FileUrl != null && !FileUrl.isEmpty()) {
                log.debug_i(TAG, "VideoAd: " + FileUrl);
                mHandler.post(new Runnable() {
                    public void run() {
                        if (mListener != null) mListener.onLoadSuccess();
                    }
                });
            } else {
                log.e(TAG, "Failed load video Ad tag.");
                mHandler.post(new Runnable() {
                    public void run() {
                        if (mListener != null) mListener.onLoadFailed(new GNSException(20011));
                    }
                });
            }
        } catch (GNSException e) {
            // Parse and wrapper-request errors map to 20021 and any other exception to 9001, which
            // lets the listener tell them apart from the 20001 fetch failure in execUrl.
            log.debug_e(TAG, "request GNSException occurred. Err:" + e.getCode() + " " + e.getMessage());
            mHandler.post(new Runnable() {
                public void run() {
                    if (mListener != null) mListener.onLoadFailed(new GNSException(20021));
                }
            });
        } catch (Exception e) {
            log.debug_e(TAG, "request exception occurred. message:" + e.getMessage());
            mHandler.post(new Runnable() {
                public void run() {
                    if (mListener != null) mListener.onLoadFailed(new GNSException(9001));
                }
            });
        }
    }
}
