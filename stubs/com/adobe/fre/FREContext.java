// Stand-in for the Adobe AIR runtime (the host), which no registry serves: the runtime gives a
// context its activity and takes its status events; here the host's part sets both.
package com.adobe.fre;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public abstract class FREContext {

	/**
	 * The host's receiver of status events, as an AIR app's StatusEvent handler.
	 */
	public interface StatusEventListener {
		void onStatusEvent(String code, String level);
	}

	private Activity activity;
	private StatusEventListener statusEventListener;

	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();

	public Activity getActivity() {
		return activity;
	}

	/** Host's part: the AIR app's activity. */
	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	/** Host's part: where status events go; with none, they are dropped. */
	public void setStatusEventListener(StatusEventListener listener) {
		statusEventListener = listener;
	}

	/**
	 * Posts the event on the main looper, as the runtime delivers it later on its own thread.
	 */
	public void dispatchStatusEventAsync(final String code, final String level) {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (statusEventListener != null) {
				statusEventListener.onStatusEvent(code, level);
			}
		});
	}

}
