/*
 * Runs the route-search entry screen, where the user fills in from, to and optional via stations
 * and a time condition, then starts NorikaeResult with a NorikaeResultBean. In onCreate,
 * paramsValidate reads an optional NorikaeTopBean from the "data" extra to prefill the from
 * station and the time. If that data is rejected, systemError is set, setup stops early, and
 * onStart shows an error dialog that finishes the activity. Station names are resolved to codes
 * through a shared DBManager, which also drives the database upgrade dialogs in onPostResume. An
 * accelerometer listener, registered in onResume and unregistered in onPause, clears the form when
 * a strong movement is detected.
 */
package com.altezo.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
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
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altezo.android.data.NorikaeHistoryBean;
import com.altezo.android.data.NorikaeResultBean;
import com.altezo.android.data.NorikaeTopBean;
import com.altezo.android.ui.DateTimeView;
import com.altezo.android.ui.MyAutoCompleteTextView;
import com.altezo.android.util.DBManager;
import com.altezo.android.util.MyAdapter;
import com.altezo.android.util.ResumeManager;
import com.altezo.android.util.Utils;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

/**
 * Acts as the click listener for every button and layout wired in onCreate, and as the text-change
 * listener for the from and to fields.
 */
public class NorikaeTop extends Activity implements View.OnClickListener, MyAutoCompleteTextView.onTextChangeListener {
	
	/**
	 * Request code for the history screen; onActivityResult only handles results carrying this
	 * code.
	 */
	private static final int INTENT_REQUEST_CODE_NORIKAE_HISTORY = 0;
	/**
	 * Dialog ids passed to showDialog and switched on in onCreateDialog; each id maps to exactly
	 * one dialog case there.
	 */
	private static final int DIALOG_NEED_DB_UPGRADE 					= 10;
	private static final int DIALOG_STATION_NAME_INVALID 				= 11;
	private static final int DIALOG_SAME_STATION_NAME 					= 12;
	private static final int DIALOG_SYSTEM_ERROR 						= 13;
	private static final int DIALOG_FORCE_DB_UPGRADE 					= 14;
	private static final int DIALOG_FORCE_DB_DOWNLOAD_FAILED	 		= 15;
	private static final int DIALOG_STATION_NAME_INVALID_FROM 			= 16;
	private static final int DIALOG_STATION_NAME_INVALID_TO 			= 17;
	private static final int DIALOG_STATION_NAME_INVALID_VIA 			= 18;
	
	private MyAutoCompleteTextView from;
	private MyAutoCompleteTextView to;
	private AutoCompleteTextView via;
	private CheckBox viaOn;
	private TextView time;
	private Button search;
	private DBManager dbManager;
	/**
	 * Set only when paramsValidate fails. It makes onStart show the system error and stops
	 * onPostResume from offering database dialogs.
	 */
	private boolean systemError = false;
	private String errorMsg;
	private StringBuffer errorStation = new StringBuffer();
	/**
	 * Time condition chosen for the search: set by paramsValidate, replaced by the time-setting
	 * dialog, and reset to now with type 1 by clearEkiName.
	 */
	private Calendar timeCalendar;
	private int timeType;
	/**
	 * Created when the activity is constructed, so posted runnables run on the main thread; the
	 * dialog buttons use it to start the AsyncTasks.
	 */
	private Handler handler = new Handler();
	
	private SensorManager sensorManager;
	/**
	 * Records whether registerListener succeeded, so onPause unregisters only a listener that is
	 * actually registered.
	 */
	private boolean registedSensor = false;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
 
        // タイトルバーを消す
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        setContentView(R.layout.norikae_top);
        
        from = (MyAutoCompleteTextView)findViewById(R.id.from);
        to   = (MyAutoCompleteTextView)findViewById(R.id.to);
        via  = (AutoCompleteTextView)findViewById(R.id.via);
        viaOn= (CheckBox)findViewById(R.id.via_on);
        time = (TextView)findViewById(R.id.time);
        
        // EvenListenerのセット
        from.setOnTextChangeListener(this);
        to.setOnTextChangeListener(this);
        
        search = (Button)findViewById(R.id.search);
        search.setOnClickListener(this);
        // Stays disabled until onTextChanged sees text in both the from and to fields.
        search.setEnabled(false);
        
		// Runs after the from field is found because it may set that field's text. On failure the
		// else branch is skipped, so dbManager and sensorManager stay null and the other buttons
		// get no click handlers.
		if (!paramsValidate()) {
			systemError = true;
			errorMsg = getString(R.string.error_activity_failed);
			
		} else {
	        ImageButton change = (ImageButton)findViewById(R.id.change);
	        ImageButton clear = (ImageButton)findViewById(R.id.clear);
	        ImageButton fromHistory = (ImageButton)findViewById(R.id.from_history);
	        ImageButton toHistory = (ImageButton)findViewById(R.id.to_history);
	        ImageButton viaHistory = (ImageButton)findViewById(R.id.via_history);
	        LinearLayout viaVisibility = (LinearLayout)findViewById(R.id.via_visibility);
	        LinearLayout timeSettings  = (LinearLayout)findViewById(R.id.time_condition);
	        
	        change.setOnClickListener(this);
	        clear.setOnClickListener(this);
	        fromHistory.setOnClickListener(this);
	        toHistory.setOnClickListener(this);
	        viaHistory.setOnClickListener(this);
	        viaVisibility.setOnClickListener(this);
	        timeSettings.setOnClickListener(this);
	        
	    	// Shows the initial time condition that paramsValidate has just set.
	    	time.setText(DateTimeView.formatDateString(this, timeCalendar, timeType));
	        
	    	TextView focus = (TextView)findViewById(R.id.first_focus);
	    	focus.requestFocus();
	    	
	        // DBの準備
	        dbManager = new DBManager(this);
	        sensorManager = (SensorManager)getSystemService(SENSOR_SERVICE);
		}
    }
	
	/**
	 * Returns false only when extras exist and "data" is either not a NorikaeTopBean or fails its
	 * validate; a missing "data" key also fails, because instanceof is false on null. Without any
	 * extras, it defaults to the current time with type 1.
	 */
	private boolean paramsValidate() {
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		if (extras != null) {
		    Serializable data = extras.getSerializable("data");
		    if (!(data instanceof NorikaeTopBean)) {
		    	return false;
		    }
		    NorikaeTopBean bean = (NorikaeTopBean)data;
		    if (!bean.validate()) {
	        	return false;
	        }
		    from.setText(bean.getFromName());
		    timeType = bean.getTimeType();
		    timeCalendar = bean.getTimeCalendar();
		    
		} else {
			timeCalendar = Calendar.getInstance(); 
			timeCalendar.setTimeInMillis(System.currentTimeMillis());
		    timeType = 1;
		}		
		return true;
	}
	
	public void onStart() {
		super.onStart();
		// Each field gets its own adapter over the same dbManager. This branch needs dbManager,
		// which exists only when systemError is false.
		if (!systemError) {
			// AutoCompleteTextViewにアダプタを指定
	        from.setAdapter(new MyAdapter(this, dbManager));
	        to.setAdapter(new MyAdapter(this, dbManager));
	        via.setAdapter(new MyAdapter(this, dbManager));
		} else {
			// Shows errorMsg; pressing OK finishes the activity with RESULT_CANCELED.
			showDialog(DIALOG_SYSTEM_ERROR);
		}
	}
	
	public void onDestroy() {
		// dbManager is null when paramsValidate failed, so the close is skipped in that case.
		if (dbManager != null) {
			dbManager.close();
		}
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// sensorManager is null in the error path, so no listener is registered then. Otherwise
		// the first accelerometer found is registered at the fastest rate.
		if (sensorManager != null) {
			List<Sensor> sensorList = sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER);
			if (sensorList.size() > 0) {
			    Sensor sensor = sensorList.get(0);
			    registedSensor = sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_FASTEST);
			}
		}
	}
	
	@Override
	protected void onPostResume() {
		super.onPostResume();
		// The forced download check runs before the optional upgrade check, so at most one of the
		// two dialogs is shown per resume, and neither appears after a parameter error.
		if (!systemError && DBManager.isSystemError()) {
			showDialog(DIALOG_FORCE_DB_UPGRADE);
			
		} else if (!systemError && DBManager.isNeedDbUpgrade()) {
			showDialog(DIALOG_NEED_DB_UPGRADE);
		}
		
		ResumeManager.set(this, 99, null);
	}
	
	@Override
	protected void onPause() {
		// Pairs with the registration in onResume, so the listener only receives events while the
		// screen is in the foreground.
		if (registedSensor) {
			sensorManager.unregisterListener(listener);
			registedSensor = false;
		}
		super.onPause();
	}
	
	@Override
    public Dialog onCreateDialog(int id) {
		Dialog dialog = null;
        switch(id) {
        case DIALOG_NEED_DB_UPGRADE:
        	dialog = new AlertDialog.Builder(this)
				.setMessage(R.string.db_update_text)
				.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// Queues the task start as a separate message on the main thread instead
						// of running it inside the button callback.
						handler.post(new Runnable() {
							public void run() {
								DbUpgradeTask task = new DbUpgradeTask();
								task.execute("");
							}
						});
					}
				})
				.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// Declining tells DBManager that the user refused the upgrade; no task is
						// started.
						DBManager.cancelNeedDbUpgrade();
					}
				})
				.create();
        	break;
        
        case DIALOG_STATION_NAME_INVALID_FROM:
        	dialog = new AlertDialog.Builder(this)
				.setMessage(R.string.station_name_failed_from)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// Do Nothing
					}
				})
				.create();
        	break;
        	
        case DIALOG_STATION_NAME_INVALID_TO:
        	dialog = new AlertDialog.Builder(this)
				.setMessage(R.string.station_name_failed_to)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// Do Nothing
					}
				})
				.create();
        	break;
        	
        case DIALOG_STATION_NAME_INVALID_VIA:
        	dialog = new AlertDialog.Builder(this)
				.setMessage(R.string.station_name_failed_via)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// Do Nothing
					}
				})
				.create();
        	break;
        
        case DIALOG_SAME_STATION_NAME:
        	dialog = new AlertDialog.Builder(this)
				.setMessage(R.string.error_norikae_api_4)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// Do Nothing
					}
				})
				.create();
        	break;
        
        case DIALOG_SYSTEM_ERROR:
        	dialog = new AlertDialog.Builder(this)
	        	.setTitle(R.string.error_title)
	    		.setMessage(errorMsg)
	    		.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						setResult(RESULT_CANCELED);
						finish();
					}
				})
	    		.create();
        	break;
        	
        // Offers only a positive button, and pressing it starts ForceDbDownloadTask.
        case DIALOG_FORCE_DB_UPGRADE:
        	dialog = new AlertDialog.Builder(this)
				.setTitle(R.string.error_title)
				.setMessage(R.string.db_system_error)
				.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						handler.post(new Runnable() {
							public void run() {
								ForceDbDownloadTask task = new ForceDbDownloadTask();
								task.execute("");
							}
						});
					}
				})
	    		.create();
        	break;
        	
		// Shown by ForceDbDownloadTask when the download returns false; OK ends the activity with
		// RESULT_CANCELED.
		case DIALOG_FORCE_DB_DOWNLOAD_FAILED:
			dialog = new AlertDialog.Builder(this)
				.setTitle(R.string.error_title)
				.setMessage(R.string.db_download_failed)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						setResult(RESULT_CANCELED);
						finish();
					}
				})
	    		.create();
			break;
        }
        return dialog;
    }

    private SensorEventListener listener = new SensorEventListener() {
        
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
        
        public void onSensorChanged(SensorEvent event) {
        	int type = event.sensor.getType(); 
        	if(type == Sensor.TYPE_ACCELEROMETER) {
        		// Adds the absolute values of the three axes and rounds the sum; at rest gravity
        		// alone gives about 10. For example, readings of 20, 15 and 8 sum to 43, which is
        		// above 40, so the form is cleared and the device vibrates for 100 ms. Every event
        		// above the threshold repeats this, so one movement can trigger it several times.
        		int total = Math.round(Math.abs(event.values[0]) + Math.abs(event.values[1])+ Math.abs(event.values[2]));
        		if (total > 40) {
        			clearEkiName();
        	        Vibrator vibrator = (Vibrator)getSystemService(VIBRATOR_SERVICE);
        	        vibrator.vibrate(100);
        		}
        	}                   
        }
    };
	
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.change:
				changeEkiName();
				break;
			case R.id.clear:
				clearEkiName();
				break;
			case R.id.from_history:
				sendNorikaeHistory(0);
				break;
			case R.id.to_history:
				sendNorikaeHistory(1);
				break;
			case R.id.via_history:
				sendNorikaeHistory(2);
				break;
			case R.id.search:
				sendNorikaeResult();
				break;
			case R.id.via_visibility:
				LinearLayout viaVisible = (LinearLayout)findViewById(R.id.norikae_top_via);
				ImageView image = (ImageView)findViewById(R.id.via_open);
				AutoCompleteTextView additionalVia = (AutoCompleteTextView)viaVisible.findViewById(R.id.via);
				// Opens the via row when it is hidden. It hides the row again only when the via
				// field is empty and unfocused; otherwise a click leaves the row open.
				if (viaVisible.getVisibility() != View.VISIBLE) {
					viaVisible.setVisibility(View.VISIBLE);
					image.setImageResource(R.drawable.icon_b15);
				} else if (additionalVia.getText().toString().equals("") && !additionalVia.hasFocus()){
					viaVisible.setVisibility(View.GONE);
					image.setImageResource(R.drawable.icon_b14b);
				}
				break;
			case R.id.time_condition:
				showTimeSetting();
				break;
			default:
				break;
		}		
	}
	
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Enables search only when both from and to have text; the via field is not considered.
		if (!"".equals(from.getText().toString()) && !"".equals(to.getText().toString())) {
			search.setEnabled(true);
    	} else {
    		search.setEnabled(false);
    	}
	}
	
	private void changeEkiName() {
		// Swaps from and to through a temporary value; the via field and time condition are left
		// unchanged.
		CharSequence temp = from.getText();
		from.setText(to.getText());
		to.setText(temp);
	}
	
	private void clearEkiName() {
		from.setText("");
		to.setText("");
		via.setText("");
		// Updates the existing Calendar in place to now and resets the type to 1, then refreshes
		// the label to match.
		timeCalendar.setTimeInMillis(System.currentTimeMillis());
		timeType = 1;
		time.setText(DateTimeView.formatDateString(this, timeCalendar, timeType));
	}
	
	/**
	 * The type 0, 1 or 2 selects the from, to or via field. The history bean carries it back, and
	 * onActivityResult uses it to choose which field to fill.
	 */
	private void sendNorikaeHistory(int type) {
		Intent intent = new Intent(this, NorikaeHistory.class);
		NorikaeHistoryBean data = new NorikaeHistoryBean(type);
		intent.putExtra("data", data);
        startActivityForResult(intent, INTENT_REQUEST_CODE_NORIKAE_HISTORY);
	}
	
	private void showTimeSetting() {
		// The picker starts from the current values. They are copied back only on the positive
		// button, so cancelling keeps the previous time condition.
		final DateTimeView datetime = new DateTimeView(this, timeCalendar, timeType, dbManager);
        new AlertDialog.Builder(this)
        	.setView(datetime)
        	.setTitle(R.string.datetime_title)
        	.setPositiveButton(R.string.datetime_setting, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					timeCalendar = datetime.getDateTime();
					timeType = datetime.getViewType();
					time.setText(DateTimeView.formatDateString(NorikaeTop.this, timeCalendar, timeType));
				}
			})
			.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// Do Nothing
				}
			})
		.show();
	}
	
	/**
	 * Starts the settings screen without waiting for a result.
	 */
	private void sendGeneralSetting() {
		Intent intent = new Intent(this, GeneralSettings.class);
        startActivity(intent);
	}
	
	private void sendNorikaeResult() {
		
		// 乗換駅を取得
		String fromName = from.getText().toString();
		String toName = to.getText().toString();
		String viaName = via.getText().toString();
		// An empty or null code means the name is not a known station. The via code is looked up
		// even when the via text is empty.
		String fromCode = dbManager.getStationCode(fromName);
		String toCode = dbManager.getStationCode(toName);
		String viaCode = dbManager.getStationCode(viaName);
		
		// Checks run in this order: from, to, via (only when via has text), then same station. For
		// example, the same name in from and to gives equal codes and shows the same-station
		// dialog. fromCode is known to be non-empty by the time equals is called.
		if (TextUtils.isEmpty(fromCode)) {
			showDialog(DIALOG_STATION_NAME_INVALID_FROM);
			
		} else if (TextUtils.isEmpty(toCode)) {
			showDialog(DIALOG_STATION_NAME_INVALID_TO);
			
		} else if (!TextUtils.isEmpty(viaName) && TextUtils.isEmpty(viaCode)) {
			showDialog(DIALOG_STATION_NAME_INVALID_VIA);
			
		} else if (fromCode.equals(toCode)) {
			showDialog(DIALOG_SAME_STATION_NAME);
			
		} else {
			Intent intent = new Intent(this, NorikaeResult.class);
			// Passes both names and codes, the via checkbox state, and the current time condition
			// to the result screen.
			NorikaeResultBean data = new NorikaeResultBean(
								fromName, fromCode,
								toName, toCode,
								viaName, viaCode,
								viaOn.isChecked(),
								timeCalendar, timeType,
								12);
			intent.putExtra("data", data);
	        startActivity(intent);
		}		
	}
	
	/**
	 * Only accepts an OK result from the history request that carries a NorikaeHistoryBean. The
	 * bean's history type picks the field to fill, and any other type is ignored.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == INTENT_REQUEST_CODE_NORIKAE_HISTORY) {
			if (resultCode == Activity.RESULT_OK) {
				Bundle returnExtras = data.getExtras();
			    Serializable returnData = returnExtras.getSerializable("data");
			    if (returnData instanceof NorikaeHistoryBean) {
			    	NorikaeHistoryBean result = (NorikaeHistoryBean)returnData;
			    	String ekiName = result.getStationName();
			    	switch(result.getHistoryType()) {
			    	case 0: from.setText(ekiName); break;
			    	case 1: to.setText(ekiName); break;
			    	case 2: via.setText(ekiName); break;
			    	default: break;
			    	}
			    }
			}
		}
	}
	
	/**
	 * Inflates the shared options menu, and returning true makes it appear.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.options_menu, menu);
	    return true;
	}
	
	/**
	 * Maps each menu item to an activity and starts it; choosing norikae_top starts a new instance
	 * of this screen. Unknown items return false so other handlers can process them.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
	    Class<? extends Activity> sendClass;
	    Intent intent;
	    switch (item.getItemId()) {
		    case R.id.altezo_top:
		    	sendClass = AltezoTop.class;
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
	        case R.id.settei:
	        	sendClass = GeneralSettings.class;
	            break;
		    case R.id.support:
		    	sendClass = ApplicationInfo.class;
		    	break;
	        default:
	            return false;
	    }
	    intent = new Intent(this, sendClass);
		startActivity(intent);
	    return true;
	}
	
	/**
	 * DBをダウンロードするタスク
	 *
	 */
	public class ForceDbDownloadTask extends AsyncTask<String, Integer, Boolean> {
		
		/**
		 * Created in onPreExecute on the main thread and dismissed in onPostExecute, so it covers
		 * the whole download.
		 */
		private ProgressDialog dialog;
		
		@Override
		protected void onPreExecute() {
			dialog = Utils.createSimpleProgressDialog(NorikaeTop.this, R.string.data_initialize);
			dialog.show();
		}
		
		@Override
		protected Boolean doInBackground(String... params) {
			// Runs the forced download off the main thread; the Boolean result decides in
			// onPostExecute whether the failure dialog is shown.
			return dbManager.forceDbDownload();
		}
		
		@Override
		protected void onPostExecute(Boolean result) {
			dialog.dismiss();
			
			// A false result shows the failure dialog, whose OK finishes the activity.
			if (!result) {
				showDialog(DIALOG_FORCE_DB_DOWNLOAD_FAILED);
			}
		}
	}
	
	/**
	 * DBを更新するタスク
	 *
	 */
	public class DbUpgradeTask extends AsyncTask<String, Integer, Integer> {
		
		/**
		 * Progress dialog shown for the whole upgrade, created and dismissed on the main thread.
		 */
		private ProgressDialog dialog;
		
		@Override
		protected void onPreExecute() {
			dialog = Utils.createSimpleProgressDialog(NorikaeTop.this, R.string.data_upgrade);
			dialog.show();
		}
		
		@Override
		protected Integer doInBackground(String... params) {
			// The upgrade's outcome is not checked. The task always returns 0, and onPostExecute
			// only dismisses the progress dialog.
			dbManager.dbUpgrade();
			return 0;
		}
		
		@Override
		protected void onPostExecute(Integer result) {
			dialog.dismiss();
		}
	}
}
