/*
 * Robolectric tests that build each secondary screen from an intent, tap its views by their
 * position in the layout tree, and check the intent started, the title or page loaded and the ad
 * behaviour. open puts the number under the extra key creatorName1, which the chapter and page
 * screens read, then drains the main looper. checkAds first sets the MyPrefs1/ADSHOWN flag that
 * the main screen writes, then runs the same steps over every screen in AD_SCREENS.
 */
package draranix.electronicsengineeringmcqs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The screens past the main one: home, feedback, the two study menus, their pages and their ads. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * checkAds opens each of these with number "1", so chap1 and digital_1 get a valid chapter.
     */
    private static final Class<?>[] AD_SCREENS = {about.class, chap1.class, electronics1.class,
            digital_electronics_main.class, digital_1.class};

    private static <T extends Activity> T open(Class<T> screen, String number) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("creatorName1", number);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        MainActivityTest.idle();
        return activity;
    }

    private static ViewGroup content(Activity activity) {
        // android.R.id.content is the frame that holds the inflated layout, so child 0 is the
        // layout's root; every index lookup below depends on the layout's child order.
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** The entries of a study menu: the buttons inside its ScrollView. */
    private static ViewGroup entries(Activity menu) {
        // The path is root, then the ScrollView at child 0, then its one container; moving the
        // ScrollView breaks every index that uses this.
        return (ViewGroup) ((ViewGroup) content(menu).getChildAt(0)).getChildAt(0);
    }

    private static Intent click(Activity activity, View view) {
        view.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void homeOpensBothStudyMenus() {
        home home = open(home.class, null);
        // Child 0 of the home layout must start the electronics menu, and child 1 the digital
        // menu.
        assertEquals(electronics1.class.getName(), click(home, content(home).getChildAt(0)).getComponent().getClassName());
        assertEquals(digital_electronics_main.class.getName(), click(home, content(home).getChildAt(1)).getComponent().getClassName());
    }

    @Test
    public void feedbackSendsWhatWasTyped() {
        feedback feedback = open(feedback.class, null);
        ((EditText) feedback.findViewById(R.id.message)).setText("Great app & more MCQs, please?");
        // Child 1 of the feedback layout is the view whose click calls send.
        Intent chooser = click(feedback, content(feedback).getChildAt(1));
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        // The text arrives unchanged, ampersand and question mark included.
        assertEquals("Great app & more MCQs, please?", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void electronicsEntriesOpenTheChapterTheyName() {
        electronics1 menu = open(electronics1.class, null);
        // Entry n (1 to 28) sits at child n-1 and must start chap1 with the string n; chap1 built
        // from that intent must show the entry's label as its title, so menu order and chapter
        // numbers must agree.
        for (int n = 1; n <= 28; n++) {
            Button entry = (Button) entries(menu).getChildAt(n - 1);
            Intent intent = click(menu, entry);
            assertEquals(chap1.class.getName(), intent.getComponent().getClassName());
            assertEquals(String.valueOf(n), intent.getStringExtra("creatorName1"));
            chap1 chapter = Robolectric.buildActivity(chap1.class, intent).setup().get();
            assertEquals(entry.getText(), ((TextView) content(chapter).getChildAt(0)).getText());
        }
    }

    @Test
    public void chapterNumbersMapToTheirLayouts() {
        // Each pair is a chapter number and its title: 5 gives ch3 and 4 gives ch16, so the number
        // is not the title's position; of these three, only 28 matches.
        int[][] numberToTitle = {{5, R.string.ch3}, {4, R.string.ch16}, {28, R.string.ch28}};
        for (int[] pair : numberToTitle) {
            chap1 chapter = open(chap1.class, String.valueOf(pair[0]));
            assertEquals(chapter.getString(pair[1]), ((TextView) content(chapter).getChildAt(0)).getText());
        }
    }

    @Test
    public void digitalEntriesOpenTheirPageFromTheAssets() throws Exception {
        digital_electronics_main menu = open(digital_electronics_main.class, null);
        for (int n = 1; n <= 27; n++) {
            Button entry = (Button) entries(menu).getChildAt(n - 1);
            Intent intent = click(menu, entry);
            assertEquals(String.valueOf(n), intent.getStringExtra("creatorName1"));
            digital_1 page = Robolectric.buildActivity(digital_1.class, intent).setup().get();
            String url = shadowOf((WebView) page.findViewById(R.id.webView1)).getLastLoadedUrl();
            assertEquals("file:///android_asset/digital_" + n + (n == 1 ? ".html" : ".htm"), url);
            assertEquals(entry.getText(), ((Button) page.findViewById(R.id.buttonid)).getText());
            // The label is looked up by reflection as string resource de<n>, so de1 to de27 must
            // all exist.
            assertEquals(page.getString(R.string.class.getField("de" + n).getInt(null)), entry.getText());
            // Opening the asset proves the file ships with the app; a missing one throws and fails
            // the test.
            page.getAssets().open(url.substring("file:///android_asset/".length())).close();
        }
    }

    private static long logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.startsWith(text)).count();
    }

    private static void checkAds(String flag, int banner, boolean loads, boolean backShows) {
        if (flag != null) {
            RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs1", 0).edit().putString("ADSHOWN", flag).commit();
        }
        for (Class<?> screen : AD_SCREENS) {
            // Clearing the log for each screen makes the counts below belong to that screen alone.
            ShadowLog.clear();
            @SuppressWarnings("unchecked")
            Activity activity = open((Class<Activity>) screen, "1");
            // The screen's name is the assertion message, so a failure says which screen broke.
            assertEquals(screen.getSimpleName(), banner, activity.findViewById(R.id.adView).getVisibility());
            assertEquals(screen.getSimpleName(), loads ? 1 : 0, logged("TAG", "onAdLoaded"));
            // Back is where the interstitial shows, and the Ads log line records it; the screen
            // must finish either way.
            activity.onBackPressed();
            assertEquals(screen.getSimpleName(), backShows ? 1 : 0, logged("Ads", "would show InterstitialAd "
                    + activity.getString(R.string.admob_interstitial_1) + " on " + screen.getSimpleName()));
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void withTheAdFlagUnsetAdsLoadButBackShowsNoInterstitial() {
        checkAds(null, View.VISIBLE, true, false);
    }

    @Test
    public void withTheAdFlagVisibleBackShowsTheLoadedInterstitial() {
        checkAds("VISIBLE", View.VISIBLE, true, true);
    }

    @Test
    public void withTheAdFlagInvisibleNoAdLoadsAndTheBannerIsGone() {
        // INVISIBLE is what a paid launch writes, and then not even a banner request may be
        // logged.
        checkAds("INVISIBLE", View.GONE, false, false);
        assertFalse(ShadowLog.getLogsForTag("Ads").stream().anyMatch(log -> log.msg.startsWith("banner")));
    }
}
