package com.dalvara.extensions.android.admob;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

/**
 * get dimensions of the Android AdView
 * as a comma separated string for AS3 reflection.
 *
 */
final class GetBannerDimFunction implements FREFunction {

	private final AdMobContext owner;
	
	GetBannerDimFunction(AdMobContext owner)
	{
		this.owner = owner;
	}
	
	/**
	 * return the measured size of the adview.
	 */
	@Override
	public final FREObject call(FREContext context, FREObject[] args) {
		FREObject retObj = null;
		
		String dimString;
		
		// A missing banner is reported as zero size.
		if (owner.adView==null) {
			//no adview, so report a zero size.
			Log.d("[admobex]","NO DIM VIEW");
			dimString = "0,0";
		} else {
			Log.d("[admobex]","Measure view.");
			// Measured pixels as "width,height", for example "640,100"; this reads "0,0" until the
			// view has been laid out.
			dimString = owner.adView.getMeasuredWidth()+","+owner.adView.getMeasuredHeight();
		} 
						
		try {
			// Returns null if the object cannot be created on this thread.
			retObj = FREObject.newObject(dimString);
		} catch (FREWrongThreadException e) {
			Log.d("[admobex]","Could not parse dimensions.");
		}
		
		return retObj;
	}

}
