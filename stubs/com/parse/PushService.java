/*
 * Stand-in for the Parse Android SDK's PushService. Push is a device service and is not rebuilt:
 * no push arrives, so the activity that one would open is not kept.
 */
package com.parse;

import android.app.Activity;
import android.content.Context;

public class PushService {

	public static void setDefaultPushCallback(Context context, Class<? extends Activity> cls) {
	}
}
