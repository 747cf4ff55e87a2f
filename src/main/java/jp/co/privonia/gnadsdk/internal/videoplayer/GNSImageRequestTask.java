/*
 * Downloads one image over HTTPS and shows it in an ImageView, moving the work across two threads.
 * The constructor starts a private HandlerThread, and run() posts the download there. The result
 * is then posted to the UI handler to set the bitmap, and the listener is called back on the
 * private thread before that thread's looper quits. The setters must all be called before run(),
 * because the posted code reads the fields only when it executes. If no UI handler was set, the
 * looper quits without setting the image or calling the listener.
 */
package jp.co.privonia.gnadsdk.internal.videoplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.HandlerThread;
import android.widget.ImageView;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;

import jp.co.privonia.gnadsdk.common.GNAdLogger;
import jp.co.privonia.gnadsdk.common.GNSException;
import jp.co.privonia.gnadsdk.internal.util.SslConnect;

public class GNSImageRequestTask implements Runnable {
	private String TAG = GNSImageRequestTask.class.getSimpleName();

	private GNAdLogger log = GNAdLogger.getInstance();

	private Handler mHandler;

	private Handler mUiHandler;

	private String mUrl = "";

	/**
	 * Held weakly so that a pending download does not keep the view alive; if the view is
	 * collected before the result arrives, the outcome is only logged.
	 */
	private WeakReference<ImageView> imageViewReference;

	private GNSImageRequestTaskListener mListener;

	/**
	 * Each instance starts a HandlerThread of its own, which is quit once the result has been
	 * handled; the context argument is not used.
	 */
	public GNSImageRequestTask(Context context) {
		HandlerThread thread = new HandlerThread("GNSImageRequestTask");
		thread.start();
		mHandler = new Handler(thread.getLooper());
	}

	@Override
	public void run() {
		if (null != mHandler) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					Bitmap bitmap = null;
					// mUrl starts as an empty string, which makes new URL throw inside
					// downloadBitmap, so that case also ends as a null bitmap and a failure
					// callback.
					if (mUrl == null) {
						log.debug_e(TAG, "doInBackground mUrl is NULL");
					} else {
						bitmap = downloadBitmap(mUrl);
					}

					// Copied into a final local so that the UI-thread runnable can capture it.
					final Bitmap finalBitmap = bitmap;

					if (null != mUiHandler) {
						mUiHandler.post(new Runnable() {
							@Override
							public void run() {
								if (imageViewReference != null) {
									ImageView imageView = imageViewReference
											.get();
									if (imageView != null) {
										if (finalBitmap != null) {
											imageView
													.setImageBitmap(finalBitmap);
											log.debug_i(TAG,
													"onPostExecute setImageBitmap");
										} else {
											log.debug_e(TAG,
													"onPostExecute bitmap is NULL");
										}
									} else {
										log.debug_e(TAG,
												"onPostExecute imageView is NULL");
									}
								} else {
									log.debug_e(TAG,
											"onPostExecute imageViewReference is NULL");
								}
								if (finalBitmap != null) {
									log.debug_i(TAG, "downloadSuccess");
									// The listener call is posted back to the private thread
									// rather than made here, so listeners run off the UI thread;
									// quitSafely comes last in the same runnable, after the
									// callback has returned.
									mHandler.post(new Runnable() {
										@Override
										public void run() {
											if (mListener != null) {
												mListener.onDownloadSuccess();
											}
											mHandler.getLooper().quitSafely();
										}
									});
								} else {
									mHandler.post(new Runnable() {
										@Override
										public void run() {
											log.debug_i(TAG, "downloadFailed");
											if (mListener != null) {
												GNSException e = new GNSException(
														9001);
												mListener.onDownloadFailed(e);
											}
											mHandler.getLooper().quitSafely();
										}
									});
								}
							}
						});
					} else {
						// Without a UI handler nothing is delivered, but the thread still has to
						// be quit, or its looper would stay alive waiting for messages.
						mHandler.getLooper().quitSafely();
					}
				}

				private Bitmap downloadBitmap(String url) {
					HttpsURLConnection urlConnection = null;
					Bitmap bitmap = null;
					try {
						URL u = new URL(url);
						// If the opened connection is not an HttpsURLConnection the cast throws;
						// the catch below logs it and null is returned.
						urlConnection = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(u.openConnection());

						if(url.startsWith("https://media-dev.example")){
							urlConnection = SslConnect.getDevConnect(urlConnection);
						}
						// Any status other than 200 returns null, and the finally block still
						// disconnects before the return takes effect.
						if (urlConnection.getResponseCode() == 200) {
							InputStream inputStream = urlConnection.getInputStream();

							if (null != inputStream) {
								// decodeStream yields null for data it cannot decode, which the
								// caller treats the same as a failed request.
								bitmap = BitmapFactory
										.decodeStream(inputStream);
								log.debug_i(TAG,
										"BitmapFactory.decodeStream url="
												+ url);
							}
						} else {
							return null;
						}
					} catch (Exception e) {
						log.debug_e(TAG, "URL_CONNECTION_ERROR "
								+ e.toString());
						log.e(TAG, "Error downloading image from " + url);
					} finally {
						if (urlConnection != null) {
							urlConnection.disconnect();
						}
					}
					return bitmap;
				}
			});
		}
	}

	public void setImageView(ImageView imageView) {
		imageViewReference = new WeakReference<ImageView>(imageView);
	}

	public void setListener(GNSImageRequestTaskListener listener) {
		mListener = listener;
	}

	public void setUiHandler(Handler handler) {
		mUiHandler = handler;
	}
	public void setUrl(String url) {
		mUrl = url;
	}

}
