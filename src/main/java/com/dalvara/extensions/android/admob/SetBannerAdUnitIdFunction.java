package com.dalvara.extensions.android.admob;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/**
 * set the "pending" adunitId for an ad view
 * to show.
 *
 */
final class SetBannerAdUnitIdFunction implements FREFunction {

	private final AdMobContext owner;
	
	SetBannerAdUnitIdFunction(AdMobContext owner)
	{
		this.owner = owner;
	}
	
	/**
	 * store the banner unit id to be used when it is
	 * shown.
	 */
	@Override
	public final FREObject call(FREContext context, FREObject[] args) {
		String unitId = "";
		
		try {
			// If parsing fails, an empty id is stored, which makes ShowAd fall back to the default
			// id.
			unitId = args[0].getAsString();
		} catch (Exception e) {
			Log.e("[admobex]","Param parsing exception:");
			e.printStackTrace();
		}
		
		owner.bannerAdUnitId = unitId;
		
		return null;
	}

}
