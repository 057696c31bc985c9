/*
 * One second after it is created, shows the shared full-screen ad, but only if one was requested
 * and has loaded. It then clears the request flag so the ad shows once, and closes itself either
 * way.
 */
package com.sytetor.wallpaper;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

public class Loading extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (AdsLoad.getLoadCal() && AdsLoad.getFullAds().isLoaded()) {
					AdsLoad.getFullAds().show();
					AdsLoad.resetLoadCal();
				}
				finish();
			}
		}, 1000);
	}
}
