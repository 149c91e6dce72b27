/*
 * Robolectric checks of the two broadcast receivers. A boot broadcast must schedule two wake-up
 * alarms that both fire ReceiverNotification. Each ReceiverNotification broadcast must post the
 * reminder notification under id 1, with a second broadcast replacing the first rather than adding
 * one.
 */
package com.belrofen.grielfriend.girls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReceiversTest extends AppHost {

	/**
	 * 24 × 60 × 60 × 1000 = 86,400,000 ms; the L keeps the product in long arithmetic.
	 */
	private static final long DAY = 24 * 60 * 60 * 1000L;

	@Test
	public void bootSetsAReminderForTomorrowAndOneEveryFiveDays() {
		// Taken before the broadcast, so every expected trigger time counts from a moment no later
		// than the receiver's own clock read.
		long now = System.currentTimeMillis();
		app().sendBroadcast(new Intent(app(), ReceiverBootCompleted.class));
		idle();
		List<ScheduledAlarm> alarms = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
		assertEquals(2, alarms.size());
		// Each row is {offset of the first trigger from now, repeat interval}. Row 0 expects now +
		// 86,400,000 ms with interval 0, meaning no repeat. Row 1 expects now + 432,000,000 ms,
		// repeating every 432,000,000 ms.
		long[][] expected = {{DAY, 0}, {5 * DAY, 5 * DAY}};
		for (int i = 0; i < 2; i++) {
			ScheduledAlarm alarm = alarms.get(i);
			assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
			// A 60,000 ms tolerance covers the time between reading now and the receiver
			// scheduling the alarm.
			assertEquals(now + expected[i][0], alarm.getTriggerAtMs(), 60000);
			assertEquals(expected[i][1], alarm.getIntervalMs());
			// The shadow exposes the intent saved in the alarm's PendingIntent, so the check is on
			// the class the alarm will broadcast to.
			assertEquals(ReceiverNotification.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
		}
	}

	@Test
	public void reminderPostsNotificationOneThatOpensPrincipalAndReplacesTheLastOne() {
		app().sendBroadcast(new Intent(app(), ReceiverNotification.class));
		idle();
		// A second broadcast is sent so that the count of 1 below shows the new notification
		// replaced the old one under the same id.
		app().sendBroadcast(new Intent(app(), ReceiverNotification.class));
		idle();
		NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(manager).size());
		// Looks up the notification posted with id 1.
		Notification notification = shadowOf(manager).getNotification(1);
		assertEquals(app().getString(R.string.service_notification_ticker), notification.tickerText.toString());
		assertEquals(app().getString(R.string.service_notification_title), shadowOf(notification).getContentTitle().toString());
		assertEquals(app().getString(R.string.service_notification_text), shadowOf(notification).getContentText().toString());
		assertEquals(R.drawable.icon, notification.icon);
		// True only for a PendingIntent made to start an activity, so tapping the notification
		// opens a screen rather than sending a broadcast.
		assertTrue(shadowOf(notification.contentIntent).isActivityIntent());
		assertEquals(Principal.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
	}
}
