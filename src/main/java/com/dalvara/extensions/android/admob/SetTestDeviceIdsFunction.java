/*
 * Copies an AS3 array of strings into the context's test device ids, which buildAdRequest adds to
 * every later request.
 */
package com.dalvara.extensions.android.admob;

import android.util.Log;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/**
 * set the IDs that should be test devices
 *
 */
final class SetTestDeviceIdsFunction implements FREFunction {

	private final AdMobContext owner;
	
	SetTestDeviceIdsFunction(AdMobContext owner)
	{
		this.owner = owner;
	}
	
	/**
	 * set the array of test device keys
	 */
	@Override
	public final FREObject call(FREContext context, FREObject[] args) {
		String[] ids = null;
		try {
			FREArray freArray = (FREArray) args[0];
			int arrayLength = (int) freArray.getLength();
			
			// If an element cannot be read, the remaining entries stay null and the array is
			// stored as is. A failure before this allocation stores null, which clears all test
			// devices.
			ids = new String[arrayLength];
			
			for(int i = 0; i < arrayLength; i++)
			{
				ids[i] = freArray.getObjectAt(i).getAsString();
			}
		} catch (Exception e) {
			Log.e("[admobex]","Param parsing exception:");
			e.printStackTrace();
		}
	
		//set IDs.
		owner.testDeviceIds = null;
		owner.testDeviceIds = ids;
		return null;
	}

}
