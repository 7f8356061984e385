// Plain stand-in for the Google Mobile Ads ad service, whose server can't be reached: no network.
// A unit id answers a load with an ad, a missing one with ERROR_CODE_INVALID_REQUEST.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.function.Consumer;

/**
 * One ad's link to the service. Answers come later on the main looper, and only to a listener
 * that is still set then.
 */
final class AdService {

	private final Handler handler = new Handler(Looper.getMainLooper());
	String adUnitId;
	AdListener listener;
	boolean loaded;

	void load(String kind, AdRequest request) {
		Log.i("Ads", kind + " load: unit " + adUnitId + ", " + request);
		// A missing unit id becomes a failure answer here. The real SDK's loadAd throws
		// IllegalStateException instead.
		final boolean valid = adUnitId != null && adUnitId.length() > 0;
		handler.post(() -> loaded = valid);
		answer(valid ? AdListener::onAdLoaded
				: l -> l.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST));
	}

	void answer(Consumer<AdListener> answer) {
		handler.post(() -> {
			if (listener != null) {
				answer.accept(listener);
			}
		});
	}

	void dropPending() {
		handler.removeCallbacksAndMessages(null);
	}

}
