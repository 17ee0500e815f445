// Stand-in for the Google Mobile Ads SDK: a banner view that stays blank, as no ad server answers.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignores the request; the SDK fetches a banner.
     */
    public void loadAd(AdRequest request) {
        Log.i("Ads", "banner: no ad server, the view stays blank");
    }
}
