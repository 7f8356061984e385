/*
 * Records the desired banner visibility and applies it to the current banner view, if there is
 * one. Hiding uses GONE, so the view takes no layout space. AdMobListener reapplies the stored
 * value each time a banner loads, so it also governs banners that ShowAdFunction creates later.
 */
package com.dalvara.extensions.android.admob;

import android.util.Log;
import android.view.View;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/**
 * set visibility of a banner.
 *
 */
final class SetVisibilityFunction implements FREFunction {

	private final AdMobContext owner;
	
	SetVisibilityFunction(AdMobContext owner){
		this.owner = owner;
	}
	
	/**
	 * set banner visibility.
	 */
	@Override
	public final FREObject call(FREContext context, FREObject[] args) {
		// An unreadable argument leaves this default of true, so the banner is shown.
		boolean visibility = true;
		try {
			visibility = args[0].getAsBool();
		} catch (Exception e) {
			Log.e("[admobex]","Param parsing exception:");
			e.printStackTrace();
		}
		
		Log.d("[admobex]","setVisibility invoked internal");
				
		owner.bannerVisible = visibility ? Boolean.TRUE : Boolean.FALSE;
		
		Log.d("[admobex]","got the  desired vis of:"+visibility);
		
		if (owner.adView != null) {
			if (visibility) {
				Log.d("[admobex]","setting visibility of the android view 'visible'");
				owner.adView.setVisibility(View.VISIBLE);
			} else {
				Log.d("[admobex]","setting visibility of the android view to 'inivisible'");
				owner.adView.setVisibility(View.GONE);
			}
		} else {
			Log.i("[admobex]","setVisibility called but adView is null.");
		}
		
		return null;
	}

}
