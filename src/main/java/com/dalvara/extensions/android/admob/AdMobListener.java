/*
 * Relays AdMob SDK callbacks for one ad to AS3 as status events, using level "1" for the banner
 * and "2" for the interstitial. When a banner fails to load, it also detaches and destroys the
 * banner view. When a load succeeds, it applies the cached banner visibility, or shows the
 * interstitial at once if auto-show was requested.
 */
package com.dalvara.extensions.android.admob;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

final class AdMobListener extends AdListener {

	/**
	 * The shared context whose cached adView, interstitialAd and flags this listener reads and
	 * clears.
	 */
	final AdMobContext owner;
	final boolean isInterstitial;
	
	AdMobListener(AdMobContext owner, boolean isInterstitial)
	{
		this.owner = owner;
		this.isInterstitial = isInterstitial;
	}

	@Override
	public final void onAdClosed() {
		owner.dispatchStatusEventAsync("SCREEN_DISMISSED",isInterstitial?"2":"1");
	}

	@Override
	public final void onAdFailedToLoad(int errorCode) {
		String errorString = "UNKNOWN_ERROR";				
		if (errorCode == AdRequest.ERROR_CODE_INTERNAL_ERROR) {
			errorString = "INTERNAL_ERROR";
		} else if (errorCode == AdRequest.ERROR_CODE_INVALID_REQUEST) {
			errorString = "INVALID_REQUEST";
		} else if (errorCode == AdRequest.ERROR_CODE_NETWORK_ERROR) {
			errorString = "NETWORK_ERROR";
		} else if (errorCode == AdRequest.ERROR_CODE_NO_FILL) {
			errorString = "NO_FILL";
		}
			
		// The reason follows the [[SeP]] marker; for example, a banner with no fill sends the
		// level "1[[SeP]]NO_FILL".
		owner.dispatchStatusEventAsync("FAILED_TO_RECEIVE_AD",(isInterstitial?"2":"1")+"[[SeP]]"+errorString);
			
		// Only the banner view is torn down, so HasActiveAdFunction reports false afterwards; a
		// failed interstitial stays cached.
		if (!isInterstitial) {
			try
			{
				if (owner.adView!=null)
				{
					((ViewGroup)owner.adView.getParent()).removeView(owner.adView);
					owner.adView.destroy();
					owner.adView = null;
				}
			} catch (Exception e)
			{
				Log.e("[AdMobEx] onfail destroy adview:",e.getMessage());
			}
			// Cleared even when removal threw, so no half-removed view stays cached.
			owner.adView = null;
		}
	}

	@Override
	public final void onAdLeftApplication() {
		owner.dispatchStatusEventAsync("LEAVE_APPLICATION",isInterstitial?"2":"1");
	}

	@Override
	public final void onAdLoaded() {
		if (isInterstitial) {
			owner.dispatchStatusEventAsync("RECEIVED_AD","2");

			//if 'show on load' is true, show the interstitial:
			if (owner.showInterstitialOnLoad) {
				// Read when the load completes, so the flag from the latest
				// LoadInterstitialFunction call decides.
				owner.interstitialAd.show();
			}
		}else {
			//ensure banner visibility:
			Log.d("[admobex]","loaded ad and managed view layout. updating visibility to:"+owner.bannerVisible);
			if (owner.bannerVisible) {
				// Passing through GONE first means the VISIBLE call always changes the view's
				// state, even when it was already visible.
				owner.adView.setVisibility(View.GONE);
				owner.adView.setVisibility(View.VISIBLE);
			} else {
				owner.adView.setVisibility(View.GONE);
			}
			Log.d("[admobex]","now visibility is:"+owner.adView.getVisibility());
			owner.dispatchStatusEventAsync("RECEIVED_AD","1");
		}
	}

	@Override
	public final void onAdOpened() {
		owner.dispatchStatusEventAsync("SCREEN_PRESENTED",isInterstitial?"2":"1");
	}
	
}
