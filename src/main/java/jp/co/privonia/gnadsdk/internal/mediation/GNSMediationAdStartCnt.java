/*
 * Keeps a per-zone launch counter in preferences together with the time its counting window
 * started. addCnt increments the counter or, once a positive window length in milliseconds has
 * passed since the stored start, restarts it at 1; getCnt reads it but reports 0 for an expired
 * window without resetting anything.
 */
package jp.co.privonia.gnadsdk.internal.mediation;

import android.content.Context;

import util.ZoneLogHelper;

/**
 * 起動回数の管理
 */
public class GNSMediationAdStartCnt {

	private static final String START_CNT = "start_cnt";
	private static final String START_CNT_FIRST_UNIXTIME = "start_cnt_first_unixtime";

	private GNSMediationAdStartCnt() {
		// 隠蔽
	}

	/**
	 * 起動回数加算
	 * @param context
	 */
	public static void addCnt(Context context, String zoneId, long showAdCountTerm) {
		// Keys carry the zone id, so each zone counts separately.
		String startCntFirstUnixtime = ZoneLogHelper.withSuffix(zoneId,"_" + START_CNT_FIRST_UNIXTIME);
		String startCnt = ZoneLogHelper.withSuffix(zoneId,"_" + START_CNT);
		//現在の時刻が保存値より指定期間経過後であれば、新たな計測開始
		if(showAdCountTerm > 0
				&& (GNSPrefUtil.getPrefLongValue(context, startCntFirstUnixtime, 0l) + showAdCountTerm) < System.currentTimeMillis())
		{

			// Example: start 1000, term 500, now 1600 gives 1500 < 1600, so the window restarts; a
			// missing start reads as 0, so a first call with a positive term below the current
			// time lands here.
			GNSPrefUtil.setPrefLongValue(context, startCntFirstUnixtime, System.currentTimeMillis());
			GNSPrefUtil.setPrefIntValue(context, startCnt, 1);
		}
		else
		{
			// With a term of 0 or less this branch is always taken and the count only grows.
			int cnt = GNSPrefUtil.getPrefIntValue(context, startCnt, 0);
			GNSPrefUtil.setPrefIntValue(context, startCnt, ++cnt);
		}
	}

	/**
	 * 起動回数取得
	 * @param context
	 */
	public static int getCnt(Context context, String zoneId, long showAdCountTerm) {
		String startCntFirstUnixtime = ZoneLogHelper.withSuffix(zoneId,"_" + START_CNT_FIRST_UNIXTIME);
		String startCnt = ZoneLogHelper.withSuffix(zoneId,"_" + START_CNT);
		if(showAdCountTerm > 0
				&& (GNSPrefUtil.getPrefLongValue(context, startCntFirstUnixtime, 0l) + showAdCountTerm) < System.currentTimeMillis())
		{
			// The stored count is kept and reported as 0 until the next addCnt restarts the
			// window.
			return 0;
		}
		return GNSPrefUtil.getPrefIntValue(context, startCnt, 0);
	}

}
