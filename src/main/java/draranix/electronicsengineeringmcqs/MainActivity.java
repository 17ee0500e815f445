/*
 * Runs the entry screen and a one-time in-app purchase that hides ads. onCreate connects a billing
 * client and passes owned in-app purchases to handlePurchases. That method checks each signature
 * through SignatureVerifier, acknowledges the purchase when needed, stores the boolean "purchase"
 * in "MyPref", then calls recreate() so onCreate redraws from that flag. onCreate also writes
 * "ADSHOWN" into "MyPrefs1", which about and chap1 read. The purchase button calls purchase(View),
 * which makes sure a client is connected before startPurchase launches the billing flow; its
 * outcome is routed into handlePurchases. start(View) counts taps to decide when to show a rating
 * dialog.
 */
package draranix.electronicsengineeringmcqs;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.navigation.NavigationView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Main screen: shows the purchase state, hosts the navigation drawer and ads, and is the PurchasesUpdatedListener
 * implementation handed to the billing client builder, so billing results land in onPurchasesUpdated(...) below.
 */
public class MainActivity extends androidx.appcompat.app.AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, PurchasesUpdatedListener {

    /**
     * Taps on start(View) since the last rating dialog. start(View) writes it to the "count" key
     * but does not read it back, so it starts again at 0 in each new process.
     */
    public static int rateCount;
    /**
     * Parsed from "count_disable" in start(View). Any value of 1 or more, such as the "2" that
     * setCountDisabled stores, stops the rating dialog.
     */
    public static int countDisable;
    /**
     * Static handle to "MyPrefs1", bound in onCreate. start(View) and setCountDisabled both use
     * it, so they depend on onCreate having run first.
     */
    static SharedPreferences prefs;
    /**
     * These three views are bound in onCreate. handlePurchases also rewrites them in place for a
     * purchase in the unspecified state.
     */
    TextView purchaseStatus;
    TextView purchaseStatusDetail;
    Button purchaseButton;
    /**
     * purchase(View) may replace this client when it is not ready. onDestroy ends whichever client
     * is current at that point.
     */
    private com.android.billingclient.api.BillingClient billingClient;
    private AdView adView;

    /**
     * Both preference helpers open "MyPref", a separate file from the "MyPrefs1" used for ad
     * visibility and rating counts.
     */
    private SharedPreferences.Editor getEditor() {
        return getApplicationContext()
                .getSharedPreferences("MyPref", MODE_PRIVATE).edit();
    }

    private SharedPreferences getPrefs() {
        return getApplicationContext()
                .getSharedPreferences("MyPref", Context.MODE_PRIVATE);
    }

    /**
     * Asks for details of the single in-app product ID. A 0 result with a non-empty list passes
     * the first entry, with this activity, to billingClient.launchBillingFlow and returns before any toast. Every
     * other outcome shows a toast.
     */
    private void startPurchase() {
        List<String> skuList = new ArrayList<>();
        skuList.add("electronicsengineeringmcqs");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        // The "inapp" type asks for a one-time product, not a subscription.
        params.setSkusList(skuList).setType("inapp");
        // The listener runs asynchronously. A response code of 0 is BillingResponseCode.OK in the
        // billing library.
        billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                Toast toast;
                // Process the result.

                if (billingResult.getResponseCode() == 0) {
                    if (skuDetailsList != null && skuDetailsList.size() > 0) {
                        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                .setSkuDetails(skuDetailsList.get(0))
                                .build();


                        // The result of launchBillingFlow is not checked. The purchase outcome
                        // arrives later through the listener given to the client builder.
                        billingClient.launchBillingFlow(MainActivity.this, flowParams);
                        // Returning here skips the shared toast.show() below, so that call runs
                        // only after one of the two failure branches has assigned toast.
                        return;
                    } else
                        toast = Toast.makeText(getApplicationContext(), "Purchase Item not Found", Toast.LENGTH_SHORT);

                } else {
                    toast = Toast.makeText(getApplicationContext(), " Error " + billingResult.getDebugMessage(), Toast.LENGTH_SHORT);
                }
                toast.show();

            }


        });
    }

    /**
     * commit() writes synchronously, so the flag is stored before the recreate() that follows it
     * in acknowledgeListener and handlePurchases.
     */
    private void setPurchased(boolean value) {
        SharedPreferences.Editor editor = getEditor();
        editor.putBoolean("purchase", value);
        editor.commit();
    }

    private void shareApp() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "AndroidSolved");
        sendIntent.putExtra(Intent.EXTRA_TEXT, "  Electronic Engineering +10,000 MCQ's , Best App for Exams Quizzes ,Frequently ask questions in Job test and Interviews in all government and private organizations. " +
                "  Click here to Download  " +
                "https://play.google.com/store/apps/details?id=draranix.electronicsengineeringmcqs");
        startActivity(Intent.createChooser(sendIntent, "Share via"));
    }

    /**
     * Returns false when SignatureVerifier reports a failed check, and also when the
     * R.string.base64 key cannot be parsed: the IOException is caught and result keeps its initial
     * false.
     */
    private boolean verifyPurchaseSignature(String signedData, String signature) {
        boolean result = false;
        try {
            String base64key= getResources().getString(R.string.base64);
            System.out.println("base64:"+base64key);
            result = SignatureVerifier.verifyPurchase(base64key, signedData, signature);


        } catch (IOException e) {


        }
        return result;
    }

    /**
     * Returns false when the flag has never been written.
     */
    public boolean isPurchased() {
        return getPrefs().getBoolean("purchase", false);
    }

    /**
     * Runs after acknowledgePurchase completes. Only a 0 (OK) result stores the flag and recreates
     * the screen; any other result leaves the flag unchanged and shows no message.
     */
    com.android.billingclient.api.AcknowledgePurchaseResponseListener acknowledgeListener = new com.android.billingclient.api.AcknowledgePurchaseResponseListener() {
        @Override
        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
            if (billingResult.getResponseCode() == 0) {
                setPurchased(true);
                Toast.makeText(getApplicationContext(), "Item Purchased", Toast.LENGTH_SHORT).show();
                recreate();
            }
        }
    };

    /**
     * Only the first element of purchase.getSkus() is compared with the product ID, so get(0) throws if
     * that list is empty. Purchases whose first ID differs are skipped.
     */
    void handlePurchases(List<Purchase> purchases) {
        for (Purchase purchase : purchases) {
            boolean isPurchaseVerified = false;
            //if item is purchased
            if ("electronicsengineeringmcqs".equals(purchase.getSkus().get(0)) && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

                //for verification purpose base64 key is used
                isPurchaseVerified = verifyPurchaseSignature(purchase.getOriginalJson(), purchase.getSignature());
                // One failed signature returns from the whole method, so purchases later in the
                // list are not examined.
                if (!isPurchaseVerified) {
                    Toast.makeText(getApplicationContext(), "Error : Invalid Purchase", Toast.LENGTH_SHORT).show();
                    return;
                }
                // If purchase.isAcknowledged() is false, the flag is set from acknowledgeListener. Otherwise it
                // is set directly, but only when not already set. That guard stops the cycle
                // onCreate → query → handlePurchases → recreate from repeating.
                if (!purchase.isAcknowledged()) {

                    com.android.billingclient.api.AcknowledgePurchaseParams acknowledgePurchaseParams =
                            com.android.billingclient.api.AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchase.getPurchaseToken())
                                    .build();


                    // The purchase token identifies which purchase to acknowledge. The outcome
                    // goes to acknowledgeListener asynchronously.
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgeListener);
                } else if (!isPurchased()) {
                    setPurchased(true);
                    Toast.makeText(getApplicationContext(), "Item Purchased", Toast.LENGTH_SHORT).show();
                    recreate();
                }
            } else if ("electronicsengineeringmcqs".equals(purchase.getSkus().get(0)) && purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                Toast.makeText(getApplicationContext(), "Purchase is Pending. Please complete Transaction", Toast.LENGTH_SHORT).show();
            } else if ("electronicsengineeringmcqs".equals(purchase.getSkus().get(0)) && purchase.getPurchaseState() == Purchase.PurchaseState.UNSPECIFIED_STATE) {

                // The unspecified state clears the flag and shows the buy button without
                // recreate(). The visible texts change at once, but the ad view and the support
                // image keep their current state.
                setPurchased(false);
                purchaseStatus.setText(R.string.notpurchase);
                purchaseStatusDetail.setText(R.string.notpurchase_1);
                purchaseButton.setVisibility(View.VISIBLE);
                Toast.makeText(getApplicationContext(), "Purchase Status Unknown", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Response 0 is OK, 7 is ITEM_ALREADY_OWNED and 1 is USER_CANCELED in BillingResponseCode. An
     * OK result with a null list skips the first two branches, and because its code is not 1 it
     * gets the "Error" toast.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

        if (billingResult.getResponseCode() == 0 && purchases != null) {
            handlePurchases(purchases);
        } else if (billingResult.getResponseCode() == 7) {
            // item already owned: handle the purchases already made


            List<Purchase> queryAlreadyPurchasesResult = billingClient.queryPurchases("inapp").getPurchasesList();
            // For already-owned items, queryPurchases reads the owned purchases synchronously from
            // the client, so an earlier purchase is restored through the same handlePurchases
            // path.
            if (queryAlreadyPurchasesResult != null) {
                handlePurchases(queryAlreadyPurchasesResult);
            }
        } else {

            Toast toast = null;
            if (billingResult.getResponseCode() == 1)
                toast = Toast.makeText(getApplicationContext(), "Purchase Canceled", Toast.LENGTH_SHORT);
            else
                toast = Toast.makeText(getApplicationContext(), "Error " + billingResult.getDebugMessage(), Toast.LENGTH_SHORT);
            toast.show();

        }


    }

    /**
     * Every branch, including an id that matches none of them, ends by closing the drawer and
     * returning true, which marks the item as handled.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        Intent i = null;
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.about) {
            // Handle the about action
            i = new Intent(this, about.class);
            startActivity(i);
        } else if (id == R.id.studytips) {
            i = new Intent(this, studytips.class);

            startActivity(i);
        } else if (id == R.id.feedback) {
            i = new Intent(this, feedback.class);
            startActivity(i);

        } else if (id == R.id.otherapps) {
            i = new Intent(this, otherapps.class);
            startActivity(i);


        } else if (id == R.id.rate) {

            // The URL from R.string.appurl is opened with ACTION_VIEW, so whichever installed app
            // handles that URI shows it.
            String url = getString(R.string.appurl);
            Intent rateIntent = new Intent(Intent.ACTION_VIEW);
            rateIntent.setData(Uri.parse(url));
            startActivity(rateIntent);

        } else if (id == R.id.share) {


            shareApp();
        }


        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // While the drawer is open, back only closes the drawer. Otherwise the default handling
        // runs, which finishes the activity.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }


        System.out.println("my  add   onBackPressed () ");


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Binds the static prefs here, so start(View) and setCountDisabled can use it after this
        // point.
        prefs = getSharedPreferences("MyPrefs1", MODE_PRIVATE);

        MobileAds.initialize(this, new com.google.android.gms.ads.initialization.OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(com.google.android.gms.ads.initialization.InitializationStatus initializationStatus) {
            }
        });
        adView = findViewById(R.id.adView);
        final com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();

        // The banner starts loading before the purchase state is known. The isPurchased() branch
        // below hides it when the flag is set.
        adView.loadAd(adRequest);


        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);


        ImageView supportImage = findViewById(R.id.supportimage);
        purchaseStatusDetail = findViewById(R.id.purchase_status_1);
        SharedPreferences.Editor editor2 = getSharedPreferences("MyPrefs1", MODE_PRIVATE).edit();


        purchaseStatus = findViewById(R.id.purchase_status);
        purchaseButton = findViewById(R.id.purchase_button);

        // Passing this as the listener routes launched purchases back into this activity.
        // enablePendingPurchases lets purchases arrive in the PENDING state that handlePurchases
        // reports.
        billingClient = com.android.billingclient.api.BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();

        billingClient.startConnection(new com.android.billingclient.api.BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {

                if (billingResult.getResponseCode() == 0) {
                    // Owned purchases are read again on every successful connection. An empty or
                    // null result resets the flag to false without redrawing, so the change shows
                    // on the next onCreate.
                    List<Purchase> queryAlreadyPurchasesResult = billingClient.queryPurchases("inapp").getPurchasesList();
                    if (queryAlreadyPurchasesResult != null && queryAlreadyPurchasesResult.size() > 0) {
                        handlePurchases(queryAlreadyPurchasesResult);
                    }else{
                        setPurchased(false);
                    }
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });

            // This check runs right after startConnection returns and before the asynchronous
            // setup callback. It therefore shows the flag stored earlier; handlePurchases calls
            // recreate() when the flag first turns true.
            if (isPurchased()) {
                purchaseButton.setVisibility(View.GONE);
                purchaseStatus.setText(R.string.purchase);
                purchaseStatusDetail.setText(R.string.purchase_1);
                supportImage.setImageResource(R.drawable.thankyou);
                adView.setVisibility(View.GONE);
                // about and chap1 read "ADSHOWN". "INVISIBLE" makes them hide the banner and skip
                // loading ads.
                editor2.putString("ADSHOWN", "INVISIBLE");
                editor2.apply();
                System.out.println("ADSHOWN INVISIBLE ");

            }
            else {
                purchaseButton.setVisibility(View.VISIBLE);
                purchaseStatus.setText(R.string.notpurchase);
                purchaseStatusDetail.setText(R.string.notpurchase_1);
                supportImage.setImageResource(R.drawable.support);
                adView.setVisibility(View.VISIBLE);
                // Only an exact "VISIBLE" makes about and chap1 show the interstitial on back.
                editor2.putString("ADSHOWN", "VISIBLE");
                editor2.apply();
                System.out.println("ADSHOWN VISIBLE ");
                new AppOpenManager(this);
            }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // recreate() also passes through onDestroy, so each instance ends its own connection and
        // the new instance opens another in onCreate.
        if (billingClient != null) {
            billingClient.endConnection();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {

            // The settings item closes the app: the task moves back and the process is then
            // killed.
            moveTaskToBack(true);
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);


        }
        // Consumed with no action; sharing is handled from the drawer in onNavigationItemSelected(...).
        if (id == R.id.share) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * If billingClient.isReady() is true, the product lookup starts at once. Otherwise a new client
     * replaces the old one, and the lookup starts only when its connection callback reports 0.
     */
    public void purchase(View view) {
        if (billingClient.isReady()) {
            startPurchase();
        } else {
            // The replacement client gets the same listener and pending-purchase setting as the
            // one built in onCreate, so its flow reports here too.
            billingClient = com.android.billingclient.api.BillingClient.newBuilder(this)
                    .enablePendingPurchases()
                    .setListener(this)
                    .build();
            billingClient.startConnection(new com.android.billingclient.api.BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {


                    if (billingResult.getResponseCode() == 0) {
                        startPurchase();
                    } else {
                        Toast.makeText(getApplicationContext(), "Error " + billingResult.getDebugMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                }


            });

        }


    }

    /**
     * The third tap, while countDisable is below 1, shows RateDialog and resets the count instead
     * of opening home; every other tap opens home. For example, taps 1 and 2 open home, tap 3
     * shows the dialog and sets rateCount to 0, and tap 4 opens home. Once "count_disable" is 1 or
     * more, rateCount keeps growing past 3 and every tap opens home.
     */
    public void start(View view) {
        rateCount = rateCount + 1;
        System.out.println("rate_count =  " + rateCount);
        SharedPreferences.Editor editor = getSharedPreferences("MyPrefs1", MODE_PRIVATE).edit();
        editor.putString("count", String.valueOf(rateCount));
        editor.apply();

        // The key defaults to "0". A stored value that is not a number makes parseInt throw
        // NumberFormatException.
        countDisable = Integer.parseInt(prefs.getString("count_disable", "0"));
        System.out.println("count_disable tiday=" + countDisable);

        // The non-short-circuit & evaluates both int comparisons, which gives the same result as
        // && here.
        if ((rateCount == 3) & (countDisable < 1)) {
            new RateDialog().show(this, "", "");
            rateCount = 0;

            // Writes 0 through the same editor so the stored "count" matches the reset in memory.
            editor.putString("count", String.valueOf(0));
            editor.apply();
        } else {
            Intent intent = new Intent(this, home.class);
            startActivity(intent);

        }
    }

    /**
     * Stores "2", so the countDisable < 1 test in start(View) fails from then on. It uses the
     * static prefs, so onCreate must have run first.
     */
    public void setCountDisabled() {

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("count_disable", "2");
        editor.apply();
    }
}
