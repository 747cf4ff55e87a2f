/*
 * Downloads a video over HTTPS into the disk cache on a private HandlerThread and reports the
 * outcome to a listener through the UI handler. run() posts one task that opens the connection,
 * checks the reported length against a fixed limit and against the cache's maximum size, and
 * writes the body to the cache keyed by the URL. The task then posts a success callback only if
 * the local result flag is still true, and quits its looper. setUiHandler, setListener and setUrl
 * must be called before run(), because every callback is posted to the UI handler.
 */
package jp.co.privonia.gnadsdk.internal.videoplayer;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HttpsURLConnection;

import jp.co.privonia.gnadsdk.common.GNAdLogger;
import jp.co.privonia.gnadsdk.common.GNSException;
import jp.co.privonia.gnadsdk.internal.cache.GNSCacheService;
import jp.co.privonia.gnadsdk.internal.util.SslConnect;

public class GNSMediaDownloader implements Runnable{
	private String TAG = GNSMediaDownloader.class.getSimpleName();
	/**
	 * This is 30 MiB, that is 1024 × 1024 × 30 = 31,457,280 bytes.
	 */
	private static final int MAX_VIDEO_SIZE = 1024 * 1024 * 30;

	private GNAdLogger log = GNAdLogger.getInstance();

	private Handler mHandler;

	private Handler mUiHandler;

	private String mUrl = "";

	private GNSMediaDownloaderListener mListener;

	private Context mContext;

	public GNSMediaDownloader(Context context) {
		HandlerThread thread = new HandlerThread("GNSMediaDownloader");
		thread.start();
		mHandler = new Handler(thread.getLooper());
		mContext = context;
	}


	@Override
	public void run() {
		if (null != mHandler) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					// stays true unless the video is too large or the download fails
					boolean result = true;

					if (mUrl == null) {
						log.debug_e(TAG, "doInBackground mUrl is NULL");
					}

					HttpsURLConnection urlConnection = null;
					boolean diskPutResult = false;
					InputStream inputStream = null;

					try {
						final int contentLength;
						final URL u = new URL(mUrl);
						urlConnection = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(u.openConnection());

						if(mUrl.startsWith("https://media-dev.example")){
							urlConnection = SslConnect.getDevConnect(urlConnection);
						}
						inputStream = urlConnection.getInputStream();
						// getContentLength returns -1 when the server sends no length, so both
						// size checks below pass for such responses.
						contentLength = urlConnection.getContentLength();
						log.debug_i(TAG, String.format("videosize= (%d bytes).", contentLength));
						if (contentLength > MAX_VIDEO_SIZE) {
							log.debug_e(TAG,
									String.format(
											"MediaDownloader encountered video larger than maxVideoSize. (%d bytes / %d maximum).",
											contentLength, MAX_VIDEO_SIZE));
							// Clearing result here keeps the final success callback from being
							// posted; the steps below still run.
							mUiHandler.post(new Runnable() {
								@Override
								public void run() {
									if (mListener != null) {
										GNSException e = new GNSException(
												21011);
										mListener.onDownloadFailed(e);
									}
								}
							});
							result = false;
						}

						long cacheSize = GNSCacheService.getMaxSize();
						log.debug_i(TAG, String.format("cachesize= (%d bytes).",cacheSize));
						if( contentLength > cacheSize ){
							log.debug_e(TAG,
									String.format(
											"MediaDownloader encountered video larger than cacheSize. (%d bytes / %d maximum).",
											contentLength, cacheSize ));
							mUiHandler.post(new Runnable() {
								@Override
								public void run() {
									if (mListener != null) {
										mListener.onNotPreload();
									}
								}
							});
							// A length above the cache's maximum posts onNotPreload instead of a
							// failure, and result is still cleared so that no success callback
							// follows.
							result = false;
						}

						final BufferedInputStream reader = new BufferedInputStream(urlConnection.getInputStream());
						// diskPutResult is only logged; a failed cache write still counts as a
						// success, and the player then streams the media from its URL.
						diskPutResult = GNSCacheService.putToDiskCache(mUrl, reader);
						log.debug_i(TAG, "doInBackground diskPutResult="
								+ diskPutResult);
					} catch (MalformedURLException e) {
						loggingException(e);
						mUiHandler.post(new Runnable() {
							@Override
							public void run() {
								if (mListener != null) {
									GNSException e = new GNSException(
											21001);
									mListener.onDownloadFailed(e);
								}
							}
						});
						result = false;
					} catch (IOException | ClassCastException | NoSuchAlgorithmException | KeyManagementException e) {
						loggingException(e);
						mUiHandler.post(new Runnable() {
							@Override
							public void run() {
								GNSException e = new GNSException(
										21001);
								if (mListener != null) {
									mListener.onDownloadFailed(e);
								}
							}
						});
						result = false;
					} finally {
						if (inputStream != null) {
							try {
								inputStream.close();
							} catch (final IOException e) {
								loggingException(e);
								mUiHandler.post(new Runnable() {
									@Override
									public void run() {
										if (mListener != null) {
											GNSException e = new GNSException(
													21001);
											mListener.onDownloadFailed(e);
										}
									}
								});
								// A failed close clears result even after a good download, so
								// success is then not posted.
								result = false;
							}
						}
					}

					if (result) {
						log.debug_i(TAG, "downloadSuccess");
						mUiHandler.post(new Runnable() {
							@Override
							public void run() {
								if (mListener != null) {
									mListener.onDownloadSuccess();
								}
							}
						});
					}
					// Callbacks go to the UI handler's looper, so quitting this thread does not
					// drop them; quitSafely also lets anything already queued here finish first.
					mHandler.getLooper().quitSafely();
				}

				// Logs the cause, the message and each stack frame separately, skipping the cause
				// and the message when they are null.
				private void loggingException (Exception e){
					if (e.getCause() != null)
						log.debug_e(TAG, "Error Causee: " + e.getCause());
					if (e.getMessage() != null)
						log.debug_e(TAG, "Error Msg: " + e.getMessage());
					StackTraceElement[] elements = e.getStackTrace();
					for (StackTraceElement element : elements)
						log.debug_e(TAG, element.toString());
				}
			});
		}
	}

	public void setListener(GNSMediaDownloaderListener listener) {
		mListener = listener;
	}

	public void setUiHandler(Handler handler) {
		mUiHandler = handler;
	}

	public void setUrl(String url) {
		mUrl = url;
	}

}
