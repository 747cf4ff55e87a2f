/*
 * Runs the app's top screen: three tappable links open NorikaeTop, JikokuhyoTop and UnkoInfo, an
 * AdSense view shows text and image ads, and a DBManager made in onCreate is closed in onDestroy.
 * On each start it launches a forced database download if DBManager reports that an install is
 * needed. On each resume it either forwards to an intent from ResumeManager and finishes, or
 * checks DBManager's static flags and offers a download or upgrade dialog. Dialog buttons post
 * background tasks through the main-thread handler, and each task shows a progress dialog while
 * DBManager does the work off the UI thread.
 */
package com.altezo.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.altezo.android.util.DBManager;
import com.altezo.android.util.ResumeManager;
import com.altezo.android.util.Utils;
import com.google.ads.AdSenseSpec;
import com.google.ads.AdSenseSpec.AdType;
import com.google.ads.GoogleAdView;

public class AltezoTop extends Activity implements View.OnClickListener {
    
    /**
     * Ids passed to showDialog; onCreateDialog maps each one to its dialog and returns null for
     * any other id.
     */
    private static final int DIALOG_NEED_DB_UPGRADE = 10;
    private static final int DIALOG_FORCE_DB_UPGRADE = 11;
    private static final int DIALOG_FORCE_DB_DOWNLOAD_FAILED = 12;

    /**
     * Created at the end of onCreate, read by onStart and by both background tasks on their worker
     * threads, and closed in onDestroy.
     */
    DBManager dbManager;
    /**
     * Built during field initialisation on the thread that creates the activity, so runnables
     * posted to it run on that thread's looper, which is where AsyncTask.execute is meant to be
     * called.
     */
    private Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because requesting a window feature after content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.altezo_top);

        LinearLayout norikaeLink = (LinearLayout)findViewById(R.id.norikae_top_link);
        LinearLayout jikokuhyoLink = (LinearLayout)findViewById(R.id.jikokuhyo_top_link);
        LinearLayout unkoInfoLink = (LinearLayout)findViewById(R.id.unko_info_link);
        // All three links share one listener, and onClick tells them apart by view id.
        norikaeLink.setOnClickListener(this);
        jikokuhyoLink.setOnClickListener(this);
        unkoInfoLink.setOnClickListener(this);
        
        GoogleAdView adview = (GoogleAdView)findViewById(R.id.adview);
        AdSenseSpec adSenseSpec =
            new AdSenseSpec(getString(R.string.CLIENT_ID))
                                        .setCompanyName(getString(R.string.COMPANY_NAME))
                                        .setAppName(getString(R.string.APP_NAME))
                                        .setChannel(getString(R.string.CHANNEL_ID_TOP))
                                        .setAdType(AdType.TEXT_IMAGE)
                                        .setAdTestEnabled(false);
        adview.showAds(adSenseSpec);
        
        // Made after the views are set up; onStart always follows onCreate, so it finds this field
        // already assigned.
        dbManager = new DBManager(this);
    }
    
    @Override
    public void onStart() {
        super.onStart();
        if (dbManager.isNeedDbInstall()) {
            ForceDbDownloadTask task = new ForceDbDownloadTask();
            // A new task starts on every onStart for which isNeedDbInstall is true; doInBackground
            // ignores the empty-string argument.
            task.execute("");
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        
        Intent resumeIntent = ResumeManager.getResumeIntent(this);
        // A saved resume intent wins: this screen opens it and finishes, which skips both the
        // database checks and the ResumeManager.set call below.
        if (resumeIntent != null) {
            startActivity(resumeIntent);
            finish();
        }
        else {
            // The system-error check comes first, so at most one of the two dialogs is shown per
            // resume.
            if (DBManager.isSystemError()) {
                showDialog(DIALOG_FORCE_DB_UPGRADE);
            }
            else if (DBManager.isNeedDbUpgrade()) {
                showDialog(DIALOG_NEED_DB_UPGRADE);
            }
            ResumeManager.set(this, 99, null);
        }
    }
    
    @Override
    public Dialog onCreateDialog(int id) {
        // Stays null for an unknown id.
        Dialog dialog = null;
        switch (id) {
        case DIALOG_NEED_DB_UPGRADE: // DB UPGRADE
            dialog = new AlertDialog.Builder(this)
                .setMessage(R.string.db_update_text)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Posting defers the task start to a later main-thread message instead of
                        // starting it inside the button callback.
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
                        // Declining only calls cancelNeedDbUpgrade, and no upgrade task runs.
                        DBManager.cancelNeedDbUpgrade();
                    }
                })
                .create();
            break;
        case DIALOG_FORCE_DB_UPGRADE: // DB SYSTEM ERROR
            // This dialog has only a positive button, so the one action it offers is a full forced
            // download.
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
        case DIALOG_FORCE_DB_DOWNLOAD_FAILED: // DB DOWNLOAD FAILED
            dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.error_title)
                .setMessage(R.string.db_download_failed)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    // Ends the top screen with RESULT_CANCELED after a failed forced download.
                    public void onClick(DialogInterface dialog, int whichButton) {
                        setResult(RESULT_CANCELED);
                        finish();
                    }
                })
                .create();
        }
        return dialog;
    }

    public void onClick(View v) {
        Class<? extends Activity> sendClass = null;
        int id = v.getId();
        switch (id) {
            case R.id.norikae_top_link:
                sendClass = NorikaeTop.class;
                break;
            case R.id.jikokuhyo_top_link:
                sendClass = JikokuhyoTop.class;
                break;
            case R.id.unko_info_link:
                sendClass = UnkoInfo.class;
                break;
            // Any other view id returns without starting an activity.
            default:
                return;
        }
        Intent intent = new Intent(this, sendClass);
        startActivity(intent);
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
            // Choosing this screen's own menu item starts a new AltezoTop activity rather than
            // staying on this one.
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
            // Unhandled items return false so the framework can keep processing them.
            return false;
        }
        Intent intent = new Intent(this, sendClass);
        startActivity(intent);

        return true;
    }
    
    @Override
    public void onDestroy() {
        // Guards against dbManager never having been assigned, for example if onCreate stopped
        // before its last line.
        if (dbManager != null) {
            dbManager.close();
        }
        super.onDestroy();

    }
    
    /**
     * Upgrades the database off the UI thread. onPreExecute and onPostExecute run on the UI thread
     * to show and dismiss a progress dialog, and the Integer result is always 0 and never read.
     */
    public class DbUpgradeTask extends AsyncTask<String, Integer, Integer> {
        
        private ProgressDialog dialog;
        
        @Override
        protected void onPreExecute() {
            dialog = Utils.createSimpleProgressDialog(AltezoTop.this, R.string.data_upgrade);
            dialog.show();
        }

        @Override
        protected Integer doInBackground(String... params) {
            dbManager.dbUpgrade();
            return 0;
        }
        
        @Override
        protected void onPostExecute(Integer result) {
            dialog.dismiss();
        }
    }
    
    /**
     * Runs DBManager.forceDbDownload on a worker thread behind a progress dialog. A false result
     * leads to DIALOG_FORCE_DB_DOWNLOAD_FAILED, which closes the activity when the user
     * acknowledges it.
     */
    public class ForceDbDownloadTask extends AsyncTask<String, Integer, Boolean> {
        
        private ProgressDialog dialog;
        
        @Override
        protected void onPreExecute() {
            dialog = Utils.createSimpleProgressDialog(AltezoTop.this, R.string.data_initialize);
            dialog.show();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            return dbManager.forceDbDownload();
        }
        
        @Override
        protected void onPostExecute(Boolean result) {
            dialog.dismiss();
            // Only false brings up the failure dialog; true just dismisses the progress dialog.
            if (!result) {
                showDialog(DIALOG_FORCE_DB_DOWNLOAD_FAILED);
            }
        }
    }
}
