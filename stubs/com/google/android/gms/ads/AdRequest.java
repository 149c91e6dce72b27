/* Stand-in for AdMob's AdRequest (Google Mobile Ads SDK), which the registry doesn't serve. */
package com.google.android.gms.ads;

public class AdRequest {

	public static final int ERROR_CODE_NETWORK_ERROR = 2;

	public static class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
