/*
 * Shows banner and interstitial ads, trying AdMob first and moving to StartApp only inside the
 * AdMob failure callbacks. Each show call picks one of two ad unit ids by reading and flipping a
 * persisted 0/1 counter in AdPrefs. As a result, successive calls alternate between the primary
 * and the alternate id, even across app restarts. The overridden a() callbacks of both AdMob
 * listeners reset the persisted splash counter to 0, and each banner fallback adds 1 to it. A
 * StartApp interstitial that is received and shown adds 1 to the separate count value.
 */
package com.dordavan.analogclocklivewallpaper.awesome;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.ads.banner.BannerListener;
import com.startapp.android.publish.ads.banner.bannerstandard.BannerStandard;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

/**
 * Loads AdMob banners and interstitials and turns to StartApp when an AdMob load fails.
 */
public final class AdManager {
	Context context;
	ConnectivityManager connectivityManager;
	
	/**
	 * bannerUnitId and interstitialUnitId hold the id chosen by the most recent show call and are
	 * overwritten on every call.
	 */
	String firstAdId, secondAdId, interstitialAdId;
	/**
	 * One StartAppAd is built in the constructor with the constructor's context and is reused by
	 * every interstitial fallback.
	 */
	StartAppAd startAppAd;
	InterstitialAd interstitial;
	
	String interstitialAltAdId,bannerUnitId,interstitialUnitId;
	String bannerAdId, bannerAltAdId;
	
 public AdManager(Context ctx,String firstAdId,String secondAdId,String interstitialAdId,String interstitialAltAdId,String bannerAdId,String bannerAltAdId)
 {
	 this.context = ctx;
	 this.firstAdId= firstAdId;
	 this.secondAdId= secondAdId;
	 this.interstitialAdId = interstitialAdId;
	 this.interstitialAltAdId = interstitialAltAdId;
	 this.bannerAdId = bannerAdId;
	 this.bannerAltAdId= bannerAltAdId;
	 startAppAd = new StartAppAd(context);
	 connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE); 
	 
 }
 public final void showBanner(final RelativeLayout bannerLayout) {
		
		// alternate between the two banner unit ids on each call
		if(AdPrefs.getBannerCount(context)==0)
		{ 
			// Example: a stored 0 uses bannerAdId and stores 1, so the next call, even after a
			// restart, takes bannerAltAdId and stores 0.
			bannerUnitId=bannerAdId;
			AdPrefs.setBannerCount(context, 1);
		}
		else 
		{
			bannerUnitId=bannerAltAdId;
			AdPrefs.setBannerCount(context, 0);
		}
		
		// A new AdView is created and added on every call, so calling this twice on the same
		// layout adds a second view to it.
		AdView adView = new AdView(context);
		adView.setAdSize(AdSize.g);
		adView.setAdUnitId(bannerUnitId);
		AdRequest adRequest = new AdRequest.Builder().build();
		
		adView.loadAd(adRequest);
		
		bannerLayout.addView(adView);
		    
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)bannerLayout.getLayoutParams();
		// setMargins takes raw pixels, not dp. The layout's own params must be
		// RelativeLayout.LayoutParams, or the cast above throws ClassCastException.
		params.setMargins(0, 10, 0, 0);
		bannerLayout.setLayoutParams(params);
		
		adView.setAdListener(new AdListener() {
		// Resets the splash counter that onAdFailedToLoad increments, so the counter holds the
		// number of fallbacks since a() last ran.
		@Override
		public void a() {
			bannerLayout.setVisibility(View.VISIBLE);
			AdPrefs.setSplashCount(context, 0);
			super.a();
		}
		 
		@SuppressWarnings("deprecation")
		@Override
		public void onAdFailedToLoad(int errorcode) {
			
			DisplayMetrics displayMetrics = context.getResources()
					.getDisplayMetrics();
			
			// fall back to a StartApp banner when the AdMob banner fails
			if (displayMetrics.heightPixels <= displayMetrics.widthPixels
					&& displayMetrics.widthPixels > displayMetrics.heightPixels) {
				// The two clauses both reduce to width > height. Example: a 1920x1080 landscape
				// screen gives 1080 / 6.5 = 166 px, while a 1080x1920 portrait screen gives 1920 /
				// 10 = 192 px.
				bannerLayout.getLayoutParams().height = (int) (displayMetrics.heightPixels / 6.5);
			} else
				bannerLayout.getLayoutParams().height = displayMetrics.heightPixels / 10;

			final BannerStandard banner = new BannerStandard(context);
			
			// The StartApp banner is centered at the bottom of the container, whose height was
			// just set above.
			RelativeLayout.LayoutParams bannerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			bannerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			bannerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			
			bannerLayout.setVisibility(View.VISIBLE);
			bannerLayout.setBackgroundColor(Color.TRANSPARENT);
			bannerLayout.addView(banner, bannerParams);
				
			banner.setBannerListener(new BannerListener() {
				
				@Override
				public void onReceiveAd(View arg0) {
					
				}
				
				@Override
				public void onFailedToReceiveAd(View arg0) {
					bannerLayout.destroyDrawingCache();
				}
				
				@Override
				public void onClick(View arg0) {
					banner.hideBanner();
					
				}
				
			});
			AdPrefs.setSplashCount(context, AdPrefs.getSplashCount(context)+1);
			
		}		
	});
 }
 /**
  * The parameter shadows the context field, so the prefs counters and the new InterstitialAd use
  * the caller's context, while the StartApp fallback uses the instance built from the
  * constructor's context.
  */
 public final void showInterstitial(final Context context) {
		
		
		// alternate between the two interstitial unit ids on each call
		if(AdPrefs.getInterCount(context)==0){
			interstitialUnitId=interstitialAdId;
		AdPrefs.setInterCount(context, 1);
		}
		else{
			interstitialUnitId=interstitialAltAdId;
			AdPrefs.setInterCount(context, 0);
		}
		// Any exception from building or loading the ad is caught and dropped, so the caller gets
		// no signal when no ad will show.
		try {
		
			AdRequest adRequest = new AdRequest.Builder().build();
			
		    // The listener below shows this call's own instance, even if a later call has since
		    // replaced the field.
		    final InterstitialAd loading = interstitial = new InterstitialAd(context);
			interstitial.setAdUnitId(interstitialUnitId);
			interstitial.loadAd(adRequest);
			
			interstitial.setAdListener(new AdListener() {
				
				@Override
				public void a() {
					
					loading.a();
					AdPrefs.setSplashCount(context, 0);
					
				}
				@Override
				public void onAdFailedToLoad(int errorcode) {
					// On an AdMob failure, a StartApp ad is loaded and shown only once its
					// onReceiveAd arrives. If that load also fails, nothing is shown and no
					// counter changes.
					startAppAd.loadAd(new AdEventListener() {
						@Override
						public void onReceiveAd(Ad ad) {
							startAppAd.showAd();
							// getCount returns 1 when the key was never written, so the first
							// StartApp show stores 2.
							AdPrefs.setCount(context, AdPrefs.getCount(context)+1);
						}	    	          
						
						@Override
						public void onFailedToReceiveAd(Ad ad) {
							
						}
					});

				}
			});
		} 
	  		catch (Exception e) {}
		}
}
