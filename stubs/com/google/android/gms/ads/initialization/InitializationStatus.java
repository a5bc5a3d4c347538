// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): every load fills, a show
// reports shown then dismissed, and callbacks come on the main thread.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
