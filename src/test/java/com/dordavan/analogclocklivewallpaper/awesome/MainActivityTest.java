/*
 * Checks that starting MainActivity creates the shared AdManager, and that its two buttons start
 * Settings and the live-wallpaper chooser aimed at ClockWallpaperService.
 */
package com.dordavan.analogclocklivewallpaper.awesome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startMakesTheAdManagerAndButtonsOpenTheChooserAndSettings() {
		// Other tests leave the static set, so it is cleared first to prove that this start
		// creates it.
		MainActivity.adManager = null;
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertNotNull(MainActivity.adManager);

		main.findViewById(R.id.Btn_Set_Wallpaper).performClick();
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
		// The chooser must carry this app's wallpaper service as its component extra.
		assertEquals(new ComponentName(main, ClockWallpaperService.class),
				chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));

		main.findViewById(R.id.Btn_Settings).performClick();
		assertEquals(Settings.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
