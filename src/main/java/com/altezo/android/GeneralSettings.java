/*
 * Edits three search preferences, each shown as a RadioGroup and stored as an integer code through
 * GeneralSettingsManager. onStart creates the manager, reads each stored code and checks the
 * matching button. onCheckedChanged maps the checked button back to a code and writes it. The
 * listeners are attached in onCreate, so the check calls in onStart can themselves fire
 * onCheckedChanged, which is why the manager has to be assigned before the first check call.
 */
package com.altezo.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Window;
import android.widget.RadioGroup;

import com.altezo.android.util.GeneralSettingsManager;
import com.altezo.android.util.ResumeManager;

public class GeneralSettings extends Activity implements RadioGroup.OnCheckedChangeListener {
    
    static boolean change = true;
    
    private RadioGroup display;
    private RadioGroup express;
    private RadioGroup walk;
    
    /**
     * Null until the first onStart, yet onCheckedChanged writes through it, so it must be set
     * before any RadioGroup.check call.
     */
    private GeneralSettingsManager manager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.general_settings);
        
        display = (RadioGroup)findViewById(R.id.display_priority);
        express = (RadioGroup)findViewById(R.id.special_express_priority);
        walk = (RadioGroup)findViewById(R.id.walk_speed_priority);
        
        display.setOnCheckedChangeListener(this);
        walk.setOnCheckedChangeListener(this);
        express.setOnCheckedChangeListener(this);
    }
    
    @Override
    public void onStart() {
        super.onStart();
        // A fresh manager is built on every start, before the checks below, because check can call
        // onCheckedChanged straight away.
        manager = new GeneralSettingsManager(this);
        int displayChecked = manager.getDisplayPriority();
        int displayChkId = -1;
        switch (displayChecked) {
        case 0:
            displayChkId = R.id.time;
            break;
        case 1:
            displayChkId = R.id.price;
            break;
        case 2:
            displayChkId = R.id.step;
            break;
        default:
            // Any unknown stored code falls back to the time button; for example, a stored 5 shows
            // as time.
            displayChkId = R.id.time;
        }
        display.check(displayChkId);
        
        int walkChecked = manager.getWalkSpeedPriority();
        int walkChkId = -1;
        switch (walkChecked) {
        case 0:
            walkChkId = R.id.normal;
            break;
        case 1:
            walkChkId = R.id.slow;
            break;
        case 2:
            walkChkId = R.id.fast;
            break;
        // Walk codes are 0, 1, 2 and 4, and no button maps to 3, so a stored 3 reaches the default
        // and shows as normal.
        case 4:
            walkChkId = R.id.very_slow;
            break;
        default:
            walkChkId = R.id.normal;
            break;
        }
        walk.check(walkChkId);
        
        int expressChecked = manager.getSpecialExpressPriority();
        int expressChkId = -1;
        switch (expressChecked) {
        case 0:
            expressChkId = R.id.off;
            break;
        case 1:
            expressChkId = R.id.on;
            break;
        default:
            // Any code other than 0 shows as on.
            expressChkId = R.id.on;
            break;
        }
        // When a check changes the selection, the listener writes the mapped code back, so an
        // out-of-range stored value can be replaced by its fallback code.
        express.check(expressChkId);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        ResumeManager.set(this, 99, null);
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
    
    /**
     * Dispatches on the group's id, then maps the checked button id to the same codes that onStart
     * reads. An unrecognised button id, including -1 after a cleared selection, stores that
     * group's default (display 0, walk 0, express 1), and a group id outside the three stores
     * nothing.
     */
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int id = group.getId();
        int itemId;
        switch (id) {
        case R.id.display_priority:
            switch (checkedId) {
            case R.id.time:
                itemId = 0;
                break;
            case R.id.price:
                itemId = 1;
                break;
            case R.id.step:
                itemId = 2;
                break;
            default:
                itemId = 0;
            }
            manager.setDisplayPriority(itemId);
            break;
        case R.id.walk_speed_priority:
            switch (checkedId) {
            case R.id.normal:
                itemId = 0;
                break;
            case R.id.slow:
                itemId = 1;
                break;
            case R.id.fast:
                itemId = 2;
                break;
            case R.id.very_slow:
                itemId = 4;
                break;
            default:
                itemId = 0;
                break;
            }
            manager.setWalkSpeedPriority(itemId);
            break;
        case R.id.special_express_priority:
            switch (checkedId) {
            case R.id.on:
                itemId = 1;
                break;
            case R.id.off:
                itemId = 0;
                break;
            default:
                itemId = 1;
                break;
            }
            manager.setSpecialExpressPriority(itemId);
            break;
        }
    }
}
