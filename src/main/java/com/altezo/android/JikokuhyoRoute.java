/*
 * Shows the timetable lines and directions that serve a station chosen on an earlier screen.
 * onCreate validates the JikokuhyoRouteBean passed under the "data" extra, and onStart then starts
 * GetJikokuhyoRouteTask. The task fetches XML through JikokuhyoRouteApi in the background, then
 * hands it on the UI thread to createJikokuhyoRouteList, which builds line rows with JR lines
 * first. Tapping a row expands or collapses its directions, and tapping a direction opens
 * JikokuhyoResult with codes parsed from that entry. The task writes errorMsg, api, apiXml and the
 * two error flags before the result is shown; either error ends in a dialog that finishes the
 * activity.
 */
package com.altezo.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.altezo.android.api.BaseApi;
import com.altezo.android.api.JikokuhyoRouteApi;
import com.altezo.android.data.JikokuhyoResultBean;
import com.altezo.android.data.JikokuhyoRouteBean;
import com.altezo.android.error.AltezoException;
import com.altezo.android.util.MyHashMap;
import com.altezo.android.util.ResumeManager;
import com.altezo.android.util.Utils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 時刻表画面　駅指定後の時刻表路線・時刻表駅情報取得と結果を表示するクラス
 * 
 * @see JikokuhyoRouteApi
 * @see JikokuhyoRouteAdapter
 * @see JikokuhyoRouteItem
 *
 */
public class JikokuhyoRoute extends ListActivity implements View.OnClickListener {

	/** システムエラー用ダイアログID */
	private static final int DIALOG_SYSTEM_ERROR = 12;

	/** APIエラー用ダイアログID */
	private static final int DIALOG_API_ERROR = 13;

	/** 取得結果リスト */
	private ArrayList<JikokuhyoRouteItem> routeItems = null;

	/** adapter */
	ArrayAdapter<JikokuhyoRouteItem> adapter = null;

	/** 画面間と共有するbean */
	private JikokuhyoRouteBean bean = null;

	/** システムエラー発生フラグ */
	private boolean systemError = false;

	/** APIエラー発生フラグ */
	private boolean apiError = false;

	/** エラーメッセージ */
	private String errorMsg;

	/** 時刻表路線APIオブジェクト */
	private JikokuhyoRouteApi api;

	/** 時刻表路線・時刻表駅情報取得XMLデータ保持オブジェクト */
	private MyHashMap apiXml;

	/** 時刻表路線・時刻表駅情報取得非同期処理オブジェクト */
	private GetJikokuhyoRouteTask jikokuhyoRouteTask;

	/*
	 * (非 Javadoc)
	 * android.Activity.onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.jikokuhyo_route);
		// A failed check only records the error here; the dialog itself is shown from onStart.
		if (!paramsValidate()) {
			systemError = true;
			errorMsg = getString(R.string.error_activity_failed);
		} else {
			final TextView station = (TextView) findViewById(R.id.search_name);
			station.setText(bean.getStationName());
		}
	}

	/**
	 * 画面間で受け取ったデータのチェックを行う。
	 * 
	 * @return チェックの結果
	 */
	private boolean paramsValidate() {
		// Returns true only when the extras hold a JikokuhyoRouteBean under "data" and its own
		// validate passes; missing extras or another type yield false.
		final Intent intent = getIntent();
		final Bundle extras = intent.getExtras();
		if (extras != null) {
			final Serializable data = extras.getSerializable("data");
			if (data instanceof JikokuhyoRouteBean) {
				bean = (JikokuhyoRouteBean) data;
				return bean.validate();
			}
		}
		return false;
	}

	/*
	 * (非 Javadoc)
	 * android.Activity.onStart()
	 */
	@Override
	public void onStart() {
		super.onStart();
		if (!systemError) {
			//入力チェックOKの場合
			//リストを初期化
			if (adapter == null) {
				jikokuhyoRouteTask = new GetJikokuhyoRouteTask();
				jikokuhyoRouteTask.execute(bean.getStationName());
			}
		} else {
			// With systemError set in onCreate, the dialog replaces the load, and its OK button
			// finishes the activity.
			showErrorDialog();
		}
	}

	/*
	 * (非 Javadoc)
	 * android.Activity.onStop()
	 */
	@Override
	public void onStop() {
		if (jikokuhyoRouteTask != null) {
			// Only marks the task: the background request still runs, but onPostExecute then skips
			// the list and error dialogs and just dismisses its progress dialog.
			jikokuhyoRouteTask.setInterrupt();
		}
		super.onStop();
	}
	/*
	 * (非 Javadoc)
	 * @see android.app.Activity#onPostResume()
	 */
	@Override
	protected void onPostResume() {
		super.onPostResume();
		ResumeManager.set(this, 99, null);
	}

	/**
	 * システムエラー用のダイアログを表示
	 */
	private void showErrorDialog() {
		showDialog(DIALOG_SYSTEM_ERROR);
	}

	/**
	 * APIエラー用のダイアログを表示
	 */
	private void showApiErrorDialog(final String status) {
		// status must be a decimal string. Statuses 1, 8, 100 and 200 pick their own message
		// resource and any other keeps the generic one; for example, "5" yields
		// error_api_status_failed.
		int id = Integer.parseInt(status);
		int resId = R.string.error_api_status_failed;
		switch (id) {
		case 1:
			resId = R.string.error_route_api_1;
			break;
		case 8:
			resId = R.string.error_route_api_8;
			break;
		case 100:
			resId = R.string.error_route_api_100;
			break;
		case 200:
			resId = R.string.error_route_api_200;
			break;
		}
		// The message combines the chosen resource with the API's fc value and the numeric status.
		// It must be stored in errorMsg before showDialog, because onCreateDialog reads that
		// field.
		final int fc = api.getResultFc();
		errorMsg = BaseApi.formatApiErrorMsg(this, resId, fc, id);
		showDialog(DIALOG_API_ERROR);
	}

	/*
	 * (非 Javadoc)
	 * android.Activity.OnClickListener.onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		// Only the direction entries inflated by JikokuhyoRouteAdapter are LinearLayouts given
		// this listener; other views are ignored.
		if(v instanceof LinearLayout){
			final LinearLayout itemLayout = (LinearLayout) v;
			final TextView directionDataView = (TextView)itemLayout.findViewById(R.id.direction_data);
			// direction_data holds the part after the comma built in createJikokuhyoRouteList.
			// Splitting it on "_" gives station code, "line・direction" label and direction code,
			// so "123_Ａ線・北_45" gives 123, Ａ線・北 and 45. None of these parts may contain an
			// underscore, or the indices shift.
			final String[] codes = directionDataView.getText().toString().split("_");
			final Intent intent = new Intent(this, JikokuhyoResult.class);
			// The result screen receives the station name, the three parsed parts and the current
			// time in milliseconds.
			final JikokuhyoResultBean sendBean = new JikokuhyoResultBean(10, bean.getStationName(), codes[0], codes[1], codes[2], System.currentTimeMillis());
			intent.putExtra("data", sendBean);
			startActivity(intent);
		}
	}

	/*
	 * (非 Javadoc)
	 * android.Activity.onCreateDialog(int)
	 */
	@Override
	public Dialog onCreateDialog(final int id) {
		Dialog dialog = null;

		// Both dialogs show errorMsg and finish with RESULT_CANCELED on OK; they differ only in
		// title, and any other id returns null.
		if(id == DIALOG_SYSTEM_ERROR){
			dialog = new AlertDialog.Builder(this)
			.setTitle(R.string.error_title)
			.setMessage(errorMsg)
			.setPositiveButton(android.R.string.ok, 
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							setResult(RESULT_CANCELED);
							finish();
						}
					}
			).create();	
		}else if(id == DIALOG_API_ERROR){
			dialog = new AlertDialog.Builder(this)
			.setTitle(R.string.error_api_title)
			.setMessage(errorMsg)
			.setPositiveButton(android.R.string.ok, 
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							setResult(RESULT_CANCELED);
							finish();
						}
					}
			).create();	
		}

		return dialog;
	}

	/*
	 * (非 Javadoc)
	 * android.Activity.onCreateOptionsMenu(android.view.Menu)
	 */
	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		final MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.options_menu, menu);
		return true;
	}

	/*
	 * (非 Javadoc)
	 * android.Activity.onOptionsItemSelected(android.view.MenuItem)
	 */
	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		Class<? extends Activity> sendClass;
		// Each known item starts the matching top-level screen without finishing this one; an
		// unknown id returns false so other handlers may take it.
		switch (item.getItemId()) {
		case R.id.altezo_top:
			sendClass = AltezoTop.class;
			break;
		case R.id.support:
			sendClass = ApplicationInfo.class;
			break;
		case R.id.settei:
			sendClass = GeneralSettings.class;
			break;
		case R.id.norikae_top:
			sendClass = NorikaeTop.class;
			break;
		case R.id.jikokuhyo_top:
			sendClass = JikokuhyoTop.class;
			break;
		case R.id.unkojoho_top:
			sendClass = UnkoInfo.class;
			break;
		default:
			return false;
		}
		final Intent intent = new Intent(this, sendClass);
		startActivity(intent);
		return true;
	}

	/**
	 * 時刻表路線取得結果から画面表示用リストを作成する。
	 */
	private void createJikokuhyoRouteList() {
		// Runs on the UI thread from onPostExecute after doInBackground stored apiXml; a status
		// attribute of "0" on the root means success.
		apiXml.setRoot("trainDoc");
		String status = apiXml.getAttr("status");
		if("0".equals(status)) {
			//リストを作成し、結果リストに追加
			//選択された駅
			ArrayList<MyHashMap> timetableStationInfoList = apiXml.getList("timetableStationInfoList");
			MyHashMap timetableStationInfo = null;
			// Picks the first station entry whose code attribute equals the bean's station code;
			// the response must contain such an entry for the lines below to be read.
			for (MyHashMap info : timetableStationInfoList) {
				info.setRoot("timetableStationInfo", "station");
				String code = info.getAttr("code");
				if (bean.getStationCode().equals(code)) {
					timetableStationInfo = info;
					break;
				}
			}
			timetableStationInfo.setRoot("timetableStationInfo");
			ArrayList<MyHashMap> lineStationInfoList = timetableStationInfo.getList("lineStationInfoList");
			//JR路線を先頭に並べるため分けて保持
			ArrayList<JikokuhyoRouteItem> jrLineItems = new ArrayList<JikokuhyoRouteItem>();
			ArrayList<JikokuhyoRouteItem> otherLineItems = new ArrayList<JikokuhyoRouteItem>();
			for (MyHashMap lineStationInfo : lineStationInfoList) {
				lineStationInfo.setRoot("lineStationInfo");
				// directionCount sizes the array and bounds the loop over direction elements, so
				// it must match the number of direction children.
				int directionCount = (Integer) lineStationInfo.get("directionCount");
				lineStationInfo.toChild("station");
				// The station code and line name are each read right after their toChild call, so
				// these steps keep this order.
				String stationCode = lineStationInfo.getAttr("code");
				lineStationInfo.toChild("line");
				String lineName = lineStationInfo.getText("lineName");
				//表示名,駅コード_路線名・方面名_方面コード
				String[] direstions = new String[directionCount];
				for (int i = 0; i < directionCount; i++) {
					lineStationInfo.toChild("direction", i);
					String directionCode = lineStationInfo.getAttr("code");
					String directionName = lineStationInfo.getText("directionName");
					// Each entry has the form "display name,data": the adapter shows the part
					// before the comma and stores the part after it for onClick. For example,
					// direction 北, station 123, line Ａ線 and code 45 give "北,123_Ａ線・北_45". A comma
					// in the direction name would cut the label short.
					direstions[i] = directionName+","+stationCode+"_"+lineName+"・" + directionName+"_"+directionCode;
				}
				final JikokuhyoRouteItem item = new JikokuhyoRouteItem(lineName, direstions);
				// Only names starting with full-width "ＪＲ" go to the first group; order within
				// each group follows the response.
				if (lineName.startsWith("ＪＲ")) {
					jrLineItems.add(item);
				} else {
					otherLineItems.add(item);
				}
			}

			//overwrite 
			jrLineItems.addAll(otherLineItems);
			routeItems = jrLineItems;
			if (adapter == null) {
				// The adapter wraps routeItems, the same list PictureToggle indexes by position.
				// Direction taps reach onClick through the listener passed here, while row taps
				// reach PictureToggle.
				adapter = new JikokuhyoRouteAdapter(this, R.layout.jikokuhyo_route_list, routeItems, this);
				setListAdapter(adapter);
				final ListView listview = getListView();
				listview.setOnItemClickListener(new PictureToggle());
			}
		} else {
			//API結果NGの場合
			apiError = true;
			// A status other than "0" is mapped to a message by showApiErrorDialog. An error
			// description found in doInBackground instead shows DIALOG_API_ERROR with that
			// description as is.
			showApiErrorDialog(status);
		}
	}

	/**
	 * listItemClickListener
	 */
	class PictureToggle implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Only rows with a direction layout toggle. The open flag is stored on the item
			// because JikokuhyoRouteAdapter sets visibility and icon from isOpen when it redraws
			// or recycles a row, so the state would otherwise be lost on scroll.
			View layout = view.findViewById(R.id.direction_layout);
			if(layout != null){
				final ImageView open = (ImageView)view.findViewById(R.id.open);
				if (layout.getVisibility() != View.VISIBLE) {
					layout.setVisibility(View.VISIBLE);
					open.setImageResource(R.drawable.icon_b15);
					routeItems.get(position).setOpen(true);
				}else{
					layout.setVisibility(View.GONE);
					open.setImageResource(R.drawable.icon_b14b);
					routeItems.get(position).setOpen(false);
				}
			}
		}
	}

	/**
	 * 時刻表の方面・路線・始発時刻情報を取得する非同期処理クラス
	 * 
	 * @see AsyncTask
	 * @see JikokuhyoRouteApi
	 *
	 */
	class GetJikokuhyoRouteTask extends AsyncTask<String, Integer, Boolean> {

		/** プログレスダイアログ */
		private ProgressDialog dialog;

		/** 中断フラグ */
		private boolean interrupt = false;

		/**
		 * Shows a progress dialog before the request; onPostExecute dismisses it on every path,
		 * interrupted or not.
		 */
		@Override
		protected void onPreExecute() {
			//プログレスダイアログを表示
			dialog = Utils.createSimpleProgressDialog(JikokuhyoRoute.this, R.string.data_search);
			dialog.show();
		}

		@Override
		protected Boolean doInBackground(String... params) {

			final String name = params[0];
			try {
				// Runs off the UI thread and writes the activity's api, apiXml, errorMsg and error
				// flags, which onPostExecute and createJikokuhyoRouteList read afterwards.
				api = new JikokuhyoRouteApi(JikokuhyoRoute.this, name);
				apiXml = api.searchJikokuhyoRoute();
				// A non-empty description marks an API error; on success errorMsg keeps the
				// returned null or empty value until an error overwrites it.
				errorMsg = api.getXmlErrorDescription(apiXml);
				if (!TextUtils.isEmpty(errorMsg)) {
					//API結果エラーの場合
					apiError = true;
					return false;
				}
			} catch (AltezoException ekie) {
				//例外発生の場合
				systemError = true;
				errorMsg = ekie.getMessage(JikokuhyoRoute.this);	
				return false;
			}
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result){
			// When interrupted, neither the list nor an error dialog is produced, since the
			// activity has been stopped.
			if (!interrupt) {
				//中断していない場合
				if(result){
					//検索結果OKかつAPI結果OKの場合
					createJikokuhyoRouteList();
				}else{
					//エラーの場合
					if (systemError) {
						showDialog(DIALOG_SYSTEM_ERROR);
					} else if (apiError) {
						showDialog(DIALOG_API_ERROR);
					}
				}
			}	
			//ダイアログを消す
			dialog.dismiss();
		}

		/**
		 * 中断フラグをセットする
		 */
		public void setInterrupt() {
			// Read only in onPostExecute; nothing clears the flag, and onStart creates a new task
			// while the adapter is still null.
			interrupt = true;
		}

	}
}
