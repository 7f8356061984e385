package com.dalvara.extensions.android.admob;

import android.app.Activity;
import android.provider.Settings;
import android.util.Log;
import android.view.ViewGroup;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * context for AdMob ANE; handles dispatching AdMob functions
 * to the native SDK, as well as Activity lifecycle and
 * event dispatch tasks.
 *
 */
public final class AdMobContext extends FREContext {

	//cached activity reference:
	Activity activity;


	//cached ad details:
	Boolean bannerVisible;
	/**
	 * Read by buildAdRequest on every request, so a change only applies to later loads.
	 */
	boolean childDirected;
	/**
	 * Set by LoadInterstitialFunction before loading, and read by AdMobListener.onAdLoaded to
	 * decide whether to show at once.
	 */
	boolean showInterstitialOnLoad;  //stores if the interstitial is told to autoShow.
	/**
	 * bannerAdUnitId wins over adUnitId when a banner is created; adUnitId is null when set from
	 * an empty string.
	 */
	String bannerAdUnitId;			//cached ad unit ids for both ads
	String adUnitId;
	/**
	 * Null means no test devices are added to requests.
	 */
	String[] testDeviceIds;

	/**
	 * Non-null only while a banner exists; listeners and functions test it to decide whether a
	 * banner is live.
	 */
	AdView adView;
	InterstitialAd interstitialAd;



    public AdMobContext() {
	}

	/**
	 * Each ad gets its own listener; isInterstitial selects the kind code ("2" interstitial, "1"
	 * banner) sent with every event.
	 */
	final AdListener createAdListener(final boolean isInterstitial) {
		return new AdMobListener(this,isInterstitial); 	
	}

	/**
	 * Calculate the hashed Android ID for this device to allow
	 * testing.
	 */
	final String getHashedDeviceId() {
		// ANDROID_ID can be null, for example on an emulator, which is replaced by "emulator"
		// below.
		String deviceid = Settings.Secure.getString(
				getActivity().getApplicationContext().getContentResolver(),
				Settings.Secure.ANDROID_ID); 

		//if running in emulator, allow 'emulator' as the external id:
		if (deviceid==null) deviceid = "emulator";

		String hashedId = null;
		if (deviceid != null && deviceid.length() > 0) {
			try {
				MessageDigest digest = MessageDigest.getInstance("MD5");
				digest.update(deviceid.getBytes(), 0, deviceid.length());
				// BigInteger with signum 1 keeps the digest positive, and %032X pads to 32
				// uppercase hex digits, so a digest whose first byte is 0x00 still yields 32
				// characters.
				hashedId = String.format("%032X", new BigInteger(1, digest.digest()));
			} catch (NoSuchAlgorithmException e) {
				hashedId = deviceid.substring(0,32);
			}
		}
		// Locale.US keeps the case change independent of the device's default locale.
		return hashedId.toUpperCase(Locale.US);
	}
	
	/**
	 * A fresh request is built for each load so it reflects the current child-directed flag and
	 * test device list.
	 */
	final AdRequest buildAdRequest() {
		AdRequest.Builder builder = new AdRequest.Builder();
		
		//add detail if we've been COPPA tagged:
		if (childDirected) builder.tagForChildDirectedTreatment(true);
		
		//add all debug device IDs:
		if (testDeviceIds!=null)
		{
			for (String deviceId:testDeviceIds) {
				builder.addTestDevice(deviceId);
			}
		}
		return builder.build();
	}
	
	@Override
	public final void dispose() {
		// The activity reference is dropped first so nothing cached outlives the context.
		activity = null;
		
		// An adView that was never attached has no parent to be removed from, but is still destroyed.
		try
		{
			if (adView!=null)
			{
				if (adView.getParent()!=null) ((ViewGroup)adView.getParent()).removeView(adView);
				adView.destroy();
				adView = null;
			}
		} catch (Exception e)
		{
			Log.e("[AdMobEx]",e.getMessage());
		}
		
		if (interstitialAd!=null)
		{
			// Clearing the listener stops any late events from this interstitial reaching the app.
			interstitialAd.setAdListener(null);
			interstitialAd = null;
		}
		
		adView = null;
		adUnitId = null;
	}

	@Override
	public final Map<String, FREFunction> getFunctions() {
		// Keys are the names called from the ActionScript side; every function shares this
		// context.
		Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();
		functionMap.put("ffiInitAdMob", new InitAdMobFunction(this));
		functionMap.put("ffiInit", new InitFunction(this));
		functionMap.put("ffiRefreshAd",new RefreshAdFunction(this));
		functionMap.put("ffiDestroyAd",new DestroyAdFunction(this));
		functionMap.put("ffiDestroyInterstitial",new DestroyInterstitialFunction(this));
		functionMap.put("ffiGetBannerDim",new GetBannerDimFunction(this));
		functionMap.put("ffiShowAd",new ShowAdFunction(this));
		functionMap.put("ffiLoadInterstitial",new LoadInterstitialFunction(this));
		functionMap.put("ffiSetVisibility",new SetVisibilityFunction(this));
		functionMap.put("ffiHasActiveAd",new HasActiveAdFunction(this));
		functionMap.put("ffiGetTestDeviceID",new GetTestDeviceIdFunction(this));
		functionMap.put("ffiSetTestDeviceIDs",new SetTestDeviceIdsFunction(this));
		functionMap.put("ffiSetChildDirected",new SetChildDirectedFunction(this));
		functionMap.put("ffiIsInterstitialReady",new IsInterstitialReadyFunction(this));
		functionMap.put("ffiShowPendingInterstitial",new ShowPendingInterstitialFunction(this));
		functionMap.put("ffiSetBannerAdUnitID", new SetBannerAdUnitIdFunction(this));
		return functionMap;
	}

	
}
