// Stand-in for Google's ads SDK, which no reachable registry serves: only what Pad2Activity calls.
package com.google.android.gms.ads;

/** A request for an ad; the stand-in sends it nowhere. */
public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        /**
         * Ignores deviceId; the SDK's builder records it as a test device.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
