/*
 * Lists saved station history for the departure, arrival or via slot named by a NorikaeHistoryBean
 * passed in the intent extra data, and returns the chosen name to the caller. Picking an entry
 * saves the list and the choice through NorikaeHistoryManager, sets the name on the bean and
 * finishes with RESULT_OK. A long press removes an entry after confirmation. Back saves the list
 * and finishes without setting a result. A missing or invalid bean, or a history that fails to
 * load, shows an error dialog whose OK finishes with RESULT_CANCELED.
 */
package com.altezo.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.altezo.android.data.NorikaeHistoryBean;
import com.altezo.android.util.NorikaeHistoryManager;
import com.altezo.android.util.ResumeManager;

import java.util.ArrayList;

/**
 * 駅の履歴アクティビティです
 * 
 */
public class NorikaeHistory extends ListActivity {
	
	// --------------------------
    // Finals
	// --------------------------

	/** 履歴（出発駅）。 */
	public static final int INTENT_KEY_HISTORY_TYPE_FROM = 0;

	/** 履歴（到着駅）。 */
	public static final int INTENT_KEY_HISTORY_TYPE_TO = 1;

	/** 履歴（経由駅）。 */
	public static final int INTENT_KEY_HISTORY_TYPE_VIA = 2;
	
	/** システムエラーダイアログ */
	private static final int DIALOG_SYSTEM_ERROR = 12;

	
	/** システムエラーフラグ */
	private boolean systemError = false;
	/** エラーメッセージ */
	private String errorMsg;
	
	/** 履歴マネージャ */
	private NorikaeHistoryManager manager;
	/** 駅履歴 */
	private ArrayList<String> history;
	/** 駅名を管理するアダプタ */
	private ArrayAdapter<String> adapter;
	/** 意図 */
	private Intent intent;
	/** パラメータ */
	private NorikaeHistoryBean bean;

	// ***********************************
    // Life Cycle
	// ***********************************
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because a window feature has to be requested before
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.norikae_history);
		
		// 意図からパラメータの取得
		if (!paramsValidate()) {
			
			// システムエラー
			systemError = true;
			// The title is left unset here; onStart sees systemError and shows the error dialog
			// with this message instead of building the list.
			errorMsg = getString(R.string.error_activity_failed);
		} else {
			// 意図からの画面タイトルの設定
            TextView title = (TextView) findViewById(R.id.title);
    		// A history type outside the three constants leaves the title as the layout defines
    		// it.
    		switch (bean.getHistoryType()) {
    		case INTENT_KEY_HISTORY_TYPE_FROM:
    			title.setText(R.string.history_from);
    			break;
    		case INTENT_KEY_HISTORY_TYPE_TO:
    			title.setText(R.string.history_to);
    			break;
    		case INTENT_KEY_HISTORY_TYPE_VIA:
    			title.setText(R.string.history_via);
    			break;
    		default:
    			break;
    		}
		}
	}
	
	/**
	 * パラメータから各種情報の取得を行います
	 * @return true-正常, false-異常
	 */
	private boolean paramsValidate() {
		// Keeps the launching intent in a field, which the item click later reuses as the result
		// intent.
		intent = getIntent();
		Bundle bundle = intent.getExtras();
		if(bundle == null) return false;
		
		Object data = bundle.getSerializable("data");
		// instanceof is false for null, so an absent, null or wrongly typed extra all return
		// false; otherwise the bean's own validate decides.
		if(data instanceof NorikaeHistoryBean) {
			bean = (NorikaeHistoryBean) data;
			return bean.validate();
		}
		return false;
	}
	
    @Override
	public void onStart()
	{
		super.onStart();
		// Runs on every start, but the list and its listeners are set up only once, because later
		// starts find the adapter already set.
		if (systemError == false) { 
		    //　駅名履歴をリスト表示します
		    createNorikaeHistoryList();
		} else {
			showDialog(DIALOG_SYSTEM_ERROR);
		}
	}
	
	@Override
	protected void onPostResume() {
		super.onPostResume();
		ResumeManager.set(this, 99, null);
	}

    // ***********************************
    // Create Station History List
	// ***********************************

	/**
	 * 駅名履歴をリスト表示します
	 */
	private void createNorikaeHistoryList() {
    	
		// A new manager is made on every start, but history is loaded only while no adapter
		// exists, so removals made in memory survive a trip to another screen.
		manager = new NorikaeHistoryManager(this);

	    // 駅履歴データの取得
    	if (adapter == null) {
    		history = manager.load();
    	}
    	// A null from load is treated as a system error; errorMsg is set first because
    	// onCreateDialog reads it when it builds the dialog.
    	if(history == null) {
    		systemError = true;
    		errorMsg = getString(R.string.error_history_failed);
    		showDialog(DIALOG_SYSTEM_ERROR);
    	} else {
		    // アダプタ
		    if(adapter == null) {
		    	adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, history);
		    	//　アダプタの取得
		    	setListAdapter(adapter);

			    ListView list = getListView();
			    list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			        	
			        	// Stores the current list, including any removals, before passing the
			        	// chosen name to add as a one-element list.
			        	manager.reset(history);
			    	    ArrayList<String> list = new ArrayList<String>();
			        	String name = history.get(position);
			        	list.add(name);
			    	    manager.add(list);
			        	
			            // 履歴を選択する
			    		bean.setStationName(name);
			            // The same bean comes back with only the station name changed, so the
			            // caller also gets its own history type back.
			            intent.putExtra("data", bean);
			            setResult(RESULT_OK, intent);
			            finish();
			        }
			    });
			    list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

					@Override
					public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
						// Confirmation is offered only when the row view is a TextView, as
						// simple_list_item_1 rows are. True is returned either way, so the long
						// press does not also count as a click.
						if(view instanceof TextView) {
					        final TextView removeItem = (TextView) view;
				        	// 履歴を消すかどうかの確認ダイアログ
					        new AlertDialog.Builder(parent.getContext())
					        .setTitle(R.string.history_remove_title)
					        .setMessage(R.string.norikae_history_remove)
						        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
						            public void onClick(DialogInterface dialog, int whichButton) {
						            	// Removes the first entry equal to the row's text, going
						            	// through the adapter so the list view refreshes.
						            	adapter.remove(removeItem.getText().toString());
						            }
						        })
						        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
						            public void onClick(DialogInterface dialog, int whichButton) {
						            	// NOP
						            }
						        })
						    .show();
						}
						return true;
					}
			    });
		    }
    	}
	}
	
	// ***********************************
    // Create Dialog
	// ***********************************

	/**
	 * Dialogを生成します。
	 */
	@Override
	public Dialog onCreateDialog(int id) {

		Dialog dialog = null;

		switch (id) {

		case DIALOG_SYSTEM_ERROR:

			dialog = new AlertDialog.Builder(this)
			.setTitle(R.string.error_title)
			.setMessage(errorMsg)
			.setPositiveButton(android.R.string.ok,
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog,
							int whichButton) {
						
						// RESULT_CANCELED tells the caller that no station was chosen.
						setResult(RESULT_CANCELED);
						finish();
					}
			})
			.create();
			
			break;

		default:
			break;
		}

		return dialog;
	}

	// ***********************************
    // Under Control
	// ***********************************

    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
    	boolean result;
    	// Handles only the first Back event and not auto-repeats. manager is null when onStart
    	// never built the list, and in that case nothing is saved.
    	if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// 履歴を保存して終了する
			if (manager != null) {
				manager.reset(history);
			}
			finish();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;	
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

		// Known items start their screen and return true; any other item returns false.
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

}
