// Stand-in for Google's ads SDK, which no reachable registry serves: only what Pad2Activity calls.
package com.google.android.gms.ads;

/** Told of an ad's events; the stand-in shows no ad, so only its caller tells it. */
public abstract class AdListener {
    public void onAdClosed() {
    }
}
