/*
 * Builds the launcher activity from the package manager's launch intent, drains the main looper,
 * prints the visible leaf views depth first and saves a PNG of the decor view. NATIVE graphics
 * mode makes the canvas draw real pixels. The qualifiers fix the screen at 360x640dp and xhdpi
 * (2x), so the picture is 720x1280 pixels.
 */
package draranix.electronicsengineeringmcqs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The README's start command, not a test: it starts the launcher activity that the manifest names
 * under Robolectric, prints the visible views with their text and writes target/screen.png. It taps
 * nothing and sets no state.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // This is the activity the manifest marks MAIN and LAUNCHER; with none declared the result
        // is null and the next line throws.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Lets callbacks posted during setup change the views before they are printed or drawn.
        shadowOf(Looper.getMainLooper()).idle();
        View screen = activity.getWindow().getDecorView();
        System.out.println("Screen of " + launcher.getSimpleName() + ":");
        print(screen);
        // A width or height of 0, as for a view not laid out, makes createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // FileOutputStream does not create folders, so target must already exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/screen.png");
    }

    private static void print(View view) {
        // Drops views hidden by themselves or by a parent, and those with no area on screen,
        // together with their children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
            return;
        }
        // Buttons are TextViews, so they print their text; other views print their content
        // description.
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
        // Only positive ids are looked up, since View.NO_ID is -1.
        String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        System.out.println("  " + view.getClass().getSimpleName() + id + (text == null ? "" : ": " + text));
    }
}
