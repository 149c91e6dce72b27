/* Stand-in for Tapjoy's SDK, which the registry doesn't serve: it connects nowhere and logs. */
package com.tapjoy;

import android.content.Context;
import android.util.Log;

public class TapjoyConnect {

	public static void requestTapjoyConnect(Context context, String appId, String secretKey) {
		Log.i("Tapjoy", "connect requested");
	}
}
