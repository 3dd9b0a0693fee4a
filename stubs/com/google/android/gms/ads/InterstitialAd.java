// Stand-in for the AdMob SDK, which no registry here serves; ad services are not rebuilt.
package com.google.android.gms.ads;

import android.content.Context;

/** A full-screen ad; a load answers its listener as AdRequest says, and a() shows nothing here. */
public class InterstitialAd {
	private AdListener adListener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest request) {
		request.answer(() -> adListener);
	}

	/** Shows the loaded ad: nothing to show here. */
	public void a() {
	}
}
