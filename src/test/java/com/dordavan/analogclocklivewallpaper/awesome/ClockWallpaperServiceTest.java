/*
 * Drives ClockWallpaperService's engine as the wallpaper host would, over a SurfaceHolder proxy
 * whose lockCanvas() returns a test canvas. It then reads back what Robolectric recorded on that
 * canvas: the texts drawn, the rects painted and the bitmap's draw description. Frames are counted
 * by the battery text, which each frame draws once. The main looper is idled for set times to see
 * the once-a-second redraw start and stop. ClockPrefs values set in a test choose which items,
 * face, size and place the renderer uses.
 */
package com.dordavan.analogclocklivewallpaper.awesome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.os.BatteryManager;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;
import java.lang.reflect.Proxy;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Deque;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClockWallpaperServiceTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void framesShowBatteryDayDateAndTimeEverySecondWhileVisible() {
		Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
		// A sticky battery broadcast of level 45 on a scale of 100 is what the renderer shows as
		// 45%.
		context.sendStickyBroadcast(battery.putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 100));
		Canvas canvas = new Canvas(screen());
		WallpaperService.Engine engine = startEngine(canvas);

		List<String> texts = texts(canvas);
		Date now = new Date();
		assertTrue(texts.toString(), texts.contains("45%"));
		assertTrue(texts.toString(), texts.contains(new SimpleDateFormat("EEE").format(now).toUpperCase()));
		assertTrue(texts.toString(), texts.contains(new SimpleDateFormat("d MMM").format(now).toUpperCase()));
		assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.matches("\\d\\d:\\d\\d [AP]M")));
		assertEquals(1, frames(canvas));

		engine.onVisibilityChanged(true);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// Three frames: the surface change, the redraw on becoming visible, and the one posted a
		// second later.
		assertEquals(3, frames(canvas));
		assertEquals("battery receivers", 1, shadowOf((Application) context).getReceiversForIntent(battery).size());
		engine.onVisibilityChanged(false);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		// Hiding removes the pending frame, so three more seconds add none.
		assertEquals(3, frames(canvas));
	}

	@Test
	public void hiddenRowsAreNotDrawn() {
		Bitmap shownScreen = screen();
		Canvas shown = new Canvas(shownScreen);
		startEngine(shown);
		// With every item shown, the texts are the battery, day, date and digital time, and the
		// one rect is the gradient.
		assertEquals(4, texts(shown).size());
		assertTrue(shadowOf(shownScreen).getDescription().contains("drawable/sec"));
		assertEquals("gradient", 1, shadowOf(shown).getRectPaintHistoryCount());

		ClockPrefs.setSecondHandState(context, 1);
		ClockPrefs.setDateState(context, 1);
		ClockPrefs.setDigitalTimeState(context, 1);
		ClockPrefs.setDayState(context, 1);
		ClockPrefs.setGradientState(context, 1);
		Bitmap hiddenScreen = screen();
		Canvas hidden = new Canvas(hiddenScreen);
		startEngine(hidden);
		// With all items hidden only the battery text is left; no battery broadcast was sent in
		// this test, so it reads 0%.
		assertEquals(List.of("0%"), texts(hidden));
		assertFalse(shadowOf(hiddenScreen).getDescription().contains("drawable/sec"));
		assertEquals(0, shadowOf(hidden).getRectPaintHistoryCount());
	}

	@Test
	public void storedTypeSizeAndOffsetChooseTheFaceAndItsPlace() {
		String[] faces = { "drawable/b_number ", "drawable/b_roman ", "drawable/b " };
		ClockPrefs.setClockSize(context, 40);
		ClockPrefs.setClockOffset(context, 30);
		for (int type = 0; type < faces.length; type++) {
			ClockPrefs.setClockType(context, type);
			Bitmap bitmap = screen();
			startEngine(new Canvas(bitmap));
			String face = shadowOf(bitmap).getDescription().split("\n")[1];
			assertTrue(face, face.contains(faces[type]));
			// edge 320/2 + 40 = 200 of the 256 px art; top 470/2 - 100, moved down by 470/4 - 30
			assertTrue(face, face.contains("scale 0.78125 0.78125"));
			// Left is 320/2 - 200/2 = 60, and top is 135 + 87 = 222, because 470/4 truncates to
			// 117.
			assertTrue(face, face.endsWith("at (60,222)"));
		}
	}

	@Test
	public void secondHandTurnsByTheSecondsAlone() {
		List<Float> turns = new ArrayList<>();
		// The canvas adds up rotate() degrees into turn, stacking it on save() and popping it on
		// restore(), so each drawBitmap records the total turn in force for that bitmap.
		Canvas canvas = new Canvas(screen()) {
			private final Deque<Float> saved = new ArrayDeque<>();
			private float turn;

			@Override
			public int save() {
				saved.push(turn);
				return super.save();
			}

			@Override
			public void restore() {
				turn = saved.pop();
				super.restore();
			}

			@Override
			public void rotate(float degrees) {
				turn += degrees;
				super.rotate(degrees);
			}

			@Override
			public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
				turns.add(turn);
				super.drawBitmap(bitmap, left, top, paint);
			}
		};
		int before = Calendar.getInstance().get(Calendar.SECOND);
		startEngine(canvas);
		int after = Calendar.getInstance().get(Calendar.SECOND);
		// face, hour, minute and second hand
		float second = turns.get(3);
		// The hand turns 6 degrees a second, so it is at 90 at second 15; reading the clock before
		// and after drawing allows for a tick in between.
		assertTrue("second hand at " + second, second == before * 6 || second == after * 6);
	}

	private Bitmap screen() {
		return Bitmap.createBitmap(ClockPrefs.getScreenWidth(context), ClockPrefs.getScreenHeight(context),
				Bitmap.Config.ARGB_8888);
	}

	/** Starts the service's engine as the host does; the surface change draws one frame. */
	static WallpaperService.Engine startEngine(Canvas canvas) {
		SurfaceHolder holder = holderOver(canvas);
		// Robolectric.setupService runs the service's onCreate, which makes the renderer that the
		// engine draws with.
		WallpaperService.Engine engine = Robolectric.setupService(ClockWallpaperService.class).onCreateEngine();
		engine.onCreate(holder);
		engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, canvas.getWidth(), canvas.getHeight());
		return engine;
	}

	/** A SurfaceHolder, as the host hands the engine, whose lockCanvas() gives the canvas. */
	static SurfaceHolder holderOver(Canvas canvas) {
		// Every other method returns null, so unlockCanvasAndPost does nothing; a method with a
		// primitive result would throw NullPointerException on unboxing.
		return (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
				new Class<?>[] { SurfaceHolder.class },
				(proxy, method, args) -> method.getName().equals("lockCanvas") ? canvas : null);
	}

	private static List<String> texts(Canvas canvas) {
		List<String> texts = new ArrayList<>();
		for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++)
			texts.add(shadowOf(canvas).getDrawnTextEvent(i).text);
		return texts;
	}

	/** Each frame draws the battery text once. */
	private static long frames(Canvas canvas) {
		return texts(canvas).stream().filter(t -> t.endsWith("%")).count();
	}
}
