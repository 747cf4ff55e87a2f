/*
 * Shows the support screen with a tappable support link built from string resources. Each resume
 * hands this activity to ResumeManager.set, and the options menu opens the same screens as the
 * rest of the app.
 */
package com.altezo.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Window;
import android.widget.TextView;

import com.altezo.android.util.ResumeManager;

public class ApplicationInfo extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.application_info);
        
        TextView view = (TextView)findViewById(R.id.support_link);
        String url = getString(R.string.support_link_url);
        String msg = getString(R.string.support_link_msg);
        // The URL and label go into the anchor markup as-is, so Html.fromHtml interprets any HTML
        // characters they contain.
        view.setText(Html.fromHtml("<a href=\"" + url + "\">" + msg + "</a>"));
        // Without LinkMovementMethod the anchor would render but would not respond to taps.
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Called on every resume, with the same arguments the other screens pass.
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
        // Each menu id maps to one screen; an unknown id returns false and starts nothing.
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
