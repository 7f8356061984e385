package com.dalvara.extensions.android.admob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The extension as the AIR runtime joins it: a context from AdMobExtension, given an activity,
 * its functions called by name.
 */
@RunWith(RobolectricTestRunner.class)
public class AdMobContextTest {

	/**
	 * The value ffiGetTestDeviceID must return when the device has no ANDROID_ID set.
	 */
	private static final String EMULATOR_MD5 = "B3EEABB8EE11C2BE770B684D95219ECB";

	private ActivityController<Activity> app;
	private AdMobContext context;
	private Map<String, FREFunction> functions;
	/**
	 * Filled only while the main looper runs posted events, so it changes during idle() and never
	 * inside callNow().
	 */
	private final List<String> events = new ArrayList<String>();

	@Before
	public void load() throws Exception {
		app = Robolectric.buildActivity(Activity.class).setup();
		// The cast gives tests the package-level adView field and createAdListener.
		context = (AdMobContext) new AdMobExtension().createContext("");
		context.setActivity(app.get());
		context.setStatusEventListener((code, level) -> events.add(code + " " + level));
		functions = context.getFunctions();
		call("ffiInit");
	}

	/** Calls a function as the host does, and leaves its answers pending. */
	private FREObject callNow(String name, Object... args) throws Exception {
		FREObject[] objects = new FREObject[args.length];
		for (int i = 0; i < args.length; i++) {
			Object arg = args[i];
			// Any argument that is not a String, Boolean or Integer is cast to String[], so any
			// other type throws ClassCastException.
			objects[i] = arg instanceof String ? FREObject.newObject((String) arg)
					: arg instanceof Boolean ? FREObject.newObject((Boolean) arg)
					: arg instanceof Integer ? FREObject.newObject((Integer) arg)
					: FREArray.newArray((String[]) arg);
		}
		// A name missing from the map gives null here and a NullPointerException.
		return functions.get(name).call(context, objects);
	}

	/** Calls a function, then lets the answers and events that follow arrive. */
	private FREObject call(String name, Object... args) throws Exception {
		FREObject result = callNow(name, args);
		idle();
		return result;
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private FREObject showBanner() throws Exception {
		return call("ffiShowAd", "BANNER", "LEFT", "TOP", 0, 0);
	}

	/** The last line that the ad service stand-in logged. */
	private static String lastAdsLog() {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Ads");
		// With no "Ads" line logged yet, this get fails on index -1.
		return logs.get(logs.size() - 1).msg;
	}

	private int px(int dp) {
		return Math.round(dp * app.get().getResources().getDisplayMetrics().density);
	}

	@Test
	public void loadSetsTheDefaultUnitIdOfLaterBanners() throws Exception {
		call("ffiInitAdMob", "unit-default");
		showBanner();
		// The trailing comma keeps a longer id that merely starts with "unit-default" from
		// matching.
		assertTrue(lastAdsLog(), lastAdsLog().contains("unit unit-default,"));
	}

	@Test
	public void showAdLoadsTheBannerInItsLayoutsUnderTheContent() throws Exception {
		call("ffiInitAdMob", "unit");
		showBanner();
		// Level 1 marks banner events throughout these tests, and level 2 marks interstitial ones.
		assertEquals(Arrays.asList("RECEIVED_AD 1"), events);
		// The banner sits inside a container, inside a RelativeLayout that hangs directly off the
		// content view.
		ViewGroup container = (ViewGroup) context.adView.getParent();
		ViewGroup outer = (ViewGroup) container.getParent();
		assertTrue(outer instanceof RelativeLayout);
		assertSame(app.get().findViewById(android.R.id.content), outer.getParent());

		// A second banner takes the place of the first.
		showBanner();
		// The first banner's outer layout is detached, and the new banner takes the same
		// three-level place.
		assertNull(outer.getParent());
		assertSame(app.get().findViewById(android.R.id.content), context.adView.getParent().getParent().getParent());
	}

	@Test
	public void bannerControl() throws Exception {
		// Before any banner the dimension string is "0,0". After one, it is the width and height
		// in pixels, joined by a comma.
		assertEquals("0,0", call("ffiGetBannerDim").getAsString());
		call("ffiInitAdMob", "unit");
		showBanner();
		assertEquals(px(320) + "," + px(50), call("ffiGetBannerDim").getAsString());
		assertTrue(call("ffiHasActiveAd").getAsBool());

		call("ffiSetVisibility", false);
		assertEquals(View.GONE, context.adView.getVisibility());
		call("ffiSetVisibility", true);
		assertEquals(View.VISIBLE, context.adView.getVisibility());

		call("ffiRefreshAd");
		// The refresh loads the banner again, so a second RECEIVED_AD 1 follows.
		assertEquals(Arrays.asList("RECEIVED_AD 1", "RECEIVED_AD 1"), events);

		View adView = context.adView;
		View outer = (View) adView.getParent().getParent();
		call("ffiDestroyAd");
		assertFalse(call("ffiHasActiveAd").getAsBool());
		assertNull(adView.getParent());
		assertNull(outer.getParent());
	}

	@Test
	public void interstitialLoadsShowsAndIsDismissed() throws Exception {
		// With false, the interstitial waits for ffiShowPendingInterstitial. With true, it shows
		// as soon as it loads, as autoShowShowsTheInterstitialWhenItLoads checks.
		call("ffiLoadInterstitial", "unit-i", false);
		assertEquals(Arrays.asList("RECEIVED_AD 2"), events);
		assertTrue(call("ffiIsInterstitialReady").getAsBool());

		call("ffiShowPendingInterstitial");
		assertEquals(Arrays.asList("RECEIVED_AD 2", "SCREEN_PRESENTED 2"), events);
		assertFalse(call("ffiIsInterstitialReady").getAsBool());
		ShadowDialog.getLatestDialog().dismiss();
		// Dismissing the dialog only posts onAdClosed, so SCREEN_DISMISSED appears only after this
		// idle.
		idle();
		assertEquals(Arrays.asList("RECEIVED_AD 2", "SCREEN_PRESENTED 2", "SCREEN_DISMISSED 2"), events);
	}

	@Test
	public void destroyedInterstitialSendsNoEvents() throws Exception {
		// callNow leaves RECEIVED_AD queued, so the destroy runs before it could arrive. The empty
		// list then shows nothing is delivered afterwards.
		callNow("ffiLoadInterstitial", "unit-i", true);
		call("ffiDestroyInterstitial");
		assertEquals(Arrays.asList(), events);
		assertFalse(call("ffiIsInterstitialReady").getAsBool());
	}

	@Test
	public void testDeviceIdIsTheHashedAndroidIdAndReachesLaterRequests() throws Exception {
		Settings.Secure.putString(app.get().getContentResolver(), Settings.Secure.ANDROID_ID, "abc");
		String id = call("ffiGetTestDeviceID").getAsString();
		// A fixed ANDROID_ID makes the hashed ID predictable, so the test can compare it with a
		// constant.
		assertEquals("900150983CD24FB0D6963F7D28E17F72", id);

		// Without the (Object) cast, Java would spread the String[] over the varargs as two String
		// arguments instead of one FREArray.
		call("ffiSetTestDeviceIDs", (Object) new String[] {id, "OTHER"});
		call("ffiLoadInterstitial", "unit-i", false);
		// Test devices appear in the order they were passed.
		assertTrue(lastAdsLog(), lastAdsLog().endsWith("testDevices=[" + id + ", OTHER]"));
	}

	@Test
	public void withoutAndroidIdEmulatorIsHashed() throws Exception {
		assertEquals(EMULATOR_MD5, call("ffiGetTestDeviceID").getAsString());
	}

	@Test
	public void childDirectedTagsLaterRequests() throws Exception {
		call("ffiLoadInterstitial", "unit-i", false);
		// Requests carry childDirected=false until ffiSetChildDirected is called.
		assertTrue(lastAdsLog(), lastAdsLog().contains("childDirected=false"));
		call("ffiSetChildDirected", true);
		call("ffiLoadInterstitial", "unit-i", false);
		assertTrue(lastAdsLog(), lastAdsLog().contains("childDirected=true"));
	}

	@Test
	public void argumentOfTheWrongTypeTakesTheDefault() throws Exception {
		call("ffiSetChildDirected", "yes");
		call("ffiLoadInterstitial", "unit-i", false);
		// The stub's getAsBool throws on a String. The request still shows childDirected=true, so
		// the fallback for a bad argument is true, not the false that requests carry before any
		// call.
		assertTrue(lastAdsLog(), lastAdsLog().contains("childDirected=true"));
	}

	@Test
	public void clickOnTheBannerOpensItAndLeavesTheApp() throws Exception {
		call("ffiInitAdMob", "unit");
		showBanner();
		// Drops the load's RECEIVED_AD, so only the click's events remain.
		events.clear();
		context.adView.performClick();
		idle();
		assertEquals(Arrays.asList("SCREEN_PRESENTED 1", "LEAVE_APPLICATION 1"), events);
	}

	@Test
	public void bannerPausesAndResumesWithTheActivity() throws Exception {
		call("ffiInitAdMob", "unit");
		showBanner();
		app.pause();
		assertEquals("banner paused", lastAdsLog());
		app.resume();
		assertEquals("banner resumed", lastAdsLog());
	}

	@Test
	public void disposeRemovesTheBanner() throws Exception {
		call("ffiInitAdMob", "unit");
		showBanner();
		View adView = context.adView;
		// Disposal is synchronous: no idle is needed before the banner is detached and the field
		// cleared.
		context.dispose();
		assertNull(adView.getParent());
		assertNull(context.adView);
	}

	@Test
	public void eachErrorCodeIsNamedInItsEvent() {
		// The listener made with true tags its events with level 2.
		AdListener listener = context.createAdListener(true);
		int[] codes = {AdRequest.ERROR_CODE_INTERNAL_ERROR, AdRequest.ERROR_CODE_INVALID_REQUEST,
				AdRequest.ERROR_CODE_NETWORK_ERROR, AdRequest.ERROR_CODE_NO_FILL, 99};
		for (int code : codes) {
			listener.onAdFailedToLoad(code);
		}
		idle();
		// The level string is the ad's level and the error name, joined by the literal [[SeP]].
		assertEquals(Arrays.asList("FAILED_TO_RECEIVE_AD 2[[SeP]]INTERNAL_ERROR",
				"FAILED_TO_RECEIVE_AD 2[[SeP]]INVALID_REQUEST", "FAILED_TO_RECEIVE_AD 2[[SeP]]NETWORK_ERROR",
				"FAILED_TO_RECEIVE_AD 2[[SeP]]NO_FILL", "FAILED_TO_RECEIVE_AD 2[[SeP]]UNKNOWN_ERROR"), events);
	}

	@Test
	public void failedBannerIsRemovedAndAFailedInterstitialLeavesTheBanner() throws Exception {
		callNow("ffiShowAd", "BANNER", "LEFT", "TOP", 0, 0);
		// Captured before idle(), because the failure detaches the banner.
		View failed = context.adView;
		idle();
		assertEquals(Arrays.asList("FAILED_TO_RECEIVE_AD 1[[SeP]]INVALID_REQUEST"), events);
		assertNull(failed.getParent());
		assertFalse(call("ffiHasActiveAd").getAsBool());

		call("ffiInitAdMob", "unit");
		showBanner();
		// The empty unit id fails only the interstitial, and the banner loaded before it stays
		// active.
		call("ffiLoadInterstitial", "", false);
		assertEquals("FAILED_TO_RECEIVE_AD 2[[SeP]]INVALID_REQUEST", events.get(events.size() - 1));
		assertTrue(call("ffiHasActiveAd").getAsBool());
	}

	@Test
	public void bannerUnitIdWinsOverTheDefaultAndEmptyFallsBack() throws Exception {
		call("ffiInitAdMob", "unit-default");
		call("ffiSetBannerAdUnitID", "unit-banner");
		showBanner();
		assertTrue(lastAdsLog(), lastAdsLog().contains("unit unit-banner,"));
		call("ffiDestroyAd");
		// An empty banner unit id falls back to the ffiInitAdMob default.
		call("ffiSetBannerAdUnitID", "");
		showBanner();
		assertTrue(lastAdsLog(), lastAdsLog().contains("unit unit-default,"));
	}

	@Test
	@Config(qualifiers = "w480dp")
	public void adTypesGiveTheirSizesAndNegativeOffsetsMarginsFromRightAndBottom() throws Exception {
		call("ffiInitAdMob", "unit");
		// OTHER is no known type and falls back to BANNER's 320 by 50 dp.
		Object[][] sizes = {{"BANNER", 320, 50}, {"IAB_BANNER", 468, 60}, {"IAB_LEADERBOARD", 728, 90},
				{"IAB_MRECT", 300, 250}, {"OTHER", 320, 50}};
		for (Object[] size : sizes) {
			// With RIGHT and BOTTOM, offsets -5 and -7 become right and bottom margins of 5 and 7,
			// and left and top stay 0.
			call("ffiShowAd", size[0], "RIGHT", "BOTTOM", -5, -7);
			assertEquals((String) size[0], px((Integer) size[1]) + "," + px((Integer) size[2]),
					call("ffiGetBannerDim").getAsString());
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
					((View) context.adView.getParent()).getLayoutParams();
			assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.ALIGN_PARENT_RIGHT));
			assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
			assertEquals(Arrays.asList(0, 0, 5, 7), Arrays.asList(params.leftMargin, params.topMargin,
					params.rightMargin, params.bottomMargin));
			call("ffiDestroyAd");
		}
		call("ffiShowAd", "SMART_BANNER", "LEFT", "TOP", 0, 0);
		View content = app.get().findViewById(android.R.id.content);
		assertEquals(content.getWidth() + "," + px(50), call("ffiGetBannerDim").getAsString());
	}

	@Test
	public void visibilitySetBeforeABannerLoadsIsAppliedWhenItLoads() throws Exception {
		// Visibility set before any banner exists is kept and applied to the next banner shown.
		call("ffiSetVisibility", false);
		call("ffiInitAdMob", "unit");
		showBanner();
		assertEquals(View.GONE, context.adView.getVisibility());
	}

	@Test
	public void autoShowShowsTheInterstitialWhenItLoads() throws Exception {
		call("ffiLoadInterstitial", "unit-i", true);
		// Auto-show presents the ad on load, with no ffiShowPendingInterstitial call.
		assertEquals(Arrays.asList("RECEIVED_AD 2", "SCREEN_PRESENTED 2"), events);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

}
