/*
 * Persists the ad counters as ints in one private SharedPreferences file named after the app's
 * package, each under its own key. Every setter writes through commit(), which saves
 * synchronously, so the value is stored before the setter returns.
 */
package com.dordavan.analogclocklivewallpaper.awesome;

import android.content.Context;

public final class AdPrefs {
	
	private static String splashCountKey="splashcount";
	private static String countKey="count";
	private static String bannerKey="banner";
	private static String interKey="inter";
	 
	public static void setSplashCount(Context ctx, int count) {

		ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE)
				.edit().putInt(splashCountKey, count).commit();
	}
	
	public static int getSplashCount(Context ctx) {
		
			return ctx.getSharedPreferences(ctx.getPackageName(),Context.MODE_PRIVATE).getInt(splashCountKey, 0); 
		
	}
	
	public static void setCount(Context ctx, int count) {

		ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE)
				.edit().putInt(countKey, count).commit();
	}
	/**
	 * Unlike the other getters, this one returns 1 rather than 0 when the key has never been
	 * written.
	 */
	public static int getCount(Context ctx) {
		
		return ctx.getSharedPreferences(ctx.getPackageName(),Context.MODE_PRIVATE).getInt(countKey, 1); 
	
}
	
	
	public static void setBannerCount(Context ctx, int count) {

		ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE)
				.edit().putInt(bannerKey, count).commit();
	}
	
	/**
	 * AdManager writes only 0 or 1 here, flipping the value on each showBanner call.
	 */
	public static int getBannerCount(Context ctx) {
		
			return ctx.getSharedPreferences(ctx.getPackageName(),Context.MODE_PRIVATE).getInt(bannerKey, 0); 
	
	}
	
	
	
	public static void setInterCount(Context ctx, int count) {

		ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE)
				.edit().putInt(interKey, count).commit();
	}
	
	public static int getInterCount(Context ctx) {
		
			return ctx.getSharedPreferences(ctx.getPackageName(),Context.MODE_PRIVATE).getInt(interKey, 0); 
		
	}

}
