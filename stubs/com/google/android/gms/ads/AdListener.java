/*
 * Stand-in for the mobile ads SDK's listener (com.google.android.gms.ads).
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
