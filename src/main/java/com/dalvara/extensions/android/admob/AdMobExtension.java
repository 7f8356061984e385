/*
 * Runtime entry point for obtaining a context; each createContext call returns a new AdMobContext,
 * whatever context type is requested.
 */
package com.dalvara.extensions.android.admob;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class AdMobExtension implements FREExtension {

	@Override
	public FREContext createContext(String contextType) {
		Log.i("[admobext]","try create context");
		return new AdMobContext();
	}

	@Override
	public void dispose() {
		
	}

	@Override
	public void initialize() {
		
	}

}
