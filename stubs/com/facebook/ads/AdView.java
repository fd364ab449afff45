// Stand-in for the ad SDK, which is not rebuilt here: no ad is ever served.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** An empty banner: loadAd() reports to the listener that no ad is served. */
public class AdView extends View implements Ad {

    private AdListener adListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * This calls onError at once, whereas the SDK loads over the network.
     */
    public void loadAd() {
        if (adListener != null) {
            adListener.onError(this, new AdError("No ad is served by this stand-in"));
        }
    }
}
