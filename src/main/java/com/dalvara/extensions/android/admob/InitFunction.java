/*
 * Caches the activity and resets the ad settings to their defaults: banner visible, not
 * child-directed, no test devices and no interstitial auto-show. It then registers a lifecycle
 * listener so the banner is paused and resumed along with the activity.
 */
package com.dalvara.extensions.android.admob;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import c.m.x.a.am3.ActivityListenerRegistry;

/**
 * Handles simple ANE initialization, caching properties.
 * 
 *
 */
final class InitFunction implements FREFunction {

	private final AdMobContext owner;
	
	InitFunction(AdMobContext owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final FREObject call(FREContext context, FREObject[] args) {
		owner.activity = owner.getActivity();
		
		owner.bannerVisible=true; //default it to true
		owner.childDirected = false;
		owner.testDeviceIds = null;
		owner.showInterstitialOnLoad = false;
		
		new ActivityListenerRegistry(owner).addListener(new AdViewLifecycleListener(owner));		
		return null;
	}

}
