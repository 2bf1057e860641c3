/*
 * Shows one reading. The 1-based "position" extra picks the title from kundali_reading_link and
 * the body text from kundali_reading_text. The page slides in from the right and slides back out
 * when left through Up or Back.
 */
package com.am.facereading;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.TextView;

public class FaceDetailPage extends AppCompatActivity {

    private TextView txtReading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.detail_page);
        // init must run before process, because process writes into txtReading, which init looks
        // up.
        this.init();
        this.process();
    }

    public void init() {
        this.overridePendingTransition(R.anim.slid_in_right, R.anim.slid_out_left);

        txtReading = findViewById(R.id.txtReading);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * The extra "position" starts at 1, so "1" shows the first reading.
     */
    public void process() {
        // For example, the extra "2" gives index 1, and that same index is used in both arrays, so
        // the two arrays must line up. A missing extra makes parseInt(null) throw
        // NumberFormatException.
        int index = Integer.parseInt(getIntent().getStringExtra("position")) - 1;
        this.setTitle(getResources().getStringArray(R.array.kundali_reading_link)[index]);
        txtReading.setText(getResources().getStringArray(R.array.kundali_reading_text)[index]);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up goes through onBackPressed so that it also plays the reverse slide.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This runs after super.onBackPressed so that it replaces the default closing transition.
        overridePendingTransition(R.anim.slid_in_left, R.anim.slid_out_right);
    }
}
