// Plain stand-in for the Google Mobile Ads SDK, which no registry here serves.
package com.google.android.gms.ads;

/**
 * A banner's size in dp; a width of FULL_WIDTH takes all the width the banner is given.
 */
public final class AdSize {

	static final int FULL_WIDTH = -1;

	public static final AdSize BANNER = new AdSize(320, 50);
	public static final AdSize FULL_BANNER = new AdSize(468, 60);
	public static final AdSize LEADERBOARD = new AdSize(728, 90);
	public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);
	/**
	 * The height is fixed at 50 dp here. The real SDK's SMART_BANNER height is automatic and
	 * varies with the screen.
	 */
	public static final AdSize SMART_BANNER = new AdSize(FULL_WIDTH, 50);

	final int width;
	final int height;

	private AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	@Override
	public String toString() {
		return (width == FULL_WIDTH ? "FULL_WIDTH" : String.valueOf(width)) + "x" + height;
	}

}
