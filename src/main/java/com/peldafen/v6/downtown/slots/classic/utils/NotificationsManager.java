/*
 * Schedules a repeating wakeup alarm whose broadcast comes back to this same class, which then
 * posts a notification with the title and text carried as extras. Every alarm uses one
 * PendingIntent identity, so scheduling again replaces the earlier alarm. clearNotification
 * cancels both the alarm and any notification already posted.
 */
package com.peldafen.v6.downtown.slots.classic.utils;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.peldafen.v6.downtown.slots.classic.MainActivity;
import com.peldafen.v6.downtown.slots.classic.R;

/**
 * Schedules the daily reminder; as the receiver of its alarm, posts the notification that opens the game.
 */
public class NotificationsManager extends BroadcastReceiver {

	private static final int NOTIFICATION_ID = 1;
	private static final String CHANNEL = "reminder";
	private static final String TEXT = "text";
	private static final String TITLE = "title";

	public static void clearNotification(Context context) {
		// This intent has no extras, yet it matches the scheduled one, because PendingIntent
		// matching ignores extras and the request code 0 is the same.
		alarmManager(context).cancel(alarm(context, new Intent(context, NotificationsManager.class)));
		notificationManager(context).cancel(NOTIFICATION_ID);
	}

	public static void scheduleRepeatingNotification(Context context, String text, String title,
			int firstSeconds, int everySeconds) {
		Intent intent = new Intent(context, NotificationsManager.class)
				.putExtra(TEXT, text).putExtra(TITLE, title);
		// Seconds become milliseconds in long arithmetic so large values don't overflow an int;
		// for example, everySeconds 86400 gives 86,400,000 ms, the INTERVAL_DAY the reminder test
		// expects.
		alarmManager(context).setRepeating(AlarmManager.RTC_WAKEUP,
				System.currentTimeMillis() + firstSeconds * 1000L, everySeconds * 1000L,
				alarm(context, intent));
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		NotificationManager manager = notificationManager(context);
		// A channel must exist before notifying on it; creating one that already exists adds no
		// second channel.
		manager.createNotificationChannel(new NotificationChannel(CHANNEL, TITLE,
				NotificationManager.IMPORTANCE_DEFAULT));
		PendingIntent open = PendingIntent.getActivity(context, 0,
				new Intent(context, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);
		// The fixed NOTIFICATION_ID makes each reminder replace the previous one and lets
		// clearNotification remove it.
		manager.notify(NOTIFICATION_ID, new Notification.Builder(context, CHANNEL)
				.setSmallIcon(R.drawable.char_1)
				.setContentTitle(intent.getStringExtra(TITLE))
				.setContentText(intent.getStringExtra(TEXT))
				.setContentIntent(open)
				.setAutoCancel(true)
				.build());
	}

	private static PendingIntent alarm(Context context, Intent intent) {
		return PendingIntent.getBroadcast(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

	private static AlarmManager alarmManager(Context context) {
		return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
	}

	private static NotificationManager notificationManager(Context context) {
		return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}
}
