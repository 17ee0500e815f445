/*
 * Shows one of 27 bundled HTML question pages in a WebView, picked by a decimal string passed in
 * the launching intent under "creatorName1", and labels the button with the matching string
 * resource. onCreate parses that string, loads the matching asset and blocks long-press on the
 * page. It then reads "ADSHOWN" from the "MyPrefs1" preferences to decide whether to hide the
 * banner or to request both a banner and an interstitial ad. The interstitial loads asynchronously
 * into a field. The back and Up handlers show it only if loading has already finished; otherwise
 * they just log and navigate.
 */
package draranix.electronicsengineeringmcqs;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class digital_1 extends AppCompatActivity {
    /**
     * Banner view: hidden when the stored status is "INVISIBLE", otherwise given an ad request in
     * onCreate.
     */
    private AdView adView;
    WebView webView;
    Button button;
    /**
     * Replaced in onCreate by the stored value. Only the exact value "VISIBLE" lets a back press
     * show the interstitial, and only "INVISIBLE" hides the banner. With the default "0", ads are
     * loaded but a back press does not show the interstitial.
     */
    String adStatus = "0";
    /**
     * Static, so one reference is shared by every instance of this activity and reassigned on each
     * onCreate.
     */
    static SharedPreferences sharedPreferences;
    /**
     * Null until the asynchronous load succeeds, and set back to null if it fails. Both navigation
     * handlers check for null before calling show.
     */
    private InterstitialAd interstitialAd;
    /**
     * The interstitial is shown only when the stored status is exactly "VISIBLE" and an ad has
     * already loaded. super.onBackPressed() runs in every case, whether or not an ad was shown.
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
        setContentView(R.layout.digital_1);
        webView=findViewById(R.id.webView1);
        // Pinch zoom is enabled while the on-screen zoom buttons stay hidden.
        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webView.setLongClickable(false);
        webSettings.setDisplayZoomControls(false);
        // A plain WebViewClient keeps links followed from the page inside this WebView instead of
        // handing them to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        button=findViewById(R.id.buttonid);
        Intent intent=getIntent();
        // The page number arrives as a string. Integer.parseInt throws NumberFormatException if
        // the extra is missing or not a plain number, so every launcher must put a decimal string
        // under "creatorName1".
        String creatorName=intent.getStringExtra("creatorName1");
        int page=Integer.parseInt(creatorName);
        // Each block matches one value. For example, "3" parses to 3, which loads digital_3.htm
        // and sets the button text to R.string.de3. A number outside 1 to 27 matches no block, so
        // no page loads and the button keeps its layout text.
        if (page==1){
            webView.loadUrl("file:///android_asset/digital_1.html");
            button.setText(getString(R.string.de1));
        }

        if (page==2){
            webView.loadUrl("file:///android_asset/digital_2.htm");
            button.setText(getString(R.string.de2));
        }
        if (page==3){
            webView.loadUrl("file:///android_asset/digital_3.htm");
            button.setText(getString(R.string.de3));
        }
        if (page==4){
            webView.loadUrl("file:///android_asset/digital_4.htm");
            button.setText(getString(R.string.de4));
        }
        if (page==5){
            webView.loadUrl("file:///android_asset/digital_5.htm");
            button.setText(getString(R.string.de5));
        }
        if (page==6){
            webView.loadUrl("file:///android_asset/digital_6.htm");
            button.setText(getString(R.string.de6));
        }
        if (page==7){
            webView.loadUrl("file:///android_asset/digital_7.htm");
            button.setText(getString(R.string.de7));
        }
        if (page==8){
            webView.loadUrl("file:///android_asset/digital_8.htm");
            button.setText(getString(R.string.de8));
        }
        if (page==9){
            webView.loadUrl("file:///android_asset/digital_9.htm");
            button.setText(getString(R.string.de9));
        }
        if (page==10){
            webView.loadUrl("file:///android_asset/digital_10.htm");
            button.setText(getString(R.string.de10));
        }
        if (page==11){
            webView.loadUrl("file:///android_asset/digital_11.htm");
            button.setText(getString(R.string.de11));
        }
        if (page==12){
            webView.loadUrl("file:///android_asset/digital_12.htm");
            button.setText(getString(R.string.de12));
        }
        if (page==13){
            webView.loadUrl("file:///android_asset/digital_13.htm");
            button.setText(getString(R.string.de13));
        }
        if (page==14){
            webView.loadUrl("file:///android_asset/digital_14.htm");
            button.setText(getString(R.string.de14));
        }
        if (page==15){
            webView.loadUrl("file:///android_asset/digital_15.htm");
            button.setText(getString(R.string.de15));
        }
        if (page==16){
            webView.loadUrl("file:///android_asset/digital_16.htm");
            button.setText(getString(R.string.de16));
        }
        if (page==17){
            webView.loadUrl("file:///android_asset/digital_17.htm");
            button.setText(getString(R.string.de17));
        }
        if (page==18){
            webView.loadUrl("file:///android_asset/digital_18.htm");
            button.setText(getString(R.string.de18));
        }
        if (page==19){
            webView.loadUrl("file:///android_asset/digital_19.htm");
            button.setText(getString(R.string.de19));
        }        if (page==20){
            webView.loadUrl("file:///android_asset/digital_20.htm");
            button.setText(getString(R.string.de20));
        }
        if (page==21){
            webView.loadUrl("file:///android_asset/digital_21.htm");
            button.setText(getString(R.string.de21));
        }
        if (page==22){
            webView.loadUrl("file:///android_asset/digital_22.htm");
            button.setText(getString(R.string.de22));
        }
        if (page==23){
            webView.loadUrl("file:///android_asset/digital_23.htm");
            button.setText(getString(R.string.de23));
        }
        if (page==24){
            webView.loadUrl("file:///android_asset/digital_24.htm");
            button.setText(getString(R.string.de24));
        }
        if (page==25){
            webView.loadUrl("file:///android_asset/digital_25.htm");
            button.setText(getString(R.string.de25));
        }
        if (page==26){
            webView.loadUrl("file:///android_asset/digital_26.htm");
            button.setText(getString(R.string.de26));
        }
        if (page==27){
            webView.loadUrl("file:///android_asset/digital_27.htm");
            button.setText(getString(R.string.de27));
        }
        // Returning true consumes the long click, so the WebView's own long-press handling never
        // runs. With long-click and haptic feedback turned off below, a long press on the page
        // does nothing.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        webView.setLongClickable(false);
        webView.setHapticFeedbackEnabled(false);
        // Only the exact value "INVISIBLE" hides the banner. Any other value, including the
        // default "0" when the key was never written, takes the else branch and requests ads.
        sharedPreferences = getSharedPreferences("MyPrefs1", MODE_PRIVATE);
        adStatus=sharedPreferences.getString("ADSHOWN", "0");
        adView = findViewById(R.id.adView);
        if(adStatus.equals("INVISIBLE")){
            adView.setVisibility(View.GONE);
            System.out.println("item has been purchased:"+adStatus);
        }
        else{
            adView.setVisibility(View.VISIBLE);
            System.out.println("item has not been purchased:"+adStatus);
        // Initialization is started with an empty callback; the ad requests below are issued
        // straight away without waiting for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        AdRequest adRequest2 = new AdRequest.Builder().build();
        // The load is asynchronous, so interstitialAd stays null until onAdLoaded stores the ad. A
        // back or Up press before then only logs.
        InterstitialAd.load(this, getString(R.string.admob_interstitial_1), adRequest2, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i("TAG", loadAdError.getMessage());
                interstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // Qualified with digital_1.this because the callback parameter shadows the field
                // of the same name.
                digital_1.this.interstitialAd = interstitialAd;
                Log.i("TAG", "onAdLoaded");
            }
        });

    }
}

    /**
     * For the Up item (android.R.id.home), finish() is called first and the interstitial, if
     * loaded, is shown afterwards. Unlike onBackPressed, adStatus is not checked here. When the
     * status is "INVISIBLE" no load was started, so the field is null and only the log line runs.
     * Every item also goes to the superclass.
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
