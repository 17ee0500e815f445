/*
 * Shows one chapter of questions, chosen by a number passed in the "creatorName1" intent extra. It
 * then applies the "ADSHOWN" preference from MainActivity: "INVISIBLE" hides the banner, and any
 * other value loads a banner and an interstitial. The interstitial arrives asynchronously in
 * interstitialAd. Back shows it only when "ADSHOWN" is "VISIBLE"; the toolbar home button shows it
 * whenever it has loaded.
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

public class chap1 extends androidx.appcompat.app.AppCompatActivity {

    static SharedPreferences prefs;
    /**
     * Stays "0" if "ADSHOWN" was never written. Ads then load, but back does not show the
     * interstitial.
     */
    String adStatus="0";
    private AdView adView;
    private com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd;


    @Override
    public void onBackPressed() {
        if(adStatus.equals("VISIBLE")){
            if (interstitialAd != null) {
                interstitialAd.show(chap1.this);
            } else {
                Log.d("TAG", "The interstitial ad wasn't ready yet.");
            }
        }
        // The default back handling runs right after any show(), so the chapter closes whether or
        // not an ad appeared.
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        String creatorName = getIntent().getStringExtra("creatorName1");
        // The extra must be a numeric string. A missing or non-numeric extra makes parseInt throw
        // NumberFormatException before any layout is set.
        int creatorname = Integer.parseInt(creatorName);


        // Odd numbers 1 to 27 select chap1 to chap14 as (n + 1) / 2, and even numbers 2 to 28
        // select chap15 to chap28 as 14 + n / 2. For example, 5 gives chap3 and 6 gives chap17.
        // Each value matches at most one test. A number outside 1 to 28 sets no content view, so
        // findViewById below returns null.
        if(creatorname==1) {
            setContentView(R.layout.chap1);
        }
        if(creatorname==2) {
            setContentView(R.layout.chap15);
        }
        if(creatorname==3) {
            setContentView(R.layout.chap2);
        }
        if(creatorname==4) {
            setContentView(R.layout.chap16);
        }
        if(creatorname==5) {
            setContentView(R.layout.chap3);
        }
        if(creatorname==6) {
            setContentView(R.layout.chap17);
        }
        if(creatorname==7) {
            setContentView(R.layout.chap4);
        }
        if(creatorname==8) {
            setContentView(R.layout.chap18);
        }
        if(creatorname==9) {
            setContentView(R.layout.chap5);
        }
        if(creatorname==10) {
            setContentView(R.layout.chap19);
        }
        if(creatorname==11) {
            setContentView(R.layout.chap6);
        }
        if(creatorname==12) {
            setContentView(R.layout.chap20);
        }
        if(creatorname==13) {
            setContentView(R.layout.chap7);
        }
        if(creatorname==14) {
            setContentView(R.layout.chap21);
        }
        if(creatorname==15) {
            setContentView(R.layout.chap8);
        }
        if(creatorname==16) {
            setContentView(R.layout.chap22);
        }
        if(creatorname==17) {
            setContentView(R.layout.chap9);
        }
        if(creatorname==18) {
            setContentView(R.layout.chap23);
        }
        if(creatorname==19) {
            setContentView(R.layout.chap10);
        }
        if(creatorname==20) {
            setContentView(R.layout.chap24);
        }
        if(creatorname==21) {
            setContentView(R.layout.chap11);
        }
        if(creatorname==22) {
            setContentView(R.layout.chap25);
        }
        if(creatorname==23) {
            setContentView(R.layout.chap12);
        }
        if(creatorname==24) {
            setContentView(R.layout.chap26);
        }
        if(creatorname==25) {
            setContentView(R.layout.chap13);
        }if(creatorname==26) {
            setContentView(R.layout.chap27);
        }
        if(creatorname==27) {
            setContentView(R.layout.chap14);
        }if(creatorname==28) {
            setContentView(R.layout.chap28);
        }


        // Every chapter layout is expected to contain R.id.adView, because the code below uses it
        // whichever layout was chosen.
        prefs = getSharedPreferences(
                "MyPrefs1", MODE_PRIVATE);
        // A missing key yields "0", which counts as not purchased and takes the ad-loading branch.
        adStatus=prefs.getString("ADSHOWN","0");
        adView =  findViewById(R.id.adView);



        // The banner is hidden without initializing the ads SDK, so no ad request is made for
        // purchasers.
        if(adStatus.equals("INVISIBLE")){
            adView.setVisibility(View.GONE);
            System.out.println("item has been purchased:"+adStatus);
        }
        else{
            adView.setVisibility(View.VISIBLE);
            System.out.println("item has not been purchased:"+adStatus);

            // The empty completion callback means the banner and interstitial requests below are
            // sent without waiting for initialization.
            MobileAds.initialize(this, new com.google.android.gms.ads.initialization.OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(com.google.android.gms.ads.initialization.InitializationStatus initializationStatus) {
                }
            });
            adView =  findViewById(R.id.adView);
            final AdRequest adRequest = new AdRequest.Builder().build();

            adView.loadAd(adRequest);
            // The interstitial uses a separate AdRequest from the banner, with the ad unit ID from
            // R.string.admob_interstitial_1.
            final AdRequest adRequest1 = new AdRequest.Builder().build();


            com.google.android.gms.ads.interstitial.InterstitialAd.load(chap1.this , getString(R.string.admob_interstitial_1), adRequest1,
                    new com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback() {

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            Log.i("TAG", loadAdError.getMessage());
                            // On failure the field stays null, so both show paths only log.
                            interstitialAd = null;

                        }

                        @Override
                        public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd loadedAd) {
                            // Stored for a later back or home press; it is never reloaded after
                            // use.
                            interstitialAd = loadedAd;

                            Log.i("TAG", "onAdLoaded");


                        }
                    });




        }



    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // For the toolbar home button, finish() runs before show(). Because the case has no break,
        // control falls out of the switch to the superclass call for every item.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                if (interstitialAd != null) {
                    interstitialAd.show(chap1.this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }

        }
        return super.onOptionsItemSelected(item);
    }
}
