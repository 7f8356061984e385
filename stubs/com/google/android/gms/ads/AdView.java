// Plain stand-in for the Google Mobile Ads SDK's banner, which no registry here serves: a blank
// view of the banner's size, loaded through the AdService stand-in.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

/**
 * Extends View, where the SDK's AdView is a ViewGroup holding the ad's own views.
 */
public class AdView extends View {

	private final AdService service = new AdService();
	private AdSize adSize;

	public AdView(Context context) {
		super(context);
		// A click on a loaded banner opens the ad, which leaves the app.
		setOnClickListener(v -> {
			if (service.loaded) {
				service.answer(AdListener::onAdOpened);
				service.answer(AdListener::onAdLeftApplication);
			}
		});
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdUnitId(String adUnitId) {
		service.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		service.listener = listener;
	}

	public void loadAd(AdRequest request) {
		service.load("banner " + adSize, request);
	}

	public void pause() {
		Log.i("Ads", "banner paused");
	}

	public void resume() {
		Log.i("Ads", "banner resumed");
	}

	public void destroy() {
		service.dropPending();
	}

	/**
	 * The size in pixels: dp times the screen density.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		int width = adSize.width == AdSize.FULL_WIDTH ? MeasureSpec.getSize(widthMeasureSpec)
				: Math.round(adSize.width * density);
		setMeasuredDimension(width, Math.round(adSize.height * density));
	}

}
