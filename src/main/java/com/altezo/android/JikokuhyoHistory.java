/*
 * Lists saved history entries from JikokuhyoHistoryManager, each a map of string fields, as rows
 * of station and direction names. Tapping a row opens JikokuhyoResult with a JikokuhyoResultBean
 * built from that entry's map and the current time. Long-pressing a row asks for confirmation and
 * then removes the entry from both the manager and the displayed list. The list is built on the
 * first onStart and only refreshed on later starts, and a failed load shows an error dialog that
 * ends the activity.
 */
package com.altezo.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.altezo.android.data.JikokuhyoResultBean;
import com.altezo.android.util.JikokuhyoHistoryManager;
import com.altezo.android.util.ResumeManager;

import java.util.ArrayList;
import java.util.HashMap;

public class JikokuhyoHistory extends ListActivity {
    
    private static final int DIALOG_SYSTEM_ERROR = 12;

    /**
     * Built in the same order as the loaded maps, so list position i shows map i.
     */
    private ArrayList<JikokuhyoHistoryItem> items = null;
    /**
     * Set before showDialog so that onCreateDialog can read it.
     */
    private String errorMsg;

    ArrayAdapter<JikokuhyoHistoryItem> adapter = null;
    private boolean systemError = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.jikokuhyo_history);
    }
    
    @Override
    public void onStart() {
        super.onStart();
        
        // adapter stays null until a load succeeds, so the first start, or any start after a
        // failed load, loads the history; later starts only ask the adapter to redraw.
        if (adapter == null) {
            createJikokuhyoHistoryList();
        }
        else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        ResumeManager.set(this, 99, null);
    }
    
    private void createJikokuhyoHistoryList() {
        final JikokuhyoHistoryManager manager = new JikokuhyoHistoryManager(this);
        // A null result counts as a load failure, while an empty list gives an empty screen with
        // no error.
        final ArrayList<HashMap<String, String>> historyArray = manager.load();
        if (historyArray != null) {
            items = new ArrayList<JikokuhyoHistoryItem>(historyArray.size());
            for (HashMap<String, String> history : historyArray) {
                String stationName = history.get("stationName");
                String directionName = history.get("directionName");
                // Only the two name fields are copied into rows; the code fields stay in the maps
                // for the tap handler.
                JikokuhyoHistoryItem item1 = new JikokuhyoHistoryItem(stationName, directionName);
                items.add(item1);
            }
            if (adapter == null) {
                adapter = new JikokuhyoHistoryAdapter(this, R.layout.jikokuhyo_history_item, items);
                ListView list = getListView();
                setListAdapter(adapter);
                list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(JikokuhyoHistory.this, JikokuhyoResult.class);
                        // Reads the map at the tapped position, relying on items and historyArray
                        // being in the same order.
                        HashMap<String, String> history = historyArray.get(position);
                        // The bean gets the leading 11, the station and direction names and codes
                        // from the map, and the current time in milliseconds.
                        JikokuhyoResultBean data = new JikokuhyoResultBean(11,
                            history.get("stationName"),
                            history.get("stationCode"),
                            history.get("directionName"),
                            history.get("directionCode"),
                            System.currentTimeMillis()
                            );
                        intent.putExtra("data", data);
                        startActivity(intent);
                    }
                });
                list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                        // Copied into a final local so the dialog's click handler can still use it
                        // after this method returns.
                        final int removeIndex = position;
                        new AlertDialog.Builder(parent.getContext())
                        .setTitle(R.string.history_remove_title)
                        .setMessage(R.string.jikokuhyo_history_remove)
                        .setPositiveButton(android.R.string.ok,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // The entry is removed at the same index from the manager and
                                    // from items, and notifyDataSetChanged then redraws the list.
                                    manager.remove(removeIndex);
                                    items.remove(removeIndex);
                                    adapter.notifyDataSetChanged();
                                }
                            })
                        .setNegativeButton(android.R.string.cancel,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) { }
                            })
                        .show();
                        // Returning true consumes the long press, so a normal click is not also
                        // delivered.
                        return true;
                    }
                });
            }
        } else {
            systemError = true;
            errorMsg = getString(R.string.error_history_failed);
            // Managed dialogs are created once per id, so the message that onCreateDialog reads is
            // the one set the first time.
            showDialog(DIALOG_SYSTEM_ERROR);
        }
    }
    
    @Override
    public Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch (id) {
        case DIALOG_SYSTEM_ERROR: // ERROR
            dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.error_title)
                .setMessage(errorMsg)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        setResult(RESULT_CANCELED);
                        // Acknowledging the error ends the history screen with RESULT_CANCELED.
                        finish();
                    }
                })
                .create();
            break;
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
        Class<? extends Activity> sendClass = null;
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
        Intent intent = new Intent(this, sendClass);
        startActivity(intent);

        return true;
    }
}
