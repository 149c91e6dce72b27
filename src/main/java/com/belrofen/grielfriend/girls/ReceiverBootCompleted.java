/*
 * Schedules two alarms that broadcast to ReceiverNotification: one fires once a day from now, and
 * a repeating one fires every five days, starting five days from now.
 */
package com.belrofen.grielfriend.girls;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ReceiverBootCompleted extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		
		Intent notifyIntent = new Intent(context, ReceiverNotification.class);
		// Request codes 1 and 2 keep the two PendingIntents separate even though they wrap the
		// same intent. With one code, the second alarm would replace the first.
		PendingIntent dailyIntent = PendingIntent.getBroadcast(context, 1, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		PendingIntent repeatIntent = PendingIntent.getBroadcast(context, 2, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		
		alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()+AlarmManager.INTERVAL_DAY, dailyIntent); // Mañana
		// AlarmManager.INTERVAL_DAY is 86,400,000 ms, so both the first delay and the period are
		// 432,000,000 ms.
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()+5*AlarmManager.INTERVAL_DAY, 5*AlarmManager.INTERVAL_DAY, repeatIntent); // Dentro de 5 días, y cada 5 días
		
	}

}
