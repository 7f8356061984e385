package com.dalvara.extensions.android.admob;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/**
 * refresh the current AdView
 *
 */
final class RefreshAdFunction implements FREFunction {

	private final AdMobContext owner;
	
	RefreshAdFunction(AdMobContext owner)
	{
		this.owner = owner;
	}
	
	/**
	 * load a new ad into the current AdView, if any.
	 */
	@Override
	public final FREObject call(FREContext context, FREObject[] args) {

		// Does nothing when no banner exists; the new request uses the current settings.
		if (owner.adView!=null) {
			owner.adView.loadAd(owner.buildAdRequest());		
		}	

		return null;
	}

}
