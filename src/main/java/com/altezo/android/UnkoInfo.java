/*
 * Shows a list of service status entries, loaded either from a network API call or from saved
 * resume data, with rows that expand to show detail. onCreate reads the intent bean, wires the
 * reload button and the ad view, and opens the database helper. onStart runs GetUnkoInfoTask the
 * first time; its background step fills apiJson and sets errorMsg and an error flag on failure.
 * Its onPostExecute, on the UI thread, builds the rows with createUnkoInfoList and saves freshly
 * fetched JSON through SaveUnkoInfoTask. Failures reach the user through the shared errorMsg field
 * and two cached dialogs, each of which finishes the activity.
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
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.altezo.android.api.BaseApi;
import com.altezo.android.api.UnkoInfoApi;
import com.altezo.android.data.UnkoInfoBean;
import com.altezo.android.error.AltezoException;
import com.altezo.android.util.MyHashMap;
import com.altezo.android.util.DBManager;
import com.altezo.android.util.ResumeManager;
import com.altezo.android.util.Utils;
import com.google.ads.AdSenseSpec;
import com.google.ads.GoogleAdView;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UnkoInfo extends ListActivity implements View.OnClickListener {

	/**
	 * 遷移種別を表すインテントキー
	 */
	public static final String INTENT_KEY_TRANSIT_TYPE = "transit_type";

	/**
	 * 遷移元：レジューム
	 */
	public static final int INTENT_VALUE_TRANSIT_TYPE_RESUME = 13;
	
    /**
     * The adapter is given this same list object, so it is cleared and refilled in place and the
     * adapter is then told the data changed.
     */
    private ArrayList<UnkoInfoItem> items = new ArrayList<UnkoInfoItem>();
    /**
     * Stays null until the first successful list build; onStart uses that to decide whether to
     * fetch or only re-save.
     */
    ArrayAdapter<UnkoInfoItem> adapter = null;
    
    /**
     * Holds only the task started from onStart, which is the one onStop interrupts.
     */
    private GetUnkoInfoTask unkoInfoTask;

    /**
     * Intent parameters; getTransit chooses between restoring resume data and calling the API.
     */
    private UnkoInfoBean bean;
    
    /**
     * Guards the reload button so a second GetUnkoInfoTask is not started while one is running;
     * onPostExecute clears it.
     */
    private boolean reloading = false;
    
	/**
	 * Assigned only on the network path, so it stays null after data is restored from resume.
	 */
	private UnkoInfoApi api;
	
	private DBManager dbManager; 
	
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to come before setContentView, which is why the window flag is
        // set first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.unko_info);

        // bean must be set before onStart, because GetUnkoInfoTask reads getTransit in
        // onPreExecute.
        paramsValidate();
        
        ImageButton reload = (ImageButton) findViewById(R.id.reload);
        reload.setOnClickListener(this);

        GoogleAdView adView = (GoogleAdView) findViewById(R.id.adview);
		AdSenseSpec adSenseSpec = new AdSenseSpec(getString(R.string.CLIENT_ID))
			.setCompanyName(getString(R.string.COMPANY_NAME))
			.setAppName(getString(R.string.APP_NAME))
			.setChannel(getString(R.string.CHANNEL_ID_UNKO))
			.setAdType(AdSenseSpec.AdType.TEXT_IMAGE)
			.setAdTestEnabled(false);
		adView.showAds(adSenseSpec);
        
        // Used by createUnkoInfoList to look up company names; closed in onDestroy.
        dbManager = new DBManager(this);
    }
    
    /**
     * Last loaded response. It is written on the background thread and read on the UI thread in
     * onPostExecute and createUnkoInfoList, and serialised by SaveUnkoInfoTask.
     */
    private JSONObject apiJson;
    
    /**
     * インテントからパラメータを取得する。
     */
    private boolean paramsValidate() {
    	Intent intent;
    	
        // A default bean covers a missing extras bundle or "data" that is not an UnkoInfoBean, so
        // getTransit can always be called.
        this.bean = new UnkoInfoBean();
        Bundle extras;
        Serializable data;
        
        intent = getIntent();
        extras = intent.getExtras();
        if (extras != null) {
            data = extras.getSerializable("data");
            if (data instanceof UnkoInfoBean ) {
                this.bean = (UnkoInfoBean) data;
            }
        }
    	return true;
    }
    
    @Override
    public void onStart() {
        super.onStart();

        // Later starts, such as returning from another screen, do not refetch; they store the
        // current JSON again when one is loaded.
        if (adapter == null) {
        	unkoInfoTask = new GetUnkoInfoTask();
        	unkoInfoTask.execute("");
        }
        else if(apiJson != null) {
        	SaveUnkoInfoTask task = new SaveUnkoInfoTask();
        	task.execute("");
        }
    }

    @Override
    public void onStop() {
    	if (unkoInfoTask != null) {
    		// With the flag set, onPostExecute skips list building and dialogs but still dismisses
    		// the progress dialog.
    		unkoInfoTask.setInterrupt();
    	}
    	super.onStop();
    }
    
    @Override
    public void onDestroy() {
    	if (dbManager != null) {
    		dbManager.close();
    	}
    	super.onDestroy();
    }

    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.reload:
            // Taps while a reload is running are ignored.
            if (reloading == false) {
            	reloading = true;
            	GetUnkoInfoTask task = new GetUnkoInfoTask();
            	task.execute("");
            }
            break;
        }
    }
    
    /**
     * Serialises apiJson and hands it to ResumeManager with the fixed argument 30; the returned 1
     * is not used.
     */
    class SaveUnkoInfoTask extends AsyncTask<String, Integer, Integer> {
    	@Override
    	protected Integer doInBackground(String... params) {
    		// Needs a non-null apiJson: one caller checks it, the other runs only after a
    		// successful load.
    		String json = apiJson.toString();
    		ResumeManager.set(UnkoInfo.this, 30, json);
    		return 1;
    	}
    }
    
    /**
     * Written by the background step or by createUnkoInfoList, then shown by onCreateDialog and
     * onPrepareDialog.
     */
    private String errorMsg;
    /**
     * Read in onPostExecute to choose the dialog; when both flags are set, the system error dialog
     * wins.
     */
    private boolean systemError = false;
    private boolean apiError = false;
    
    class GetUnkoInfoTask extends AsyncTask<String, Integer, Boolean> {

    	private ProgressDialog dialog;
    	
    	private boolean interrupt = false;
		
		@Override
		protected void onPreExecute() {
			// Restoring shows the data_restore message; any other transit value shows data_search.
			if (bean.getTransit() == INTENT_VALUE_TRANSIT_TYPE_RESUME) {
		    	dialog = Utils.createSimpleProgressDialog(
		    			UnkoInfo.this, 
		    			R.string.data_restore);
			} else {
				dialog = Utils.createSimpleProgressDialog(
		    			UnkoInfo.this, 
		    			R.string.data_search);
			}
			dialog.show();
		}
    	
		@Override
		protected Boolean doInBackground(String... params) {
			// Network path: a false searchUnkoInfo becomes an API error with the description of
			// getErrResult, and an AltezoException becomes a system error.
			if (bean.getTransit() != INTENT_VALUE_TRANSIT_TYPE_RESUME) {
				try {
					api = new UnkoInfoApi(UnkoInfo.this);
					if (!api.searchUnkoInfo()) {
						MyHashMap code = api.getErrResult();
						errorMsg = api.getXmlErrorDescription(code);
						apiError = true;
						return false;
					}
		
					apiJson = api.getResult();
		
				} catch (AltezoException ekie) {
					systemError = true;
					errorMsg = ekie.getMessage(UnkoInfo.this);
					return false;
				}
			} 
			else { 
				// Resume path: no stored data or JSON that does not parse both end as system
				// errors with their own messages.
				String json = (String) ResumeManager.getResumeData(UnkoInfo.this);
				if (json == null) {
					systemError = true;
					errorMsg = getString(R.string.error_resume_failed);
					return false;
				}
	
				try {
					apiJson = new JSONObject(json);
				} catch (JSONException e) {
					systemError = true;
					errorMsg = getString(R.string.error_json_failed);
					return false;
				}
			}
			return true;
		}
		
	    @Override
	    protected void onPostExecute(Boolean result) {
	    	// An interrupted task skips the UI update, but the code after this block still runs.
	    	if (interrupt == false) {
		    	if (result) {
		    		createUnkoInfoList();
		    		// Freshly fetched data is saved for a later resume; restored data is not saved
		    		// again, and transit is reset to 0 so the next reload calls the API.
		    		if (bean.getTransit() != INTENT_VALUE_TRANSIT_TYPE_RESUME) {
		    			SaveUnkoInfoTask task = new SaveUnkoInfoTask();
		    			task.execute("");
		    		} else {
		        		bean.setTransit(0);
		    		}
		    	} else {
		    		// A false result with neither flag set shows no dialog.
		    		if(systemError) {
		    			showDialog(DIALOG_SYSTEM_ERROR);
		    		}
		    		else if(apiError) {
		    			showDialog(DIALOG_API_ERROR);
		    		}
		    	}
	    	}
	    	// Runs on every outcome, so the progress dialog closes and reloading is unlocked.
	    	dialog.dismiss();
	    	reloading = false;
	    	((TextView)findViewById(android.R.id.empty)).setText(R.string.unko_list_empty);
	    }

	    public void setInterrupt() {
	    	interrupt = true;
	    }
    }
    
    /**
     * Ids passed to showDialog and switched on in onCreateDialog.
     */
    private static final int DIALOG_SYSTEM_ERROR = 12;
	private static final int DIALOG_API_ERROR = 13;
	
    /**
     * status must be numeric or parseInt throws NumberFormatException. After a resume api is
     * still null here, so the system error dialog is shown instead.
     */
    private void showApiErrorDialog(String status) {
    	// For example, status "5" gives id 5, which formatApiErrorMsg combines with the API's
    	// result fc.
    	int id = Integer.parseInt(status);
    	int resId = R.string.error_api_status_failed;

    	if (api == null) {
    		errorMsg = getString(R.string.error_resume_failed);
    		showDialog(DIALOG_SYSTEM_ERROR);
    		return;
    	}
    	int fc = api.getResultFc();
    	
    	errorMsg = BaseApi.formatApiErrorMsg(this, resId, fc, id);
    	
    	showDialog(DIALOG_API_ERROR);
    }
    
    /**
     * Both dialogs finish the activity with RESULT_CANCELED. showDialog caches them per id, so
     * onPrepareDialog sets errorMsg as the message each time one is shown.
     */
    @Override
    public Dialog onCreateDialog(int id) {
    	Dialog dialog = null;
		switch (id) {
		case DIALOG_API_ERROR:
			dialog = new AlertDialog.Builder(this)
				.setTitle(R.string.error_api_title)
				.setMessage(errorMsg)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						setResult(Activity.RESULT_CANCELED);
						finish();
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
						setResult(Activity.RESULT_CANCELED);
						finish();
					}
				})
				.create();
			break;
		}

		return dialog;
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
    	super.onPrepareDialog(id, dialog);
    	// Dialogs are cached per id, so the current errorMsg has to be set again before each
    	// showing.
    	if (dialog instanceof AlertDialog) {
    		((AlertDialog) dialog).setMessage(errorMsg);
    	}
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.options_menu, menu);
        return true;
    }

	/**
	 * Each menu item starts the matching screen; unkojoho_top starts a new instance of this
	 * activity. Unknown ids return false so the framework handles them.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        Class<? extends Activity> sendClass;

        switch (item.getItemId()) {
        case R.id.altezo_top:
            sendClass = AltezoTop.class;
            break;
        case R.id.jikokuhyo_top:
            sendClass = JikokuhyoTop.class;
            break;
        case R.id.norikae_top:
            sendClass = NorikaeTop.class;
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

	private void createUnkoInfoList() {
        
        // Cleared first so a reload replaces the rows instead of appending to them.
        items.clear();
        
        JSONArray infoArray;
		try {
			
			// Any STATUS other than "0" goes to showApiErrorDialog, and no rows are built.
			String status = apiJson.getString("STATUS");
			
			if("0".equals(status) == false) {
				apiError = true;
				showApiErrorDialog(status);
				return;
			}
			infoArray = apiJson.getJSONArray("INFO");

			// TIME values are twelve digits: year, month, day, hour, minute. The same parser is
			// reused for each entry time below.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm");
			Date date = sdf.parse(apiJson.getString("TIME"));

			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			
			// The header shows the response TIME formatted by Utils, followed by the string_genzai
			// text.
			String parseDate = Utils.formatCalendarString(
					cal, 
					null,
					true) + " " + getString(R.string.string_genzai);

			TextView title = (TextView) findViewById(R.id.title);
			title.setText(parseDate);
			
			int count = infoArray.length();
			
			for(int i = 0; i < count; i++) {
				JSONObject info = (JSONObject) infoArray.get(i);
				// Entries without TIME or TEXT are skipped; E_LINE and COMPANY must be present, or
				// getString throws JSONException and the whole list fails.
				if(info.has("TIME") == false || info.has("TEXT") == false){
					continue;
				}
				
				String line = info.getString("E_LINE");
				
				// 事業者を取得
				String companyId;
				// A COMPANY of "0" is looked up as "1" in the company table.
				if(info.getString("COMPANY").equals("0")) {
					companyId = "1";
				} else {
					companyId = info.getString("COMPANY");
				}
				
				String biko = new StringBuilder(
						getString(R.string.unko_company))
						.append(" ")
						.append(dbManager.getUnkoInfoCompany(companyId))
						.toString();

				String time = info.getString("TIME");
				String text = info.getString("TEXT");
				String status2;
				if(info.has("STATUS") == false)
					status2 = getString(R.string.unko_default_status);
				else
					status2 = info.getString("STATUS");

				String[] timeArray;
				String[] textArray;
				String[] statusArray;
				
				// A comma after the first character marks a multi-value entry. For example, TIME
				// ["t1","t2"] has its brackets and quotes stripped to t1,t2 and splits into two
				// times. TEXT is split the same way and indexed by the time count, so it needs at
				// least as many parts.
				if(time.indexOf(",") > 0) {
					timeArray = time.replaceAll("\\[|\\]|\"", "").split(",");
					textArray = text.replaceAll("\\[|\\]|\"", "").split(",");
					int length = timeArray.length;
					// Compares the count to the number of status parts.
					if(length == status2.replaceAll("\\[|\\]|\"", "").split(",").length) {
						statusArray = status2.replaceAll("\\[|\\]|\"", "").split(",");
					} else {
						// Pads or trims status to the time count. Three times with STATUS
						// ["s1","s2"] give s1, s2 and the default; a single status with no comma
						// fills only slot 0; extra status parts are dropped by the j < length
						// bound.
						statusArray = new String[length];

						if(status2.indexOf(",") > 0) {
							String[] tmpStatusArray = status2.replaceAll("\\[|\\]|\"", "").split(",");
							int slength = tmpStatusArray.length;
							for(int j = 0; j < slength && j < length; j++)
								statusArray[j] = tmpStatusArray[j];

							for(int j = slength; j < length; j++)
								statusArray[j] = getString(R.string.unko_default_status);
						} else {
							statusArray[0] = status2;
							for(int j = 1; j < length; j++)
								statusArray[j] = getString(R.string.unko_default_status);
						}
					}
				} else {
					// Single-value entry: one row built from the raw TIME, TEXT and status.
					timeArray = new String[1];
					timeArray[0] = time;
					textArray = new String[1];
					textArray[0] = text;
					statusArray = new String[1];
					statusArray[0] = status2;
				}
				
				int length = timeArray.length;
				
				for(int j = 0; j < length; j++) {
					// Every time part must match yyyyMMddHHmm, or a ParseException aborts the
					// whole list.
					date = sdf.parse(timeArray[j]);
					cal.setTime(date);
					
					// フォーマット
					SimpleDateFormat calendarFormat = new SimpleDateFormat("HH:mm");
					// Only hour and minute are shown in the row.
					String parseTime = calendarFormat.format(cal.getTime());

					// Argument order maps time to jikan, line to rosen, status to joho, text to
					// syosai and the company label to biko.
					UnkoInfoItem unkoItem = new UnkoInfoItem(
							parseTime, 
							line, 
							statusArray[j], 
							textArray[j], 
							biko
							);
					items.add(unkoItem);
				}
			}
		} catch (JSONException e) {
			// On a parse failure the adapter is neither created nor notified, and the system error
			// dialog finishes the activity when dismissed.
			errorMsg = getString(R.string.error_json_failed);
			showDialog(DIALOG_SYSTEM_ERROR);
			return;
		} catch (ParseException e) {
			errorMsg = getString(R.string.time_pattern_failed);
			showDialog(DIALOG_SYSTEM_ERROR);
			return;
		}
		
		// The first build creates the adapter over items and installs the row click listener;
		// later builds only notify.
		if(adapter == null) {
	        adapter = new UnkoInfoAdapter(this, R.layout.unko_info_item, items); 
	        setListAdapter(adapter);

	        getListView().setOnItemClickListener(new AdapterView.OnItemClickListener(){
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Rows without a detail layout ignore taps. Otherwise the tap toggles
					// visibility and the icon and records the state in the item, so getView can
					// restore it when the view is recycled.
					View layout = view.findViewById(R.id.syosai_layout);
					
					if (layout != null) {
						ImageView open = (ImageView) view.findViewById(R.id.open);
						
						if (layout.getVisibility() != View.VISIBLE) {
							layout.setVisibility(View.VISIBLE);
							open.setImageResource(R.drawable.icon_b15);
							items.get(position).setOpen(true);
						}
						else {
							layout.setVisibility(View.GONE);
							open.setImageResource(R.drawable.icon_b14b);
							items.get(position).setOpen(false);
						}
					}
				}
	        });
		} else {
			adapter.notifyDataSetChanged();
		}
	}
}
