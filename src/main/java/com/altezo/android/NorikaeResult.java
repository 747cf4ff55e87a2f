/*
 * Shows the results of a train route search as tabs: a list tab that summarises each route, plus
 * one detail tab for each of up to three routes. onCreate checks the NorikaeResultBean passed in
 * the intent and shows a placeholder tab. onStart then runs GetNorikaeResultTask, which either
 * calls NorikaeApi or restores saved data through ResumeManager, and whose onPostExecute builds
 * the real tabs. Tab contents are built on demand by createTabContent: createList must run before
 * createRoute, because it sets routeCount, seeds mailBody and stores a "headers" map in each route
 * of apiXml, and createRoute reads all three. SaveNorikaeResultTask writes the search conditions
 * and apiXml to resume storage, and the restore branch reads them back under the same keys.
 */
package com.altezo.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.altezo.android.api.BaseApi;
import com.altezo.android.api.NorikaeApi;
import com.altezo.android.data.JikokuhyoResultBean;
import com.altezo.android.data.NorikaeResultBean;
import com.altezo.android.error.AltezoException;
import com.altezo.android.ui.DateTimeView;
import com.altezo.android.util.DBManager;
import com.altezo.android.util.GeneralSettingsManager;
import com.altezo.android.util.MyHashMap;
import com.altezo.android.util.NorikaeHistoryManager;
import com.altezo.android.util.ResumeManager;
import com.altezo.android.util.Utils;
import com.google.ads.AdSenseSpec;
import com.google.ads.GoogleAdView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;

/**
 * The activity is both the content factory for every tab and the click listener for the reload
 * button, the route rows of the list tab and the mail button of each route tab.
 */
public class NorikaeResult extends Activity implements TabHost.TabContentFactory, View.OnClickListener {

	/**
	 * Dialog ids passed to showDialog and handled in onCreateDialog; the OK button finishes the
	 * activity for the first two and only closes the dialog for the third.
	 */
	private static final int DIALOG_SYSTEM_ERROR = 12;
	private static final int DIALOG_API_ERROR = 13;
	private static final int DIALOG_NO_JIKOKUHYO_LINK = 14;

	/** インテントキー  経路探索/運行情報からの遷移種別 */
	public static final String INTENT_KEY_TRANSIT_TYPE = "transit_type";
	/** インテントキー  経路探索からの遷移 */
	public static final int INTENT_VALUE_TRANSIT_TYPE_NORIKAE = 12;
	/** インテントキー  再開からの遷移 */
	public static final int INTENT_VALUE_TRANSIT_TYPE_RESUME = 13;

	/** レジューム用キー 始点駅名 */
	private static final String RESUME_PARAM_FROM_NAME = "from_name";
	/** レジューム用キー 始点駅コード */
	private static final String RESUME_PARAM_FROM_CODE = "from_code";
	/** レジューム用キー 終点駅名 */
	private static final String RESUME_PARAM_TO_NAME = "to_name";
	/** レジューム用キー 終点駅コード */
	private static final String RESUME_PARAM_TO_CODE = "to_code";
	/** レジューム用キー 経由駅名 */
	private static final String RESUME_PARAM_VIA_NAME = "via_name";
	/** レジューム用キー 経由駅コード */
	private static final String RESUME_PARAM_VIA_CODE = "via_code";
	/** レジューム用キー 経由ON */
	private static final String RESUME_PARAM_VIA_ON = "via_on";
	/** レジューム用キー 時刻 */
	private static final String RESUME_PARAM_NORIKAE_TIME = "norikae_time";
	/** レジューム用キー 時刻指定種別 */
	private static final String RESUME_PARAM_NORIKAE_TYPE = "norikae_type";
	/** レジューム用キー ＡＰＩ結果 */
	private static final String RESUME_PARAM_API_RESULT = "api_result";

	/** Edgeタイプ "始点" */
	private static final int NORIKAE_EDGE_TYPE_FROM = 0;
	/** Edgeタイプ "終点" */
	private static final int NORIKAE_EDGE_TYPE_TO = 1;
	/** Edgeタイプ "乗換点" */
	private static final int NORIKAE_EDGE_TYPE_CHANGE = 2;

	/** 経路の表示IDに使用する値  経路1表示用 */
	private static final int ID_ROUTE_1 = 1;
	/** 経路の表示IDに使用する値  経路2表示用 */
	private static final int ID_ROUTE_2 = 2;
	/** 経路の表示IDに使用する値  経路3表示用 */
	private static final int ID_ROUTE_3 = 3;

	/**
	 * Set only when a live search runs; it stays null after a restore from resume data, so
	 * showApiErrorDialog then falls back to the plain message.
	 */
	private NorikaeApi api;
	/**
	 * Android用に編集された経路探索用のXML解析結果
	 *
	 * @see NorikaeApi
	 * @see BaseApi
	 */
	private MyHashMap apiXml;
	/**
	 * After initTabView, tab 0 is always the list tab and tabs 1 to 3 are route tabs; onClick and
	 * sendMail depend on that numbering.
	 */
	private TabHost tabHost;
	/**
	 * Search conditions taken from the intent extra "data"; reload, type-0 searches and the resume
	 * restore all change them in place.
	 */
	private NorikaeResultBean bean;
	/**
	 * Text shown by the two error dialogs; validation, the search task and showApiErrorDialog each
	 * set it before calling showDialog.
	 */
	private String errorMsg;

	/** 番線のアイコン */
	private TypedArray bansenArray;
	/** 車種のアイコン */
	private TypedArray vehicleArray;
	/** 乗車賃表示用の車種アイコン */
	private TypedArray vehiclePriceArray;

	/** AdSenseの設定 */
	private AdSenseSpec adSenseSpec;
	/** AsyncTaskのハンドル */
	private GetNorikaeResultTask norikaeResultTask;
	/**
	 * Opened only when validation passes, which is why onDestroy checks it for null; createList
	 * uses it for holiday lookups and createRoute for line colours.
	 */
	private DBManager dbManager;

	/** 経路各タブのメール本文 */
	private String[] mailBody;
	/** 経路各タブのメールの件名 */
	private String mailTitle;
	/**
	 * 表示経路数（0～3）
	 */
	private int routeCount;
	/**
	 * 路線色格納用マップ
	 *
	 * KEY:路線色パレットコード VALUE:路線色コード
	 */
	private HashMap<String, Integer> colorMap = new HashMap<String, Integer>();

	/** リロード有無 */
	private boolean reloading = false;
	/** システムエラー有無 */
	private boolean systemError = false;
	/** API通信エラー有無 */
	private boolean apiError = false;

	/**
	 * 仮のTEMPタブのみでタブを初期化し、パラメータを検証します
	 *
	 * @param savedInstanceState アクティビティの前回状態
	 *
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The no-title feature is requested before setContentView because window features cannot
		// be requested once content has been added.
		super.onCreate(savedInstanceState);

		// スクリーンタイトルなし
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// コンテントビュー指定
		setContentView(R.layout.norikae_result);

		// タブビューの設定
		tabHost = (TabHost) findViewById(R.id.tabhost);
		// setup() is required before adding tabs to a TabHost found by id. The "temp" tab gets an
		// empty TextView from createTabContent, and the host stays hidden until initTabView shows
		// the real results.
		tabHost.setup();
		TabHost.TabSpec tempTab = tabHost.newTabSpec("temp").setIndicator("").setContent(this);
		tabHost.addTab(tempTab);
		// 開始時は非表示
		tabHost.setVisibility(View.GONE);

		// 入力チェック
		if (!paramsValidate()) {
			// 入力チェックエラー
			systemError = true;
			// Failed validation leaves the other fields unset; onStart sees systemError and shows
			// the system error dialog, whose OK button finishes the activity.
			errorMsg = getString(R.string.error_activity_failed);
		} else {
			// 入力OK

			// リロードボタンの設定
			ImageButton reload = (ImageButton) findViewById(R.id.reload);
			// Reload clicks arrive in onClick under R.id.reload.
			reload.setOnClickListener(this);

			// 番線アイコン設定
			bansenArray = getResources().obtainTypedArray(R.array.norikae_bansen_icons);
			// 車種・徒歩アイコン設定
			vehicleArray = getResources().obtainTypedArray(R.array.norikae_vehicle_icons);
			// 乗車賃用車種アイコン設定
			vehiclePriceArray = getResources().obtainTypedArray(R.array.norikae_vehicle_price_icons);

			// Built once here and reused by the ad view of every route tab in createRoute.
			adSenseSpec = new AdSenseSpec(getString(R.string.CLIENT_ID))
				.setCompanyName(getString(R.string.COMPANY_NAME))
				.setAppName(getString(R.string.APP_NAME))
				.setChannel(getString(R.string.CHANNEL_ID_NORIKAE))
				.setAdType(AdSenseSpec.AdType.TEXT_IMAGE)
				.setAdTestEnabled(false);

			dbManager = new DBManager(this);
		}
	}

	/**
	 * インテントで渡されたパラメータのチェック
	 *
	 * @return 正常であればtrue
	 */
	private boolean paramsValidate() {
		// Returns false when there are no extras, or when "data" is missing or is not a
		// NorikaeResultBean; otherwise the result of bean.validate() decides, and bean stays
		// assigned even when that check fails.
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		if (extras != null) {
			Serializable data = extras.getSerializable("data");
			if (data instanceof NorikaeResultBean) {
				bean = (NorikaeResultBean) data;
				return bean.validate();
			}
		}
		return false;
	}

	/**
	 * アクティブ化されたタイミングで呼ばれる<br>
	 * 経路の取得・保存処理を行う
	 *
	 * @see android.app.Activity#onStart()
	 */
	@Override
	public void onStart() {
		// onStart runs on the first start and again each time the activity returns from the
		// stopped state.
		super.onStart();

		// 経路検索APIを呼び出す
		if (!systemError) {
			// A routeCount of 0 means no routes have been shown yet, or the last result was an
			// error or empty, so a new search or restore is started. Otherwise the result already
			// on screen is written to resume storage again.
			if (routeCount == 0) {
				norikaeResultTask = new GetNorikaeResultTask();
				norikaeResultTask.execute("");
			} else {
				if (apiXml != null) {
					SaveNorikaeResultTask task = new SaveNorikaeResultTask();
					task.execute("");
				}
			}
		} else {
			// システムエラー
			showDialog(DIALOG_SYSTEM_ERROR);
		}
	}

	/**
	 * 実行中の経路検索タスクに中断を通知する
	 *
	 * @see android.app.Activity#onStop()
	 */
	@Override
	public void onStop() {
		// Only the task held in norikaeResultTask is flagged. Its onPostExecute then skips
		// building tabs and showing dialogs, but still dismisses its progress dialog.
		if (norikaeResultTask != null) {
			norikaeResultTask.setInterrupt();
		}
		super.onStop();
	}

	/**
	 * DBを閉じる
	 *
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	public void onDestroy() {
		// dbManager is null when validation failed in onCreate.
		if (dbManager != null) {
			dbManager.close();
		}
		super.onDestroy();
	}

	/**
	 * リスト表示、経路１、経路２、経路３のタブ初期化
	 */
	private void initTabView() {

		// タブビューを表示
		if (tabHost.getVisibility() != View.VISIBLE) {
			// The host has been hidden since onCreate and is first made visible after a successful
			// search or restore.
			tabHost.setVisibility(View.VISIBLE);
		}

		// タブを全て削除後新しく作成
		tabHost.clearAllTabs();

		// clearAllTabs removes the placeholder or the previous result and resets the selection.
		// Adding "list" first makes it tab 0, and the host selects it at once, so createTabContent
		// runs createList right here. createList sets routeCount, so the checks below see the
		// count for this result.
		TabHost.TabSpec tempTab = tabHost.newTabSpec("list")
			.setIndicator(getString(R.string.tab_name_list))
			.setContent(this);
		tabHost.addTab(tempTab);

		// Route tabs are built on demand when first selected; createTabContent maps route1, route2
		// and route3 to route indexes 0, 1 and 2.
		if (routeCount >= 1) {
			tempTab = tabHost.newTabSpec("route1")
			.setIndicator(getString(R.string.tab_name_route1))
			.setContent(this);
			tabHost.addTab(tempTab);
		}
		if (routeCount >= 2) {
			tempTab = tabHost.newTabSpec("route2")
			.setIndicator(getString(R.string.tab_name_route2))
			.setContent(this);
			tabHost.addTab(tempTab);
		}
		if (routeCount >= 3) {
			tempTab = tabHost.newTabSpec("route3")
			.setIndicator(getString(R.string.tab_name_route3))
			.setContent(this);
			tabHost.addTab(tempTab);
		}
	}

	/**
	 * API通信エラーメッセージ表示ダイアログ
	 *
	 * @param status ステータス
	 *
	 * @see BaseApi
	 */
	private void showApiErrorDialog(String status) {
		// The status text is parsed as an int. Codes 1, 2, 3, 4, 7, 100, 200 and 210 each have
		// their own message; any other code, for example 5, gets error_api_status_failed.
		int key = Integer.parseInt(status);

		// KEYにあったエラーコードを取得
		int errorMessage;
		switch (key) {
		case 1:
			errorMessage = R.string.error_norikae_api_1;
			break;
		case 2:
			errorMessage = R.string.error_norikae_api_2;
			break;
		case 3:
			errorMessage = R.string.error_norikae_api_3;
			break;
		case 4:
			errorMessage = R.string.error_norikae_api_4;
			break;
		case 7:
			errorMessage = R.string.error_norikae_api_7;
			break;
		case 100:
			errorMessage = R.string.error_norikae_api_100;
			break;
		case 200:
			errorMessage = R.string.error_norikae_api_200;
			break;
		case 210:
			errorMessage = R.string.error_norikae_api_210;
			break;
		default:
			errorMessage = R.string.error_api_status_failed;
			break;
		}
		// With a live api the message is formatted together with api.getResultFc() and the status
		// code; on the resume path api is null and the plain resource string is used.
		if (api != null) {
			int fc = api.getResultFc();

			errorMsg = BaseApi.formatApiErrorMsg(this, errorMessage, fc, key);
		} else {
			errorMsg = getString(errorMessage);
		}

		// エラーダイアログ表示
		showDialog(DIALOG_API_ERROR);
	}

	/**
	 * リスナーイベント<br>
	 * 該当のビューにリスナーを設定してある場合<br>
	 * ユーザーからのイベントがあった場合に呼ばれる<br>
	 *
	 * @param v リスナーを設定しているビューのインスタンス (NOT NULL)
	 *
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {

		// Route rows in the list carry ids 1 to 3 (set in settingRouteListView), and because tab 0
		// is the list, each id matches its tab index.
		switch (v.getId()) {
		// 経路１タブを開く
		case ID_ROUTE_1:
			tabHost.setCurrentTab(1);
			break;
		// 経路２タブを開く
		case ID_ROUTE_2:
			tabHost.setCurrentTab(2);
			break;
		// 経路３タブを開く
		case ID_ROUTE_3:
			tabHost.setCurrentTab(3);
			break;
		// リロード対応
		case R.id.reload:
			// Reload switches back to the list tab, sets the search time to now and the type to 1,
			// and runs a new search. The reloading flag stops onPostExecute from adding the
			// history entry again, and onPostExecute clears it afterwards.
			reloading = true;
			tabHost.setCurrentTab(0);
			bean.getTime().setTimeInMillis(System.currentTimeMillis());
			bean.setType(1);
			GetNorikaeResultTask task = new GetNorikaeResultTask();
			task.execute("");
			break;
		// 経路メール通知
		case R.id.mailto:
			sendMail();
			break;
		}
	}

	/**
	 * メール送信を行う<br>
	 * 現在開いている経路の文を送信する
	 */
	private void sendMail() {

		// 開いているタブの取得
		int tabNum = tabHost.getCurrentTab() - 1;

		// The mail button exists only in route tabs, so the current tab is 1 to 3 and tabNum is 0
		// to 2; for example, the route 2 tab sends mailBody[1]. Each entry holds the date and
		// times written by createList plus the details appended by createRoute.
		Uri uri = Uri.parse("mailto:");
		Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
		intent.putExtra(Intent.EXTRA_SUBJECT, mailTitle);
		intent.putExtra(Intent.EXTRA_TEXT, mailBody[tabNum]);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	/**
	 * 時刻表結果イベントが呼ばれた後のプロセス<br>
	 * 時刻表結果へ飛ぶ
	 *
	 * @param tab 時刻表結果へのリンクを含むＴＡＢ
	 */
	private void sendJikokuhyoResult(LinearLayout tab) {

		// パラメータを保持するビュー
		TextView tv = (TextView)tab.findViewById(R.id.jikokuhyo_params);
		// パラメータの取得
		String[] params = tv.getText().toString().split(",");
		// The parameters come from the text of the jikokuhyo_params view, split at commas. Only
		// exactly five fields are acted on; any other count does nothing. A literal "null" in
		// field 1 or 3 shows the no-link dialog instead, and field 4 is parsed as a long for the
		// bean.
		if (params.length == 5) {
			if ("null".equals(params[1]) || "null".equals(params[3])) {
				// コードが取得できない場合はダイアログ出して終る
				showDialog(DIALOG_NO_JIKOKUHYO_LINK);
				return;
			}

			Intent intent = new Intent(this, JikokuhyoResult.class);
			JikokuhyoResultBean jbean = new JikokuhyoResultBean(12, params[0], params[1], params[2], params[3], Long.valueOf(params[4]));
			intent.putExtra("data", jbean);
			startActivity(intent);
		}
	}

	/*-----------------------TabHost.TabContentFactory------------------------*/
	/**
	 * TabContentFactoryインタフェースメソッド<br>
	 * setContent()でコンテント生成時に呼ばれる
	 *
	 * @param tag setContentに渡された文字列
	 */
	@Override
	public View createTabContent(String tag) {

		// TabHost calls this once for each tab it builds. "temp" gets an empty TextView, "list"
		// goes to createList, and any other tag is a route tab; "route1" keeps routeNum 0.
		View view = null;
		if (tag.equals("temp")) {
			TextView tw = new TextView(this);
			view = tw;
		} else {
			LayoutInflater layoutInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			if (tag.equals("list")) {
				// 一覧表示

				view = layoutInflater.inflate(R.layout.norikae_result_list, null);
				LinearLayout l = (LinearLayout) view;
				createList(l, layoutInflater);
			} else {
				// 経路表示


				int routeNum = 0;
				if (tag.equals("route2")) {
					// 経路２
					routeNum = 1;
				} else if (tag.equals("route3")) {
					// 経路３
					routeNum = 2;
				}

				view = layoutInflater.inflate(R.layout.norikae_result_route, null);
				LinearLayout l = (LinearLayout) view;
				createRoute(routeNum, l, layoutInflater);
			}
		}
		return view;
	}

	/**
	 * 【リスト】タブのレイアウトを生成
	 *
	 * @param tab タブ一覧表示レイアウト（NOT NULL）
	 * @param inflater コンテキストインフレータ（NOT NULL）
	 */
	private void createList(LinearLayout tab, LayoutInflater inflater) {

		// Works on a clone so that the early-hours date shift below changes only the colour
		// choice, never the time stored in the bean.
		Calendar searchTime = (Calendar) bean.getTime().clone();

		// 問い合わせ時間
		TextView textView = (TextView) findViewById(R.id.norikae_time);
		// The displayed text is built from the unshifted time, before the adjustment below.
		String norikaeParams = DateTimeView.formatDateString(this, searchTime, bean.getType());
		// For types 1 and 2, hours 0 to 3 count as the previous day when choosing the colour; for
		// example, 02:30 on a Sunday is coloured as a Saturday. Because the calendar is lenient,
		// subtracting one from day 1 rolls back to the last day of the previous month.
		if ((bean.getType() == 1 || bean.getType() == 2)
			 && searchTime.get(GregorianCalendar.HOUR_OF_DAY) < 4) {
			// 4時前の場合は日付を1日前にする
			searchTime.set(GregorianCalendar.DAY_OF_MONTH, searchTime.get(GregorianCalendar.DAY_OF_MONTH) - 1);
		}

		int w = searchTime.get(GregorianCalendar.DAY_OF_WEEK); // 1が日曜 7が土曜
		// White means no highlight. Sundays and holidays share one fixed colour value, and
		// Saturdays use another.
		int color = Color.WHITE;
		switch (w) {
		case GregorianCalendar.SUNDAY:
			color = -3724244;
			break;

		case GregorianCalendar.SATURDAY:
			color = -13867833;
			break;

		default:
			// A weekday counts as a holiday only when the next holiday from the database falls on
			// exactly the same year, month and day; a null result or a later date leaves it white.
			Calendar cal = dbManager.getNextHoliday(searchTime);
			if (cal != null
				 && cal.get(GregorianCalendar.YEAR) == searchTime.get(GregorianCalendar.YEAR)
				 && cal.get(GregorianCalendar.MONTH) == searchTime.get(GregorianCalendar.MONTH)
				 && cal.get(GregorianCalendar.DAY_OF_MONTH) == searchTime.get(GregorianCalendar.DAY_OF_MONTH)) {
				// 祝日
				color = -3724244;
			}
			break;
		}

		// When a colour was chosen, every "(" opens a font tag with the colour int and every ")"
		// closes it, and Html.fromHtml renders the result.
		if (color == Color.WHITE) {
			textView.setText(norikaeParams);
		} else {
			String htmlParams = norikaeParams.replace("(", "<font color=\"" + color + "\">(");
			htmlParams = htmlParams.replace(")", ")</font>");
			textView.setText(Html.fromHtml(htmlParams));
		}

		// The mail subject uses the from and to names and the same unshifted time text.
		mailTitle = bean.getFromName() + "-" + bean.getToName() + " " + norikaeParams;

		// 表タイトル（経由駅があれば付加）
		TextView tbtv = (TextView)findViewById(R.id.table_title);
		String tbText = bean.getFromName()
			+ "\u21D2"
			+ bean.getToName();
		// A via station is appended in full-width brackets, with the transfer_on or transfer_off
		// label depending on isViaOn.
		if (!TextUtils.isEmpty(bean.getViaName())) {
			tbText += "（"
				+ (bean.isViaOn() ? getString(R.string.transfer_on) : getString(R.string.transfer_off))
				+ "："
				+ bean.getViaName()
				+ "）";
		}
		tbtv.setText(tbText);

		apiXml.setRoot("trainDoc");
		String status = apiXml.getAttr("status");
		// Any status other than "0" sets routeCount to 0, so initTabView adds no route tabs, and
		// shows the API error dialog.
		if (!"0".equals(status)) {
			// エラー
			routeCount = 0;
			apiError = true;
			showApiErrorDialog(status);
		} else {
			LinearLayout routeListView = (LinearLayout)tab.findViewById(R.id.route_list);
			ArrayList<MyHashMap> routeList = apiXml.getList("routeList");
			// routeCount takes the full size of the route list, but initTabView adds tabs for at
			// most three routes.
			routeCount = routeList.size();

			if (routeCount != 0) {
				// ROUTEりすとの表示
				int slen = 5;
				// Columns of each row: 0 is the departure and arrival text, 1 the duration, 2 the
				// fare with thousands commas, 3 the transfer count and 4 the joined line names.
				String[][] loops = new String[routeCount][slen];

				// The ranking values: haya is arrival minutes after midnight, yasu the fare and
				// raku the transfer count; in each, a smaller value is better.
				int[] haya = new int[routeCount];
				int[] yasu = new int[routeCount];
				int[] raku = new int[routeCount];
				boolean[] unko = new boolean[routeCount];
				mailBody = new String[routeCount];

				// Each route's mail body starts with the search date in "MM/dd(%)" form with the
				// weekday added.
				String mailWeek = Utils.formatCalendarString(bean.getTime(), "MM/dd(%)", true); // (金)みたいに曜日を付加して取得

				for (int i = 0; i < routeCount; i++) {
					mailBody[i] = mailWeek + "\n";

					MyHashMap route = routeList.get(i);

					// 出発/到着時刻
					route.setRoot("route");
					// 出発時刻
					route.toChild(new String[]{"departureTime", "date"});
					route.toChild(new String[]{"departureTime", "time"});
					String hour = route.getText("hour");
					String min = route.getText("min");

					String dHourStr = Utils.digitZeroPadding(hour);
					String dMinStr = Utils.digitZeroPadding(min);

					// 到着時刻
					route.toChild(new String[]{"arrivalTime", "date"});
					// The arrival date is used only to build the calendar for the haya value.
					int year = Integer.parseInt(route.getText("year"));
					int month = Integer.parseInt(route.getText("month"));
					int day = Integer.parseInt(route.getText("day"));
					route.toChild(new String[]{"arrivalTime", "time"});
					hour = route.getText("hour");
					min = route.getText("min");

					String aHourStr = Utils.digitZeroPadding(hour);
					String aMinStr = Utils.digitZeroPadding(min);
					// The padded strings are parsed back to ints for the calendar.
					int aHour = Integer.parseInt(aHourStr);
					int aMin = Integer.parseInt(aMinStr);

					String dTimeStr = dHourStr + ":" + dMinStr;
					String aTimeStr = aHourStr + ":" + aMinStr;
					String norikaeTime = dTimeStr + " \u21D2 " + aTimeStr;

					mailBody[i] += dTimeStr + getString(R.string.string_hatu) + " " + bean.getFromName() + "\n"
						+ aTimeStr + getString(R.string.string_tyaku) + " " + bean.getToName() + "\n\n";

					// 到着時刻（3時以前の到着は翌日扱い）
					Calendar cal = Calendar.getInstance();
					cal.set(year, month, day, aHour, aMin, 0);
					int passHour = cal.get(Calendar.HOUR_OF_DAY);
					int passMin = cal.get(Calendar.MINUTE);

					// 到着デジタル時刻の補正
					if (passHour <= 3) {
						// Arrivals at 3 o'clock or earlier count as the next day; for example,
						// 01:10 gives 25*60+10 = 1510, which ranks later than 23:50 = 1430. An
						// hour of 25 rolls over to 1 in the lenient calendar and ends up with the
						// same value.
						haya[i] = (passHour + 24) * 60 + passMin;
					} else {
						haya[i] = passHour * 60 + passMin;
					}

					// 経過時間
					route.toChild("time");
					// The duration always shows padded minutes, and the hours part only when the
					// hour is above 0; for example, hour "1" and minute "5" give 1 + string_jikan
					// + 05 + string_hun.
					hour = route.getText("hour");
					min = route.getText("min");
					min = Utils.digitZeroPadding(min);
					String startTime = min + getString(R.string.string_hun); // 分を追加
					if (Integer.parseInt(hour) > 0) {
						startTime = hour + getString(R.string.string_jikan) + startTime;
					}

					// 料金
					route.toChild("");
					// route.toChild("") moves back to the route root before reading fare and
					// transfer. The parsed fare is used for ranking, while the original string is
					// kept for display.
					String fare = route.getText("fare");
					yasu[i] = Integer.parseInt(fare);
					String transfer = route.getText("transfer");
					raku[i] = Integer.parseInt(transfer);

					// 路線一覧
					ArrayList<MyHashMap> lineList = route.toChild("").getList("lineList");
					StringBuilder sb = new StringBuilder();
					boolean unkoinfo = false;
					int count = lineList.size();
					ArrayList<String> LineNameArray = new ArrayList<String>();
					// Only consecutive repeats of a line name are collapsed; for example, A, A, B,
					// A becomes A, B, A joined with string_jp_comma. The traffic flag is set once
					// any line has a trafficInfo ID.
					for (int j = 0; j < count; j++) {
						MyHashMap line = lineList.get(j);
						line.setRoot("line");
						String lineName = line.getText("lineName");

						if (j == 0) { // 最初の路線はそのまま追加
							sb.append(lineName);
						} else {
							String preLineName = LineNameArray.get(LineNameArray.size() - 1);
							if (preLineName == null || !preLineName.equals(lineName)) {
								sb.append(getString(R.string.string_jp_comma));
								sb.append(lineName);
							}
						}

						if (!unkoinfo) {
							String unkojoho = line.toChild("trafficInfo").getText("ID");
							if (unkojoho != null) {
								unkoinfo = true;
							}
						}
						LineNameArray.add(lineName);
					}
					String rosen = sb.toString();

					unko[i] = unkoinfo;

					loops[i][0] = norikaeTime;
					loops[i][1] = startTime;
					loops[i][2] = Utils.formatCommaString(fare);
					loops[i][3] = transfer;
					loops[i][4] = rosen;
				}

				// 問い合わせ経路数
				for (int i = 0; i < routeCount; i++) {
					// A route keeps an icon only when no route is strictly better on that value,
					// so ties share it; for example, fares of 300, 250 and 250 give the cheap icon
					// to routes 2 and 3.
					boolean[] icons = new boolean[]{true, true, true};

					for (int j = 0; j < routeCount; j++) {
						// 早い
						if (icons[0] && (haya[i] > haya[j])) {
							icons[0] = false;
						}
						// 安い
						if (icons[1] && (yasu[i] > yasu[j])) {
							icons[1] = false;
						}
						// 楽
						if (icons[2] && (raku[i] > raku[j])) {
							icons[2] = false;
						}
					}

					// 運行情報あり
					boolean ukf = unko[i];
					// イベントはルートリストに付加することでOK
					routeListView.addView(settingRouteListView(inflater, i + 1, loops[i][0], loops[i][1], loops[i][2], loops[i][3], loops[i][4], icons[0], icons[1], icons[2], ukf));

					// 経路タブのヘッダ表示用に一覧の情報を経路に保持する
					HashMap<String, String> map = new HashMap<String, String>();
					// The summary is stored as a "headers" map inside the route object of apiXml,
					// where createRoute reads it for the route tab header. The values are strings,
					// with the flags kept as "true" or "false".
					map.put("norikaeTime", loops[i][0]);
					map.put("startTime", loops[i][1]);
					map.put("fare", loops[i][2]);
					map.put("tran", loops[i][3]);
					map.put("haya", String.valueOf(icons[0]));
					map.put("yasu", String.valueOf(icons[1]));
					map.put("raku", String.valueOf(icons[2]));
					map.put("unko", String.valueOf(ukf));
					MyHashMap route = routeList.get(i);
					route.put("headers", map);
				}

				// Shows the current walking-speed, display-order and express preferences next to
				// the results.
				GeneralSettingsManager settingsManager = new GeneralSettingsManager(this);
				TextView walkSpeedView = (TextView)tab.findViewById(R.id.walk_speed);
				int speed = settingsManager.getWalkSpeedPriority();
				String speedName = settingsManager.getWalkSpeedPriorityName(speed);
				walkSpeedView.setText(speedName);

				TextView displayOrderView = (TextView)tab.findViewById(R.id.display);
				int display = settingsManager.getDisplayPriority();
				String displayName = settingsManager.getDisplayPriorityName(display);
				displayOrderView.setText(displayName);

				TextView specialOrderView = (TextView)tab.findViewById(R.id.special);
				int special = settingsManager.getSpecialExpressPriority();
				String specialName = settingsManager.getSpecialExpressPriorityName(special);
				specialOrderView.setText(specialName);
			} else {
				// 候補なし
				TextView tw = new TextView(this);
				tw.setText(R.string.norikae_result_0);
				tw.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
				tw.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
				// When there are no routes, the whole list layout is replaced by a centred message
				// filling the tab.
				tab.removeAllViewsInLayout();
				tab.addView(tw, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
			}
		}
	}

	/**
	 * 【一覧】タブに表示するビューを生成
	 *
	 * @param inflater コンテキストインフレータ（NOT NULL）
	 * @param count 経路番号 1～3
	 * @param timeFromTo 出発/到着時刻
	 * @param time 所要時間
	 * @param price 料金
	 * @param kaisu 乗り換え回数
	 * @param rosen 路線情報
	 * @param iconHayai 早いアイコンの状態
	 * @param iconYasui 安いアイコンの状態
	 * @param iconRaku 楽アイコンの状態
	 * @param iconUnko 運行情報アイコンの状態
	 * @return 一覧に表示するレイアウト
	 */
	private LinearLayout settingRouteListView(LayoutInflater inflater, int count, String timeFromTo, String time, String price, String kaisu, String rosen, boolean iconHayai, boolean iconYasui, boolean iconRaku, boolean iconUnko) {
		// 一覧の1経路分のレイアウトを取得
		LinearLayout routeView = (LinearLayout)inflater.inflate(R.layout.norikae_result_list_item, null);
		// The list selector background gives the row press feedback.
		routeView.setBackgroundResource(android.R.drawable.list_selector_background);
		// クリック時に経路を表示させるリスナ
		routeView.setOnClickListener(this);
		// A count outside 1 to 3 leaves the view's default id and no route number icon, so onClick
		// would not react to it.
		switch (count) {
		case 1:
			routeView.setId(ID_ROUTE_1);
			break;
		case 2:
			routeView.setId(ID_ROUTE_2);
			break;
		case 3:
			routeView.setId(ID_ROUTE_3);
			break;
		}

		ImageView idView = (ImageView)routeView.findViewById(R.id.icon_route_id);
		TextView timeFromToView = (TextView)routeView.findViewById(R.id.time_from_to);
		TextView timeView = (TextView)routeView.findViewById(R.id.time);
		TextView priceView = (TextView)routeView.findViewById(R.id.price);
		TextView kaisuView = (TextView)routeView.findViewById(R.id.kaisu);
		TextView rosenView = (TextView)routeView.findViewById(R.id.rosen);

		// 経路番号に応じたアイコンの設定
		switch (count) {
		case 1:
			idView.setImageResource(R.drawable.icon_r01);
			break;
		case 2:
			idView.setImageResource(R.drawable.icon_r02);
			break;
		case 3:
			idView.setImageResource(R.drawable.icon_r03);
			break;
		}

		timeFromToView.setText(timeFromTo);
		timeView.setText(time);
		// The fare is shown after string_en, and the transfer count between the transfer_on label
		// and string_kai.
		priceView.setText(getString(R.string.string_en) + price); // 円追加
		kaisuView.setText(getString(R.string.transfer_on) + ":" + kaisu + getString(R.string.string_kai)); // 回追加
		rosenView.setText(rosen);

		if (iconHayai) {
			ImageView icon = (ImageView) routeView.findViewById(R.id.icon_hayai);
			icon.setVisibility(View.VISIBLE);
		}
		if (iconYasui) {
			ImageView icon = (ImageView) routeView.findViewById(R.id.icon_yasui);
			icon.setVisibility(View.VISIBLE);
		}
		if (iconRaku) {
			ImageView icon = (ImageView) routeView.findViewById(R.id.icon_raku);
			icon.setVisibility(View.VISIBLE);
		}
		if (iconUnko) {
			ImageView icon = (ImageView) routeView.findViewById(R.id.icon_unko);
			icon.setVisibility(View.VISIBLE);
		}

		return routeView;

	}

	/**
	 * 【経路】タブのレイアウトを生成
	 *
	 * @param routeNum 経路番号 0～2
	 * @param tab 経路タブレイアウト（NOT NULL）
	 * @param inflater コンテキストインフレータ（NOT NULL）
	 */
	private void createRoute(int routeNum, LinearLayout tab, LayoutInflater inflater) {
		// メール送信機能を有効化する
		ImageButton mailto = (ImageButton)tab.findViewById(R.id.mailto);
		// The mail button sends this route's mail body through onClick and sendMail.
		mailto.setOnClickListener(this);

		// 乗車賃が１つでもあるのか
		boolean priceFlg = false;

		// The root is reset before reading routeList; routeNum comes from the tab tag and is 0 to
		// 2.
		apiXml.setRoot("trainDoc");

		ArrayList<MyHashMap> routeList = apiXml.getList("routeList");
		MyHashMap route = routeList.get(routeNum);

		// 経路のヘッダを設定
		route.setRoot("route");
		// リスト表示と同じ情報のレイアウトに格納
		@SuppressWarnings("unchecked")
		HashMap<String, String> headers = (HashMap<String, String>) route.get("headers");

		// The header reuses the strings stored by createList; Boolean.parseBoolean turns the
		// stored "true" and "false" back into flags.
		settingRouteHeaderView(tab, headers.get("norikaeTime"), headers.get("startTime"), headers.get("fare"), headers.get("tran"), Boolean.parseBoolean(headers.get("haya")), Boolean.parseBoolean(headers.get("yasu")), Boolean.parseBoolean(headers.get("raku")), Boolean.parseBoolean(headers.get("unko")));

		// 経路詳細用レイアウト取得
		LinearLayout detailsView = (LinearLayout) tab.findViewById(R.id.norikae_route_list);
		// 乗車賃用レイアウト取得
		LinearLayout priceList = (LinearLayout) tab.findViewById(R.id.norikae_price_list);

		route.toChild("");
		// 経路の詳細
		ArrayList<MyHashMap> lineList = route.toChild("").getList("lineList");

		int lineCount = lineList.size();

		// Values carried from one line to the next: the previous arrival time and platform, the
		// line and fare group ids, the previous vehicle type, the station where the current fare
		// section began, and the charges gathered since the last fare row.
		String lastName = "";
		String lastTime = "";
		Calendar preToTime = null; // 前回のtoTime
		int preToBansen = -1;
		String preToBansenStr = "";
		String preLineGroupId = "";
		int preVehicleType = 0;
		String preFareGroupId = "";
		String preFareName = "";
		ArrayList<HashMap<String, Object>> chargeList = new ArrayList<HashMap<String, Object>>();
		StringBuilder mb = new StringBuilder(getString(R.string.mail_digest) + "\n");
		for (int i = 0; i < lineCount; i++) {
			MyHashMap line = lineList.get(i);
			line.setRoot("line");
			// EDGEタイプ 乗り換え
			int edgeType = NORIKAE_EDGE_TYPE_CHANGE;
			// The first line is the boarding edge and every later line is a change; the arrival
			// edge is only used for the final row added after the loop.
			if (i == 0) {
				// 最初は始点
				edgeType = NORIKAE_EDGE_TYPE_FROM;
			}
			boolean direct = false; // 直通か

			// グループID一致なら直通
			line.toChild("");
			String lineGroupId = line.getAttr("groupId");
			// A line runs through from the previous one when their groupIds match; the first line
			// is compared with the initial empty string.
			if (preLineGroupId.equals(lineGroupId)) {
				direct = true;
			}
			preLineGroupId = lineGroupId;

			line.toChild("stationFrom");
			String from = line.getText("stationName"); // 出発駅
			// 出発時刻
			line.toChild(new String[]{"stationFrom", "date"});
			int year = Integer.parseInt(line.getText("year"));
			int month = Integer.parseInt(line.getText("month"));
			int day = Integer.parseInt(line.getText("day"));
			line.toChild(new String[]{"stationFrom", "time"});
			String fHourStr = line.getText("hour");
			String fMinStr = line.getText("min");
			int hour = Integer.parseInt(fHourStr);
			int min = Integer.parseInt(fMinStr);
			Calendar fromDateTime = Calendar.getInstance();
			// One is subtracted from the month because Calendar months start at 0.
			fromDateTime.set(year, month - 1, day, hour, min, 0);

			// 到着時刻
			line.toChild(new String[]{"stationTo", "date"});
			int toYear = Integer.parseInt(line.getText("year"));
			int toMonth = Integer.parseInt(line.getText("month"));
			int toDay = Integer.parseInt(line.getText("day"));
			line.toChild(new String[]{"stationTo", "time"});
			String toHourStr = line.getText("hour");
			String toMinStr = line.getText("min");
			int toHour = Integer.parseInt(toHourStr);
			int toMin = Integer.parseInt(toMinStr);
			// 経過時刻計算
			Calendar pass = Calendar.getInstance();
			// The elapsed minutes are set on day 0 of the first month and normalised by the
			// lenient Calendar. For example, 10:50 to 11:05 sets minute 15, which gives day 31
			// (no extra days) and 0:15.
			Calendar toDateTime = (Calendar) fromDateTime.clone();
			// Cloning fromDateTime gives both calendars the same millisecond field, which set()
			// leaves untouched, so the difference on the next line is a whole number of minutes.
			toDateTime.set(toYear, toMonth - 1, toDay, toHour, toMin, 0);
			int passTotal = (int) ((toDateTime.getTimeInMillis() - fromDateTime.getTimeInMillis()) / 60000);
			pass.set(0, 0, 0, 0, passTotal);
			int passDay = pass.get(Calendar.DAY_OF_MONTH);
			int passHour = pass.get(Calendar.HOUR_OF_DAY);
			int passMin = pass.get(Calendar.MINUTE);
			// Days appear only when passDay is 30 or less, hours only when not zero, and minutes
			// always, unpadded; for example, 65 minutes gives 1 + string_jikan + 5 + string_hun.
			String passage = ((passDay > 30) ? "" : passDay + getString(R.string.string_nichi)) + ((passHour == 0) ? "" : passHour + getString(R.string.string_jikan)) + passMin + getString(R.string.string_hun);

			String fromTime = Utils.digitZeroPadding(fHourStr) + ":" + Utils.digitZeroPadding(fMinStr);

			String toTime = "";
			// toTime is the arrival at this station from the previous line; it stays empty for the
			// first line.
			if (preToTime != null) {
				toTime = Utils.digitZeroPadding(preToTime.get(Calendar.HOUR_OF_DAY)) + ":" + Utils.digitZeroPadding(preToTime.get(Calendar.MINUTE));
			}

			line.toChild("");
			int transit = Integer.parseInt(line.getText("lineTransitNumber"));
			// One is added before display; for example, 4 is shown as "/5" followed by string_eki.
			transit += 1;

			line.toChild("stationFrom");
			String bansenStr = line.getText("platformName");
			// The number stays -1 when the platform is missing or not numeric; "3" gives 3, while
			// "A" gives -1 and keeps its text for display.
			int bansen = -1;
			if (bansenStr != null) {
				try {
					bansen = Integer.parseInt(bansenStr);
				} catch (NumberFormatException ignore) {
				}
			}

			line.toChild("");
			String lineName = line.getText("lineName");
			String kind = line.getText("kind");
			if (!TextUtils.isEmpty(kind)) {
				// Three trailing spaces separate the kind from the direction that follows it in
				// the district text; a missing kind becomes "" so the concatenation never shows
				// null.
				kind = kind + "   ";
			} else {
				kind = ""; // nullを排除
			}
			String bound = line.getText("boundFor");
			if (TextUtils.isEmpty(bound)) {
				bound = ""; // nullを排除
			}

			String railKind = line.getText("railKind");
			String railKindNote = line.getText("railKindNote");

			// 車種判定
			int vehicleType = 0;
			// The vehicle type is 0 unless the fixed strings match: 1 is chosen from railKindNote,
			// while 2, 3 and 4 are chosen from railKind, and two railKind values both give 4. The
			// value also indexes the icon arrays.
			if ("\u65b0\u5e79\u7dda".equals(railKindNote)) {
				vehicleType = 1;
			} else if ("\u30d0\u30b9".equals(railKind)) {
				vehicleType = 2;
			} else if ("\u98db\u884c\u6a5f".equals(railKind)) {
				vehicleType = 3;
			} else if ("\u5f92\u6b69".equals(railKind) || "\u79fb\u52d5".equals(railKind)) {
				vehicleType = 4; // 徒歩も移動もここ
			}

			// 徒歩とかはパレット番号は無い
			String sectionPalette = line.getText("sectionPalette");
			int sectionColor = 0;
			// Without a palette, type 0 falls back to palette "0" for the database lookup below,
			// while types 1 to 4 get a fixed colour and skip the lookup because the palette stays
			// empty.
			if (TextUtils.isEmpty(sectionPalette)) {
				switch (vehicleType) {
				case 0: // 特定不可
					sectionPalette = "0";
					break;
				case 3: // 飛行機
					sectionColor = Color.CYAN;
					break;
				case 2: // バス
					sectionColor = Color.GREEN;
					break;
				case 1: // 新幹線
					sectionColor = Color.BLUE;
					break;
				case 4: // 徒歩/移動
					sectionColor = Color.WHITE;
					break;
				}
			}
			if (!TextUtils.isEmpty(sectionPalette)) {
				// The palette is cut to four characters and then leading zeros are removed; for
				// example, "00123" becomes "0012" and then "12". That value is the key for both
				// colorMap and the database.
				if (sectionPalette.length() > 4) {
					sectionPalette = sectionPalette.substring(0, 4);
				}
				sectionPalette = String.valueOf(Integer.parseInt(sectionPalette)); // 先頭の0を削除（4桁のsectionPalette）
				// colorMap lives as long as the activity, so each palette is looked up in the
				// database only once.
				if (colorMap.containsKey(sectionPalette)) {
					sectionColor = colorMap.get(sectionPalette);
				} else {
					String palette = dbManager.getRosenColor(sectionPalette);
					// An empty result or "000000" becomes "ffffff" (white). Each hex pair then
					// gives one channel; for example, "ff8000" gives 255, 128, 0.
					if (TextUtils.isEmpty(palette) || "000000".equals(palette)) {
						palette = "ffffff";
					}
					int red = Integer.parseInt(palette.substring(0, 2), 16);
					int green = Integer.parseInt(palette.substring(2, 4), 16);
					int blue = Integer.parseInt(palette.substring(4, 6), 16);
					sectionColor = Color.rgb(red, green, blue);
					colorMap.put(sectionPalette, sectionColor);
				}
			}

			boolean unkoinfo = false; // 運行情報アイコン表示有無

			String machiStr = ""; // 待ち時間文字列
			int machiTime = 0; // 待ち時間
			String idoStr = ""; // 移動時間文字列
			int idoTime = 0; // 移動時間
			boolean typeReal = false;
			// Wait and move times are only worked out from the second line on, because they need
			// the previous arrival.
			if (preToTime != null) {
				// 待ち時間
				ArrayList<MyHashMap> changeTimeList = line.toChild("").getList("changeTimeList");
				if (changeTimeList != null) {
					MyHashMap changeTime = null;
					// Picks the first change time whose type attribute is "real". If none is real,
					// typeReal stays false and the last element held in changeTime is not used.
					for (MyHashMap temp : changeTimeList) {
						changeTime = temp;
						MyHashMap ctime = temp.toChild("changeTime");
						String type = ctime.getAttr("type");
						if ("real".equals(type)) {
							typeReal = true;
							break;
						}
					}
					if (typeReal) {
						// 乗換時間ありの場合
						changeTime.setRoot("changeTime");
						String ctHourStr = changeTime.getText("hour");
						String ctMinStr = changeTime.getText("min");
						int ctHour = Integer.parseInt(ctHourStr);
						int ctMin = Integer.parseInt(ctMinStr);
						// For example, arriving at 10:00 with a 5-minute transfer time and
						// departing at 10:12 gives diffTime 12 and a wait of 7.
						int charge = ctHour * 60 + ctMin; // 乗換時間（分）

						int diffTime = (int) ((fromDateTime.getTimeInMillis() - preToTime.getTimeInMillis()) / 60000);

						// 待ち時間
						int machi = diffTime - charge;
						if (machi > 0) {
							int mHour = machi / 60;
							int mMin = machi % 60;
							machiStr = (mHour == 0 ? "" : mHour + getString(R.string.string_jikan)) + (mMin == 0 ? "" : mMin + getString(R.string.string_hun));
							machiTime = machi;
						} else {
							// 乗換時間を超える場合は待ち時間0
							machi = 0;
						}

						// 移動時間
						int ido = diffTime - machi;
						if (ido > 0) {
							int iHour = ido / 60;
							int iMin = ido % 60;
							idoStr = (iHour == 0 ? "" : iHour + getString(R.string.string_jikan)) + (iMin == 0 ? "" : iMin + getString(R.string.string_hun));
							idoTime = ido;
						}
					} else {
						// 乗換時間がrealでない場合
						int diffTime = (int) ((fromDateTime.getTimeInMillis() - preToTime.getTimeInMillis()) / 60000);

						// 待ち時間
						int machi = diffTime;
						if (machi > 0) {
							int mHour = machi / 60;
							int mMin = machi % 60;
							machiStr = (mHour == 0 ? "" : mHour + getString(R.string.string_jikan)) + (mMin == 0 ? "" : mMin + getString(R.string.string_hun));
							machiTime = machi;
						}
					}
				} else {
					// 乗換時間情報なし
					int diffTime = (int) ((fromDateTime.getTimeInMillis() - preToTime.getTimeInMillis()) / 60000);

					// 待ち時間
					int machi = diffTime;
					if (machi > 0) {
						int mHour = machi / 60;
						int mMin = machi % 60;
						machiStr = (mHour == 0 ? "" : mHour + getString(R.string.string_jikan)) + (mMin == 0 ? "" : mMin + getString(R.string.string_hun));
						machiTime = machi;
					}
				}
			}

			// 運行情報
			String unko = line.toChild("trafficInfo").getText("ID");
			// This flag is for this line only; it turns the line's text red and switches its icon
			// in settingRouteWayView.
			if (unko != null) {
				unkoinfo = true;
			}

			// 時刻表リンク（出発駅＆路線方向）取得
			line.toChild(new String[]{"stationFrom", "timetableLinkInfo"});
			// The timetable link codes are read from stationFrom's timetableLinkInfo and its
			// direction child.
			String staionLinkCode = line.getAttr("code");
			line.toChild(new String[]{"stationFrom", "timetableLinkInfo", "direction"});
			String directionLinkCode = line.getAttr("code");
			String directionLinkName = line.getText("directionName");

			// 乗り継ぎ環境
			detailsView.addView(settingRouteChangeView(inflater, edgeType, direct, toTime, fromTime, preToBansen, preToBansenStr, bansen, bansenStr, from, lineName, staionLinkCode, directionLinkName, directionLinkCode, fromDateTime.getTimeInMillis(), idoStr, idoTime, machiStr, machiTime, preVehicleType, vehicleType, typeReal));
			if (edgeType != NORIKAE_EDGE_TYPE_TO) {
				// 路線区間描画
				detailsView.addView(settingRouteWayView(inflater, sectionColor, vehicleType, lineName, kind + bound + (bound.equals("") ? "" : getString(R.string.string_iki)), // 方向追加
												passage + ((vehicleType >= 2 && vehicleType <= 4) ? "" : "/" + transit + getString(R.string.string_eki)), unkoinfo)); // 駅追加
			}

			// メール本文Loop内追記
			if (edgeType == NORIKAE_EDGE_TYPE_FROM) {
				// 乗車なら駅名、発時刻、路線
				mb.append("●" + from + "\n");
				// The mail text marks the boarding station with ● and changes with ○; a
				// through-running change shows only the direct label and the station.
				mb.append("｜" + fromTime + getString(R.string.string_hatu) + "\n");
				mb.append("｜ " + lineName + "\n");
			} else {
				// 乗り換えなら
				if (!direct) {
					// 直通でなければ着時刻、駅名、発時刻
					mb.append("｜" + toTime + getString(R.string.string_tyaku) + "\n");
					mb.append("○" + from + "\n");
					mb.append("｜" + fromTime + getString(R.string.string_hatu) + "\n");
				} else {
					// 直通であれば<直通>と駅名
					mb.append("<" + getString(R.string.direct) + ">" + from + "\n");
				}
				mb.append("｜ " + lineName + "\n");
			}

			line.toChild("stationTo");
			// This line's arrival platform is kept for the next change row and for the final
			// arrival row.
			bansenStr = line.getText("platformName");
			preToBansen = -1;
			preToBansenStr = bansenStr;
			if (bansenStr != null) {
				try {
					preToBansen = Integer.parseInt(bansenStr);
				} catch (NumberFormatException ignore) {
				}
			}

			// 運賃
			String fare = line.toChild("fare").getText("");

			// 運賃のグループID
			String fareGroupId = line.getAttr("groupId");

			line.toChild("");
			// 特急料金（通常料金）
			String basicFare = line.getText("basicFare");
			// When the fare group changes, a new fare section starts at this line's departure
			// station and the gathered charges are dropped.
			if (!preFareGroupId.equals(fareGroupId)) {
				// 運賃グループが変わった場合
				preFareName = from;
				chargeList.clear();
			}
			// 割増料金
			ArrayList<MyHashMap> chargeInfoList = line.getList("chargeInfoList");
			if (chargeInfoList != null) {

				HashMap<String, Object> chargeMap = new HashMap<String, Object>();
				ArrayList<String> specialList = new ArrayList<String>();
				for (MyHashMap chargeInfo : chargeInfoList) {
					// 料金名＆料金をリストに設定
					chargeInfo.toChild("chargeInfo");
					// default属性の料金は先頭に置く
					boolean def = Boolean.parseBoolean(chargeInfo.getAttr("default"));

					String chargeType = chargeInfo.getText("chargeType");
					// Each charge is formatted as string_en, the amount with commas and the charge
					// type. The entry marked default goes to the front, and settingRoutePriceView
					// shows the first entry in white.
					int charge = Integer.parseInt(chargeInfo.getText("charge"));
					String text = getString(R.string.string_en)
						+ Utils.formatCommaString(charge)
						+ " " + chargeType;
					if (def) {
						specialList.add(0, text);
					} else {
						specialList.add(text);
					}
				}
				// A line's charges are kept, together with its name, only when it has at least
				// one.
				if (specialList.size() > 0) {
					chargeMap.put("lineName", lineName);
					chargeMap.put("chargeList", specialList);
					chargeList.add(chargeMap);
				}
			}

			if ("".equals(preFareName)) {
				preFareName = from;
			}
			// A price row is added only for lines that carry a fare, and it covers the span from
			// the section start to this line's arrival. For example, A to B with no fare followed
			// by B to C with fare 500 in the same group gives one row, A to C, at 500.
			if (!TextUtils.isEmpty(fare)) {
				priceFlg = true;
				line.toChild("stationTo");
				String toName = line.getText("stationName"); // 到着駅
				priceList.addView(settingRoutePriceView(inflater, chargeList.size() > 0, vehicleType, preFareName + " \u21D2 " + toName, Utils.formatCommaString(fare), Utils.formatCommaString(basicFare), chargeList));
				preFareName = toName;
				chargeList.clear();
			}

			preFareGroupId = fareGroupId;

			// The arrival is saved for the next line's wait calculation and toTime.
			preToTime = Calendar.getInstance();
			// 次の路線で使う到着時刻を保存
			preToTime.set(toYear, toMonth - 1, toDay, toHour, toMin, 0);
			preVehicleType = vehicleType;

			// The last line's arrival station and time become the final row and the end of the
			// mail text.
			if (i == lineCount - 1) { //路線が最後の場合
				line.toChild("stationTo");
				lastName = line.getText("stationName"); // 到着駅
				lastTime = Utils.digitZeroPadding(toHourStr) + ":" + Utils.digitZeroPadding(toMinStr); // 到着時刻
			}
		}

		// When no line had a fare, the price separator is hidden.
		if (!priceFlg) {
			// 乗車賃が１つもなければ乗車賃リストのセパレータ部分は非表示
			ImageView resultPrice = (ImageView) tab.findViewById(R.id.norikae_result_price);
			resultPrice.setVisibility(View.GONE);
		}

		// 到着駅を最後に付加
		detailsView.addView(settingRouteChangeView(inflater, NORIKAE_EDGE_TYPE_TO, false, lastTime, "", preToBansen, preToBansenStr, 0, "", lastName, "", "", "", "", 0, "", 0, "", 0, preVehicleType, 0, false));

		// メール本文追記（到着）＆クレジットの追加
		mb.append("｜" + lastTime + getString(R.string.string_tyaku) + "\n"); // 着時刻
		mb.append("●" + lastName + "\n\n"); // 到着駅名
		mb.append(getString(R.string.mail_credit) + "\n");
		// Appends to the entry createList seeded with the date and times, so createList must have
		// run for this result first.
		mailBody[routeNum] += mb.toString();

		// 広告の表示
		GoogleAdView googleAdView = (GoogleAdView) tab.findViewById(R.id.adview);
		// Every route tab shows ads with the spec built in onCreate.
		googleAdView.showAds(adSenseSpec);
	}

	/**
	 * 【経路】タブのヘッダ部分を生成
	 *
	 * @param tab 経路レイアウト（NOT NULL）
	 * @param timeFromTo 出発/到着時刻
	 * @param time 経過時間
	 * @param price 料金
	 * @param kaisu 乗り換え回数
	 * @param hayai 早いアイコンか否か
	 * @param yasui 安いアイコンか否か
	 * @param raku 楽なアイコンか否か
	 * @param unko 運行情報アイコンか否か
	 * @return ヘッダレイアウト
	 */
	private LinearLayout settingRouteHeaderView(LinearLayout tab, String timeFromTo, String time, String price, String kaisu, boolean hayai, boolean yasui, boolean raku, boolean unko) {

		// Fills the header views already inside the route tab layout instead of inflating new
		// ones.
		LinearLayout header = (LinearLayout) tab.findViewById(R.id.norikae_route_header);

		TextView timeFromToView = (TextView) header.findViewById(R.id.time_from_to);
		TextView timeView = (TextView) header.findViewById(R.id.time);
		TextView priceView = (TextView) header.findViewById(R.id.price);
		TextView kaisuView = (TextView) header.findViewById(R.id.kaisu);
		ImageView hayaiView = (ImageView) header.findViewById(R.id.icon_hayai);
		ImageView yasuiView = (ImageView) header.findViewById(R.id.icon_yasui);
		ImageView rakuView = (ImageView) header.findViewById(R.id.icon_raku);
		ImageView unkoView = (ImageView) header.findViewById(R.id.icon_unko);

		timeFromToView.setText(timeFromTo);
		timeView.setText(time);
		priceView.setText("￥" + price); // 円追加
		kaisuView.setText(getString(R.string.transfer_on) + ":" + kaisu + getString(R.string.string_kai)); // 回追加

		if (hayai) {
			hayaiView.setVisibility(View.VISIBLE);
		}
		if (yasui) {
			yasuiView.setVisibility(View.VISIBLE);
		}
		if (raku) {
			rakuView.setVisibility(View.VISIBLE);
		}
		if (unko) {
			unkoView.setVisibility(View.VISIBLE);
		}

		return header;
	}

	/**
	 * 【経路】タブの料金部分を生成
	 *
	 * @param inflater コンテキストインフレータ（NOT NULL）
	 * @param special 特急料金あるか否か
	 * @param vehicleType 車種アイコン指定
	 * @param fromTo 乗車区間
	 * @param fare 料金
	 * @param basicFare 基本料金
	 * @param chargeInfoList 複数の特急料金のリスト
	 * @return 料金レイアウト
	 */
	private LinearLayout settingRoutePriceView(LayoutInflater inflater, boolean special, int vehicleType, String fromTo, String fare, String basicFare, ArrayList<HashMap<String, Object>> chargeInfoList) {

		LinearLayout priceView = (LinearLayout)inflater.inflate(R.layout.norikae_result_route_price, null);

		TextView fromToView = (TextView)priceView.findViewById(R.id.from_to);
		TextView routePriceView = (TextView)priceView.findViewById(R.id.route_price);
		TextView normalPriceView = (TextView)priceView.findViewById(R.id.normal_price);
		ImageView vehicleTypeView = (ImageView)priceView.findViewById(R.id.vehicle_type);
		LinearLayout specialSeatLayout = (LinearLayout)priceView.findViewById(R.id.special_seat_layout);

		// vehicleType (0 to 4) picks the icon from vehiclePriceArray.
		vehicleTypeView.setImageDrawable(vehiclePriceArray.getDrawable(vehicleType));
		routePriceView.setText(getString(R.string.string_en) + fare); // 円追加
		fromToView.setText(fromTo);

		// special is true when there are gathered charges. The basic fare line is then shown,
		// followed by one block per line name listing its charges: the first in white and the rest
		// in grey.
		if (special) {
			specialSeatLayout.setVisibility(View.VISIBLE);
			normalPriceView.setText("・" + getString(R.string.normal_price) + basicFare); // 普通料金追加
			// 特急料金指定
			LinearLayout specialPriceLayout = (LinearLayout)priceView.findViewById(R.id.special_price_layout);

			for (HashMap<String, Object> chargeInfo : chargeInfoList) {
				LinearLayout layout = (LinearLayout)inflater.inflate(R.layout.norikae_result_route_price2, null);

				String lineName = (String)chargeInfo.get("lineName");
				@SuppressWarnings("unchecked")
				ArrayList<String> chargeList = (ArrayList<String>)chargeInfo.get("chargeList");
				TextView lineNameView = (TextView)layout.findViewById(R.id.line_name);
				TextView specialPriceView = (TextView)layout.findViewById(R.id.special_price);
				LinearLayout chargeLayout = (LinearLayout)layout.findViewById(R.id.charge_list);

				lineNameView.setText("[" + lineName + "]");
				specialPriceView.setText("・" + getString(R.string.special_price)); // 指定あり追加

				int count = chargeList.size();

				for (int i = 0; i < count; i++) {
					String chargeName = chargeList.get(i);
					TextView text = new TextView(this);
					text.setText(chargeName);
					if (i != 0) {
						text.setTextColor(Color.GRAY);
					} else {
						text.setTextColor(Color.WHITE);
					}
					chargeLayout.addView(text);
				}
				specialPriceLayout.addView(layout);
			}
		}
		return priceView;
	}

	/**
	 * 【経路】タブの経路表示部分を生成
	 *
	 * @param inflater コンテキストインフレータ（NOT NULL）
	 * @param rosenColor 路線色
	 * @param vehicleType 車種アイコン指定
	 * @param route 路線
	 * @param district 区間
	 * @param passage 所要時間と駅数
	 * @param unkojoho 運行情報
	 * @return 経路レイアウト
	 */
	private LinearLayout settingRouteWayView(LayoutInflater inflater, int rosenColor, int vehicleType, String route, String district, String passage, boolean unkojoho) {
		LinearLayout layout = (LinearLayout)inflater.inflate(R.layout.norikae_result_route_way, null);

		TextView routeView = (TextView)layout.findViewById(R.id.route);
		TextView districtView = (TextView)layout.findViewById(R.id.district);
		TextView passageView = (TextView)layout.findViewById(R.id.passage);
		ImageView vehicleTypeView = (ImageView)layout.findViewById(R.id.vehicle_type);
		ImageView corpLineView = (ImageView)layout.findViewById(R.id.corp_line);

		// The corp_line strip is filled with the line colour worked out in createRoute.
		corpLineView.setBackgroundColor(rosenColor);
		vehicleTypeView.setImageDrawable(vehicleArray.getDrawable(vehicleType));
		routeView.setText(route);
		districtView.setText(district);
		passageView.setText(passage);

		if (unkojoho) {
			// Icon index 5 replaces the vehicle icon when the line has traffic info, and the line
			// and district text turn red.
			vehicleTypeView.setImageDrawable(vehicleArray.getDrawable(5)); // アイコン変更
			routeView.setTextColor(Color.RED);
			districtView.setTextColor(Color.RED);
		}

		return layout;
	}

	/**
	 * 【経路】タブの乗り換え詳細部分を生成
	 *
	 * @param inflater コンテキストインフレータ（NOT NULL）
	 * @param edgeType エッジタイプ 0～2
	 * @param direct 直通であるか否か
	 * @param norikaeIn 到着時刻
	 * @param norikaeOut 出発時刻
	 * @param bansenIn 乗り場番号(到着)
	 * @param bansenInStr 乗り場表記(到着)
	 * @param bansenOut 乗り場番号(出発)
	 * @param bansenOutStr 乗り場表記(出発)
	 * @param stationName 乗り換え駅
	 * @param lineName 乗り換え先路線
	 * @param fromMillis 出発時刻（ミリ秒）
	 * @param idoTimeStr 移動時間
	 * @param idoTime 移動時間（分）
	 * @param machiTimeStr 待ち時間
	 * @param machiTime 待ち時間（分）
	 * @param preVehicleType 前の車種指定
	 * @param vehicleType 車種アイコン指定
	 * @param typeReal 乗換時間がrealか否か
	 * @return 乗り換え詳細レイアウト
	 */
	private LinearLayout settingRouteChangeView(LayoutInflater inflater, int edgeType, boolean direct, String norikaeIn, String norikaeOut, int bansenIn, String bansenInStr, int bansenOut, String bansenOutStr, String stationName, String lineName, String stationLinkCode, String directionLinkName, String directionLinkCode, long fromMillis, String idoTimeStr, int idoTime, String machiTimeStr, int machiTime, int preVehicleType, int vehicleType, boolean typeReal) {

		LinearLayout layout = (LinearLayout)inflater.inflate(R.layout.norikae_result_route_change, null);

		TextView norikaeNameView = (TextView)layout.findViewById(R.id.norikae_name);
		TextView norikaeInView = (TextView)layout.findViewById(R.id.norikae_in);
		TextView norikaeOutView = (TextView)layout.findViewById(R.id.norikae_out);
		TextView idoTimeView = (TextView)layout.findViewById(R.id.idou_time);
		TextView machiTimeView = (TextView)layout.findViewById(R.id.machi_time);
		TextView bansenInStrView = (TextView)layout.findViewById(R.id.bansen_in_str);
		TextView bansenOutStrView = (TextView)layout.findViewById(R.id.bansen_out_str);
		ImageView bansenInImgView = (ImageView)layout.findViewById(R.id.bansen_in_img);
		ImageView bansenOutImgView = (ImageView)layout.findViewById(R.id.bansen_out_img);
		LinearLayout norikaeBansenLayout = (LinearLayout)layout.findViewById(R.id.norikae_bansen_layout);
		LinearLayout norikaeTimeLayout = (LinearLayout)layout.findViewById(R.id.norikae_time_layout);

		// Through-running rows get their own background and grey text.
		if (direct) {
			// グループが一致すれば直通
			layout.setBackgroundResource(R.drawable.norikae_direct_gradient);
			norikaeInView.setTextColor(Color.rgb(187, 187, 187));
			norikaeNameView.setTextColor(Color.rgb(187, 187, 187));
		} else {
			layout.setBackgroundResource(R.drawable.norikae_list_gradient);
		}

		norikaeNameView.setText(stationName);
		// 着時刻追加
		norikaeInView.setText(norikaeIn + getString(R.string.string_tyaku));
		// 発時刻追加
		norikaeOutView.setText(norikaeOut + getString(R.string.string_hatu));

		// A platform number from 0 to 38 with non-empty text shows icon bansenArray[n]; for
		// example, "12" shows icon 12, while "A" is shown as text. With no text at all, the image
		// is made INVISIBLE so it still takes up its space.
		if (bansenIn >= 0 && bansenIn <= 38 && !TextUtils.isEmpty(bansenInStr)) {
			// 番線の指定があればそれを表示
			bansenInImgView.setImageDrawable(bansenArray.getDrawable(bansenIn));
		} else if (!TextUtils.isEmpty(bansenInStr)) {
			// 無ければ文字表記
			bansenInImgView.setVisibility(View.GONE);
			bansenInStrView.setText(bansenInStr);
			bansenInStrView.setVisibility(View.VISIBLE);
		} else {
			// 表記もなければ空欄HIDE表示
			bansenInImgView.setImageDrawable(bansenArray.getDrawable(0));
			bansenInImgView.setVisibility(View.INVISIBLE);
		}

		if (bansenOut >= 0 && bansenOut <= 38 && !TextUtils.isEmpty(bansenOutStr)) {
			// 番線の指定があればそれを表示
			bansenOutImgView.setImageDrawable(bansenArray.getDrawable(bansenOut));
		} else if (!TextUtils.isEmpty(bansenOutStr)) {
			// 無ければ文字表記
			bansenOutImgView.setVisibility(View.GONE);
			bansenOutStrView.setText(bansenOutStr);
			bansenOutStrView.setVisibility(View.VISIBLE);
		} else {
			// 表記もなければ空欄HIDE表示
			bansenOutImgView.setImageDrawable(bansenArray.getDrawable(0));
			bansenOutImgView.setVisibility(View.INVISIBLE);
		}

		// A through-running change hides the departure time, the platforms and the time row, and
		// shows only the direct label.
		if (edgeType == NORIKAE_EDGE_TYPE_CHANGE ) {
			// 直通あり
			if (direct) {
				// 直通の場合、駅名＆直通の文字を表示し、発時刻・番線・乗換時間を隠す
				norikaeInView.setText("　" + getString(R.string.direct));
				norikaeInView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
				norikaeOutView.setVisibility(View.GONE);
				norikaeBansenLayout.setVisibility(View.INVISIBLE);
				bansenInImgView.setVisibility(View.INVISIBLE);
				bansenOutImgView.setVisibility(View.INVISIBLE);
				bansenInStrView.setVisibility(View.GONE);
				bansenOutStrView.setVisibility(View.GONE);
				norikaeTimeLayout.setVisibility(View.GONE);
			}

			// 移動時間と待ち時間の表示
			if (typeReal) {
				// 乗換時間がrealの場合
				if (machiTime != 0 || preVehicleType == 4 || vehicleType == 4) {
					idoTimeView.setText(getString(R.string.move) + idoTimeStr);
					machiTimeView.setText(getString(R.string.wait) + machiTimeStr);
					if (idoTime == 0 && machiTime == 0) {
						norikaeTimeLayout.setVisibility(View.GONE);
					} else {
						if (idoTime == 0) {
							idoTimeView.setVisibility(View.INVISIBLE);
						}
						if (machiTime == 0) {
							machiTimeView.setVisibility(View.INVISIBLE);
						}
					}
				} else {
					// 待ち時間が無ければ移動を表示
					if (idoTime > 0) {
						idoTimeView.setText(getString(R.string.move) + idoTimeStr);
						machiTimeView.setVisibility(View.INVISIBLE);
					} else {
						idoTimeView.setVisibility(View.INVISIBLE);
						machiTimeView.setText(getString(R.string.wait0));
					}
				}
			} else {
				// 乗換時間がrealでない場合
				if (idoTime == 0 && machiTime == 0) {
					norikaeTimeLayout.setVisibility(View.GONE);
				} else {
					idoTimeView.setVisibility(View.INVISIBLE);
					if (preVehicleType == 4) {
						machiTimeView.setText(getString(R.string.wait) + machiTimeStr);
					} else {
						machiTimeView.setText(getString(R.string.norikae) + machiTimeStr);
					}
				}
			}
		} else {
			// The boarding row hides the arrival time and platform, and the final row hides the
			// departure time and platform; both keep the time row's space with INVISIBLE.
			if (edgeType == NORIKAE_EDGE_TYPE_FROM) {
				// 乗車の場合
				// 着時刻＆到着番線を隠す
				norikaeInView.setVisibility(View.GONE);
				bansenInImgView.setVisibility(View.GONE);
				bansenInStrView.setVisibility(View.GONE);
			} else {
				// 降車
				// 発時刻＆出発番線を隠す
				norikaeOutView.setVisibility(View.GONE);
				bansenOutImgView.setVisibility(View.GONE);
				bansenOutStrView.setVisibility(View.GONE);
			}
			norikaeTimeLayout.setVisibility(View.INVISIBLE);
		}

		return layout;
	}

	/*---------------------------Activity lifecycle---------------------------*/

	/**
	 * ダイアログ生成
	 *
	 * @param id ダイアログID（DIALOG_**）
	 * @return 生成したダイアログインスタンス
	 *
	 * @see android.app.Activity#onCreateDialog(int)
	 * @see #DIALOG_API_ERROR
	 * @see #DIALOG_NO_JIKOKUHYO_LINK
	 * @see #DIALOG_SYSTEM_ERROR
	 */
	@Override
	public Dialog onCreateDialog(int id) {

		Dialog dialog = null;

		// The message is taken from errorMsg when the dialog for an id is first built; later
		// showDialog calls with the same id reuse that dialog.
		switch (id) {
		// システムエラーAlertDialog表示準備
		case DIALOG_SYSTEM_ERROR:
			dialog = new AlertDialog.Builder(this)
				.setTitle(R.string.error_title)
				.setMessage(errorMsg)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						// The caller is told the activity was cancelled, and the activity closes.
						setResult(RESULT_CANCELED);
						finish();
					}
				})
				.create();
			break;
		// APIエラーAlertDialog表示準備
		case DIALOG_API_ERROR:
			dialog = new AlertDialog.Builder(this)
				.setTitle(R.string.error_api_title)
				.setMessage(errorMsg)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						setResult(RESULT_CANCELED);
						finish();
					}
				})
				.create();
			break;

		case DIALOG_NO_JIKOKUHYO_LINK:
			dialog = new AlertDialog.Builder(this)
				.setMessage(R.string.no_jikokuhyo_link)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

					// The OK button only closes this dialog, so the route tab stays open.
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				})
				.create();
			break;
		}
		return dialog;
	}

	/**
	 * メニュー生成
	 *
	 * @param menu オプションメニュービュー
	 * @return オプションメニュー生成の可否 (true 可 false 否)
	 *
	 * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.options_menu, menu);
		return true;
	}

	/**
	 * オプションメニューアイテム選択時
	 *
	 * @param item 選択されたアイテムのビュー（NOT NULL）
	 * @return 選択成功可否 (true 成功 false 失敗)
	 *
	 * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		Class<? extends Activity> nextClass;
		// Each known menu id opens its screen; any other id returns false so the platform handles
		// it.
		switch (item.getItemId()) {
		case R.id.altezo_top:
			nextClass = AltezoTop.class;
			break;
		case R.id.support:
			nextClass = ApplicationInfo.class;
			break;
		case R.id.settei:
			nextClass = GeneralSettings.class;
			break;
		case R.id.norikae_top:
			nextClass = NorikaeTop.class;
			break;
		case R.id.jikokuhyo_top:
			nextClass = JikokuhyoTop.class;
			break;
		case R.id.unkojoho_top:
			nextClass = UnkoInfo.class;
			break;
		default:
			return false;
		}
		Intent intent = new Intent(this, nextClass);
		startActivity(intent);
		return true;
	}

	/**
	 * 経路検索処理専用タスク
	 */
	class GetNorikaeResultTask extends AsyncTask<String, Integer, Boolean> {

		private boolean interrupt = false; //キャンセルかどうかを見るフラグ
		private ProgressDialog dialog;

		/* (非 Javadoc)
		 * 処理を実行する前に呼ばれる
		 *
		 * 1.インジケータの表示
		 *
		 * @see android.os.AsyncTask#onPreExecute()
		 */
		@Override
		protected void onPreExecute() {
			// A restore shows data_restore and a search shows data_search; the dialog is dismissed
			// in onPostExecute.
			if (bean.getTransit() != INTENT_VALUE_TRANSIT_TYPE_RESUME) {
				dialog = Utils.createSimpleProgressDialog(NorikaeResult.this, R.string.data_search);
			} else {
				dialog = Utils.createSimpleProgressDialog(NorikaeResult.this, R.string.data_restore);
			}
			dialog.show();
		}

		/* (非 Javadoc)
		 * バックグランド処理
		 *
		 * 1.経路検索APIコール処理（再開時は保存データの復元）
		 * 2.正常終了可否の判別
		 *
		 * @see android.os.AsyncTask#doInBackground(Params[])
		 */
		@Override
		protected Boolean doInBackground(String... params) {

			// doInBackground runs on a worker thread; AsyncTask makes the fields it sets visible
			// to onPostExecute on the UI thread.
			if (bean.getTransit() != INTENT_VALUE_TRANSIT_TYPE_RESUME) {
				try {
					Calendar searchTime = bean.getTime();
					// 種別0の場合は時間を3:00にセット
					if (bean.getType() == 0) {
						// Type 0 sets hour 3, minute 0 on the calendar returned by bean.getTime()
						// before the call.
						searchTime.set(Calendar.HOUR_OF_DAY, 3);
						searchTime.set(Calendar.MINUTE, 0);
					}

					// 乗り換え検索のAPIにコール
					api = new NorikaeApi(NorikaeResult.this
															, bean.getFromCode()
															, bean.getToCode()
															, bean.getViaCode()
															, searchTime
															, (bean.getType() == 2 ? 1 : 0)
															, (bean.isViaOn() ? 1 : 0)
															, (bean.getType() == 3));
					// The API is given flag 1 for type 2 and 0 otherwise, 1 or 0 for isViaOn, and
					// true only for type 3.
					apiXml = api.searchNorikaeResult();

					errorMsg = api.getXmlErrorDescription(apiXml);
					// A non-empty error description from the result counts as an API error, and it
					// becomes the dialog message.
					if (!TextUtils.isEmpty(errorMsg)) {
						// APIエラーが発生したのでfalse
						apiError = true;
						return false;
					}
				} catch (AltezoException ekie) {
					// システムエラーが発生したのでfalse
					systemError = true;
					// An AltezoException counts as a system error, with its localised message.
					errorMsg = ekie.getMessage(NorikaeResult.this);
					return false;
				}
			} else {
				@SuppressWarnings("unchecked")
				HashMap<String, Object> resumeMap = (HashMap<String, Object>) ResumeManager.getResumeData(NorikaeResult.this);
				if (resumeMap != null) {
					if (bean == null) {
						bean = new NorikaeResultBean();
						bean.setTransit(INTENT_VALUE_TRANSIT_TYPE_RESUME);
					}
					// 格納されているパラメータを変換して保存（リロード用）
					bean.setFromName((String) resumeMap.get(RESUME_PARAM_FROM_NAME));
					bean.setFromCode((String) resumeMap.get(RESUME_PARAM_FROM_CODE));
					bean.setToName((String) resumeMap.get(RESUME_PARAM_TO_NAME));
					bean.setToCode((String) resumeMap.get(RESUME_PARAM_TO_CODE));
					bean.setViaName((String) resumeMap.get(RESUME_PARAM_VIA_NAME));
					bean.setViaCode((String) resumeMap.get(RESUME_PARAM_VIA_CODE));
					bean.setViaOn((Boolean) resumeMap.get(RESUME_PARAM_VIA_ON));
					bean.setTime((Calendar) resumeMap.get(RESUME_PARAM_NORIKAE_TIME));
					bean.setType((Integer) resumeMap.get(RESUME_PARAM_NORIKAE_TYPE));
					apiXml = (MyHashMap) resumeMap.get(RESUME_PARAM_API_RESULT);
				} else {
					// データが入っていなかったのでfalse
					systemError = true;
					// Missing resume data counts as a system error.
					errorMsg = getString(R.string.error_resume_failed);
					return false;
				}
			}

			return true;
		}

		/* (非 Javadoc)
		 * 経路取得処理の終了後に呼ばれる
		 *
		 * 1.経路時間検索のタブを初期化する（インタフェースcreateTabContentを呼び出す）
		 * 2.正常終了時は検索条件の履歴保存
		 * 3.検索経路情報の保存処理呼び出し
		 * 4.インジケータをOFFにする
		 *
		 * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
		 */
		@Override
		protected void onPostExecute(Boolean result) {

			// When interrupted, the tab build and the dialogs are skipped; the progress dialog is
			// still dismissed and reloading reset below.
			if (!interrupt) {
				if (result) {

					// 初期化後経路生成
					initTabView();

					// History is recorded only for the first search that came from the route
					// search screen, not for reloads or restores, and holds the from, to and
					// optional via names.
					if (!reloading && bean.getTransit() == INTENT_VALUE_TRANSIT_TYPE_NORIKAE) {
						// 検索条件をDBに記憶
						ArrayList<String> addHistory = new ArrayList<String>(Arrays.asList(bean.getFromName(), bean.getToName())); //始点と終点だけ
						if (!TextUtils.isEmpty(bean.getViaName())) {
							addHistory.add(bean.getViaName()); //経由地があれば
						}
						NorikaeHistoryManager manager = new NorikaeHistoryManager(NorikaeResult.this);
						manager.add(addHistory);
					}

					// A fresh result is saved for resuming. A restored one is not saved again;
					// instead its transit type is switched so that a reload calls the API.
					if (bean.getTransit() != INTENT_VALUE_TRANSIT_TYPE_RESUME) {
						SaveNorikaeResultTask task = new SaveNorikaeResultTask();
						task.execute("");
					} else {
						// 経路探索からの遷移に切り替え
						bean.setTransit(INTENT_VALUE_TRANSIT_TYPE_NORIKAE);
					}

				} else {
					// Only the flag set by doInBackground decides the dialog. A non-zero status
					// inside a successful result is handled earlier by createList during
					// initTabView.
					if (systemError) {
						// システムエラー
						showDialog(DIALOG_SYSTEM_ERROR);
					} else if (apiError) {
						// APIエラー
						showDialog(DIALOG_API_ERROR);
					}
				}
			}

			// Dismissed whatever the result or interrupt state, so the indicator never stays on
			// screen.
			dialog.dismiss();
			reloading = false;
		}

		/**
		 * 中断フラグを立てる<br>
		 * 中断時は終了後の画面更新を行わない
		 */
		public void setInterrupt(){
			// The flag is never cleared; onStart creates a new task when it needs one.
			interrupt = true;
		}
	}

	/**
	 * 経路結果オブジェクトを保存する専用タスク
	 */
	class SaveNorikaeResultTask extends AsyncTask<String, Integer, Integer> {

		/* (非 Javadoc)
		 * 経路結果のドキュメントを保存する
		 *
		 * 1.経路結果を一時的にHashMapに格納
		 * 2.ResumeManagerで保存
		 *
		 * @see android.os.AsyncTask#doInBackground(Params[])
		 *
		 * @see ResumeManager
		 */
		@Override
		protected Integer doInBackground(String... params) {

			// Takes a snapshot of the search conditions and the current apiXml, including the
			// "headers" maps createList stored in it. The keys must match those read by the resume
			// branch of GetNorikaeResultTask.
			HashMap<String, Object> resumeMap = new HashMap<String, Object>();
			resumeMap.put(RESUME_PARAM_FROM_NAME, bean.getFromName());
			resumeMap.put(RESUME_PARAM_FROM_CODE, bean.getFromCode());
			resumeMap.put(RESUME_PARAM_TO_NAME, bean.getToName());
			resumeMap.put(RESUME_PARAM_TO_CODE, bean.getToCode());
			resumeMap.put(RESUME_PARAM_VIA_NAME, bean.getViaName());
			resumeMap.put(RESUME_PARAM_VIA_CODE, bean.getViaCode());
			resumeMap.put(RESUME_PARAM_VIA_ON, bean.isViaOn());
			resumeMap.put(RESUME_PARAM_NORIKAE_TIME, bean.getTime());
			resumeMap.put(RESUME_PARAM_NORIKAE_TYPE, bean.getType());
			resumeMap.put(RESUME_PARAM_API_RESULT, apiXml);

			// レジュームデータの保存
			ResumeManager.set(NorikaeResult.this, 10, resumeMap);
			return 1;
		}

	}
}
