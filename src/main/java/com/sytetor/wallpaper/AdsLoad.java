/*
 * Keeps one interstitial ad in static state so any class can reach it. The constructor builds the
 * ad on the application context. loadFullAds then starts a load and raises the loadCal flag, which
 * callers can read, set or clear.
 */
package com.sytetor.wallpaper;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdsLoad{
	public static InterstitialAd interstitial;
	public static final String FULL_ADS_ID = "ca-app-pub-0000000000000000/0000000000";
	public static boolean loadCal = false;
	/**
	 * Each construction replaces the shared ad, so it has to run before loadFullAds.
	 */
	public AdsLoad(Context context){
		interstitial = new InterstitialAd(context.getApplicationContext());
		interstitial.setAdUnitId(FULL_ADS_ID);
	}
	public static void loadFullAds(AdRequest adRequest){
		// Begin loading your interstitial.
		interstitial.loadAd(adRequest);
		loadCal = true;
	}
	public static InterstitialAd getFullAds(){
		return interstitial;
	}
	public static void setLoadCal(){
		loadCal = true;
	}
	public static void resetLoadCal(){
		loadCal = false;
	}
	public static boolean getLoadCal(){
		return loadCal;
	}
}
