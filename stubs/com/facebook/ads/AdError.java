// Stand-in for the ad SDK, which is not rebuilt here: no ad is ever served.
package com.facebook.ads;

/**
 * This has no error code, unlike the SDK's AdError.
 */
public class AdError {

    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
