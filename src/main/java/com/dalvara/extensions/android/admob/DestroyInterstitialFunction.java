/*
 * Drops the cached interstitial after detaching its listener, so its callbacks no longer reach
 * this context. Afterwards IsInterstitialReadyFunction reports false and
 * ShowPendingInterstitialFunction shows nothing.
 */
package com.dalvara.extensions.android.admob;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

final class DestroyInterstitialFunction implements FREFunction
{

	private final AdMobContext owner;
	
	DestroyInterstitialFunction(AdMobContext owner) {
		this.owner = owner;
	}
	
	@Override
	public final FREObject call(FREContext context, FREObject[] args) {

		if (owner.interstitialAd!=null) {
			owner.interstitialAd.setAdListener(null);
			owner.interstitialAd = null;
		}
		
		return null;
	}

}
