/*
 * Reports to AS3 whether the cached interstitial has finished loading. It returns false if
 * LoadInterstitialFunction has created none, or after DestroyInterstitialFunction has run.
 */
package com.dalvara.extensions.android.admob;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

final class IsInterstitialReadyFunction implements FREFunction {

	private final AdMobContext owner;
	
	IsInterstitialReadyFunction(AdMobContext owner)
	{
		this.owner = owner;
	}
	
	/**
	 * check if a preloaded interstitial is ready to be shown.
	 */
	@Override
	public final FREObject call(FREContext context, FREObject[] args) {
		boolean isReady = false;
		if (owner.interstitialAd == null) {
			Log.d("[admobex]","Interstitial has not been preloaded.");
		} else {
			// isLoaded is false until the SDK delivers an ad, so an interstitial that is still
			// loading also reads as not ready.
			isReady = owner.interstitialAd.isLoaded();
		}

		FREObject retval = null;
		try {
			// Null is returned instead of a boolean if the object cannot be created on this
			// thread.
			retval = FREObject.newObject(isReady);
		} catch (FREWrongThreadException e) {
			Log.e("[admobex]","Error parsing active ad state (thread)");
			e.printStackTrace();
		}
		return retval;
	}

}
