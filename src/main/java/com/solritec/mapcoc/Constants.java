/*
 * Gathers app-wide static values: numeric input limits, Town Hall and Builder Base level ranges,
 * ad unit ids and an ad index.
 */
package com.solritec.mapcoc;

public class Constants {
	public static final boolean SANDBOX = true;

	/**
	 * The time, gem and general number limits each span from their min value of 1 up to these
	 * maxima.
	 */
	public static final int maxTimeNumber = 100000;
	public static final int maxGemsNumber = 1000000;
	public static final int maxNumber = 1000000000;
	public static final int minNumber = 1;

	public static final int minGemsNumber = 1;
	public static final int minTimeNumber = 1;
	/**
	 * Town Hall levels run from 6 to 17 and Builder Base levels from 2 to 9.
	 * BuilderHallListActivity hard-codes its own range of 10 down to 3 rather than reading these.
	 */
	public static final int MAX_TOWN_HALL = 17;
	public static final int MIN_TOWN_HALL = 6;
	public static final int MIN_BUILDER_BASE = 2;
	public static final int MAX_BUILDER_BASE = 9;
	public static final int MIN_TOWN_HALL_CC_TROOPS = 9;
	public static final String ADS_NATIVE_LARGE_ID = "YOUR_NATIVE_LARGE_AD_UNIT_ID";
	/**
	 * These are the ad unit ids that the names mark as test ids.
	 */
	public static final String ADS_TEST_ID = "ca-app-pub-3940256099942544/3986624511";
	public static final String ADS_NATIVE_TEST_ID = "ca-app-pub-3940256099942544/2247696110";
	public static final String ADS_POPUP_TEST_ID = "ca-app-pub-3940256099942544/1033173712";

	public static final String TEST_DEVICE_ID = "";
	public static final int firstIndexofAds = 0;



}
