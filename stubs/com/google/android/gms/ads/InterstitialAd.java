// Plain stand-in for the Google Mobile Ads SDK's interstitial, which no registry here serves: a
// full-screen dialog stands for the ad.
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

public class InterstitialAd {

	private final Context context;
	private final AdService service = new AdService();

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String adUnitId) {
		service.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		service.listener = listener;
	}

	public void loadAd(AdRequest request) {
		service.load("interstitial", request);
	}

	public boolean isLoaded() {
		return service.loaded;
	}

	public void show() {
		if (!service.loaded) {
			return;
		}
		service.loaded = false;
		TextView ad = new TextView(context);
		ad.setText("Interstitial ad " + service.adUnitId);
		// The SDK shows an interstitial in its own activity. This Dialog stays within the caller's
		// activity instead.
		Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialog.setContentView(ad);
		dialog.setOnDismissListener(d -> service.answer(AdListener::onAdClosed));
		dialog.show();
		service.answer(AdListener::onAdOpened);
	}

}
