/*
 * Lists 27 digital-electronics topics. Each CardN handler starts digital_1 with its topic number
 * as a decimal string under "creatorName1", which digital_1 parses to choose the page to load.
 * onCreate reads "ADSHOWN" from the "MyPrefs1" preferences: "INVISIBLE" hides the banner, and any
 * other value shows it and starts both a banner load and an asynchronous interstitial load. The
 * back and Up handlers show the interstitial if it has loaded by then, under the checks described
 * on each, and then leave the screen.
 */
package draranix.electronicsengineeringmcqs;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class digital_electronics_main extends AppCompatActivity {
    /**
     * Static, so one reference is shared by all instances of this activity; onCreate assigns it
     * again every time.
     */
    static SharedPreferences sharedPreferences;
    private AdView adView;
    /**
     * Holds the value read in onCreate. onBackPressed acts only on the exact value "VISIBLE",
     * while onCreate hides the banner only for "INVISIBLE". The default "0" therefore loads both
     * ads, but a back press does not show the interstitial.
     */
    String adStatus="0";
    /**
     * Stays null until onAdLoaded stores a loaded ad and is reset to null after a failed load, so
     * both navigation handlers check it before calling show.
     */
    private InterstitialAd interstitialAd;
    /**
     * A public void method taking a single View is the form Android requires for a handler named
     * in a layout's android:onClick attribute; the View argument is the clicked card.
     */
    public void Card1(View view) {
        Intent intent = new Intent(this, digital_1.class);
        // The number goes as a String because digital_1 reads it with getStringExtra and then
        // parses it. If an int extra were put instead, getStringExtra would return null and the
        // parse in digital_1 would throw.
        String creatorName = "1";
        intent.putExtra("creatorName1",creatorName);
        startActivity(intent);
    }
    public void Card2(View view) {
        Intent intent = new Intent(this, digital_1.class);
        String creatorName = "2";
        intent.putExtra("creatorName1",creatorName);
        startActivity(intent);
    }
    public void Card3(View view) {
        Intent intent = new Intent(this, digital_1.class);
        String creatorName = "3";
        intent.putExtra("creatorName1",creatorName);
        startActivity(intent);
    }
    public void Card4(View view) {
        Intent intent = new Intent(this, digital_1.class);
        String creatorName = "4";
        intent.putExtra("creatorName1",creatorName);
        startActivity(intent);
    }
    public void Card5(View view) {
        Intent intent = new Intent(this, digital_1.class);
        String creatorName = "5";
        intent.putExtra("creatorName1",creatorName);
        startActivity(intent);
    }
    public void Card6(View view) {
        Intent intent = new Intent(this, digital_1.class);
        String creatorName = "6";
        intent.putExtra("creatorName1",creatorName);
        startActivity(intent);
    }
    public void Card7(View view) {
        Intent intent = new Intent(this, digital_1.class);
        String creatorName = "7";
        intent.putExtra("creatorName1",creatorName);
        startActivity(intent);
    }
    public void Card8(View view) {
        Intent intent = new Intent(this, digital_1.class);
        String creatorName = "8";
        intent.putExtra("creatorName1",creatorName);
        startActivity(intent);
    }
    public void Card9(View view) {
        Intent intent = new Intent(this, digital_1.class);
        String creatorName = "9";
        intent.putExtra("creatorName1",creatorName);
        startActivity(intent);
    }
    /**
     * Sends "10". digital_1 parses it to 10, loads digital_10.htm and sets its button text to
     * R.string.de10.
     */
    public void Card10(View view) {
        Intent intent = new Intent(this, digital_1.class);
        String creatorName = "10";
        intent.putExtra("creatorName1",creatorName);
        startActivity(intent);
    }

    /**
     * The string must be a plain decimal page number, because digital_1 hands it straight to
     * Integer.parseInt; text such as "Page 11" would throw NumberFormatException there.
     */
    public void Card11(View view) {
        Intent intent = new Intent(this, digital_1.class);
        String creatorName = "11";
        intent.putExtra("creatorName1",creatorName);
        startActivity(intent);
    }

    public void Card12(View view) {
        Intent intent = new Intent(this, digital_1.class);
        String creatorName = "12";
        intent.putExtra("creatorName1",creatorName);
        startActivity(intent);
    }
    public void Card13(View view) {
        Intent intent = new Intent(this, digital_1.class);
        String creatorName = "13";
        intent.putExtra("creatorName1",creatorName);
        startActivity(intent);
    }
    public void Card14(View view) {
        Intent intent = new Intent(this, digital_1.class);
        String creatorName = "14";
        intent.putExtra("creatorName1",creatorName);
        startActivity(intent);
    }
    public void Card15(View view) {
        Intent intent = new Intent(this, digital_1.class);
        String creatorName = "15";
        intent.putExtra("creatorName1",creatorName);
        startActivity(intent);
    }
    public void Card16(View view) {
        Intent intent = new Intent(this, digital_1.class);
        String creatorName = "16";
        intent.putExtra("creatorName1",creatorName);
        startActivity(intent);
    }
    public void Card17(View view) {
        Intent intent = new Intent(this, digital_1.class);
        String creatorName = "17";
        intent.putExtra("creatorName1",creatorName);
        startActivity(intent);
    }
    public void Card18(View view) {
        Intent intent = new Intent(this, digital_1.class);
        String creatorName = "18";
        intent.putExtra("creatorName1",creatorName);
        startActivity(intent);
    }
    public void Card19(View view) {
        Intent intent = new Intent(this, digital_1.class);
        String creatorName = "19";
        intent.putExtra("creatorName1",creatorName);
        startActivity(intent);
    }
    public void Card20(View view) {
        Intent intent = new Intent(this, digital_1.class);
        String creatorName = "20";
        intent.putExtra("creatorName1",creatorName);
        startActivity(intent);
    }
    public void Card21(View view) {
        Intent intent = new Intent(this, digital_1.class);
        String creatorName = "21";
        intent.putExtra("creatorName1",creatorName);
        startActivity(intent);
    }
    public void Card22(View view) {
        Intent intent = new Intent(this, digital_1.class);
        String creatorName = "22";
        intent.putExtra("creatorName1",creatorName);
        startActivity(intent);
    }
    public void Card23(View view) {
        Intent intent = new Intent(this, digital_1.class);
        String creatorName = "23";
        intent.putExtra("creatorName1",creatorName);
        startActivity(intent);
    }
    public void Card24(View view) {
        Intent intent = new Intent(this, digital_1.class);
        String creatorName = "24";
        intent.putExtra("creatorName1",creatorName);
        startActivity(intent);
    }
    public void Card25(View view) {
        Intent intent = new Intent(this, digital_1.class);
        String creatorName = "25";
        intent.putExtra("creatorName1",creatorName);
        startActivity(intent);
    }
    public void Card26(View view) {
        Intent intent = new Intent(this, digital_1.class);
        String creatorName = "26";
        intent.putExtra("creatorName1",creatorName);
        startActivity(intent);
    }
    /**
     * 27 is the highest page digital_1 has a branch for. A new topic card also needs a matching
     * branch there, or its page opens with nothing loaded.
     */
    public void Card27(View view) {
        Intent intent = new Intent(this, digital_1.class);
        String creatorName = "27";
        intent.putExtra("creatorName1",creatorName);
        startActivity(intent);
    }
    /**
     * The ad check runs first and super.onBackPressed() follows in every case, so leaving this
     * screen never depends on whether an ad was ready.
     */
    @Override
    public void onBackPressed() {
        if(adStatus.equals("VISIBLE"))
        {
            if (interstitialAd != null) {
                interstitialAd.show(this);
            } else {
                Log.d("TAG", "The interstitial ad wasn't ready yet.");            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.digital_electronics_main);
        // Same preference file and key that digital_1 reads, so one stored value controls ads on
        // both screens.
        sharedPreferences = getSharedPreferences("MyPrefs1", MODE_PRIVATE);
        adStatus=sharedPreferences.getString("ADSHOWN", "0");
        adView = findViewById(R.id.adView);
        // Any value other than "INVISIBLE", including a missing key that yields "0", takes the
        // else branch and requests ads.
        if(adStatus.equals("INVISIBLE")){
            adView.setVisibility(View.GONE);
            System.out.println("item has been purchased:"+adStatus);
        }
        else {
            adView.setVisibility(View.VISIBLE);
            System.out.println("item has not been purchased:"+adStatus);
            // The completion callback does nothing, and the requests below are not held back until
            // it runs.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });

            adView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

            AdRequest adRequest2 = new AdRequest.Builder().build();
            // Runs asynchronously, so the field is filled only later through the callback. A back
            // or Up press before that finds it null and only logs.
            InterstitialAd.load(this, getString(R.string.admob_interstitial_1), adRequest2, new InterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Log.i("TAG", loadAdError.getMessage());
                    interstitialAd = null;
                }

                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    // Qualified with the outer class name because the callback parameter shadows
                    // the field.
                    digital_electronics_main.this.interstitialAd = interstitialAd;
                    Log.i("TAG", "onAdLoaded");
                }
            });

        }
    }
    /**
     * For the Up item (android.R.id.home), finish() is called before the interstitial is shown,
     * and adStatus is not checked here. If the banner was hidden, no load was started, so
     * interstitialAd is null and only the log line runs. Every item, home included, is also passed
     * to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if(id==android.R.id.home){
            finish();
            if (interstitialAd != null) {
                interstitialAd.show(this);
            } else {
                Log.d("TAG", "The interstitial ad wasn't ready yet.");            }
        }
        return super.onOptionsItemSelected(item);
    }

}
