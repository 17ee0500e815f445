/*
 * Requests one app-open ad as soon as it is constructed, and the load callback shows it on the
 * same activity that was passed in. Nothing is kept in a field, so each new instance makes a fresh
 * request.
 */
package draranix.electronicsengineeringmcqs;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Created with the activity of a user without the purchase: loads one app-open ad and shows it on
 * that activity once it has loaded.
 */
public class AppOpenManager {

    public AppOpenManager(final Activity activity) {
        AppOpenAd.load(activity, activity.getString(R.string.admob_app_open), new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd appOpenAd) {
                        appOpenAd.show(activity);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A failed load is only logged under the tag "TAG", and no retry follows.
                        Log.i("TAG", loadAdError.getMessage());
                    }
                });
    }
}
