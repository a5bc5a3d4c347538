// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): every load fills, a show
// reports shown then dismissed, and callbacks come on the main thread.
package com.google.android.gms.ads;

import java.util.List;

public class RequestConfiguration {
    private RequestConfiguration() {
    }

    public static class Builder {
        /** The stand-in serves every device alike. */
        public Builder setTestDeviceIds(List<String> ids) {
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
