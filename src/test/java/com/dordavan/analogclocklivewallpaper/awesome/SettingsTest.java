/*
 * Checks Settings through its views. Item rows flip a ClockPrefs state and their check image, the
 * two seek bars start at and store the clock size and offset, and the clock type dialog stores a
 * choice. Interstitial calls are seen through AdPrefs' interstitial count, which flips between 0
 * and 1 on each call. openSettings is shared with the other test classes.
 */
package com.dordavan.analogclocklivewallpaper.awesome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.SeekBar;
import java.util.function.ToIntFunction;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	private final Context context = RuntimeEnvironment.getApplication();

	/** Opens Settings as a user does: MainActivity starts, and its Settings button is tapped. */
	static Settings openSettings() {
		// Going through MainActivity first creates the AdManager that Settings uses, and the
		// Settings intent is the one its button started.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.Btn_Settings).performClick();
		return Robolectric.buildActivity(Settings.class, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	@Test
	public void eachRowFlipsItsStateAndImageAndCallsTheInterstitialWhereTheCodeDoes() {
		Settings settings = openSettings();
		// Each row calls the interstitial once per hide-and-show pair: the date and day rows when
		// hidden, the others when shown.
		checkRow(settings, R.id.Show_Second_Hand, R.id.imageView7, ClockPrefs::getSecondHandState, false);
		checkRow(settings, R.id.Show_Date, R.id.imageView8, ClockPrefs::getDateState, true);
		checkRow(settings, R.id.Show_Digit, R.id.imageView9, ClockPrefs::getDigitalTimeState, false);
		checkRow(settings, R.id.Show_Day, R.id.imageView10, ClockPrefs::getDayState, true);
		checkRow(settings, R.id.Show_Gradiant, R.id.imageView11, ClockPrefs::getGradientState, false);
	}

	/** Clicks a shown row twice; each showInterstitial call flips AdPrefs' interstitial count. */
	private void checkRow(Settings settings, int rowId, int checkId, ToIntFunction<Context> state,
			boolean interstitialOnHiding) {
		ImageView check = settings.findViewById(checkId);
		int interCount = AdPrefs.getInterCount(context);
		assertEquals(R.drawable.checked, shadowOf(check.getDrawable()).getCreatedFromResId());

		settings.findViewById(rowId).performClick();
		assertEquals(1, state.applyAsInt(context));
		assertEquals(R.drawable.un_checked, shadowOf(check.getDrawable()).getCreatedFromResId());
		// If this click called the interstitial, the count flipped from c to 1 - c; otherwise it
		// is still c.
		assertEquals(interstitialOnHiding ? 1 - interCount : interCount, AdPrefs.getInterCount(context));

		settings.findViewById(rowId).performClick();
		assertEquals(0, state.applyAsInt(context));
		assertEquals(R.drawable.checked, shadowOf(check.getDrawable()).getCreatedFromResId());
		// Either way, the pair of clicks leaves exactly one flip.
		assertEquals(1 - interCount, AdPrefs.getInterCount(context));
	}

	@Test
	public void barsHaveTheirMaxStartAtTheStoredValueAndStoreWhenTheTouchEnds() {
		// above SeekBar's default max of 100
		ClockPrefs.setClockSize(context, 150);
		ClockPrefs.setClockOffset(context, 120);
		Settings settings = openSettings();
		SeekBar size = settings.findViewById(R.id.Clock_Size_SeekBar);
		SeekBar align = settings.findViewById(R.id.Clock_Align);
		int width = context.getResources().getDisplayMetrics().widthPixels;
		int height = context.getResources().getDisplayMetrics().heightPixels;
		assertEquals(width / 2, size.getMax());
		// On a 320 by 470 screen the size max is 160 and the offset max is (int) (470 / 2.5) =
		// 188.
		assertEquals((int) (height / 2.5), align.getMax());
		// 150 and 120 are only kept if each bar gets its larger max before its progress is set.
		assertEquals(150, size.getProgress());
		assertEquals(120, align.getProgress());

		touch(size, MotionEvent.ACTION_DOWN);
		// Pressing moves the thumb but stores nothing; only the release writes the new progress.
		assertEquals(150, ClockPrefs.getClockSize(context));
		touch(size, MotionEvent.ACTION_UP);
		assertNotEquals(150, size.getProgress());
		assertEquals(size.getProgress(), ClockPrefs.getClockSize(context));

		touch(align, MotionEvent.ACTION_DOWN);
		touch(align, MotionEvent.ACTION_UP);
		assertNotEquals(120, align.getProgress());
		assertEquals(align.getProgress(), ClockPrefs.getClockOffset(context));

		// a new screen starts there; a press and release that leaves the thumb in place keeps both
		Settings again = openSettings();
		for (int id : new int[] { R.id.Clock_Size_SeekBar, R.id.Clock_Align }) {
			touch(again.findViewById(id), MotionEvent.ACTION_DOWN);
			touch(again.findViewById(id), MotionEvent.ACTION_UP);
		}
		assertEquals(size.getProgress(), ClockPrefs.getClockSize(context));
		assertEquals(align.getProgress(), ClockPrefs.getClockOffset(context));
	}

	/** A touch a quarter of the way along the bar. */
	private static void touch(SeekBar bar, int action) {
		long now = SystemClock.uptimeMillis();
		// At a quarter of the width, a bar with a max of 160 lands near 40, well away from the
		// stored 150.
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, action, bar.getWidth() / 4f, bar.getHeight() / 2f, 0));
	}

	@Test
	public void clockTypeDialogStoresTheTappedChoiceAndCloses() {
		Settings settings = openSettings();
		int[] choices = { R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.textView1, R.id.textView2, R.id.textView3 };
		// The interstitial comes on every other tap (the first, third and fifth) whatever the
		// choice, while i % 3 maps both image and text to types 0, 1 and 2.
		boolean[] interstitial = { true, false, true, false, true, false };
		for (int i = 0; i < choices.length; i++) {
			int interCount = AdPrefs.getInterCount(context);
			settings.findViewById(R.id.Btn_Clock_Type).performClick();
			Dialog dialog = ShadowDialog.getLatestDialog();
			dialog.findViewById(choices[i]).performClick();
			assertEquals(i % 3, ClockPrefs.getClockType(context));
			assertFalse(dialog.isShowing());
			assertEquals(interstitial[i] ? 1 - interCount : interCount, AdPrefs.getInterCount(context));
		}
	}
}
