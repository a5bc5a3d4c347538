// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): every load fills, a show
// reports shown then dismissed, and callbacks come on the main thread.
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
