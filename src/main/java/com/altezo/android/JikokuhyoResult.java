/*
 * Shows one station's timetable for one direction as a list grouped by hour, with separate
 * weekday, Saturday and holiday views. The activity takes a JikokuhyoResultBean from the intent's
 * "data" extra. GetJikokuhyoResultTask then loads the timetable XML into apiXml, either from the
 * network API or from saved history. Back on the UI thread, resultStatusCheck records which day
 * types exist, and createJikokuhyoResultList builds the rows and the hour-to-row map that the
 * shortcut bar scrolls with. Tapping a departure row can open NorikaeTop for that station and
 * time, and newly searched timetables are saved to history in the background.
 */
package com.altezo.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.altezo.android.api.BaseApi;
import com.altezo.android.api.JikokuhyoResultApi;
import com.altezo.android.data.JikokuhyoResultBean;
import com.altezo.android.data.NorikaeTopBean;
import com.altezo.android.error.AltezoException;
import com.altezo.android.ui.ShortcutBar;
import com.altezo.android.util.DBManager;
import com.altezo.android.util.JikokuhyoHistoryManager;
import com.altezo.android.util.MyHashMap;
import com.altezo.android.util.ResumeManager;
import com.altezo.android.util.Utils;
import com.google.ads.AdSenseSpec;
import com.google.ads.GoogleAdView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * 時刻表結果画面 表示
 *
 */
public class JikokuhyoResult extends ListActivity implements View.OnClickListener, ShortcutBar.OnShortcutChangeListener {


	/**
	 * 画面遷移 Intent にセットする key<br>
	 * 画面遷移の種類
	 */
	public static final String INTENT_KEY_TRANSIT_TYPE = "transit_type";
	/**
	 * 画面遷移 Intent にセットする value<br>
	 * 画面遷移の種類 時刻表の経路から呼び出された
	 */
	public static final int INTENT_VALUE_TRANSIT_TYPE_ROUTE = 10;
	/**
	 * 画面遷移 Intent にセットする value<br>
	 * 画面遷移の種類 時刻表の履歴から呼び出された
	 */
	public static final int INTENT_VALUE_TRANSIT_TYPE_HISTORY = 11;
	/**
	 * 画面遷移 Intent にセットする value<br>
	 * 画面遷移の種類 乗換え案内結果の駅名から呼び出された
	 */
	public static final int INTENT_VALUE_TRANSIT_TYPE_NORIKAE = 12;
	/**
	 * 画面遷移 Intent にセットする value<br>
	 * 画面遷移の種類 アプリ再開から呼び出された
	 */
	public static final int INTENT_VALUE_TRANSIT_TYPE_RESUME = 13;

	/**
	 * Day-type codes: they are compared as strings with the XML groupId attributes, and weekStatus
	 * stores them at index 0, 1 and 2 (code minus one).
	 */
	protected static final int WEEK_TYPE_WEEKDAY = 1;
	protected static final int WEEK_TYPE_SATURDAY = 2;
	protected static final int WEEK_TYPE_HOLIDAY = 3;

	/** 時刻表結果リストの項目 */
	private ArrayList<JikokuhyoResultItem> items = new ArrayList<JikokuhyoResultItem>();
	/** 時刻表結果 XML 解析 */
	private MyHashMap apiXml;
	/** ナビバー 自駅名称表示領域 */
	private TextView station;
	/** ナビバー 方向名称表示領域 */
	private TextView direction;
	/** 時刻表結果 時間表示とポジションの関連付け <hour:String, position:Integer> */
	private HashMap<String, Integer> headerPosition = new HashMap<String, Integer>();
	/** 本日判定用 曜日表示用 */
	private int displayWeek;
	/** 本日判定用 曜日名 */
	private String displayWeekName;
	/** 本日判定用 平日 土曜 日曜で時刻表が存在するかの状態 */
	private boolean[] weekStatus = new boolean[3];
	/** 時刻データ更新日時表示領域 */
	private TextView revisionDate;
	/** 平日ボタンアイコン */
	private ImageView weekday;
	/** 土曜ボタンアイコン */
	private ImageView saturday;
	/** 日・休日ボタンアイコン */
	private ImageView holiday;
	/** 履歴表示TextView */
	private TextView historyDisplay;
	/** 時刻表結果データ */
	private JikokuhyoResultBean bean;
	/** 再読み込みかの判定 */
	private boolean reloading = false;

	/**
	 * Task started by onStart, kept so onStop can mark it interrupted before its result arrives.
	 */
	private GetJikokuhyoResultTask jikokuhyoResultTask;

	/** エラー発生有無 システムエラー */
	private boolean systemError = false;
	/** エラー発生有無 API エラー */
	private boolean apiError = false;
	/** エラーテキスト */
	private String errorMsg;
	/** システムエラーダイアログ */
	private static final int DIALOG_SYSTEM_ERROR = 12;
	/** APIエラーダイアログ */
	private static final int DIALOG_API_ERROR = 13;

	/** 時刻表結果API */
	private JikokuhyoResultApi api;
	/** データベース管理 */
	private DBManager dbManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.jikokuhyo_result);

		// On invalid input no views are bound and dbManager stays null, so onStart only shows the
		// system error dialog and onDestroy skips closing the database.
		if (!paramsValidate()) {
			this.systemError = true;
			this.errorMsg = this.getString(R.string.error_activity_failed);
		} else {
			this.direction = (TextView) this.findViewById(R.id.direction_name);
			this.station = (TextView) this.findViewById(R.id.station_name);
			this.station.setText(this.bean.getStationName());
			ImageButton reload = (ImageButton) this.findViewById(R.id.reload);
			this.weekday = (ImageView) this.findViewById(R.id.weekday);
			this.saturday = (ImageView) this.findViewById(R.id.saturday);
			this.holiday = (ImageView) this.findViewById(R.id.holiday);
			reload.setOnClickListener(this);
			this.weekday.setOnClickListener(this);
			this.saturday.setOnClickListener(this);
			this.holiday.setOnClickListener(this);
			this.historyDisplay = (TextView) this.findViewById(R.id.history_display);
			// The history label is shown only when opened from history; a reload hides it again.
			if (this.bean.getTransitType() == JikokuhyoResult.INTENT_VALUE_TRANSIT_TYPE_HISTORY) {
				this.historyDisplay.setVisibility(View.VISIBLE);
			}

			this.revisionDate = (TextView) this.findViewById(R.id.revision_date);
			ShortcutBar shortcutBar = (ShortcutBar) this.findViewById(R.id.shortcut_bar);
			shortcutBar.setOnShortcutChangeListener(this);

			GoogleAdView adView = (GoogleAdView) findViewById(R.id.adview);
	    	AdSenseSpec adSenseSpec = new AdSenseSpec(getString(R.string.CLIENT_ID))
			.setCompanyName(getString(R.string.COMPANY_NAME))
			.setAppName(getString(R.string.APP_NAME))
			.setChannel(getString(R.string.CHANNEL_ID_JIKOKUHYO))
			.setAdType(AdSenseSpec.AdType.TEXT_IMAGE)
			.setAdTestEnabled(false);
	    	adView.showAds(adSenseSpec);

			// Needed by the holiday and weekday date lookups in the row dialog and in the task's
			// initial day choice; it is closed in onDestroy.
			this.dbManager = new DBManager(this);
		}
	}

	/**
	 * 駅コード、方向コードが指定されているか存在しているかのバリデーションメソッド
	 * @return boolean 妥当ならtrue
	 */
	private boolean paramsValidate() {
		// Succeeds only when the "data" extra is a JikokuhyoResultBean and the bean's own
		// validate() passes; a missing extra or a different type returns false.
		Intent intent = this.getIntent();
		Bundle extras = intent.getExtras();
		if (extras != null) {
			Serializable data = extras.getSerializable("data");
			if (data instanceof JikokuhyoResultBean) {
				this.bean = (JikokuhyoResultBean) data;
				return bean.validate();
			}
		}
		return false;
	}

	/**
	 * リスト未作成時は時刻表を取得し、作成済みの場合は再開情報を保存する。
	 */
	@Override
	public void onStart() {
		super.onStart();

		if (!this.systemError) {
			// The adapter is set only after a list is first built, so a stopped and restarted
			// activity keeps its rows and just records resume state. A first load that failed or
			// was interrupted leaves the adapter null, so the next onStart fetches again.
			if (this.getListAdapter() == null) {
				this.jikokuhyoResultTask = new GetJikokuhyoResultTask();
				this.jikokuhyoResultTask.execute("");
			} else {
				ResumeManager.set(this, 20, null);
			}
		} else {
			showDialog(DIALOG_SYSTEM_ERROR);
		}
	}

	@Override
	public void onStop() {
		if (this.jikokuhyoResultTask != null) {
			// Marks the task interrupted rather than cancelling it: the background work still
			// finishes, but onPostExecute skips building the list and only dismisses its progress
			// dialog.
			this.jikokuhyoResultTask.setInterrupt();
		}

		super.onStop();
	}

	@Override
	public void onDestroy() {
		if (this.dbManager != null) {
			this.dbManager.close();
		}

		super.onDestroy();
	}

	@Override
	public void onShortcutChanged(String newPosition) {
		// headerPosition is keyed by the hour text exactly as it comes from the XML, so an hour
		// with no trains for the shown day type does not scroll the list.
		if (this.headerPosition.containsKey(newPosition)) {
			this.getListView().setSelectionFromTop(this.headerPosition.get(newPosition), 0);
		}
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		switch (viewId) {
		case R.id.reload:
			// With reloading set, the task fetches from the API even for history or resume
			// entries, and after a successful fetch a history entry is saved again.
			this.reloading = true;
			this.historyDisplay.setVisibility(View.INVISIBLE);
			GetJikokuhyoResultTask task = new GetJikokuhyoResultTask();
			task.execute("");
			break;
		case R.id.weekday:
			// The day buttons only rebuild the rows from the apiXml already loaded; they make no
			// network or history call.
			this.displayWeek = JikokuhyoResult.WEEK_TYPE_WEEKDAY;
			this.createJikokuhyoResultList();
			break;
		case R.id.saturday:
			this.displayWeek = JikokuhyoResult.WEEK_TYPE_SATURDAY;
			this.createJikokuhyoResultList();
			break;
		case R.id.holiday:
			this.displayWeek = JikokuhyoResult.WEEK_TYPE_HOLIDAY;
			this.createJikokuhyoResultList();
			break;
		}
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// 発着駅を設定するかの確認
		JikokuhyoResultItem item = this.items.get(position);
		// Hour header rows are ignored. The position indexes items directly because the adapter is
		// built from that same list.
		if (!item.isHeader()) {
			LinearLayout layout = (LinearLayout) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.jikokuhyo_result_dialog, null);
			TextView tmpText = (TextView) layout.findViewById(R.id.station_name);
			tmpText.setText(this.bean.getStationName());
			tmpText = (TextView) layout.findViewById(R.id.day_of_week);
			tmpText.setText(this.displayWeekName);
			tmpText = (TextView) layout.findViewById(R.id.time);
			tmpText.setText(item.getJikan() + this.getString(R.string.string_hatu));

			new AlertDialog.Builder(this).setView(layout)
					.setTitle(R.string.set_departure_station_title).setPositiveButton(
							android.R.string.yes, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {
									Intent intent = new Intent(JikokuhyoResult.this,
											NorikaeTop.class);
									Calendar timeCalendar = Calendar.getInstance();
									timeCalendar.setTimeInMillis(System.currentTimeMillis());
									int week = timeCalendar.get(Calendar.DAY_OF_WEEK);
									// Moves to the next Saturday, or stays on today if it is
									// Saturday. Calendar.SATURDAY is 7, so on a Wednesday (4) the
									// date moves forward 7 - 4 = 3 days.
									if (JikokuhyoResult.this.displayWeek == JikokuhyoResult.WEEK_TYPE_SATURDAY) {
										if (week != Calendar.SATURDAY) {
											int nextSaturday = Calendar.SATURDAY - week;
											timeCalendar.set(Calendar.DATE, timeCalendar
													.get(Calendar.DATE)
													+ nextSaturday);
										}
									} else if (JikokuhyoResult.this.displayWeek == JikokuhyoResult.WEEK_TYPE_HOLIDAY) {
										// Off a Sunday, the database's next holiday is used. If it
										// returns none, the date moves to the next Sunday: (7 + 1)
										// - week, for example a Monday (2) moves 6 days. On a
										// Sunday the date stays on today.
										if (Calendar.SUNDAY != week) {
											Calendar tempCalendar = JikokuhyoResult.this.dbManager
													.getNextHoliday(timeCalendar);
											if (tempCalendar != null) {
												timeCalendar = tempCalendar;
											} else {
												int nextSunday = (Calendar.SATURDAY + 1) - week;

												timeCalendar.set(Calendar.DATE, timeCalendar
														.get(Calendar.DATE)
														+ nextSunday);
											}
										}
									} else {
										// For weekdays, the database's next weekday is used if it
										// returns one; otherwise the date stays on today.
										Calendar tempCalendar = JikokuhyoResult.this.dbManager
												.getNextWeekday(timeCalendar);
										if (tempCalendar != null) {
											timeCalendar = tempCalendar;
										}
									}

									String[] times = item.getJikan().split(":");
									int hour = Integer.parseInt(times[0]);
									// Hours before 4 count as the previous service day. Adding 24
									// makes the lenient Calendar roll into the next date, so
									// "01:30" becomes hour 25, which is 01:30 on the day after the
									// chosen date.
									if (hour < 4) {
										hour = hour + 24;
									}
									int min = Integer.parseInt(times[1]);
									timeCalendar.set(Calendar.HOUR_OF_DAY, hour);
									timeCalendar.set(Calendar.MINUTE, min);

									NorikaeTopBean data = new NorikaeTopBean(
											JikokuhyoResult.this.bean.getStationName(),
											1,
											timeCalendar);
									intent.putExtra("data", data);
									JikokuhyoResult.this.startActivity(intent);
								}
							}).setNegativeButton(android.R.string.no,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {
									// nothing
								}
					}).show();
		}
	}

	/**
	 * APIエラーのダイアログ表示
	 * @param status API ステータス
	 */
	private void showApiErrorDialog(String status) {
		// The status must be numeric text; any other value makes parseInt throw. Codes 200, 100
		// and 3 get their own messages, and every other code gets the generic failure message.
		int id = Integer.parseInt(status);
		int resId = 0;
		switch (id) {
		case 200:
			resId = R.string.error_jikokuhyo_api_200;
			break;
		case 100:
			resId = R.string.error_jikokuhyo_api_100;
			break;
		case 3:
			resId = R.string.error_jikokuhyo_api_3;
			break;
		default:
			resId = R.string.error_api_status_failed;
			break;
		}
		int fc = this.api.getResultFc();
		// The message combines the chosen text with the API's fc result value and the numeric
		// status.
		this.errorMsg = BaseApi.formatApiErrorMsg(this, resId, fc, id);
		showDialog(JikokuhyoResult.DIALOG_API_ERROR);
	}

	/**
	 * 検索日ボタン変更
	 * 各曜日ボタンを時刻表の有無に応じて設定したのちに、表示中の曜日を選択状態にする
	 */
	private void changeDisplayWeek() {
		// First pass: each button gets its "off" image if its day type has a timetable, else its
		// "no" image. The switch below then overrides the selected day with "on" or "no2".
		if (this.weekStatus[0]) {
			this.weekday.setImageResource(R.drawable.icon_b17off);
		} else {
			this.weekday.setImageResource(R.drawable.icon_b17no);
		}
		if (this.weekStatus[1]) {
			this.saturday.setImageResource(R.drawable.icon_b18off);
		} else {
			this.saturday.setImageResource(R.drawable.icon_b18no);
		}
		if (this.weekStatus[2]) {
			this.holiday.setImageResource(R.drawable.icon_b19off);
		} else {
			this.holiday.setImageResource(R.drawable.icon_b19no);
		}
		switch (this.displayWeek) {
		case JikokuhyoResult.WEEK_TYPE_WEEKDAY:
			// displayWeekName is kept for the departure dialog in onListItemClick.
			this.displayWeekName = this.getString(R.string.weekday);
			if (this.weekStatus[0]) {
				this.weekday.setImageResource(R.drawable.icon_b17on);
			} else {
				this.weekday.setImageResource(R.drawable.icon_b17no2);
			}
			break;
		case JikokuhyoResult.WEEK_TYPE_SATURDAY:
			this.displayWeekName = this.getString(R.string.saturday);
			if (this.weekStatus[1]) {
				this.saturday.setImageResource(R.drawable.icon_b18on);
			} else {
				this.saturday.setImageResource(R.drawable.icon_b18no2);
			}
			break;
		case JikokuhyoResult.WEEK_TYPE_HOLIDAY:
			this.displayWeekName = this.getString(R.string.holiday);
			if (this.weekStatus[2]) {
				this.holiday.setImageResource(R.drawable.icon_b19on);
			} else {
				this.holiday.setImageResource(R.drawable.icon_b19no2);
			}
			break;
		}
	}

	/**
	 * APIから取得したXMLのステータスチェックを行い、
	 * 正常であれば平日・土日祝の時刻表が存在するかをフラグ立てして保持する。
	 */
	private void resultStatusCheck() {

		this.apiXml.setRoot("trainDoc");
		String apistatus = this.apiXml.getAttr("status");
		// Status "0" means success. Any other status only sets apiError here;
		// createJikokuhyoResultList checks the same status again and shows the API error dialog.
		if ("0".equals(apistatus)) {
			this.apiXml.setRoot("trainDoc", "timetableListInfo");

			String directionName = "";

			ArrayList<MyHashMap> timetableDirectionWeekList = this.apiXml.getList("timetableDirectionWeekList");
			for (MyHashMap timetableDirectionWeek:timetableDirectionWeekList) {
				timetableDirectionWeek.setRoot("timetableDirectionWeek");

				String groupId = timetableDirectionWeek.getAttr("groupId");
				String status = timetableDirectionWeek.getAttr("status");
				int type = 0;
				// groupId "2" maps to index 1 and "3" to index 2. Any other value, including "1",
				// maps to index 0, and a repeated groupId keeps the status of its last entry.
				if (groupId.equals(String.valueOf(JikokuhyoResult.WEEK_TYPE_SATURDAY))) {
					type = 1;
				} else if (groupId.equals(String.valueOf(JikokuhyoResult.WEEK_TYPE_HOLIDAY))) {
					type = 2;
				}
				this.weekStatus[type] = "0".equals(status);
				// The direction name comes from the first entry whose directionName is not empty.
				if (TextUtils.isEmpty(directionName)) {
					directionName = timetableDirectionWeek.getText("directionName");
				}
			}


			this.apiXml.toChild("line");
			// A line name "L" with direction "D" becomes "L／D"; if no entry had a direction name,
			// only the line name is shown.
			directionName = this.apiXml.getText("lineName") + (TextUtils.isEmpty(directionName) ? "" : "／" + directionName);
			this.direction.setText("└" + directionName);
			// Stored on the bean so SaveJikokuhyoHistoryTask writes the same label to history.
			this.bean.setDirectionName(directionName);

		} else {
			this.apiError = true;
		}
	}

	/**
	 * ListAdapter の作成を行う。
	 */
	private void createJikokuhyoResultList() {
		this.apiXml.setRoot("trainDoc");

		String status = this.apiXml.getAttr("status");
		if ("0".equals(status)) {
			ArrayList<MyHashMap> timetableList = this.apiXml.getList("timetableList");
			MyHashMap timetable = null;
			// Picks the first timetable whose groupId equals the selected day type. If none
			// matches, the rows are cleared and the list shows its empty view.
			for (MyHashMap time:timetableList) {
				time.setRoot("timetable");

				String groupId = time.getAttr("groupId");
				if (String.valueOf(this.displayWeek).equals(groupId)) {
					timetable = time;
					break;
				}
			}

			// Passed to the adapter empty; this method never fills it.
			HashMap<String, Integer> colorMap = new HashMap<String, Integer>();
			// items is cleared and refilled in place rather than replaced. The adapter built from
			// it on the first call is afterwards only notified, so it must keep seeing this same
			// list.
			this.items.clear();
			this.headerPosition.clear();

			if (timetable != null) {
				timetable.setRoot("timetable");
				timetable.toChild("timetableInfo", "revisionDate");

				String rYear = timetable.getText("year");
				String rMonth = timetable.getText("month");
				String rDay = timetable.getText("day");

				// The revision date is shown as year/MM/DD with zero-padded month and day,
				// followed by a fixed suffix string.
				this.revisionDate.setText(rYear + "/" + Utils.digitZeroPadding(rMonth) + "/" + Utils.digitZeroPadding(rDay) + " " + this.getString(R.string.string_genzai));

				timetable.toChild("");
				ArrayList<MyHashMap> timetableDataList = timetable.getList("timetableDataList");

				String hourHeader = "";
				int itemCount = 0;
				for (MyHashMap time:timetableDataList) {
					time.setRoot("timetableData");

					time.toChild("stationTo");
					String toName = time.getText("stationName").replaceAll("^ +", "");

					time.toChild("stationTo", "time");
					String hour = time.getText("hour");
					String min = time.getText("min");

					time.toChild("");
					String kind = time.getText("kind");

					String kindPalette = "ffffff";

					String trainNote = time.getText("trainNote");
					boolean starting = false;

					// Any non-empty train note marks the train as starting here and adds that
					// suffix to its row.
					if (!TextUtils.isEmpty(trainNote)) {
						starting = true;
					}

					// A header row is added whenever the hour differs from the previous entry's
					// hour, and itemCount tracks each row's index in items. For departures 5:10,
					// 5:40 and 6:05 the rows are [5 header, 5:10, 5:40, 6 header, 6:05], and
					// headerPosition becomes {"5":0, "6":3}. An hour that comes back later gets a
					// second header, and the map points to the later one.
					if (!hourHeader.equals(hour)) {
						this.items.add(new JikokuhyoResultItem(hour + this.getString(R.string.string_ji), String.valueOf(this.displayWeek)));
						hourHeader = hour;
						this.headerPosition.put(hourHeader, itemCount);

						itemCount++;
					}

					// Hour and minute are zero-padded for display. kindPalette is always "ffffff"
					// here.
					this.items.add(new JikokuhyoResultItem(Utils.digitZeroPadding(hour) + ":" + Utils.digitZeroPadding(min), kind, toName + (toName.equals("") ? "" : this.getString(R.string.string_iki)) + (starting ? this.getString(R.string.string_shihatu) : ""), kindPalette));
					itemCount++;
				}
			}
			// Refreshes the day buttons and displayWeekName even when no timetable matched the
			// selected day.
			this.changeDisplayWeek();

			JikokuhyoResultAdapter adapter = (JikokuhyoResultAdapter) this.getListAdapter();
			if (adapter == null) {
				JikokuhyoResultAdapter adapter1 = new JikokuhyoResultAdapter(this, R.layout.jikokuhyo_result_list_item1, this.items, colorMap);
				this.setListAdapter(adapter1);
			} else {
				adapter.notifyDataSetChanged();
			}

		} else {
			this.apiError = true;
			this.showApiErrorDialog(status);
		}
	}

	/**
	 * エラーの場合にダイアログを表示する処理。
	 *
	 * @param id
	 *            エラーダイアログID
	 *
	 */
	@Override
	public Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case DIALOG_SYSTEM_ERROR:
			// Each error dialog's only button finishes the activity with RESULT_CANCELED, so no
			// error leaves the screen usable.
			dialog = new AlertDialog.Builder(this).setTitle(R.string.error_title).setMessage(
					errorMsg).setPositiveButton(android.R.string.ok,
					new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int whichButton) {
							JikokuhyoResult.this.setResult(RESULT_CANCELED);
							JikokuhyoResult.this.finish();
						}
					}).create();
			break;
		case DIALOG_API_ERROR:
			dialog = new AlertDialog.Builder(this).setTitle(R.string.error_api_title)
					.setMessage(errorMsg).setPositiveButton(android.R.string.ok,
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog, int whichButton) {
									JikokuhyoResult.this.setResult(RESULT_CANCELED);
									JikokuhyoResult.this.finish();
								}
							}).create();
		}
		return dialog;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.options_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Each menu item opens its top-level screen with a plain intent. Unknown ids return false
		// so other handlers can process them.
		Class<? extends Activity> sendClass = null;
		switch (item.getItemId()) {
		case R.id.norikae_top:
			sendClass = NorikaeTop.class;
			break;
		case R.id.unkojoho_top:
			sendClass = UnkoInfo.class;
			break;
		case R.id.jikokuhyo_top:
			sendClass = JikokuhyoTop.class;
			break;
		case R.id.altezo_top:
			sendClass = AltezoTop.class;
			break;
		case R.id.settei:
			sendClass = GeneralSettings.class;
			break;
		case R.id.support:
			sendClass = ApplicationInfo.class;
			break;
		default:
			return false;
		}
		Intent intent = new Intent(this, sendClass);
		this.startActivity(intent);

		return true;
	}

	/**
	 * 時刻表結果を取得する検索処理を発行する非同期タスク。
	 *
	 */
	class GetJikokuhyoResultTask extends AsyncTask<String, Integer, Boolean> {

		private boolean interrupt = false;
		private ProgressDialog dialog;

		@Override
		protected void onPreExecute() {
			// Reloads, route searches and transfer-result searches show the "searching" message;
			// history and resume loads show the "restoring" message. The same condition decides
			// the data source in doInBackground.
			if (reloading
					|| bean.getTransitType() == JikokuhyoResult.INTENT_VALUE_TRANSIT_TYPE_ROUTE
					|| bean.getTransitType() == JikokuhyoResult.INTENT_VALUE_TRANSIT_TYPE_NORIKAE) {

				this.dialog = Utils.createSimpleProgressDialog(
						JikokuhyoResult.this, R.string.data_search);
			} else {
				this.dialog = Utils.createSimpleProgressDialog(
						JikokuhyoResult.this, R.string.data_restore);
			}
			this.dialog.show();
		}

		@Override
		protected Boolean doInBackground(String... params) {
			// 履歴・再開からの遷移の場合は保存済みの時刻表を利用
			if (!reloading
					&& bean.getTransitType() != JikokuhyoResult.INTENT_VALUE_TRANSIT_TYPE_ROUTE
					&& bean.getTransitType() != JikokuhyoResult.INTENT_VALUE_TRANSIT_TYPE_NORIKAE) {
				// This path uses the timetable saved in history and calls no API, so api stays
				// unassigned.
				JikokuhyoHistoryManager manager = new JikokuhyoHistoryManager(JikokuhyoResult.this);
				if (bean.getTransitType() == JikokuhyoResult.INTENT_VALUE_TRANSIT_TYPE_RESUME) {
					// For resume, the bean is rebuilt from the most recent history entry with the
					// current time as its start time. With no history, resume state is set to 99
					// and the load fails as a system error.
					HashMap<String, String> data = manager.getLastHistory();

					if (data != null) {
						bean = new JikokuhyoResultBean(
								JikokuhyoResult.INTENT_VALUE_TRANSIT_TYPE_RESUME,
								data.get("stationName"), data.get("stationCode"),
								data.get("directionName"), data.get("directionCode"),
								System.currentTimeMillis());
					} else {
						systemError = true;
						errorMsg = getString(R.string.error_resume_failed);
						ResumeManager.set(JikokuhyoResult.this, 99, null);
						return false;
					}
				}
				apiXml = manager.getTimetable(bean.getStationCode(), bean.getDirectionCode());
			} else {
				// The API fails in two ways, both reported as system errors: an XML error
				// description, or an AltezoException whose message becomes the dialog text. A
				// non-zero API status is not treated as a failure here.
				try {
					api = new JikokuhyoResultApi(JikokuhyoResult.this, bean.getStationCode(),
							bean.getDirectionCode());
					apiXml = api.searchJikokuhyoResult();
					errorMsg = api.getXmlErrorDescription(apiXml);
					if (!TextUtils.isEmpty(errorMsg)) {
						systemError = true;
						return false;
					}
				} catch (AltezoException ekie) {
					systemError = true;
					errorMsg = ekie.getMessage(JikokuhyoResult.this);
					return false;
				}
			}
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// Result handling is skipped once onStop has marked the task interrupted. The progress
			// dialog is still dismissed below.
			if (!interrupt) {
				if (result) {
					resultStatusCheck();
					displayWeek = JikokuhyoResult.WEEK_TYPE_WEEKDAY;
					Calendar startCalendar = (Calendar) bean.getStartDateTime().clone();
					// A start time before 4:00 counts as the previous day. For example, Sunday
					// 02:30 is treated as Saturday and opens the Saturday timetable.
					if (startCalendar.get(Calendar.HOUR_OF_DAY) < 4) {
						startCalendar.set(Calendar.DATE,startCalendar.get(Calendar.DATE) - 1);
					}
					int week = startCalendar.get(Calendar.DAY_OF_WEEK);
					switch (week) {
					case Calendar.SATURDAY:
						displayWeek = JikokuhyoResult.WEEK_TYPE_SATURDAY;
						break;
					case Calendar.SUNDAY:
						displayWeek = JikokuhyoResult.WEEK_TYPE_HOLIDAY;
						break;
					default:
						// On other days, the weekday timetable is replaced by the holiday one only
						// if the database's next holiday falls on the start date itself.
						Calendar timeCalendar = dbManager.getNextHoliday(startCalendar);
						if (timeCalendar != null
								&& timeCalendar.get(Calendar.YEAR) == startCalendar.get(Calendar.YEAR)
								&& timeCalendar.get(Calendar.MONTH) == startCalendar.get(Calendar.MONTH)
								&& timeCalendar.get(Calendar.DATE) == startCalendar.get(Calendar.DATE)) {
							displayWeek = JikokuhyoResult.WEEK_TYPE_HOLIDAY;
						}
					}
					createJikokuhyoResultList();

					// 時刻が指定されている場合、表示位置を変更する処理
					if (headerPosition.containsKey(bean.getHour())) {
						getListView().setSelectionFromTop(headerPosition.get(bean.getHour()), 0);
					}

					if (bean.getTransitType() == JikokuhyoResult.INTENT_VALUE_TRANSIT_TYPE_RESUME) {
						// The resume path replaced bean in the background, so the station name set
						// in onCreate is refreshed here.
						station.setText(bean.getStationName());
					}
					ResumeManager.set(JikokuhyoResult.this, 20, null);

					//履歴に保存する検索条件の場合は保存する
					if (bean.getTransitType() == JikokuhyoResult.INTENT_VALUE_TRANSIT_TYPE_ROUTE
							|| bean.getTransitType() == JikokuhyoResult.INTENT_VALUE_TRANSIT_TYPE_NORIKAE
							|| (reloading && bean.getTransitType() == JikokuhyoResult.INTENT_VALUE_TRANSIT_TYPE_HISTORY)) {
						SaveJikokuhyoHistoryTask task = new SaveJikokuhyoHistoryTask();
						task.execute("");
					}
				} else if (systemError) {
					showDialog(DIALOG_SYSTEM_ERROR);
				} else if (apiError) {
					showDialog(DIALOG_API_ERROR);
				}
			}
			this.dialog.dismiss();
			reloading = false;
			// The empty-view text is set after every load attempt, whether it succeeded, failed or
			// was interrupted.
			TextView empty = (TextView) JikokuhyoResult.this.findViewById(android.R.id.empty);
			empty.setText(R.string.jikokuhyo_empty);
		}

		public void setInterrupt() {
			this.interrupt = true;
		}
	}

	class SaveJikokuhyoHistoryTask extends AsyncTask<String, Integer, Integer> {


		@Override
		protected Integer doInBackground(String... params) {
			JikokuhyoHistoryManager manager = new JikokuhyoHistoryManager(JikokuhyoResult.this);
			// Saves the station, the direction name set by resultStatusCheck, the start time in
			// milliseconds and the whole apiXml, so that later history and resume loads can
			// rebuild the list without the API.
			manager.add(bean.getStationName(), bean.getStationCode(), bean.getDirectionName(), bean.getDirectionCode(), bean.getStartDateTime().getTimeInMillis(), apiXml);
			return 1;
		}
	}
}
