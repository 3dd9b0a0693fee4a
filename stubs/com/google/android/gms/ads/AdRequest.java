// Stand-in for the AdMob SDK, which no registry here serves; ad services are not rebuilt.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

/** A load request. With no ad network here every load fails, unless a test sets {@link #filled}. */
public final class AdRequest {
	/** Off by default; only a test's own call turns it on, so that loads answer loaded. */
	public static boolean filled;
	static final int ERROR_CODE_NO_FILL = 3;

	private AdRequest() {
	}

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}

	/** Answers later on the main looper, through whichever listener is set by then. */
	void answer(Supplier<AdListener> listener) {
		new Handler(Looper.getMainLooper()).post(() -> {
			AdListener adListener = listener.get();
			if (adListener == null)
				return;
			if (filled)
				adListener.a();
			else
				adListener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
		});
	}
}
