/*
 * Stand-in for the Google Mobile Ads request (old play-services-ads API, not served). The ad
 * service is not rebuilt: a request carries nothing and never brings an ad.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
