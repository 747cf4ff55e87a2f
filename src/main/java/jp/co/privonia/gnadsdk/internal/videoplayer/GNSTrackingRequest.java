/*
 * Sends tracking GET requests for a list of URLs on a private HandlerThread and reports the
 * results to a listener through the UI handler. The URLs are requested one after another in list
 * order, and each 200 response posts onLoadSuccess. The first other status, or any exception,
 * stops the loop and posts a single onLoadFailed. The looper is quit in finally, so each instance
 * can run only once.
 */
package jp.co.privonia.gnadsdk.internal.videoplayer;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayList;

import jp.co.privonia.gnadsdk.common.GNAdLogger;
import jp.co.privonia.gnadsdk.common.GNSException;
import jp.co.privonia.gnadsdk.common.GNSHttpConnection;
import jp.co.privonia.gnadsdk.internal.mediation.GNSPrefUtil;

public class GNSTrackingRequest implements Runnable {

	private static final String TAG = "GNSTrackingRequest";

	/**
	 * Given in seconds and multiplied by 1000 below, so reads time out after 2000 ms.
	 */
	private static final int TIMEOUT = 2;
	/**
	 * Passed to GNSHttpConnection as is; how retries happen is decided there.
	 */
	private static final int RETRY = 5;

	private final GNAdLogger log;

	private Handler mHandler;

	private Handler mUiHandler;

	private String mUserAgent;

	private String mName;

	private Context mContext;

	private ArrayList<String> mUrls;

	private GNSTrackingRequestListener mListener;

	public GNSTrackingRequest(Context context) {
		mContext = context;
		log = GNAdLogger.getInstance();
		// The user agent is fetched once here, in the constructor, and reused for every URL.
		mUserAgent = GNSPrefUtil.getUserAgent(mContext);
		mUrls = new ArrayList<String>();
		HandlerThread thread = new HandlerThread("GNSTrackingRequest");
		thread.start();
		mHandler = new Handler(thread.getLooper());
	}

	public void setUrls(ArrayList<String> mUrls) {
		// Stores the caller's list rather than a copy, and the background loop iterates that same
		// list.
		this.mUrls = mUrls;
	}

	public void setName(String name) {
		mName = name;
	}

	@Override
	public void run() {
		if (null != mHandler) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {

					try {

						log.debug_i(TAG, "tracking-event [" + mName
								+ "] UserAgent=" + mUserAgent);

						// An empty list posts no callback at all, neither success nor failure.
						for (String url : mUrls) {
							log.debug_i(TAG, "tracking-event [" + mName
									+ "] url=" + url);
							GNSHttpConnection conn = new GNSHttpConnection();
							conn.setUrl(url);
							conn.setReadTimeout(TIMEOUT * 1000);
							conn.setRetry(RETRY);
							if (null != mUserAgent) {
								conn.setUserAgent(mUserAgent);
							}
							conn.execGet();

							if (conn.getStatusCode() != 200) {
								log.debug_e(TAG, "tracking-event [" + mName
										+ "] url=" + url
										+ " status_code=" + conn.getStatusCode());
								// Throwing leaves the loop so the remaining URLs are skipped; the
								// catch reports a fixed code rather than this one.
								throw new GNSException(
										1011);
							} else {
								log.debug_i(TAG, "tracking-event [" + mName
										+ "] response ok url=" + url);
							}

							mUiHandler.post(new Runnable() {
								@Override
								public void run() {
									if (mListener != null) {
										mListener.onLoadSuccess();
									}
								}
							});
						}
					} catch (GNSException e) {
						log.debug_e(TAG, "execUrl GNSException occurred. Err:"
								+ e.getCode() + " " + e.getMessage());
						mUiHandler.post(new Runnable() {
							@Override
							public void run() {
								if (mListener != null) {
									mListener
											.onLoadFailed(new GNSException(
													20021));
								}
							}
						});
					} catch (Exception e) {
						log.debug_e(TAG, "execUrl exception occurred. :"
								+ e.getMessage());
						mUiHandler.post(new Runnable() {
							@Override
							public void run() {
								if (mListener != null) {
									mListener
											.onLoadFailed(new GNSException(
													20021));
								}
							}
						});
					} finally {
						// quit, unlike quitSafely, discards any messages still queued on this
						// thread; the callbacks are unaffected because they go to the UI handler.
						mHandler.getLooper().quit();
					}
				}
			});
		}
	}

	public void setListener(GNSTrackingRequestListener listener) {
		mListener = listener;
	}

	public void setUiHandler(Handler handler) {
		mUiHandler = handler;
	}

}
