/*
 * Stand-in for the mobile ads SDK (com.google.android.gms.ads), whose ad server these machines
 * must not reach: nothing to initialise.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context) {
    }
}
