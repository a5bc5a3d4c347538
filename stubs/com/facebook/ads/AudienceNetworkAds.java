// Stand-in for the Audience Network SDK (an ad service, not rebuilt): every load fills, a show
// reports displayed then dismissed, and callbacks come on the main thread.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
    }
}
