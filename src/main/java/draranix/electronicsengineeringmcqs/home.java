/*
 * Shows the home layout, whose two buttons call electronics or digital, and each starts one of the
 * study menu activities.
 */
package draranix.electronicsengineeringmcqs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opened by start() on the main screen: leads to the two study menus.
 */
public class home extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);
    }

    public void electronics(View view) {
        startActivity(new Intent(this, electronics1.class));
    }

    public void digital(View view) {
        startActivity(new Intent(this, digital_electronics_main.class));
    }
}
