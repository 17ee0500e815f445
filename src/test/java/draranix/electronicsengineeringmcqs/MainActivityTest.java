/*
 * Robolectric tests that drive MainActivity through launch, the purchase states reported by the
 * stub billing client, the drawer menu and the start button's rating prompt. reset clears the
 * static rateCount and the stub's shared heldPurchases, because both outlive any one activity. A
 * test seeds the store or preferences before open builds the activity, which reads them during
 * setup. open and idle drain the main looper, so the answers the stub posts arrive before anything
 * is asserted. Results are read from views, preferences, toasts, logs and the intents the shadow
 * activity recorded.
 */
package draranix.electronicsengineeringmcqs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void reset() {
        // Without this reset, the count would carry over from earlier tests and move the tap on
        // which the every-third-start test sees the dialog.
        MainActivity.rateCount = 0;
        BillingClient.heldPurchases.clear();
    }

    static void idle() {
        // Runs every task posted to the main looper, including the billing stub's delayed answers;
        // before this, the toasts and view changes those answers cause do not exist yet.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MainActivity open() {
        // setup() runs create, start, resume and visible, and idle then lets the callbacks posted
        // during them finish.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    private static void hold(int state) throws Exception {
        // The state number is spliced into the JSON that the stub Purchase parses; the signature
        // is a fixed string, so a PURCHASED entry is expected to fail verification.
        BillingClient.heldPurchases.add(new Purchase("{\"productId\":\"electronicsengineeringmcqs\",\"purchaseState\":"
                + state + ",\"purchaseToken\":\"token\"}", "c2lnbmF0dXJl"));
    }

    /**
     * These are the three views the unpaid state sets: both status texts and a visible purchase
     * button.
     */
    private static void assertUnpaidViews(MainActivity activity) {
        assertEquals(activity.getString(R.string.notpurchase), ((TextView) activity.findViewById(R.id.purchase_status)).getText());
        assertEquals(activity.getString(R.string.notpurchase_1), ((TextView) activity.findViewById(R.id.purchase_status_1)).getText());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.purchase_button).getVisibility());
    }

    private static String started(MainActivity activity) {
        // Pops the oldest unread started intent, so each call consumes one start and the next call
        // sees the one after it.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void newInstallShowsTheUnpaidStateAndTheAppOpenAd() {
        MainActivity activity = open();
        assertUnpaidViews(activity);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
        // This is the flag that the other screens read (see ScreensTest); a launch without a
        // purchase writes VISIBLE.
        assertEquals("VISIBLE", activity.getSharedPreferences("MyPrefs1", 0).getString("ADSHOWN", null));
        assertFalse(activity.isPurchased());
        assertTrue(ShadowLog.getLogsForTag("Ads").stream().anyMatch(log -> log.msg.equals("would show AppOpenAd "
                + activity.getString(R.string.admob_app_open) + " on MainActivity")));
    }

    @Test
    public void purchaseButtonEndsInPurchaseCanceled() {
        MainActivity activity = open();
        // With heldPurchases empty, the stub answers the flow with code 1 on the main looper, and
        // idle delivers it before the toast is read.
        activity.findViewById(R.id.purchase_button).performClick();
        idle();
        assertEquals("Purchase Canceled", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isPurchased());
    }

    @Test
    public void purchaseWhoseSignatureDoesNotVerifyIsRefused() throws Exception {
        hold(Purchase.PurchaseState.PURCHASED);
        MainActivity activity = open();
        assertEquals("Error : Invalid Purchase", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isPurchased());
    }

    @Test
    public void pendingPurchaseAsksToCompleteIt() throws Exception {
        hold(Purchase.PurchaseState.PENDING);
        // A pending purchase must not count as bought, and the toast asks the user to finish
        // paying.
        assertFalse(open().isPurchased());
        assertEquals("Purchase is Pending. Please complete Transaction", ShadowToast.getTextOfLatestToast());
    }

    private static void storePurchased() {
        // Written before the activity exists, as if from an earlier paid run; commit() writes at
        // once, so the activity's read during setup sees it.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", 0).edit().putBoolean("purchase", true).commit();
    }

    @Test
    public void storedFlagShowsThePaidStateUntilTheStoreHoldsNoPurchase() {
        storePurchased();
        MainActivity activity = open();
        assertEquals(activity.getString(R.string.purchase), ((TextView) activity.findViewById(R.id.purchase_status)).getText());
        assertEquals(View.GONE, activity.findViewById(R.id.purchase_button).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
        assertEquals("INVISIBLE", activity.getSharedPreferences("MyPrefs1", 0).getString("ADSHOWN", null));
        // The stored flag alone gives the paid views and hides the button and the banner, yet
        // isPurchased stays false because the store holds no purchase.
        assertFalse(activity.isPurchased());
    }

    @Test
    public void unknownPurchaseStateClearsTheStoredFlagAndResetsTheViews() throws Exception {
        storePurchased();
        // UNSPECIFIED_STATE is 0 in the stub; such a purchase must clear the stored flag and bring
        // the unpaid views back.
        hold(Purchase.PurchaseState.UNSPECIFIED_STATE);
        MainActivity activity = open();
        assertFalse(activity.isPurchased());
        assertUnpaidViews(activity);
        assertEquals("Purchase Status Unknown", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void drawerItemsOpenTheirScreensRateAndShare() {
        MainActivity activity = open();
        Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        // These are parallel arrays: index i pairs a drawer item id with the activity it must
        // start.
        int[] items = {R.id.about, R.id.studytips, R.id.feedback, R.id.otherapps};
        Class<?>[] screens = {about.class, studytips.class, feedback.class, otherapps.class};
        for (int i = 0; i < items.length; i++) {
            menu.performIdentifierAction(items[i], 0);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // resolveActivity returns null for an activity the manifest does not declare, so this
            // proves each target can actually start.
            assertNotNull(activity.getPackageManager().resolveActivity(intent, 0));
        }
        menu.performIdentifierAction(R.id.rate, 0);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(activity.getString(R.string.appurl), rate.getDataString());
        menu.performIdentifierAction(R.id.share, 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share wraps an ACTION_SEND intent in a chooser, and the inner intent travels in
        // EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=draranix.electronicsengineeringmcqs"));
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // With the drawer open, back only closes it; once the drawer is closed, back finishes the
        // activity.
        drawer.openDrawer(GravityCompat.START, false);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        drawer.closeDrawer(GravityCompat.START, false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void everyThirdStartAsksForARatingUntilTheUserRates() {
        MainActivity activity = open();
        View start = activity.findViewById(R.id.start_button);
        // Two rounds of three taps: the first two taps open home and the third shows the prompt
        // instead. Round 0 answers later, so counting goes on; round 1 rates, which turns the
        // prompt off.
        for (int round = 0; round < 2; round++) {
            start.performClick();
            assertEquals(home.class.getName(), started(activity));
            start.performClick();
            assertEquals(home.class.getName(), started(activity));
            start.performClick();
            assertNull(shadowOf(activity).getNextStartedActivity());
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals(activity.getString(R.string.rate_message), ((TextView) dialog.findViewById(android.R.id.message)).getText());
            dialog.getButton(round == 0 ? DialogInterface.BUTTON_NEGATIVE : DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            assertFalse(dialog.isShowing());
        }
        // The positive button in round 1 started the store page, and that intent is still unread
        // in the queue.
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(activity.getString(R.string.appurl), rate.getDataString());
        // Four taps, more than a full cycle of three, all open home, which shows the prompt stays
        // off after rating.
        for (int tap = 0; tap < 4; tap++) {
            start.performClick();
            assertEquals(home.class.getName(), started(activity));
        }
    }
}
