/*
 * Lists 28 electronics chapters. Each CardN handler starts chap1 with its chapter number as a
 * decimal string under the "creatorName1" extra. onCreate reads "ADSHOWN" from the "MyPrefs1"
 * preferences: "INVISIBLE" hides the banner, and any other value shows it and requests both a
 * banner and an interstitial ad. The interstitial arrives later through a callback that stores it
 * in a field. The back and Up handlers show it only if it is there by the time they run, and then
 * leave the screen.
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

public class electronics1 extends AppCompatActivity {
    /**
     * Static, so every instance of this activity shares it, and each onCreate points it at the
     * "MyPrefs1" file again.
     */
    static SharedPreferences sharedPreferences;
    /**
     * Banner view, found in onCreate before the ad status is tested, because both branches change
     * its visibility.
     */
    private AdView adView;
    /**
     * Null until onAdLoaded runs and reset to null after a failed load; callers must test it
     * before calling show.
     */
    private InterstitialAd interstitialAd;
    /**
     * Overwritten in onCreate with the stored value. The starting "0" matters only if a back press
     * could come first, and "0" neither hides the banner nor allows the back-press interstitial.
     */
    String adStatus = "0";
    /**
     * Click handler in the public void (View) form that Android needs for a layout's
     * android:onClick attribute. It builds an explicit intent for chap1, attaches the number and
     * starts it.
     */
    public void Card1(View view) {
        Intent intent = new Intent(this, chap1.class);
        // The chapter number travels as a String under "creatorName1", the same key and type that
        // digital_1 reads for its page number.
        String creatorName = "1";
        intent.putExtra("creatorName1",creatorName);
        startActivity(intent);
    }
    public void Card2(View view) {
        Intent intent = new Intent(this, chap1.class);
        String creatorName = "2";
        intent.putExtra("creatorName1",creatorName);
        startActivity(intent);
    }
    public void Card3(View view) {
        Intent intent = new Intent(this, chap1.class);
        String creatorName = "3";
        intent.putExtra("creatorName1",creatorName);
        startActivity(intent);
    }

    public void Card4(View view) {
            Intent intent = new Intent(this, chap1.class);
            String creatorName = "4";
            intent.putExtra("creatorName1",creatorName);
            startActivity(intent);
        }
    public void Card5(View view) {
            Intent intent = new Intent(this, chap1.class);
            String creatorName = "5";
            intent.putExtra("creatorName1",creatorName);
            startActivity(intent);
        }
    public void Card6(View view) {
            Intent intent = new Intent(this, chap1.class);
            String creatorName = "6";
            intent.putExtra("creatorName1",creatorName);
            startActivity(intent);
        }
    public void Card7(View view) {
            Intent intent = new Intent(this, chap1.class);
            String creatorName = "7";
            intent.putExtra("creatorName1",creatorName);
            startActivity(intent);
        }
    public void Card8(View view) {
            Intent intent = new Intent(this, chap1.class);
            String creatorName = "8";
            intent.putExtra("creatorName1",creatorName);
            startActivity(intent);
        }
    public void Card9(View view) {
        Intent intent = new Intent(this, chap1.class);
        String creatorName = "9";
        intent.putExtra("creatorName1",creatorName);
        startActivity(intent);
    }
    /**
     * Numbers are sent as plain decimal text with no padding. For example, chapter ten is "10" and
     * chapter one is "1", not "01".
     */
    public void Card10(View view) {
        Intent intent = new Intent(this, chap1.class);
        String creatorName = "10";
        intent.putExtra("creatorName1",creatorName);
        startActivity(intent);
    }
    public void Card11(View view) {
        Intent intent = new Intent(this, chap1.class);
        String creatorName = "11";
        intent.putExtra("creatorName1",creatorName);
        startActivity(intent);
    }
    public void Card12(View view) {
        Intent intent = new Intent(this, chap1.class);
        String creatorName = "12";
        intent.putExtra("creatorName1",creatorName);
        startActivity(intent);
    }
    public void Card13(View view) {
        Intent intent = new Intent(this, chap1.class);
        String creatorName = "13";
        intent.putExtra("creatorName1",creatorName);
        startActivity(intent);
    }
    public void Card14(View view) {
        Intent intent = new Intent(this, chap1.class);
        String creatorName = "14";
        intent.putExtra("creatorName1",creatorName);
        startActivity(intent);
    }
    public void Card15(View view) {
        Intent intent = new Intent(this, chap1.class);
        String creatorName = "15";
        intent.putExtra("creatorName1",creatorName);
        startActivity(intent);
    }
    public void Card16(View view) {
        Intent intent = new Intent(this, chap1.class);
        String creatorName = "16";
        intent.putExtra("creatorName1",creatorName);
        startActivity(intent);
    }
    public void Card17(View view) {
        Intent intent = new Intent(this, chap1.class);
        String creatorName = "17";
        intent.putExtra("creatorName1",creatorName);
        startActivity(intent);
    }
    public void Card18(View view) {
        Intent intent = new Intent(this, chap1.class);
        String creatorName = "18";
        intent.putExtra("creatorName1",creatorName);
        startActivity(intent);
    }
    public void Card19(View view) {
        Intent intent = new Intent(this, chap1.class);
        String creatorName = "19";
        intent.putExtra("creatorName1",creatorName);
        startActivity(intent);
    }
    public void Card20(View view) {
        Intent intent = new Intent(this, chap1.class);
        String creatorName = "20";
        intent.putExtra("creatorName1",creatorName);
        startActivity(intent);
    }
    public void Card21(View view) {
        Intent intent = new Intent(this, chap1.class);
        String creatorName = "21";
        intent.putExtra("creatorName1",creatorName);
        startActivity(intent);
    }
    public void Card22(View view) {
        Intent intent = new Intent(this, chap1.class);
        String creatorName = "22";
        intent.putExtra("creatorName1",creatorName);
        startActivity(intent);
    }
    public void Card23(View view) {
        Intent intent = new Intent(this, chap1.class);
        String creatorName = "23";
        intent.putExtra("creatorName1",creatorName);
        startActivity(intent);
    }
    public void Card24(View view) {
        Intent intent = new Intent(this, chap1.class);
        String creatorName = "24";
        intent.putExtra("creatorName1",creatorName);
        startActivity(intent);
    }
    public void Card25(View view) {
        Intent intent = new Intent(this, chap1.class);
        String creatorName = "25";
        intent.putExtra("creatorName1",creatorName);
        startActivity(intent);
    }
    public void Card26(View view) {
        Intent intent = new Intent(this, chap1.class);
        String creatorName = "26";
        intent.putExtra("creatorName1",creatorName);
        startActivity(intent);
    }
    public void Card27(View view) {
        Intent intent = new Intent(this, chap1.class);
        String creatorName = "27";
        intent.putExtra("creatorName1",creatorName);
        startActivity(intent);
    }
    /**
     * Sends "28", the last chapter in this list and one more than the digital topic list has. A
     * new card here needs its own method with the next number.
     */
    public void Card28(View view) {
        Intent intent = new Intent(this, chap1.class);
        String creatorName = "28";
        intent.putExtra("creatorName1",creatorName);
        startActivity(intent);
    }
    /**
     * The interstitial is shown only for the exact status "VISIBLE" with an ad already loaded. The
     * superclass call then runs in every case, so back navigation is never blocked by the ad
     * check.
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
        setContentView(R.layout.electronics1);
        // Opens the same preference file and key read by the digital screens, so one stored value
        // governs ads across all of them.
        sharedPreferences = getSharedPreferences("MyPrefs1", MODE_PRIVATE);
        adStatus=sharedPreferences.getString("ADSHOWN", "0");
        adView = findViewById(R.id.adView);
        // Only "INVISIBLE" hides the banner. A missing key gives the default "0", which falls into
        // the else branch and loads ads.
        if(adStatus.equals("INVISIBLE")){
            adView.setVisibility(View.GONE);
            System.out.println("item has been purchased:"+adStatus);
        }
        else {
            adView.setVisibility(View.VISIBLE);
            System.out.println("item has not been purchased:"+adStatus);
            // The completion callback is empty, and the banner and interstitial requests below are
            // sent without waiting for it.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });

            adView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

            AdRequest adRequest2 = new AdRequest.Builder().build();
            // Loading finishes later. If it fails, the field is set to null and the message is
            // logged; if it succeeds, the ad is stored for the navigation handlers.
            InterstitialAd.load(this, getString(R.string.admob_interstitial_1), adRequest2, new InterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Log.i("TAG", loadAdError.getMessage());
                    interstitialAd = null;
                }

                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    // The outer class name is needed because the parameter shadows the field of
                    // the same name.
                    electronics1.this.interstitialAd = interstitialAd;
                    Log.i("TAG", "onAdLoaded");
                }
            });

        }
    }
    /**
     * For the Up item (android.R.id.home), the activity is finished first and the interstitial is
     * shown afterwards if loaded, without checking adStatus. When the status was "INVISIBLE", no
     * load was started, so only the log line runs. The item is then passed to the superclass.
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
