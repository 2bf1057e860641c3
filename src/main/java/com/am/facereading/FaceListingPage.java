/*
 * Shows a scrolling list built from the kundali_reading_link string array and opens FaceDetailPage
 * for a tapped item, putting an interstitial ad in front of that step when one has loaded. A click
 * stores the chosen position in the app's shared preferences, then either shows the ad or goes
 * straight to the detail page. When a shown ad is closed, its listener reads the position back,
 * sends it as a string extra and asks for the next ad. onCreate must run init before process and
 * listener, since both use the ad object that init creates.
 */
package com.am.facereading;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class FaceListingPage extends AppCompatActivity {

    private RecyclerView recyclerView;
    /**
     * Created in init and reloaded after each close, so a later click can show another ad.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.main_list);
        this.init();
        this.process();
        this.listener();
    }

    public void init() {
        this.overridePendingTransition(R.anim.slid_in_right, R.anim.slid_out_left);

        recyclerView = findViewById(R.id.recyclerView);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        this.setTitle(getString(R.string.title_mainpage));
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interestial_ad_unit_id));

        AdView mAdView = findViewById(R.id.adView);
        // The banner loads only when Utility reports a connection; otherwise GONE hides it and
        // frees its space in the layout.
        if (Utility.isInternetAvailable(this)) {
            mAdView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().addTestDevice(getString(R.string.test_device_id)).build();
            mAdView.loadAd(adRequest);
        } else
            mAdView.setVisibility(View.GONE);
    }

    public void process() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ListItemAdapter adapter = new ListItemAdapter(this, this.getResources().getStringArray(R.array.kundali_reading_link));
        recyclerView.setAdapter(adapter);
        this.requestNewInterstitial();
    }

    public void listener() {
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // The next ad is requested before navigating, so it can load while the detail page
                // is open.
                requestNewInterstitial();
                Intent detailIntent = new Intent(FaceListingPage.this, FaceDetailPage.class);
                // The position is read from preferences because this callback has no access to the
                // tapped item; it is sent as text, so 3 becomes "3".
                detailIntent.putExtra("position", getPrefData() + "");
                startActivity(detailIntent);
                overridePendingTransition(R.anim.slid_in_left, R.anim.slid_out_right);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(getString(R.string.test_device_id)).build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Saved with apply, which writes to disk in the background but updates the in-memory value at
     * once, so the getPrefData call right after a click already sees it.
     */
    public void setPrefData(int pos) {
        SharedPreferences sp = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.putInt("position", pos);
        ed.apply();
    }

    public int getPrefData() {
        SharedPreferences sp = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE);
        // Returns 0 when no position has been saved yet.
        return sp.getInt("position", 0);
    }

    public void statusItemClick(int pos) {
        // Stored one higher than pos, so pos 0 reaches the detail page as "1".
        this.setPrefData(pos + 1);
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            // With no loaded ad, this runs the same navigation as onAdClosed at once.
            Intent detailIntent = new Intent(FaceListingPage.this, FaceDetailPage.class);
            detailIntent.putExtra("position", getPrefData() + "");
            startActivity(detailIntent);
            overridePendingTransition(R.anim.slid_in_left, R.anim.slid_out_right);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applied after super so the closing slide runs the opposite way to the opening one in
        // init.
        overridePendingTransition(R.anim.slid_in_left, R.anim.slid_out_right);
    }
}
