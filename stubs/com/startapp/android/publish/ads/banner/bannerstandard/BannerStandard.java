// Stand-in for the StartApp SDK, which no registry here serves; ad services are not rebuilt.
package com.startapp.android.publish.ads.banner.bannerstandard;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.startapp.android.publish.ads.banner.BannerListener;
import com.startapp.android.publish.adsCommon.StartAppAd;

/** An empty banner view that answers its listener later, on the main looper, as StartAppAd.served says. */
public class BannerStandard extends View {

	public BannerStandard(Context context) {
		super(context);
	}

	public void setBannerListener(BannerListener listener) {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (StartAppAd.served)
				listener.onReceiveAd(this);
			else
				listener.onFailedToReceiveAd(this);
		});
	}

	/** Hides nothing here. */
	public void hideBanner() {
	}
}
