// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): every load fills, a show
// reports shown then dismissed, and callbacks come on the main thread.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdClicked() {
    }
}
