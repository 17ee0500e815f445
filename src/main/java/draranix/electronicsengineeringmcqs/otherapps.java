/*
 * Shows a layout whose button calls open, which starts an ACTION_VIEW intent for the URL held in
 * R.string.otherapps_url.
 */
package draranix.electronicsengineeringmcqs;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opens the maker's other apps in the store.
 */
public class otherapps extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.otherapps);
    }

    public void open(View view) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.otherapps_url))));
    }
}
