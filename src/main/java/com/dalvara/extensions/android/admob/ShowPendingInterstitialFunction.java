/*
 * Shows the cached interstitial only when the SDK reports it loaded; otherwise it just logs. It
 * pairs with LoadInterstitialFunction called with auto-show off.
 */
package com.dalvara.extensions.android.admob;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

final class ShowPendingInterstitialFunction implements FREFunction {

	private final AdMobContext owner;
	
	ShowPendingInterstitialFunction(AdMobContext owner)
	{
		this.owner = owner;
	}
	
	/**
	 * show the preloaded interstitial if it is ready.
	 */
	@Override
	public final FREObject call(FREContext context, FREObject[] args) {
		
		if (owner.interstitialAd == null) {
			Log.d("[admobex]","no pending interstitial exists to show.");
		} else {
			if (owner.interstitialAd.isLoaded()) {
				Log.d("[admobex]","presenting pending interstitial.");
				// The interstitial stays cached after showing, and AdMobListener reports its
				// opening and closing with level "2".
				owner.interstitialAd.show();		
			} else {
				Log.d("[admobex]","pending interstitial is not ready.");
			}
		}
	
		return null;
	}

}
