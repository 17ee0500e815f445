/*
 * Builds and shows a two-button prompt on the given MainActivity. TextUtils.isEmpty treats null
 * and "" alike, so either one falls back to the string resource. The positive button opens the
 * app's store page and then switches the prompt off through the activity.
 */
package draranix.electronicsengineeringmcqs;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

/**
 * Asks the user to rate the app. An empty title or message shows the default text. Rating opens
 * R.string.appurl and disables the dialog for good; later only closes it.
 */
public class RateDialog {

    public void show(final MainActivity activity, String title, String message) {
        new AlertDialog.Builder(activity)
                .setTitle(TextUtils.isEmpty(title) ? activity.getString(R.string.rate_title) : title)
                .setMessage(TextUtils.isEmpty(message) ? activity.getString(R.string.rate_message) : message)
                .setPositiveButton(R.string.rate_now, (dialog, which) -> {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.appurl))));
                    // MainActivityTest shows the effect: after this call, taps on start never
                    // bring the prompt back.
                    activity.setCountDisabled();
                })
                .setNegativeButton(R.string.rate_later, (dialog, which) -> dialog.dismiss())
                .show();
    }
}
