// Stand-in for the StartApp SDK, which no registry here serves; ad services are not rebuilt.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

/** A full-screen ad. With no ad network here no ad is received, unless a test sets {@link #served}. */
public class StartAppAd extends Ad {
	/** Off by default; only a test's own call turns it on, so that loads and banners are received. */
	public static boolean served;

	public StartAppAd(Context context) {
	}

	/** Answers later, on the main looper. */
	public void loadAd(AdEventListener listener) {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (served)
				listener.onReceiveAd(this);
			else
				listener.onFailedToReceiveAd(this);
		});
	}

	/** Shows nothing here. */
	public void showAd() {
	}
}
