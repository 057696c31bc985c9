/*
 * Runs Robolectric tests that launch WPPreviewFree from the package's launch intent and check its
 * ad, wallpaper and market flows. Started activities are read in order through next(), so several
 * tests first discard the Loading intent that launch starts. Ad state is checked through the
 * preview's private interstitial field and the AdsLoad statics.
 */
package com.sytetor.wallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.view.View;

import com.google.android.gms.ads.InterstitialAd;
import com.sytetor.game.appads.AppConstant;
import com.sytetor.game.appads.DiggActivity;
import com.sytetor.wallpaper.rosesgarden.R;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {
	/**
	 * Keeps the controller so tests can drive later lifecycle steps such as pause and resume.
	 */
	private ActivityController<WPPreviewFree> controller;
	private WPPreviewFree preview;

	@Before
	public void launch() {
		// The launch intent doubles as a check that the launcher entry resolves to WPPreviewFree.
		// setup() runs create, start and resume.
		controller = Robolectric.buildActivity(WPPreviewFree.class, RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(AppConstant.APP_PKGNAME)).setup();
		preview = controller.get();
	}

	/**
	 * Each call removes and returns the oldest started intent not yet read, or null if there is
	 * none.
	 */
	private Intent next() {
		return shadowOf(preview).getNextStartedActivity();
	}

	/**
	 * Matching is a case-insensitive containment test on view text, and the first match is
	 * clicked. If nothing matches, get(0) throws.
	 */
	private void click(Activity activity, String word) {
		ArrayList<View> views = new ArrayList<>();
		activity.getWindow().getDecorView().findViewsWithText(views, word, View.FIND_VIEWS_WITH_TEXT);
		views.get(0).performClick();
	}

	/**
	 * Reads the field by its name, so renaming "interstitial" breaks this helper.
	 */
	private boolean adLoaded() {
		return ((InterstitialAd) ReflectionHelpers.getField(preview, "interstitial")).isLoaded();
	}

	/**
	 * Loading must still be open before its one-second delay. Idling the main looper for one
	 * second runs the delayed task, which finishes it.
	 */
	private void loadingCloses() {
		Activity loading = Robolectric.buildActivity(Loading.class, next()).setup().get();
		assertFalse(loading.isFinishing());
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertTrue(loading.isFinishing());
	}

	@Test
	public void launchRequestsBothAdsAndStartsLoading() {
		assertEquals(WPPreviewFree.class.getName(), preview.getIntent().getComponent().getClassName());
		assertTrue(adLoaded() && AdsLoad.getLoadCal() && AdsLoad.getFullAds().isLoaded());
		assertEquals(Loading.class.getName(), next().getComponent().getClassName());
	}

	@Test
	public void loadingShowsSharedAdOnceThenCloses() {
		loadingCloses();
		// The shared ad counts as shown (no longer loaded), and the request flag is cleared.
		assertFalse(AdsLoad.getFullAds().isLoaded() || AdsLoad.getLoadCal());
	}

	@Test
	public void loadingClosesWithoutShowingWhenNothingWasRequested() {
		// With the flag cleared, Loading skips the ad, so the shared ad stays loaded.
		AdsLoad.resetLoadCal();
		loadingCloses();
		assertTrue(AdsLoad.getFullAds().isLoaded());
	}

	@Test
	public void setWallpaperShowsAdThenOpensPreviewThatClosesOnResult() throws Exception {
		next();
		// The first click only shows the preview's own ad and starts nothing. The second click,
		// with no ad left, starts the live wallpaper picker.
		click(preview, "Set wallpaper");
		assertFalse(adLoaded());
		assertNull(next());
		click(preview, "Set wallpaper");
		Intent set = next();
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, set.getAction());
		ComponentName service = set.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
		// getServiceInfo throws if the service is not declared, hence throws Exception. The
		// service must also require BIND_WALLPAPER.
		assertEquals(Manifest.permission.BIND_WALLPAPER, preview.getPackageManager().getServiceInfo(service, 0).permission);
		shadowOf(preview).receiveResult(set, Activity.RESULT_CANCELED, null);
		assertTrue(preview.isFinishing());
	}

	@Test
	public void setWallpaperRunsOnResumeAfterTheAd() {
		click(preview, "Set wallpaper");
		next();
		// Pausing and resuming stands for returning from the ad; the picker must start on resume.
		controller.pause().resume();
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, next().getAction());
	}

	@Test
	public void setWallpaperWithNoPickerToasts() {
		// Makes startActivity throw when no activity resolves the intent, which drives the toast
		// branch.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		preview.onSetWallpaperNext();
		assertEquals("Please find another way to choose live wallpaper !", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void setWallpaperBeforeJellyBeanOpensChooserWithHint() {
		next();
		// API 15 is below Jelly Bean (16), which added ACTION_CHANGE_LIVE_WALLPAPER, so the
		// generic chooser is expected, along with a hint toast.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 15);
		preview.onSetWallpaperNext();
		assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, next().getAction());
		assertEquals(preview.getString(R.string.text_show_free), ShadowToast.getTextOfLatestToast());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void wallpaperDrawsGardenOverItsSurface() {
		final Bitmap surface = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		Robolectric.setupService(WPService.class).onCreateEngine().onSurfaceCreated(new ShadowSurfaceView.FakeSurfaceHolder() {
			@Override
			public Canvas lockCanvas() {
				return new Canvas(surface);
			}
		});
		assertEquals(0xFF2E7D32, surface.getPixel(0, 0));
		assertEquals(0xFF2E7D32, surface.getPixel(39, 29));
	}

	@Test
	public void marketLinksOpen() {
		next();
		// The banner opens the game link, "Rate this app" opens the app link, and "More apps"
		// opens a publisher search.
		preview.findViewById(R.id.bannerView).performClick();
		assertEquals(AppConstant.APP_MARKET_DIGG, next().getDataString());
		click(preview, "Rate this app");
		assertEquals(AppConstant.APP_MARKET_LINK, next().getDataString());
		click(preview, "More apps");
		assertTrue(next().getDataString().startsWith("market://search?q=pub:"));
	}

	@Test
	public void backOpensPromoScreenWhoseButtonOpensTheGame() {
		next();
		// Back must start the promo screen and finish the preview. The promo screen is then built
		// from that started intent.
		preview.onBackPressed();
		Activity promo = Robolectric.buildActivity(DiggActivity.class, next()).setup().get();
		assertTrue(preview.isFinishing());
		click(promo, "Get the game");
		assertEquals(AppConstant.APP_MARKET_DIGG, next().getDataString());
	}
}
