/*
 * Stand-in for StartApp's banner view (StartApp SDK), which the registry doesn't serve: a plain,
 * empty view that takes the banner's place in the screen. It shows no ad.
 */
package com.startapp.android.publish.banner;

import android.content.Context;
import android.view.View;

public class Banner extends View {

	public Banner(Context context) {
		super(context);
	}
}
