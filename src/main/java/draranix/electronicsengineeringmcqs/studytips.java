/*
 * Only inflates the studytips layout; the screen has no other code.
 */
package draranix.electronicsengineeringmcqs;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A page of study tips, opened from the drawer.
 */
public class studytips extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.studytips);
    }
}
