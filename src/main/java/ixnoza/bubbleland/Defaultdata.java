package ixnoza.bubbleland;

public class Defaultdata {
	// The maker's other apps: More opens it, and so does the bottom image while no ad is served.
	public static String defaultUrl = "https://play.google.com/store/search?q=pub:ixnoza";
	// This game's store page, opened by Rate in the exit dialog.
	public static String RateUrl = "https://play.google.com/store/apps/details?id=ixnoza.bubbleland";
}
