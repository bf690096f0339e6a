// Stand-in for the client of the ad service, which is not rebuilt here. There is no ad server:
// bottomImage stays null, so the menu shows its own house ad, and the timer has nothing to refresh.
package ixnoza.bubbleland;

import android.graphics.Bitmap;

public class Ads {
	private static Ads instance = new Ads();
	public static String AppUserAgent;
	public static Bitmap bottomImage;
	public static String bottomAdsClickUrl;

	public static Ads getInstance() {
		return instance;
	}

	public void startTimer() {
	}

	public void stopTimer() {
	}
}
