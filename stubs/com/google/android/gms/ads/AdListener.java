// Stand-in for the AdMob SDK, which no registry here serves; ad services are not rebuilt.
package com.google.android.gms.ads;

/** Answers a load: a() when an ad loaded, onAdFailedToLoad(errorCode) when none came. */
public abstract class AdListener {
	public void a() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
