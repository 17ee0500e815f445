/*
 * Shows the feedback form; send, wired from the layout, hands the typed text to a mail app the
 * user picks from a chooser, with the app name as subject.
 */
package draranix.electronicsengineeringmcqs;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The user writes a message and sends it with an e-mail app.
 */
public class feedback extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback);
    }

    public void send(View view) {
        String message = ((EditText) findViewById(R.id.message)).getText().toString();
        // ACTION_SENDTO with a bare mailto: limits the choice to e-mail apps; no recipient is set
        // here.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, message);
        startActivity(Intent.createChooser(intent, getString(R.string.send_feedback)));
    }
}
