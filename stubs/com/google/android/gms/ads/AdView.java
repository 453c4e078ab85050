// Stand-in for Google's ads SDK, which no reachable registry serves: only what Pad2Activity calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The banner: an empty view that notes the request it was handed and fetches nothing. */
public class AdView extends View {
    private boolean loading;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only sets a flag; the SDK's banner sends the request, and its isLoading turns false once it
     * ends.
     */
    public void loadAd(AdRequest request) {
        loading = true;
    }

    public boolean isLoading() {
        return loading;
    }
}
