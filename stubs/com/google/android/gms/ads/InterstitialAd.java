// Stand-in for Google's ads SDK, which no reachable registry serves: only what Pad2Activity calls.
package com.google.android.gms.ads;

import android.content.Context;

/** The full-screen ad: notes its request and listener, fetches and shows nothing. */
public class InterstitialAd {
    private AdListener adListener;
    private boolean loading;

    public InterstitialAd(Context context) {
    }

    /**
     * Ignores the ID; the SDK's loadAd throws when none is set.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void loadAd(AdRequest request) {
        loading = true;
    }

    public boolean isLoading() {
        return loading;
    }
}
