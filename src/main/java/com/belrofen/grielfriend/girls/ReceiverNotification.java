/*
 * On each broadcast, builds and posts one notification. It uses the app icon, texts from string
 * resources, the default notification sound and a vibration pattern. Tapping the notification
 * opens Principal and dismisses it.
 */
package com.belrofen.grielfriend.girls;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

public class ReceiverNotification extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		
		// The large icon is 64 scaled by scaledDensity; at a scaledDensity of 2.0 it is
		// Math.round(128.0) = 128 px square.
		int bmpSize = Math.round(64f * context.getResources().getDisplayMetrics().scaledDensity);
		// The app icon must decode to a bitmap; decodeResource returns null otherwise, and the
		// scaling call then fails.
		Bitmap bitMap = BitmapFactory.decodeResource(context.getResources(), context.getApplicationInfo().icon);
		Bitmap scaled = Bitmap.createScaledBitmap(bitMap, bmpSize, bmpSize, true);
		
		Uri defSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		
		// Vibrate pattern: wait 500 ms, vibrate 500 ms, then pause 500 ms.
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
								.setSmallIcon(context.getApplicationInfo().icon)
								.setLargeIcon(scaled)
								.setTicker(context.getResources().getString(R.string.service_notification_ticker))
								.setContentTitle(context.getResources().getString(R.string.service_notification_title))
								.setContentText(context.getResources().getString(R.string.service_notification_text))
								.setWhen(System.currentTimeMillis())
								.setVibrate(new long[] {500, 500, 500})
								.setAutoCancel(true)
								.setSound(defSoundUri);
		
		// Request code 0 and flags 0 reuse an existing matching PendingIntent that opens
		// Principal.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, new Intent(context, Principal.class), 0);
		
		builder.setContentIntent(contentIntent);
		
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		
		// The fixed id 1 means a new notification replaces one still on screen instead of adding
		// another.
		notificationManager.notify(1, builder.build());
		
	}

}
