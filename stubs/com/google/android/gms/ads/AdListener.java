// Stand-in for Google Mobile Ads: what an ad tells its screen.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
