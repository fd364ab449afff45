// Stand-in for the ad SDK, which is not rebuilt here: no ad is ever served.
package com.facebook.ads;

public interface Ad {
}
