/*
 * Goes through the colour flow from Settings. Tapping a colour button stores its target and starts
 * ColorPickerActivity, and tapping a swatch there stores that colour for the target and finishes
 * the picker.
 */
package com.dordavan.analogclocklivewallpaper.awesome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ColorPickerActivityTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void eachColourButtonsTargetGetsThePickedColourAndTheOtherStays() {
		Settings settings = SettingsTest.openSettings();

		pick(settings, R.id.Btn_color, 1, Color.RED);
		assertEquals(Color.RED, ClockPrefs.getClockColor(context));
		// The background, not picked yet, keeps its default black.
		assertEquals(Color.BLACK, ClockPrefs.getBackgroundColor(context));

		pick(settings, R.id.Btn_color1, 2, Color.BLUE);
		assertEquals(Color.BLUE, ClockPrefs.getBackgroundColor(context));
		assertEquals(Color.RED, ClockPrefs.getClockColor(context));
	}

	/** Taps a Settings colour button, then the swatch of that colour in the picker it starts. */
	private void pick(Settings settings, int button, int target, int color) {
		settings.findViewById(button).performClick();
		// Btn_color sets target 1 and Btn_color1 sets target 2 before the picker opens.
		assertEquals(target, ClockPrefs.getColorTarget(context));
		Intent intent = shadowOf(settings).getNextStartedActivity();
		assertEquals(ColorPickerActivity.class.getName(), intent.getComponent().getClassName());

		// The picker is built from the intent that Settings started, as the system would build it.
		ColorPickerActivity picker = Robolectric.buildActivity(ColorPickerActivity.class, intent).setup().get();
		ViewGroup swatches = picker.findViewById(R.id.Swatches);
		for (int i = 0; i < swatches.getChildCount(); i++) {
			View swatch = swatches.getChildAt(i);
			// Every swatch of the wanted colour is clicked; the first click stores it and calls
			// finish().
			if (((ColorDrawable) swatch.getBackground()).getColor() == color)
				swatch.performClick();
		}
		assertTrue(picker.isFinishing());
	}
}
