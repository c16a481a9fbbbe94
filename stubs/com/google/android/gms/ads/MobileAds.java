// Stand-in for Google Mobile Ads: there is no ad network here, so nothing is started.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * Does nothing here; the library starts the ads SDK.
     */
    public static void initialize(Context context, String appId) {
    }
}
