package com.dalvara.extensions.android.admob;

import android.util.Log;
import android.view.ViewGroup;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/**
 * destroy the adview if it exists.
 *
 */
final class DestroyAdFunction implements FREFunction {

	private final AdMobContext owner;
	
	DestroyAdFunction(AdMobContext owner)
	{
		this.owner = owner;
	}
	
	/**
	 * destroy the ad view.
	 */
	@Override
	public final FREObject call(FREContext context, FREObject[] args) {
		
		try
		{
			if (owner.adView!=null) {
				
				Log.i("[admobex]","Destroy called on an active adView.  Removing from viewGroup.");
				
				// This walks the layout built by ShowAdFunction: adView, then its container, then
				// the outer layout, then the content root.
				ViewGroup parentView = (ViewGroup)owner.adView.getParent();  //this is likely RelativeLayout; the container we added the adview to.
				ViewGroup outerLayout = (ViewGroup)parentView.getParent();  //the outer layout holding that container
				ViewGroup rootView = (ViewGroup)outerLayout.getParent(); //the root view, the main content view.
				
				Log.i("[admobex]","AdView's parent:"+owner.adView.getParent());
				Log.i("[admobex]","AdViews container parent:"+outerLayout);
				
				//remove from parent view so we can detach our layout:
				parentView.removeView(owner.adView);
				
				Log.i("[admobex]","AdView removed stopping and destroying; parent now:"+owner.adView.getParent());
				
				// The listener is cleared before destroy so no more events come from this banner.
				owner.adView.setAdListener(null);
				owner.adView.destroy(); //end the ad
								
				//remove the outer layout from the root view:
				if (rootView!=null) if (outerLayout!=null) rootView.removeView(outerLayout);
								
				owner.adView = null;
				
				Log.i("[admobex]","Post adview destroy is "+owner.adView);
				
			} else {
				Log.i("[admobex]","destroy called but adView is null.");
			}
			
		} catch (Exception e)
		{
			// Any failure is logged, and adView may then stay non-null.
			Log.e("[admobex]",e.getMessage());
		}
	
		return null;
	}

}
