/*
 * Shows the about page and, unless the "ADSHOWN" preference written by MainActivity is
 * "INVISIBLE", loads a banner and an interstitial ad. The interstitial loads asynchronously into
 * interstitialAd. The back button shows it only when "ADSHOWN" is exactly "VISIBLE"; the toolbar
 * home button shows it whenever it has loaded.
 */
package draranix.electronicsengineeringmcqs;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

public class about  extends androidx.appcompat.app.AppCompatActivity {

    private AdView adView;
    private com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd;
    /**
     * Keeps "0" when MainActivity has never written "ADSHOWN". In that case ads still load, but
     * onBackPressed does not show the interstitial because it tests for "VISIBLE" exactly.
     */
    String adStatus="0";
    static SharedPreferences prefs;


    @Override
    public void onBackPressed() {
        if(adStatus.equals("VISIBLE")){
            if (interstitialAd != null) {
                interstitialAd.show(about.this);
            } else {
                Log.d("TAG", "The interstitial ad wasn't ready yet.");
            }
        }

        // Runs right after any show() call, so the screen finishes whether or not an ad appeared.
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
        prefs = getSharedPreferences(
                "MyPrefs1", MODE_PRIVATE);
        adStatus=prefs.getString("ADSHOWN","0");
        // The view is looked up before the branch because one branch hides it and the other loads
        // it.
        adView =  findViewById(R.id.adView);



        if(adStatus.equals("INVISIBLE")){
            adView.setVisibility(View.GONE);
            System.out.println("item has been purchased:"+adStatus);
        }
        else{
            adView.setVisibility(View.VISIBLE);
            System.out.println("item has not been purchased:"+adStatus);

            MobileAds.initialize(this, new com.google.android.gms.ads.initialization.OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(com.google.android.gms.ads.initialization.InitializationStatus initializationStatus) {
                }
            });
            adView =  findViewById(R.id.adView);
            // The banner and the interstitial each get their own AdRequest.
            final AdRequest adRequest = new AdRequest.Builder().build();

            adView.loadAd(adRequest);
            final AdRequest adRequest1 = new AdRequest.Builder().build();


            // Until onAdLoaded runs, interstitialAd stays null, and both show paths only log.
            com.google.android.gms.ads.interstitial.InterstitialAd.load(about.this , getString(R.string.admob_interstitial_1), adRequest1,
                    new com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback() {

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            Log.i("TAG", loadAdError.getMessage());
                            // A failed load leaves the field null, so later back or home presses
                            // only log.
                            interstitialAd = null;

                        }

                        @Override
                        public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd loadedAd) {
                            interstitialAd = loadedAd;

                            Log.i("TAG", "onAdLoaded");


                        }
                    });




        }



    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only android.R.id.home is handled here: finish() runs before show(). With no break,
        // control leaves the switch and reaches the superclass call for every item.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                if (interstitialAd != null) {
                    interstitialAd.show(about.this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }

        }
        return super.onOptionsItemSelected(item);
    }
}
