package com.sytetor.wallpaper.rosesgarden;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
