/*
 * Builds a new banner from the AS3 arguments: ad type, horizontal and vertical alignment, and x
 * and y offsets. It picks the size and unit id and destroys any existing banner through
 * DestroyAdFunction. It then nests the view in a wrapping container inside a full-screen layout
 * added over the activity content, and starts loading. AdMobListener applies visibility once the
 * ad arrives.
 */
package com.dalvara.extensions.android.admob;

import android.os.Build;
import android.util.Log;
import android.widget.RelativeLayout;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * create, position and load a banner ad view.
 *
 */
final class ShowAdFunction implements FREFunction {

	private final AdMobContext owner;
	
	ShowAdFunction(AdMobContext owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final FREObject call(FREContext context, FREObject[] args) {
		String adType = "";
		String horizontalAlign = "";
		String verticalAlign = "";
		int offsetX = 0;
		int offsetY = 0;
		
		// Arguments are read in order, so a failure keeps the defaults for that argument and every
		// one after it; the empty strings add no alignment rule.
		try {
			adType = args[0].getAsString();
			horizontalAlign = args[1].getAsString();
			verticalAlign = args[2].getAsString();
			offsetX = args[3].getAsInt();
			offsetY = args[4].getAsInt();
		} catch (Exception e) {
			Log.e("[admobex]","Param parsing exception:");
			e.printStackTrace();
		}
		
		Log.d("[admobex]","Begin Android ShowAd Banner.");
		AdSize adSize = AdSize.BANNER;
		
		//prefer the banner-specific unit id, else the default one:
		String unitId = owner.bannerAdUnitId;
		if (unitId == null || unitId.equals("")) {
			unitId = owner.adUnitId;
		}
		
		Log.d("[admobex]","type:"+adType+",horiz:"+horizontalAlign+",vert:"+verticalAlign+",id:"+unitId);
		
		// Unrecognised type strings keep AdSize.BANNER.
		if (adType.equals("BANNER")) {
			adSize = AdSize.BANNER;
			Log.d("[admobex]"," user set BANNER, applying AdSize.BANNER="+adSize);
		} else if (adType.equals("IAB_BANNER")) {
			adSize = AdSize.FULL_BANNER;
			Log.d("[admobex]"," user set IAB_BANNER, applying AdSize.IAB_BANNER="+adSize);
		} else if (adType.equals("IAB_LEADERBOARD")) {
			adSize = AdSize.LEADERBOARD;
			Log.d("[admobex]"," user set IAB_LEADERBOARD, applying AdSize.IAB_LEADERBOARD="+adSize);
		} else if (adType.equals("IAB_MRECT")) {
			adSize = AdSize.MEDIUM_RECTANGLE;
			Log.d("[admobex]"," user set IAB_MRECT, applying AdSize.IAB_MRECT="+adSize);
		} else if (adType.equals("SMART_BANNER")) {
			adSize = AdSize.SMART_BANNER;
		}
		
		// A banner that already exists is taken down first, so it is not left orphaned on screen.
		if (owner.adView != null) new DestroyAdFunction(owner).call(context, args);
		
		owner.adView = new AdView(owner.activity);
		Log.d("[admobex]","Set size:"+adSize.toString());
		owner.adView.setAdSize(adSize);
		Log.d("[admobex]","Set unit:"+unitId);
		owner.adView.setAdUnitId(unitId);
		Log.d("[admobex]","set level version:"+Build.VERSION.SDK+",int="+Build.VERSION.SDK_INT);
		owner.adView.setAdListener(owner.createAdListener(false));
		
		// These wrap-content params place the container inside the full-screen outer layout, so
		// the alignment rules below are relative to the whole content area.
		RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// DestroyAdFunction relies on this exact nesting, walking from the view to the container,
		// then to the outer layout, then to the root.
		RelativeLayout adContainer = new RelativeLayout(owner.activity);
		adContainer.addView(owner.adView);
		RelativeLayout outerLayout = new RelativeLayout(owner.activity);
		RelativeLayout.LayoutParams outerParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		Log.d("[admobex]","Background.");
		
		if (horizontalAlign.equals("LEFT")) {
			adParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		} else if (horizontalAlign.equals("RIGHT")) {
			adParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		} else if (horizontalAlign.equals("CENTER")) {
			adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		} else {
			Log.d("[admobex]","unknown horiz rule '"+horizontalAlign+"'");
		}
		
		if (verticalAlign.equals("TOP")) {
			adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		} else if (verticalAlign.equals("BOTTOM")) {
			adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		} else if (verticalAlign.equals("CENTER")) {
			adParams.addRule(RelativeLayout.CENTER_VERTICAL);
		} else {
			Log.d("[admobex]","unknown vert rule '"+verticalAlign+"'");
		}
		
		//negative offsets are applied from the opposite edge:
		if (offsetX >= 0) {
			// For example, offsetX 10 gives a 10-pixel left margin, while -10 gives a 10-pixel
			// right margin; likewise, offsetY -20 gives a bottom margin of 20.
			adParams.leftMargin = offsetX;
		} else {
			adParams.rightMargin = offsetX * -1;
		}
		if (offsetY >= 0) {
			adParams.topMargin = offsetY;
		} else {
			adParams.bottomMargin = offsetY * -1;
		}
		
		outerLayout.addView(adContainer, adParams);
		// addContentView layers the outer layout over the existing content rather than replacing
		// it.
		owner.activity.addContentView(outerLayout, outerParams);
		
		// The request carries the current child-directed flag and test device ids.
		owner.adView.loadAd(owner.buildAdRequest());
		return null;
	}

}
