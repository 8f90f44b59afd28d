/*
 * Stand-in for the Google Mobile Ads listener (not served). The stand-in ads never load, so
 * onAdLoaded is never called.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
