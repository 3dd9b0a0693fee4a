// Stand-in for the AdMob SDK, which no registry here serves; ad services are not rebuilt.
package com.google.android.gms.ads;

/** A banner size; g is the one AdManager asks for. */
public final class AdSize {
	public static final AdSize g = new AdSize();

	private AdSize() {
	}
}
