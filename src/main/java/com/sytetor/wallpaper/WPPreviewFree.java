/*
 * Shows the free wallpaper preview and puts an interstitial ad in front of applying the live
 * wallpaper. onCreate loads two ads: one owned by this activity, and the static one in AdsLoad. It
 * also opens the Loading screen. Tapping set-wallpaper shows the ad and sets showAds. When the
 * activity resumes after the ad, onResume calls onSetWallpaperNext. That opens the system
 * wallpaper screen, and onActivityResult closes this activity once it returns. Other buttons open
 * store listings or DiggActivity.
 */
package com.sytetor.wallpaper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.sytetor.game.appads.AppConstant;
import com.sytetor.wallpaper.rosesgarden.R;

public class WPPreviewFree extends Activity {
	private boolean showAds = false;
	private InterstitialAd interstitial;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.preview_free);
		
		// One request serves both ad loads below, the emulator and the listed device being marked
		// as test devices.
		AdRequest adRequest = new AdRequest.Builder()
			    // Add a test device.
			    // Add the test device ID of the device on which you're running the app.
			    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
			    .addTestDevice("TEST_DEVICE_ID")
			    .build();

		// This activity-owned ad is the one displayInterstitial shows.
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		
		// Begin loading your interstitial.
		interstitial.loadAd(adRequest);
		
		ImageView imgBanner = findViewById(R.id.bannerView);
		// The banner opens another store listing; if no app can open the market link, the
		// exception is caught and nothing happens.
		imgBanner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent promoApp = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstant.APP_MARKET_DIGG));
				try {
					startActivity(promoApp);
				} catch (ActivityNotFoundException e) {
				}
			}
		});
		/**
		 * Load Ads Fullscreen
		 */
		startActivity(new Intent(this,Loading.class));
		// Creating AdsLoad first gives the static ad an instance before loadFullAds uses it.
		new AdsLoad(this);
		AdsLoad.loadFullAds(adRequest);
	}
	
    @Override
    public void onStart()
    {
            super.onStart();
    }
   
    @Override
    protected void onPause()
    {
            super.onPause();
    }

    @Override
    protected void onResume()
    {
            super.onResume();
            // showAds is true only after onSetWallpaper tried to show the ad, so coming back from
            // the ad continues straight to the wallpaper screen, and clearing the flag makes the
            // next tap show the ad again.
            if (showAds == true)
            {  
              onSetWallpaperNext();   
              showAds = false;
            }            
    }

    @Override
    public void onStop()
    {
            super.onStop();
            System.gc(); 
    }
    
	@Override
	public void onBackPressed()
	{   
		// Back opens DiggActivity and finishes this screen so it is not returned to.
		Intent digApp = new Intent(this, com.sytetor.game.appads.DiggActivity.class);
		this.startActivity(digApp);
		this.finish();
	}   
	@Override
	public void onDestroy()
	{
	    super.onDestroy();
	    System.gc();  
            this.finish();
	}
	
	public void onMarketSytetor(View view)  
    {   
        Intent marketSytetor = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Example+Developer"));
        try {
        	startActivity(marketSytetor);
        } catch (ActivityNotFoundException e) {
        }
    }

	
	/**
	 * Does nothing while the ad is still loading or failed to load.
	 */
	public void displayInterstitial() {
		// Show the ad if it's ready.
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}
        
    /**
     * The first tap shows the ad and leaves onResume to continue. If the ad was not loaded,
     * nothing opens and a second tap goes straight to onSetWallpaperNext.
     */
    public void onSetWallpaper(View view) {
    	if (showAds == false)
    	{
    		 displayInterstitial();    		 
    		 showAds = true;    		 
    	} else
    	{
    		
    		onSetWallpaperNext();
    	}   	
    }
    
    @SuppressLint("InlinedApi")
	public void onSetWallpaperNext() {
    	
        Intent intent = new Intent();
        // From API 16 the intent opens the preview of this app's WPService directly; older
        // versions get the general live wallpaper chooser plus a hint toast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
        {
        	intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        	intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(AppConstant.APP_PKGNAME, WPService.class.getCanonicalName()));
        }
        else {
        	intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
        	Toast.makeText(this,R.string.text_show_free, Toast.LENGTH_LONG).show();
        }
        
        try {
        	// Request code 0 is not checked later; any return from this screen reaches
        	// onActivityResult.
        	startActivityForResult(intent, 0);
        	
        } catch (ActivityNotFoundException e) {
           
            Toast.makeText(this, "Please find another way to choose live wallpaper !", Toast.LENGTH_LONG).show();
        }
    }
    
          
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    	super.onActivityResult(requestCode, resultCode, data);
    	// Whatever the user chose, the preview closes after the wallpaper screen returns.
    	this.finish();
    }
    
    public void onVoteAppFree(View view)
    {
    	// Opens this app's own store listing.
    	Intent voteApp = new Intent(Intent.ACTION_VIEW,Uri.parse(AppConstant.APP_MARKET_LINK));
    	try {
    		startActivity(voteApp);
    	} catch (ActivityNotFoundException e) {
    	}
    }

}
