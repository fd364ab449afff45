// Stand-in for the ad SDK, which is not rebuilt here: no ad is ever served.
package com.facebook.ads;

import android.content.Context;

/** loadAd() reports to the listener that no ad is served; show() shows nothing. */
public class InterstitialAd implements Ad {

    private InterstitialAdListener adListener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        if (adListener != null) {
            adListener.onError(this, new AdError("No ad is served by this stand-in"));
        }
    }

    /**
     * This shows nothing, whereas the SDK displays a loaded ad.
     */
    public void show() {
    }
}
