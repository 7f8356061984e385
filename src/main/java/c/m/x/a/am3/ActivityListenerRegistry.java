/*
 * Reads the context's activity once, when built, and for each added listener registers
 * application-wide lifecycle callbacks that forward only that activity's resume and pause. Adding
 * one listener twice registers two callbacks, so it then hears each change twice.
 */
package c.m.x.a.am3;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.adobe.fre.FREContext;

/**
 * Passes the resume and pause of a context's activity, and of no other, to its listeners.
 */
public final class ActivityListenerRegistry {

	private final Activity activity;

	public ActivityListenerRegistry(FREContext context) {
		// The context must already have its activity: a null here makes addListener throw on
		// getApplication().
		activity = context.getActivity();
	}

	public void addListener(final ActivityListener listener) {
		activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			@Override
			public void onActivityResumed(Activity resumed) {
				// This is an identity check, so another activity of the same application, even of
				// the same class, is ignored.
				if (resumed == activity) listener.onResume();
			}

			@Override
			public void onActivityPaused(Activity paused) {
				if (paused == activity) listener.onPause();
			}

			@Override
			public void onActivityCreated(Activity created, Bundle savedInstanceState) {
			}

			@Override
			public void onActivityStarted(Activity started) {
			}

			@Override
			public void onActivityStopped(Activity stopped) {
			}

			@Override
			public void onActivitySaveInstanceState(Activity saved, Bundle outState) {
			}

			@Override
			public void onActivityDestroyed(Activity destroyed) {
			}
		});
	}

}
