/*
 * Store links and the package name that other screens use to open listings and name the wallpaper
 * service.
 */
package com.sytetor.game.appads;

public interface AppConstant {
	
	final static String APP_MARKET_LINK = "market://details?id=com.sytetor.wallpaper.rosesgarden";
	final static String APP_MARKET_DIGG ="market://details?id=com.sytetor.game.popstar2017";
	final static String APP_PKGNAME = "com.sytetor.wallpaper.rosesgarden";
}
