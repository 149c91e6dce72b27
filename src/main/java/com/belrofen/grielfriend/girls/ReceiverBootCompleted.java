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
		// Request codes 1 and 2 differ, so the two PendingIntents for the same Intent do not
		// overwrite each other.
		PendingIntent dailyIntent = PendingIntent.getBroadcast(context, 1, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		PendingIntent repeatIntent = PendingIntent.getBroadcast(context, 2, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		
		// 24*60*60*1000 = 86,400,000 ms, one day. Five days is 432,000,000 ms, which still fits in
		// an int.
		alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()+24*60*60*1000, dailyIntent); // Mañana
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()+5*24*60*60*1000, 5*24*60*60*1000, repeatIntent); // Dentro de 5 días, y cada 5 días
		
	}

}
