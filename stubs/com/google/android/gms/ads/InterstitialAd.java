// Stand-in for the ad SDK, which is not rebuilt here: only a field type of the crop screen.
package com.google.android.gms.ads;

public class InterstitialAd {
}
