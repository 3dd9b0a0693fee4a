/*
 * Keeps the wallpaper's settings as ints in one private SharedPreferences file named after the
 * package. Each public setter and getter pair passes its own key to setInt or getInt, so a value
 * that Settings or ColorPickerActivity writes is what the next getter returns, the wallpaper
 * service included. A getter whose key was never written returns its default: 0 for the item
 * states, type, size and offset, 1 for the colour target, white for the clock and black for the
 * background. The two screen-size methods read the display metrics on each call.
 */
package com.dordavan.analogclocklivewallpaper.awesome;

import android.content.Context;
import android.graphics.Color;

/**
 * Static helpers over the SharedPreferences file named after the package, holding what Settings
 * stores and ClockRenderer reads. Item states use 0 for shown and 1 for hidden. Each setter uses
 * commit(), which writes synchronously on the calling thread.
 */
public final class ClockPrefs {

	/**
	 * Renaming any of these keys leaves the values already stored under the old name unread, so
	 * every getter falls back to its default.
	 */
	private static String secondHandKey="secondhand";
	private static String dateKey="date";
	private static String digitalTimeKey="digitaltime";
	private static String dayKey="day";
	private static String gradientKey="gradient";
	private static String clockTypeKey="clocktype";
	private static String clockSizeKey="clocksize";
	private static String clockOffsetKey="clockoffset";
	private static String colorTargetKey="colortarget";
	private static String clockColorKey="clockcolor";
	private static String backgroundColorKey="backgroundcolor";

	/**
	 * Fetches the file anew on each call and commits a one-key edit, so each setter stores its
	 * value alone; the boolean that commit() returns is dropped.
	 */
	private static void setInt(Context ctx, String key, int value) {
		ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE)
				.edit().putInt(key, value).commit();
	}

	/**
	 * Returns defaultValue only when the key is absent; a key that holds a non-int value makes
	 * getInt throw ClassCastException.
	 */
	private static int getInt(Context ctx, String key, int defaultValue) {
		return ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE).getInt(key, defaultValue);
	}

	public static void setSecondHandState(Context ctx, int state) { setInt(ctx, secondHandKey, state); }
	public static int getSecondHandState(Context ctx) { return getInt(ctx, secondHandKey, 0); }

	public static void setDateState(Context ctx, int state) { setInt(ctx, dateKey, state); }
	public static int getDateState(Context ctx) { return getInt(ctx, dateKey, 0); }

	public static void setDigitalTimeState(Context ctx, int state) { setInt(ctx, digitalTimeKey, state); }
	public static int getDigitalTimeState(Context ctx) { return getInt(ctx, digitalTimeKey, 0); }

	public static void setDayState(Context ctx, int state) { setInt(ctx, dayKey, state); }
	public static int getDayState(Context ctx) { return getInt(ctx, dayKey, 0); }

	public static void setGradientState(Context ctx, int state) { setInt(ctx, gradientKey, state); }
	public static int getGradientState(Context ctx) { return getInt(ctx, gradientKey, 0); }

	/** 0 numeric, 1 roman, 2 without dial. */
	public static void setClockType(Context ctx, int type) { setInt(ctx, clockTypeKey, type); }
	public static int getClockType(Context ctx) { return getInt(ctx, clockTypeKey, 0); }

	public static void setClockSize(Context ctx, int size) { setInt(ctx, clockSizeKey, size); }
	public static int getClockSize(Context ctx) { return getInt(ctx, clockSizeKey, 0); }

	public static void setClockOffset(Context ctx, int offset) { setInt(ctx, clockOffsetKey, offset); }
	public static int getClockOffset(Context ctx) { return getInt(ctx, clockOffsetKey, 0); }

	/** 1 picks the clock colour, 2 the background colour. */
	public static void setColorTarget(Context ctx, int target) { setInt(ctx, colorTargetKey, target); }
	/**
	 * Defaults to 1, so a picker opened before any colour button is tapped writes the clock
	 * colour.
	 */
	public static int getColorTarget(Context ctx) { return getInt(ctx, colorTargetKey, 1); }

	public static void setClockColor(Context ctx, int color) { setInt(ctx, clockColorKey, color); }
	public static int getClockColor(Context ctx) { return getInt(ctx, clockColorKey, Color.WHITE); }

	public static void setBackgroundColor(Context ctx, int color) { setInt(ctx, backgroundColorKey, color); }
	public static int getBackgroundColor(Context ctx) { return getInt(ctx, backgroundColorKey, Color.BLACK); }

	/** The display's width in pixels; nothing stores it. */
	public static int getScreenWidth(Context ctx) {
		return ctx.getResources().getDisplayMetrics().widthPixels;
	}

	/** The display's height in pixels; nothing stores it. */
	public static int getScreenHeight(Context ctx) {
		return ctx.getResources().getDisplayMetrics().heightPixels;
	}
}
