// Stand-in for the Google Mobile Ads AdRequest: the ad service is not rebuilt, so a request asks for nothing.
package com.google.android.gms.ads;

public final class AdRequest {

	/**
	 * This Builder offers only build, unlike the real one with targeting options.
	 */
	public static final class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
