package com.dalvara.extensions.android.admob;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

/**
 * call to determine if we have a live/reportable adview
 *
 */
final class HasActiveAdFunction implements FREFunction {

	private final AdMobContext owner;
	
	HasActiveAdFunction(AdMobContext owner)
	{
		this.owner = owner;
	}

	/**
	 * check if we have an active ad.
	 */
	@Override
	public final FREObject call(FREContext context, FREObject[] args) {
		// False after DestroyAd, and after a banner fails to load, because both null adView.
		boolean hasAd = owner.adView != null;
		
		FREObject retval = null;
		// Returns null if the object cannot be created on this thread.
		try {
			retval = FREObject.newObject(hasAd);
		} catch (FREWrongThreadException e) {
			Log.e("[admobex]","Error parsing active ad state (thread)");
			e.printStackTrace();
		}
		return retval;
	}

}
