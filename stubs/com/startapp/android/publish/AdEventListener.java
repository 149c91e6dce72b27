/* Stand-in for StartApp's AdEventListener (StartApp SDK), which the registry doesn't serve. */
package com.startapp.android.publish;

public interface AdEventListener {

	void onReceiveAd(Ad ad);

	void onFailedToReceiveAd(Ad ad);
}
