/*
 * Returns the device's hashed id to AS3 as a string, so it can be passed back through
 * SetTestDeviceIdsFunction.
 */
package com.dalvara.extensions.android.admob;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

/**
 * gets the hashed id of the device for testing.
 *
 */
final class GetTestDeviceIdFunction implements FREFunction {

	private final AdMobContext owner;
	
	GetTestDeviceIdFunction(AdMobContext owner)
	{
		this.owner = owner;
	}
	
	/**
	 * get the test device ID
	 */
	@Override
	public final FREObject call(FREContext context, FREObject[] args) {
		// A 32-digit uppercase hexadecimal MD5 of the Android ID, computed by AdMobContext.
		String finalId = owner.getHashedDeviceId();
		FREObject retval = null;
		try {
			// On the wrong thread the object is not created, and null is returned to AS3.
			retval = FREObject.newObject(finalId);
		} catch (FREWrongThreadException e) {
			Log.e("[admobex]","Error parsing active ad state (thread)");
			e.printStackTrace();
		}
		return retval;
	}

}
