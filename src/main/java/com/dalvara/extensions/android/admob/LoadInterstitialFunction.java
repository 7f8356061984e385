/*
 * Replaces any cached interstitial with a new one for the given unit id and starts loading it with
 * the shared request settings. AdMobListener reads the stored auto-show flag when the load
 * completes: it either shows the ad at once or leaves it for ShowPendingInterstitialFunction.
 */
package com.dalvara.extensions.android.admob;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.google.android.gms.ads.InterstitialAd;

/**
 * load an interstitial.
 *
 */
final class LoadInterstitialFunction implements FREFunction {

	private final AdMobContext owner;
	
	LoadInterstitialFunction(AdMobContext owner){
		this.owner = owner;
	}
	
	@Override
	public final FREObject call(FREContext context, FREObject[] args) {
		String adUnitId = "";
		// If reading the first argument fails, the second is never read, leaving an empty unit id
		// and auto-show on.
		boolean autoShow = true;
		
		try {
			adUnitId = args[0].getAsString();
			autoShow = args[1].getAsBool();
		} catch (Exception e) {
			Log.e("[admobex]","Param parsing exception:");
			e.printStackTrace();
		}
	
		//is there an existing interstitial?  if so, destroy.
		if (owner.interstitialAd!=null) {
			// Detaching the old listener stops its callbacks from reporting or showing an ad that
			// is no longer cached.
			owner.interstitialAd.setAdListener(null);
			owner.interstitialAd = null;
		}
		
		owner.interstitialAd = new InterstitialAd(owner.activity);
		owner.interstitialAd.setAdUnitId(adUnitId);
		owner.showInterstitialOnLoad = autoShow;
		
		owner.interstitialAd.setAdListener(owner.createAdListener(true));
		
		Log.d("[admobex]","Load interstitial "+adUnitId+", auto="+autoShow);
		owner.interstitialAd.loadAd(owner.buildAdRequest());
		return null;
	}

}
