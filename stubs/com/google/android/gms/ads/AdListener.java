// Plain stand-in for the Google Mobile Ads SDK, which no registry here serves.
package com.google.android.gms.ads;

/**
 * Receives an ad's answers; each does nothing unless overridden.
 */
public abstract class AdListener {

	public void onAdClosed() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdLeftApplication() {
	}

	public void onAdLoaded() {
	}

	public void onAdOpened() {
	}

}
