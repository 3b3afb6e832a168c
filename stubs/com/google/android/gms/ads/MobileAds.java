/*
 * Stand-in for the ads SDK (not rebuilt): it lets the screens run and serves no ads.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String appId) {
    }
}
