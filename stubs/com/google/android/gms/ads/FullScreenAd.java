// Stand-in for the Google Mobile Ads SDK: what its full-screen ads share here. A load answers later
// on the main looper, as the SDK answers asynchronously, and show() shows nothing, only logs.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public abstract class FullScreenAd {
    private final String adUnitId;

    protected FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    protected static void answerLater(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    public void show(Activity activity) {
        Log.i("Ads", "would show " + getClass().getSimpleName() + " " + adUnitId + " on "
                + activity.getClass().getSimpleName());
    }
}
