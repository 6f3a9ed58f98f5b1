package com.syvotec.app.vdobcchanger;

/**
 * App-wide settings.
 */
public class Const {
    // Ads are set up on every screen that has them.
    public static boolean adsEnabled = true;
}
