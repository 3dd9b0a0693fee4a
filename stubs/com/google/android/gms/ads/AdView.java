// Stand-in for the AdMob SDK, which no registry here serves; ad services are not rebuilt.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** An empty banner view; a load answers its listener as AdRequest says. */
public class AdView extends View {
	private AdListener adListener;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest request) {
		request.answer(() -> adListener);
	}
}
