/*
 * Builds a zone-info request URL from device, app and location details and sends impression URLs,
 * both as HTTP GETs. getZoneInfo and sendImpression both go through callGetWebAPI, which wraps
 * GNSHttpConnection, applies a short or long timeout and an optional User-Agent, and returns the
 * status and body in a WebAPIResult. Errors are logged rather than thrown, so callers learn of
 * success only from returnCode.
 */
package jp.co.privonia.gnadsdk.internal.mediation;

import android.content.Context;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;

import java.net.HttpURLConnection;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import jp.co.privonia.gnadsdk.common.GNAdLogger;
import jp.co.privonia.gnadsdk.common.GNSException;
import jp.co.privonia.gnadsdk.common.GNSHttpConnection;
import jp.co.privonia.gnadsdk.common.GNSLocation;
import jp.co.privonia.gnadsdk.common.GNSTermUtil;

import org.json.JSONArray;

/**
 * zone情報・impをサーバーに送信するクラス
 */
public class GNSAladdinApiUtil {

	public static final String TAG = "Api";
	/**
	 * Connect and read timeouts in milliseconds: 2000 normally, and 5000 when the long timeout is
	 * requested, as every impression send does.
	 */
	private static final int SHORT_TIMEOUT_TIME = 2 * 1000;
	private static final int LONG_TIMEOUT_TIME = 5 * 1000;

	static public class WebAPIResult {

		//サーバーから取得した値
		public String response = "";
		//レスポンスがJSON配列の場合こちらに格納される
		public JSONArray array = null;
		/**
		 * Stays -2 when GNSException is thrown before a status is read, so callers can tell a
		 * failed connection from an HTTP error code.
		 */
		public int returnCode = -2;
	}

	public static WebAPIResult callGetWebAPI(String url, GNAdLogger _logger, String userAgent, boolean isLongTimeoutTime) {
		WebAPIResult apiResult = new WebAPIResult();
		try {
			//通信初期化
			GNSHttpConnection httpCon = new GNSHttpConnection();
			httpCon.setUrl(url);
			if(isLongTimeoutTime) {
				httpCon.setConnectTimeout(LONG_TIMEOUT_TIME).setReadTimeout(LONG_TIMEOUT_TIME);
			} else {
				httpCon.setConnectTimeout(SHORT_TIMEOUT_TIME).setReadTimeout(SHORT_TIMEOUT_TIME);
			}
			// User-Agentをセット
			if (userAgent != null && userAgent.length() > 0) {
				httpCon.setUserAgent(userAgent);
			}
			httpCon.execGet();
			apiResult.returnCode = httpCon.getStatusCode();
			// The body is read only on 200, so response stays empty for any other status, which is
			// only logged.
			if (apiResult.returnCode == HttpURLConnection.HTTP_OK) {
				apiResult.response = httpCon.getBody();
				//成功
				_logger.debug(TAG, "apiResult.response=" + apiResult.response);
			} else {
				_logger.debug_e(TAG, "STATUS_CODE=" + apiResult.returnCode);
			}

		} catch (GNSException e) {
			// The failure is logged and not rethrown; if getBody fails after a 200, returnCode is
			// already 200 while response is still empty.
			_logger.debug_e(TAG, e.getMessage());
		}
		return apiResult;
	}

	/**
	 * Appends device and app details to baseUrl as query parameters and fetches the result through
	 * callGetWebAPI, leaving out optional parameters whose values are empty or unusable.
	 */
	public static WebAPIResult getZoneInfo(Context context, String baseUrl, String zoneId, GNAdLogger _logger, String userAgent, GNSLocation location, boolean isLongTimeOutTime) {
		Locale locale = Locale.getDefault();
		String carrier = "";
		Point displaySize = new Point();

		// buildUpon keeps any query already in baseUrl, and each appendQueryParameter adds after
		// it with the value encoded.
		Uri.Builder builder =Uri.parse(baseUrl).buildUpon();
		//キャリアコードをセット
		carrier = GNSTermUtil.getCarrier(context);
		//画面の大きさ
		displaySize = GNSTermUtil.getDisplaySize(context);


		//ZONE情報取得サーバーURL組み立て							//ログ文字レベル

		builder.appendQueryParameter("ver", "8.7.1");			//SDKバージョン					-x
		builder.appendQueryParameter("zoneid", zoneId);							//ゾーンID						【初】
		builder.appendQueryParameter("tkf", "1");
		// キャリアIDを設定
		if (carrier.length() > 0) {
			// Sent only when GNSTermUtil.getCarrier returned a non-empty string.
			builder.appendQueryParameter("carr", carrier);	//キャリアID					【中】

		}
		builder.appendQueryParameter("idfa", GNSPrefUtil.getGaid(context));
		// adtk is "0" when limited ad tracking is on and "1" otherwise.
		builder.appendQueryParameter("adtk", GNSPrefUtil.getGaidIsLimitTracking(context)?"0":"1");
		builder.appendQueryParameter("ua", userAgent);			//ユーザーエージェント			【中】
		builder.appendQueryParameter("dvmd", Build.MODEL);								//端末名称						-
		builder.appendQueryParameter("apid", GNSTermUtil.getPkgnm(context));					//パッケージ名					-x
		builder.appendQueryParameter("lang", locale.getLanguage());					//言語環境						詳細−x(未対応)
		builder.appendQueryParameter("apnm", GNSTermUtil.getApnm(context));					//アプリ名						-
		builder.appendQueryParameter("ran", String.valueOf(GNSMediationAdTerm.getLastRandomRate100()));						//乱数							-
		// Width and height are sent only as a pair and only when both are positive, so an
		// unreadable size leaves out both.
		if(displaySize.x > 0 && displaySize.y > 0){
			builder.appendQueryParameter("scw", String.valueOf(displaySize.x));		//端末の横幅						-
			builder.appendQueryParameter("sch", String.valueOf(displaySize.y));		//端末の縦幅						-
		}
		//位置情報(経度、緯度がある場合だけ送信)
		if(location.latitude.length()> 0 && location.longitude.length() > 0) {
			// Both coordinates must be non-empty; a lone latitude or longitude is not sent.
			builder.appendQueryParameter("lati", location.latitude);	//緯度							詳細−x
			builder.appendQueryParameter("long", location.longitude);	//経度							詳細−x
		}

		_logger.debug(TAG, "apiZoneId=" + zoneId);
		// The builder is not changed between this log line and the request, so the logged URL
		// matches the one fetched.
		_logger.debug(TAG, "apiurl=" + builder.build().toString());
		// The isLongTimeOutTime argument selects the 5 second or 2 second connect and read
		// timeouts for the zone request.
		WebAPIResult apiResult = callGetWebAPI(builder.build().toString(), _logger, userAgent, isLongTimeOutTime);
		return apiResult;
	}


	/**
	 * インプレッションをサーバーに送信します。
	 *
	 * @param  impUrl インプレッションのURL
	 * @return なし
	 */
	public static void sendImpression(Context context, final String baseUrl , String zoneId, GNAdLogger _logger, String userAgent, String sessionId, String adspotId, String webviewUrl, final String impUrl)
	{
		//サーバーにインプ情報を送信
		WebAPIResult apiResult = callGetWebAPI(impUrl, _logger, userAgent, true);
		_logger.debug(TAG, "send impurl=" + impUrl);

		// On any non-200 result, including -2 from a connection failure, the impression is retried
		// up to three times, one second apart, stopping at the first 200; the caller's thread is
		// held for all of it.
		if(apiResult.returnCode != HttpURLConnection.HTTP_OK)
		{
			for(int i = 1; i <= 3 ; i++)		//3回再送チャレンジ
			{
				try {
					TimeUnit.SECONDS.sleep(1);
					apiResult = callGetWebAPI(impUrl, _logger, userAgent, true);	//レスポンス自体は見ない
					_logger.debug(TAG, "send retry impurl=" + impUrl);
					if(apiResult.returnCode == HttpURLConnection.HTTP_OK) {
						break;
					}
				} catch (InterruptedException e) {
					// An interrupt during the sleep ends the retries at once.
					e.printStackTrace();
					break;
				}
			}
		}
	}

	/**
	 * WebView終了の送信（現在は何もしない）
	 */
	public static void sendFinished(final String baseUrl, String zoneId, GNAdLogger _logger, String userAgent, String sessionId, String adspotId) {

	}

}
