package com.dalvara.extensions.android.admob;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/**
 * Handles initting the ANE with the adMob ID.
 *
 */
final class InitAdMobFunction implements FREFunction {

	private final AdMobContext owner;
	
	InitAdMobFunction(AdMobContext owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final FREObject call(FREContext context, FREObject[] args) {
		// The empty string, or an argument that is not a string, is treated as "no default unit id".
		String key = null;
		try {
			key = args[0].getAsString();
		} catch (Exception e) {
			Log.e("[admobex]","Param parsing exception:");
			e.printStackTrace();
		}
	
		if (key == null || key.equals("")) {
			owner.adUnitId = null;
		}else {
			owner.adUnitId = key;
		}
		return null;
	}

}
