/*
 * Sends the com.altezo.android.ACTION_NOTIFICATION broadcast to the app's own package and checks
 * that the receiver registered for that action posts a notification with the title and message it
 * was given.
 */
package com.altezo.android.service.alarm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AlarmNotificationReceiverTest {

    @Test
    public void theManifestsReceiverShowsTheSendersNotification() {
        Context context = RuntimeEnvironment.getApplication();
        // setPackage limits delivery to this app's receivers. The expected title and text come
        // from the titlePush and msgPush extras; alarmType 5 is only passed along.
        context.sendBroadcast(new Intent("com.altezo.android.ACTION_NOTIFICATION").setPackage(context.getPackageName())
                .putExtra("alarmType", 5).putExtra("titlePush", "終電のお知らせ").putExtra("msgPush", "まもなく発車します"));
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("終電のお知らせ", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals("まもなく発車します", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT)));
    }
}
