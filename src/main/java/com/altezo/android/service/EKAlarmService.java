/*
 * Runs as a foreground service whose worker thread waits until the next stored alarm time and then
 * posts a transfer notification. Each start stamps the shared startMillis and launches run(),
 * which asks AlarmBookmarkManager for the next alarm, schedules a restart one minute later through
 * AlarmManager, starts the wake lock helper and blocks until the alarm time. Because every start
 * overwrites startMillis, an older thread sees a changed stamp and exits without posting. The
 * thread that posts marks the alarm notified, then starts the service again so the following alarm
 * gets picked up.
 */
package com.altezo.android.service;

import logging.AppLogger;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.altezo.android.EKMainActivity;
import com.altezo.android.R;
import com.altezo.android.model.Alarm;
import com.altezo.android.model.WakeLockManager;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.bookmark.AlarmBookmarkManager;

public class EKAlarmService extends Service implements Runnable {

	/** 実行開始時刻 */
	public static long startMillis;

	/**
	 * Returns null so clients cannot bind; the work is started through onStartCommand.
	 */
	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Registers a high-importance channel under channelId and returns that id. With vibration, it
	 * adds a 30-pulse vibration pattern and the default notification sound. Without it, importance
	 * drops to IMPORTANCE_NONE, so the channel stays quiet. Both callers here reach it only on API
	 * 26 and above, where NotificationChannel exists.
	 */
	private String createChannel(String channelId, boolean vibration){
		//通知チャンネルの定義
		NotificationChannel notificationChannel = new NotificationChannel(channelId, "乗換アラーム", NotificationManager.IMPORTANCE_HIGH);
		notificationChannel.setLightColor(Color.BLUE);
		//ロック画面上に表示
		notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

		if(vibration){
			notificationChannel.enableVibration(true);
			notificationChannel.setVibrationPattern(vibrationPattern(500,1000,30));
			AudioAttributes att = new AudioAttributes.Builder()
					.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
					.setUsage(AudioAttributes.USAGE_NOTIFICATION)
					.build();
			notificationChannel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI,att);
		}else{
			notificationChannel.setImportance(NotificationManager.IMPORTANCE_NONE);
		}

		//チャンネルとidの登録
		NotificationManager notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
		notificationManager.createNotificationChannel(notificationChannel);
		return channelId;
	}

	/**
	 * Builds repeat pairs of alternating values. For example, (500,1000,30) gives 60 entries
	 * alternating 500 and 1000 ms, about 45 seconds in all. A repeat of 0 gives an empty array,
	 * and a negative repeat throws NegativeArraySizeException.
	 */
	private long[] vibrationPattern(int onTime, int offTime, int repeat){
		long[] pattern = new long[repeat*2];
		for(int i=0; i < repeat; i++){
			pattern[i*2] = onTime;
			pattern[i*2+1] = offTime;
		}
		return pattern;
	}

	/**
	 * Picks the title and text by alarm.type: 1 and 4 show the departure time and next line, 2
	 * builds a transfer text with the arrival time and next line, and 3 shows only the arrival
	 * time. Any other type leaves both strings empty. Both branches post under id 102, so a newer
	 * alarm notification replaces the previous one.
	 */
	private void showAlarmNotification(Alarm alarm) {
		String title = "";
		String message = "";

		// Formats times as 24-hour HH:mm in the device's default time zone.
		SimpleDateFormat format_time = new SimpleDateFormat("HH:mm");
		switch (alarm.type) {
			case 1:
				title = alarm.stationName+"を出発";
				message = format_time.format(new Date(alarm.getDepartureTime()))+"発 "+alarm.nextLineName;
				break;
			case 4:
				title = alarm.stationName+"を出発";
				message = format_time.format(new Date(alarm.getDepartureTime()))+"発 "+alarm.nextLineName;
				break;
			case 2:
				title = alarm.stationName+"で乗換";
				message = format_time.format(new Date(alarm.getArrivalTime()))+"着 次は"+alarm.nextLineName;
				break;
			case 3:
				title = alarm.stationName+"に到着";
				message = format_time.format(new Date(alarm.getArrivalTime()))+"着";
				break;
		}

		Intent notification_intent = new Intent(getApplicationContext(), EKMainActivity.class);
		notification_intent.putExtra("alarmOrder", alarm.order);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for the activity, and
		// each call replaces its alarmOrder extra with this alarm's order.
		PendingIntent pintent = PendingIntent.getActivity(getApplicationContext(), 0, notification_intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

		// From API 26 a notification needs a channel, so the alarm uses its own vibrating channel,
		// separate from the quiet foreground channel.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
			String channelId = createChannel("altezo2", true);
			Notification.Builder builder = new Notification.Builder(this, channelId);
			Notification notification = builder.setContentIntent(pintent).setTicker(message)
					.setSmallIcon(R.drawable.ic_altezo_launch).setContentTitle(title)
					.setContentText(message).setWhen(System.currentTimeMillis())
					.setAutoCancel(true).setShowWhen(true).build();

			NotificationManager notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
			notificationManager.notify(102, notification);
		} else {
			// Before API 26 the channel id is ignored, so sound and vibration are chosen below
			// from the ringer mode instead.
			NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "");

			builder.setContentIntent(pintent);
			builder.setTicker(message);
			builder.setSmallIcon(R.drawable.ic_altezo_launch);
			builder.setContentTitle(title);
			builder.setContentText(message);
			builder.setWhen(System.currentTimeMillis());
			builder.setAutoCancel(true);
			builder.setShowWhen(true);

			AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
			// Silent mode matches neither case, so in that mode the notification posts with no
			// sound, vibration or light defaults.
			switch (audioManager.getRingerMode()) {
				case AudioManager.RINGER_MODE_NORMAL:	//音ON, バイブON
					builder.setDefaults(Notification.DEFAULT_LIGHTS);
					builder.setVibrate(vibrationPattern(500,1000,30));
					builder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
					break;
				case AudioManager.RINGER_MODE_VIBRATE:	//音OFF, バイブON
					builder.setDefaults(Notification.DEFAULT_LIGHTS);
					builder.setVibrate(vibrationPattern(500,1000,30));
					break;
			}

			NotificationManager notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
			notificationManager.notify(102, builder.build());

		}
	}

	/**
	 * Asks AlarmManager to start this service again 60,000 ms from now. The fixed request code and
	 * FLAG_UPDATE_CURRENT make each call replace the pending restart rather than add another.
	 */
	private void scheduleWakeup() {
		AppLogger.INSTANCE.log("wakeupService");
		AlarmManager alarmManager = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
		Intent serviceIntent = new Intent(this, EKAlarmService.class);
		PendingIntent pendingIntent = PendingIntent.getService(this,0,serviceIntent,PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 60 * 1000, pendingIntent);
	}

	/**
	 * Promotes the service to the foreground, stamps startMillis and starts a new worker thread
	 * for run(). Every call overwrites the stamp, including the restarts from scheduleWakeup and
	 * from run itself, and that marks older threads as stale. START_STICKY asks the system to
	 * recreate the service if it is killed.
	 */
	@Override
	public int onStartCommand(Intent intent, int flag, int startid) {

		// フォアグランド開始
		Intent notificationIntent = new Intent(getApplicationContext(), EKMainActivity.class);
		PendingIntent pintent = PendingIntent.getActivity(getApplicationContext(), 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

		// Stays empty before API 26, where NotificationCompat ignores channels.
		String channelId = "";
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
			channelId = createChannel("altezo", false);
		}
		NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), channelId);
		builder.setContentIntent(pintent);
		builder.setOngoing(true);
		builder.setTicker(getString(R.string.alarm_to_background_ticker));
		builder.setSmallIcon(R.drawable.ic_altezo_launch);
		builder.setContentTitle(getString(R.string.label_alarm));
		builder.setContentText(getString(R.string.alarm_to_background_ticker));
		builder.setWhen(System.currentTimeMillis());
		builder.setAutoCancel(true);
		// Id 101 differs from the alarm's 102, so posting an alarm never replaces this ongoing
		// notice.
		startForeground(101, builder.build());

		// 実行開始時刻を記録
		startMillis = System.currentTimeMillis();
		// Starts a new thread on each start. Older threads keep waiting until their alarm time,
		// then return at the startMillis check.
		new Thread(this).start();

		return START_STICKY;
	}

	/**
	 * Finds the next alarm from the current time. It stops the service when there is no alarm or
	 * its time has already passed; otherwise it waits and notifies. Any exception, including
	 * InterruptedException from wait, is caught and logged.
	 */
	public void run() {
		try {
			WakeLockManager wake = new WakeLockManager(this);
			// 自分が呼び出された時刻を取得
			long myStartMillis = startMillis;
			// 起動時刻を取得
			long startTime = System.currentTimeMillis();

			// 起動時刻を基にアラームを取得
			AlarmBookmarkManager manager = AlarmBookmarkManager.getInstance(this);
			Alarm alarm = manager.getNextAlarm(startTime);

			// This path and the passed-time path run before scheduleWakeup, so stopSelf ends the
			// service with no restart pending.
			if (alarm == null) {
				AppLogger.INSTANCE.log("No Alarm.");
				wake.stop();
				stopSelf();
				return;
			}

			// アラーム時刻を取得
			long alarmTime = alarm.getAlarmTime2();
			// 起動時刻がアラーム時刻を過ぎている場合
			if (alarmTime < startTime) {
				AppLogger.INSTANCE.log("No Alarm: " + alarmTime + " " + startTime);
				wake.stop();
				stopSelf();
				return;
			}

			// 一分後にサービスを再起動するようにセット
			scheduleWakeup();
			// The wake lock helper is started only on this path. It is stopped in the finally
			// block below and in both early returns.
			wake.start();
			try {

			AppLogger.INSTANCE.log("Set Alarm: " + alarm);

			// アラーム時刻まで待つ
			while (System.currentTimeMillis() < alarmTime) {
				// wait can return early, so the loop recomputes the remaining time on each pass.
				// Nothing in this class calls notify, so each wait ends by timeout.
				synchronized (this) {
					long remaining = alarmTime - System.currentTimeMillis();
					if (remaining > 0) {
						wait(remaining);
					}
				}
			}

			// 自分がアラーム表示担当かチェックする
			if (myStartMillis != startMillis) {
				// 自分ではないので処理を終了
				return;
			}

			// 通知済みとして記録
			manager.markNotified(alarm);
			// 新しいサービスを起動
			startService(new Intent(this, EKAlarmService.class));
			// アラームを通知
			showAlarmNotification(alarm);
			} finally {
				// Runs for stale threads returning early as well, so the helper is stopped on
				// every exit after start.
				wake.stop();
			}
		} catch (Exception e) {
			// Errors are only logged; a restart already scheduled still starts the service again.
			AppLogger.INSTANCE.logError("AlarmService.run", e);
		}
	}

}
