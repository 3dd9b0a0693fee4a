/*
 * Checks how AdManager falls back and takes turns. AdRequest.filled decides whether an AdView load
 * answers loaded or failed, and StartAppAd.served decides whether a StartApp ad is received. Each
 * answer is posted to the main looper, so every check of its effect comes after idling it. Each
 * opening of Settings makes a fresh MainActivity and so a fresh AdManager, yet the unit ids still
 * alternate, so the turn is kept outside the instance.
 */
package com.dordavan.analogclocklivewallpaper.awesome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.ads.banner.bannerstandard.BannerStandard;
import com.startapp.android.publish.adsCommon.StartAppAd;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Both flags are static and would carry into the next test; setting them back to false returns
	 * every load to failing.
	 */
	@After
	public void noAdNetwork() {
		AdRequest.filled = false;
		StartAppAd.served = false;
	}

	@Test
	public void failedBannerTurnsToStartAppAndTheIdsAlternate() {
		Settings settings = SettingsTest.openSettings();
		assertEquals("banner-id-1", MainActivity.adManager.bannerUnitId);
		RelativeLayout ads = settings.findViewById(R.id.Ads_Layout);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, ads.getVisibility());
		// After the failure the layout holds the AdView first and a StartApp BannerStandard added
		// after it.
		assertEquals(2, ads.getChildCount());
		assertTrue(ads.getChildAt(0) instanceof AdView);
		assertTrue(ads.getChildAt(1) instanceof BannerStandard);
		// The banner strip is a tenth of the screen height, for example 47 px on a 470 px tall
		// screen.
		assertEquals(context.getResources().getDisplayMetrics().heightPixels / 10, ads.getLayoutParams().height);
		assertEquals(1, AdPrefs.getSplashCount(context));

		SettingsTest.openSettings();
		assertEquals("banner-id-2", MainActivity.adManager.bannerUnitId);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, AdPrefs.getSplashCount(context));
		SettingsTest.openSettings();
		assertEquals("banner-id-1", MainActivity.adManager.bannerUnitId);
	}

	@Test
	public void loadedBannerShowsTheLayoutAndClearsTheSplashCount() {
		AdRequest.filled = true;
		AdPrefs.setSplashCount(context, 3);
		Settings settings = SettingsTest.openSettings();
		shadowOf(Looper.getMainLooper()).idle();

		RelativeLayout ads = settings.findViewById(R.id.Ads_Layout);
		assertEquals(View.VISIBLE, ads.getVisibility());
		assertEquals(1, ads.getChildCount());
		assertEquals(0, AdPrefs.getSplashCount(context));
	}

	@Test
	public void interstitialIdsAlternateAndAFailedOneCountsTheStartAppAdOnceReceived() {
		Settings settings = SettingsTest.openSettings();
		shadowOf(Looper.getMainLooper()).idle();
		View dateRow = settings.findViewById(R.id.Show_Date);

		// hiding the date calls the interstitial; AdMob fails, and StartApp is received
		StartAppAd.served = true;
		dateRow.performClick();
		assertEquals("interstitial-id-1", MainActivity.adManager.interstitialUnitId);
		// The count is 1 right after the call and reaches 2 only once the queued failure turns to
		// a StartApp ad that is received.
		assertEquals(1, AdPrefs.getCount(context));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, AdPrefs.getCount(context));

		// no StartApp ad either: the count stays
		StartAppAd.served = false;
		// The first click shows the date again without an interstitial; only the second, which
		// hides it, calls one, and that call takes the next id.
		dateRow.performClick();
		dateRow.performClick();
		assertEquals("interstitial-id-2", MainActivity.adManager.interstitialUnitId);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, AdPrefs.getCount(context));

		// AdMob loads: shown, and the splash count goes to 0
		AdRequest.filled = true;
		StartAppAd.served = true;
		AdPrefs.setSplashCount(context, 3);
		dateRow.performClick();
		dateRow.performClick();
		assertEquals("interstitial-id-1", MainActivity.adManager.interstitialUnitId);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, AdPrefs.getSplashCount(context));
		assertEquals(2, AdPrefs.getCount(context));
	}
}
