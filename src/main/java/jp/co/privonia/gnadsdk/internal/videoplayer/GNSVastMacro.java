/*
 * Fills VAST-style macros in tracking URLs. Each check method tests whether a URL contains a
 * placeholder, and the matching replace method substitutes only the first occurrence with a value:
 * the playhead time, the current timestamp, a mapped error code or a viewable ratio. All values
 * except the error code are URL-encoded.
 */
package jp.co.privonia.gnadsdk.internal.videoplayer;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class GNSVastMacro {

	/**
	 * Example: 3,723,004 ms gives hour 1, min 2, sec 3 and 4 ms, so the result is "01:02:03.004";
	 * hours wrap past 24.
	 */
	private static String getHHMMSSmmmByMs(int ms) {
		long hour = (ms / (1000 * 60 * 60)) % 24;
		long min = (ms / (1000 * 60)) % 60;
		long sec = (ms / (1000)) % 60;
		long _mss = ms % 1000;

		return String.format("%02d:%02d:%02d.%03d", hour, min, sec, _mss);
	}

	public static boolean isUrlContentPlayheadByUrl(String url) {
		return (url.indexOf("[CONTENTPLAYHEAD]") != -1);
	}

	/**
	 * Example: "01:02:03.004" is inserted as "01%3A02%3A03.004". On an encoding error the URL is
	 * returned unchanged.
	 */
	public static String replaceUrlContentPlayheadByUrlAndMs(String url, int ms) {
		String replaced = url;

		try {
			replaced = url.replaceFirst("\\[CONTENTPLAYHEAD\\]",
					URLEncoder.encode(getHHMMSSmmmByMs(ms), "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return replaced;
	}

	public static boolean isUrlTimeStampByUrl(String url) {
		return (url.indexOf("[TIMESTAMP]") != -1);
	}

	public static String replaceUrlTimeStampByUrl(String url) {
		String replaced = url;

		Date date = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat(
				"yyyy-MM-dd'T'HH:mm:ss.SSSZ");
		String str = sdf.format(date);

		try {
			// turn the zone offset "+0900" into "+09:00"
			if (str.length() >= 28) {
				// The formatted stamp has 23 characters before a five-character offset, so index
				// 26 falls between the offset's hours and minutes.
				str = str.substring(0, 26) + ":" + str.substring(26, 28);
			}
			replaced = url.replaceFirst("\\[TIMESTAMP\\]",
					URLEncoder.encode(str, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return replaced;
	}

	public static boolean isUrlErrorCodeByUrl(String url) {
		return (url.indexOf("[ERRORCODE]") != -1);
	}

	public static String replaceUrlErrorCodeByUrlAndGnsErrorCode(String url,
			int gnsErrorCode) {
		// The mapped code is inserted as a plain number without URL-encoding.
		return url.replaceFirst("\\[ERRORCODE\\]",
				String.valueOf(GNSVastErrorCode
						.getVastErrorCodeByGNSErrorCode(gnsErrorCode)));
	}

	public static boolean isUrlInviewRatioByUrl(String url) {
		return (url.indexOf("${inview_ratio}") != -1);
	}

	public static String replaceUrlInviewRatioByUrlAndViewAbleRatio(
			String url, float viewAbleRatio) {
		String replaced = url;

		// Example: a ratio of 0.5 becomes "0.500".
		try {
			// %.3f is formatted with Locale.US so the decimal separator is always a point.
			replaced = url.replaceFirst("\\$\\{inview_ratio\\}",
					URLEncoder.encode(String.format(Locale.US, "%.3f", viewAbleRatio), "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return replaced;
	}
}
