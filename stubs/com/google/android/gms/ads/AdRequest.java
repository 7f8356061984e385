// Plain stand-in for the Google Mobile Ads SDK, which no registry here serves.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * What a load sends to the ad service: the child-directed tag and the test devices.
 */
public final class AdRequest {

	public static final int ERROR_CODE_INTERNAL_ERROR = 0;
	public static final int ERROR_CODE_INVALID_REQUEST = 1;
	public static final int ERROR_CODE_NETWORK_ERROR = 2;
	public static final int ERROR_CODE_NO_FILL = 3;

	private final boolean childDirected;
	private final List<String> testDevices;

	private AdRequest(Builder builder) {
		childDirected = builder.childDirected;
		testDevices = new ArrayList<String>(builder.testDevices);
	}

	@Override
	public String toString() {
		return "childDirected=" + childDirected + ", testDevices=" + testDevices;
	}

	public static final class Builder {

		private boolean childDirected;
		private final List<String> testDevices = new ArrayList<String>();

		public Builder tagForChildDirectedTreatment(boolean childDirected) {
			this.childDirected = childDirected;
			return this;
		}

		public Builder addTestDevice(String deviceId) {
			testDevices.add(deviceId);
			return this;
		}

		public AdRequest build() {
			return new AdRequest(this);
		}

	}

}
