/*
 * Shows the promo layout; its button calls onDigg, which opens the game's market link in whatever
 * app handles that link.
 */
package com.sytetor.game.appads;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.sytetor.wallpaper.rosesgarden.R;

public class DiggActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.digg);
	}

	public void onDigg(View view)
	{
		// Without this catch, a device with no market app would crash on the click; with it, the
		// click does nothing.
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstant.APP_MARKET_DIGG)));
		} catch (ActivityNotFoundException e) {
		}
	}
}
