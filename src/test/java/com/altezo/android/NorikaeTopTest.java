/*
 * Checks the route search top screen. The search button stays disabled until both station fields
 * have text, and a search starts the result screen only when the names pass the screen's checks.
 * The time dialog's choice sets the search type. The started intent is read through the activity's
 * shadow, and its data extra is cast back to NorikaeResultBean so its contents can be checked.
 */
package com.altezo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.altezo.android.data.NorikaeResultBean;
import com.altezo.android.util.StationDb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class NorikaeTopTest {

    @Test
    public void searchesBetweenKnownStationsOnly() throws Exception {
        StationDb.install(RuntimeEnvironment.getApplication());
        NorikaeTop activity = Robolectric.buildActivity(NorikaeTop.class).setup().get();
        TextView from = activity.findViewById(R.id.from);
        TextView to = activity.findViewById(R.id.to);
        Button search = activity.findViewById(R.id.search);
        assertFalse(search.isEnabled());

        from.setText("東京");
        to.setText("東京");
        // Text in both fields enables the button even when both name the same station; that case
        // is only caught on click.
        assertTrue(search.isEnabled());
        search.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // When the departure and destination are the same station, the screen shows the
        // error_norikae_api_4 message and starts no activity.
        assertEquals(activity.getString(R.string.error_norikae_api_4), shadowOf(dialog).getMessage().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());

        to.setText("新宿");
        search.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NorikaeResult.class.getName(), next.getComponent().getClassName());
        NorikaeResultBean bean = (NorikaeResultBean) next.getSerializableExtra("data");
        // The destination code comes from the station database: 22741 for 新宿, the same value the
        // database download test reads.
        assertEquals("22741", bean.getToCode());
    }

    @Test
    public void theTimeDialogSetsTheKindOfSearch() throws Exception {
        StationDb.install(RuntimeEnvironment.getApplication());
        NorikaeTop activity = Robolectric.buildActivity(NorikaeTop.class).setup().get();
        activity.findViewById(R.id.time_condition).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // the last train: no hour or minute in the condition
        dialog.findViewById(R.id.type_end).performClick();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The main looper is idled after the click so that anything the click queued has run
        // before the time text is read.
        shadowOf(Looper.getMainLooper()).idle();
        String shown = ((TextView) activity.findViewById(R.id.time)).getText().toString();
        // The text must be a date in the form 0000/00/00, then one day-of-week character in
        // parentheses, a space and the last-train label.
        assertTrue(shown.matches("\\d{4}/\\d{2}/\\d{2}\\(.\\) " + activity.getString(R.string.datetime_end)));

        ((TextView) activity.findViewById(R.id.from)).setText("東京");
        ((TextView) activity.findViewById(R.id.to)).setText("新宿");
        activity.findViewById(R.id.search).performClick();
        NorikaeResultBean bean = (NorikaeResultBean) shadowOf(activity).getNextStartedActivity().getSerializableExtra("data");
        // Picking the last-train type in the dialog gives search type 3.
        assertEquals(3, bean.getType());
    }
}
