/*
 * Search screen where the user types a station name, helped by autocomplete from DBManager, and
 * opens the timetable route screen for the matching station code, or opens the history screen. On
 * each resume it checks DBManager's static flags and offers either a forced database download or
 * an upgrade. Each of these runs as an AsyncTask behind a progress dialog. While the screen is
 * resumed, an accelerometer listener clears the station field when the device is shaken hard. The
 * DBManager made in onCreate is shared by the adapter, the tasks and the lookup, and it is closed
 * in onDestroy.
 */
package com.altezo.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altezo.android.data.JikokuhyoRouteBean;
import com.altezo.android.ui.MyAutoCompleteTextView;
import com.altezo.android.util.DBManager;
import com.altezo.android.util.MyAdapter;
import com.altezo.android.util.ResumeManager;
import com.altezo.android.util.Utils;

import java.util.List;

/**
 * Top screen for timetable search.
 */
public class JikokuhyoTop extends Activity implements View.OnClickListener,
		MyAutoCompleteTextView.onTextChangeListener {

	// -----
	// dialog ids
	// -----
	/** need db upgrade */
	private static final int DIALOG_NEED_DB_UPGRADE = 10;
	/** station name not found */
	private static final int DIALOG_STATION_NAME_INVALID = 11;
	/** system error. need force db upgrade. */
	private static final int DIALOG_FORCE_DB_UPGRADE = 12;
	/** system error. failed to force download db. */
	private static final int DIALOG_FORCE_DB_DOWNLOAD_FAILED = 13;
	// -----

	private Handler handler = new Handler();

	/** station name */
	private MyAutoCompleteTextView station;
	private Button search;

	/** db manager */
	private DBManager dbManager;

	// The system's SensorManager
	private SensorManager sensorManager;
	/**
	 * Holds the result of registerListener, so onPause unregisters only after a successful
	 * registration; it stays false when the device lists no accelerometer.
	 */
	private boolean registedSensor = false;
	// shaking the device clears the station name
	private SensorEventListener listener = new SensorEventListener() {

		@Override
		public void onSensorChanged(SensorEvent event) {
			if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
				float f = event.values[0];
				float g = event.values[1];
				float h = event.values[2];
				// Sums the absolute acceleration on the three axes and rounds it. A device lying
				// still reads about 0 + 0 + 9.8, which gives 10. A shake of 20, 15 and 9.8 gives
				// 44.8, rounded to 45, which passes the check below.
				int threshold = Math.round(Math.abs(f) + Math.abs(g)
						+ Math.abs(h));
				// There is no pause between triggers, so every event above the threshold clears
				// the field and vibrates again, and one vigorous shake can do this several times.
				if (threshold > 40) {
					clearEkiName();
					Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
					vibrator.vibrate(100);
				}
			}
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.jikokuhyo_top);

		ImageButton clear = (ImageButton) findViewById(R.id.clear);
		station = (MyAutoCompleteTextView) findViewById(R.id.name);
		LinearLayout history = (LinearLayout) findViewById(R.id.history);
		search = (Button) findViewById(R.id.search);

		clear.setOnClickListener(this);
		station.setOnTextChangeListener(this);
		history.setOnClickListener(this);
		search.setOnClickListener(this);
		// The field starts empty, so search stays disabled until onTextChanged sees some text.
		search.setEnabled(false);

		// 画面表示後に、フォーカスを入力フィールドからはずす対応
		TextView my = (TextView) findViewById(R.id.first_focus);
		my.requestFocus();

		// db manager
		dbManager = new DBManager(this);
		// Only fetched here; the listener is registered in onResume and removed in onPause, so
		// shake handling happens only while the screen is in front.
		sensorManager = (SensorManager) getSystemService(Service.SENSOR_SERVICE);
	}

	// ***********************************
	// Life Cycle
	// ***********************************

	@Override
	public void onStart() {
		// A new autocomplete adapter over the shared dbManager is attached on every start.
		super.onStart();

		// autocomplete adapter
		station.setAdapter(new MyAdapter(this, dbManager));
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (sensorManager != null) {
			List<Sensor> sensors = sensorManager
					.getSensorList(Sensor.TYPE_ACCELEROMETER);
			// Uses the first accelerometer listed and does nothing when the list is empty; the
			// fastest delay gives the shake check the most samples.
			if (sensors.size() > 0) {
				Sensor sensor = sensors.get(0);
				// 加速度のリスナーを登録
				registedSensor = sensorManager.registerListener(listener,
						sensor, SensorManager.SENSOR_DELAY_FASTEST);
			}
		}
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();

		// A system error takes precedence, so at most one of the two dialogs is requested per
		// resume; showDialog builds each one through onCreateDialog the first time its id is used.
		if (DBManager.isSystemError()) {
			// システムエラー
			showDialog(DIALOG_FORCE_DB_UPGRADE);
		} else if (DBManager.isNeedDbUpgrade()) {
			// データのアップグレードが必要な場合
			showDialog(DIALOG_NEED_DB_UPGRADE);
		}

		ResumeManager.set(this, 99, null);
	}

	@Override
	protected void onPause() {
		// Unregisters before super.onPause, and only when registration succeeded.
		if (registedSensor == true) {
			sensorManager.unregisterListener(listener);
			registedSensor = false;
		}
		super.onPause();
	}

	/**
	 * データアップグレード
	 */
	public class DbUpgradeTask extends AsyncTask<String, Integer, Integer> {

		/**
		 * Created and shown in onPreExecute on the UI thread and dismissed in onPostExecute; the
		 * upgrade runs off the UI thread, and its return value of 0 is not read.
		 */
		private ProgressDialog dialog;

		@Override
		protected void onPreExecute() {
			dialog = Utils.createSimpleProgressDialog(JikokuhyoTop.this,
					R.string.data_upgrade);
			dialog.show();
		}

		@Override
		protected Integer doInBackground(String... params) {
			dbManager.dbUpgrade();
			return Integer.valueOf(0);
		}

		@Override
		protected void onPostExecute(Integer result) {
			dialog.dismiss();
		}

	}

	/**
	 * DBの強制ダウンロードタスク
	 */
	public class ForceDbDownloadTask extends AsyncTask<String, Integer, Boolean> {

		/**
		 * Same progress-dialog pattern as the upgrade task; here the boolean from forceDbDownload
		 * decides whether a failure dialog follows.
		 */
		private ProgressDialog dialog;

		@Override
		protected void onPreExecute() {
			dialog = Utils.createSimpleProgressDialog(JikokuhyoTop.this,
					R.string.data_initialize);
			dialog.show();
		}

		@Override
		protected Boolean doInBackground(String... params) {
			return dbManager.forceDbDownload();
		}

		@Override
		protected void onPostExecute(Boolean result) {
			dialog.dismiss();
			// A false result shows DIALOG_FORCE_DB_DOWNLOAD_FAILED, whose OK button finishes this
			// screen with RESULT_CANCELED.
			if (result == false) {
				// 失敗
				showDialog(DIALOG_FORCE_DB_DOWNLOAD_FAILED);
			}
		}

	}

	// ***********************************
	// Create Dialog
	// ***********************************
	@Override
	public Dialog onCreateDialog(int id) {

		Dialog dialog = null;

		switch (id) {
		// Shown by sendJikokuhyoRoute when the typed name yields no station code; OK only closes
		// the dialog.
		case DIALOG_STATION_NAME_INVALID:
			// データが無い場合
			dialog = new AlertDialog.Builder(this)
					.setMessage(R.string.station_name_failed)
					.setPositiveButton(android.R.string.ok,
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int whichButton) {
									// nothing to do
								}

							}).create();

			break;
		case DIALOG_NEED_DB_UPGRADE:
			// アップグレードが必要な場合
			dialog = new AlertDialog.Builder(this)
					.setMessage(R.string.db_update_text)
					.setPositiveButton(android.R.string.yes,
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int whichButton) {

									// データアップグレードする
									handler.post(new Runnable() {

										public void run() {
											// Posted through the handler created on the UI thread,
											// so the task is executed there, as AsyncTask
											// requires, after the click callback has returned.
											DbUpgradeTask task = new DbUpgradeTask();
											task.execute("");
										}
									});

								}
							})
					.setNegativeButton(android.R.string.no,
							new DialogInterface.OnClickListener() {

								// Declining starts no task and only calls
								// DBManager.cancelNeedDbUpgrade.
								public void onClick(DialogInterface dialog,
										int whichButton) {

									// アップグレードキャンセル
									DBManager.cancelNeedDbUpgrade();
								}
							}).create();

			break;
		case DIALOG_FORCE_DB_UPGRADE:

			// Offers only a Yes button, which starts ForceDbDownloadTask in the same posted way
			// the upgrade dialog starts its task.
			dialog = new AlertDialog.Builder(this)
					.setTitle(R.string.error_title)
					.setMessage(R.string.db_system_error)
					.setPositiveButton(android.R.string.yes,
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int whichButton) {

									// 強制的にデータダウンロードする
									handler.post(new Runnable() {

										public void run() {
											ForceDbDownloadTask task = new ForceDbDownloadTask();
											task.execute("");
										}
									});

								}
							}).create();
			break;
		case DIALOG_FORCE_DB_DOWNLOAD_FAILED:

			dialog = new AlertDialog.Builder(this)
					.setTitle(R.string.error_title)
					.setMessage(R.string.db_download_failed)
					.setPositiveButton(android.R.string.ok,
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int whichButton) {

									setResult(Activity.RESULT_CANCELED);
									finish();
								}
							}).create();
			break;
		// Unknown ids yield no dialog.
		default:
			dialog = null;
			break;
		}

		return dialog;

	}

	// ***********************************
	// station input monitoring
	// ***********************************
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		// Any non-empty text, including spaces only, enables search; an empty field disables it.
		if (!"".equals(station.getText().toString())) {
			search.setEnabled(true);
		} else {
			search.setEnabled(false);
		}
	}

	// ***********************************
	// Click Event
	// ***********************************
	/**
	 * 各ボタンのイベントを定義します。
	 */
	public void onClick(View v) {

		// Dispatches on the ids of the three views registered in onCreate; any other id is
		// ignored.
		int id = v.getId();
		switch (id) {
		case R.id.clear:
			clearEkiName();
			break;
		case R.id.search:
			sendJikokuhyoRoute();
			break;
		case R.id.history:
			sendJikokuhyoHistory();
			break;

		default:
			break;
		}
	}

	/**
	 * 駅名のClear
	 */
	private void clearEkiName() {

		station.setText("");
	}

	/**
	 * 時刻表 履歴を送信します。
	 */
	private void sendJikokuhyoHistory() {

		Intent intent = new Intent(this, JikokuhyoHistory.class);
		startActivity(intent);

	}

	/**
	 * 時刻表 経路情報を送信します。
	 */
	private void sendJikokuhyoRoute() {

		final String name = station.getText().toString();
		// TextUtils.isEmpty treats both a null and an empty code as not found, and both lead to
		// the invalid-name dialog.
		String code = dbManager.getStationCode(name);
		if (TextUtils.isEmpty(code) == false) {
			// 駅情報が見つかった場合
			Intent intent = new Intent(this, JikokuhyoRoute.class);
			JikokuhyoRouteBean bean = new JikokuhyoRouteBean(name, code);
			// The route screen receives the name and the code together, in a JikokuhyoRouteBean
			// under the extra key data.
			intent.putExtra("data", bean);
			startActivity(intent);
		} else {
			// 駅情報が見つからない場合
			// ダイアログを表示する
			showDialog(DIALOG_STATION_NAME_INVALID);
		}
	}

	// ***********************************
	// Menu
	// ***********************************
	/** {@inheritDoc} */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.options_menu, menu);

		return true;
	}

	/** {@inheritDoc} */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		Intent intent;

		// Each known item starts its screen and returns true to consume the selection;
		// jikokuhyo_top starts this screen class again. Other items return false so the framework
		// can handle them.
		switch (item.getItemId()) {

		case R.id.unkojoho_top:
			intent = new Intent(this, UnkoInfo.class);
			startActivity(intent);
			return true;

		case R.id.jikokuhyo_top:
			intent = new Intent(this, JikokuhyoTop.class);
			startActivity(intent);
			return true;

		case R.id.norikae_top:
			intent = new Intent(this, NorikaeTop.class);
			startActivity(intent);
			return true;

		case R.id.settei:
			intent = new Intent(this, GeneralSettings.class);
			startActivity(intent);
			return true;

		case R.id.support:
			intent = new Intent(this, ApplicationInfo.class);
			startActivity(intent);
			return true;

		case R.id.altezo_top:
			intent = new Intent(this, AltezoTop.class);
			startActivity(intent);
			return true;

		default:
			return false;
		}
	}

	// ***********************************
	// Destroy
	// ***********************************
	@Override
	public void onDestroy() {

		if (dbManager != null) {
			// Closed before super.onDestroy; the adapter and the tasks use this same instance.
			dbManager.close();
		}

		super.onDestroy();
	}

}
