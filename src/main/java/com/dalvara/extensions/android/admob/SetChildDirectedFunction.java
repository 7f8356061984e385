/*
 * Stores the child-directed flag that buildAdRequest reads. It applies to every banner or
 * interstitial request made afterwards, not to one already loading.
 */
package com.dalvara.extensions.android.admob;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/**
 * sets any requests to child directed mode
 *
 */
final class SetChildDirectedFunction implements FREFunction {

	private final AdMobContext owner;
	
	SetChildDirectedFunction(AdMobContext owner)
	{
		this.owner = owner;
	}
	
	/**
	 * set the child-directed mode
	 */
	@Override
	public final FREObject call(FREContext context, FREObject[] args) {
		// An unreadable argument leaves this default of true, so requests are tagged as
		// child-directed.
		boolean directed = true;
		try {
			directed = args[0].getAsBool();
		} catch (Exception e) {
			Log.e("[admobex]","Param parsing exception:");
			e.printStackTrace();
		}
		
		owner.childDirected = directed;
		return null;
	}

}
