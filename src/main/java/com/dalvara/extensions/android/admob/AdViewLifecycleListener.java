package com.dalvara.extensions.android.admob;

import c.m.x.a.am3.ActivityListener;

/**
 * Intercept resume/pause events for this Activity
 * so we can inform the AdView if we're running.
 *
 */
final class AdViewLifecycleListener implements ActivityListener {

	private final AdMobContext owner;
	
	AdViewLifecycleListener(AdMobContext owner){
		this.owner = owner;
	}

	/**
	 * Forwards activity resume and pause to the banner; with no banner both do nothing.
	 */
	@Override
	public final void onResume() {
		if (owner.adView != null){
			owner.adView.resume();
		}
	}

	@Override
	public final void onPause() {
		if (owner.adView != null) {
			owner.adView.pause();
		}
	}
	
}
