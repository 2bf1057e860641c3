/*
 * Shows a menu page with a banner ad and a read button that leads to FaceListingPage. Tapping the
 * button shows the interstitial if it has loaded, and the listing page opens only when that ad is
 * closed; if no ad is ready, the listing opens at once. After each close a new interstitial is
 * requested so the next tap can show one. The ad object is built in init, so init must run before
 * process and listener.
 */
package com.am.facereading;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class FaceMenuPage extends AppCompatActivity implements View.OnClickListener {

    private Button btnRead = null;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.menu_page);
        this.init();
        this.process();
        this.listener();
    }

    public void init() {
        overridePendingTransition(R.anim.slid_in_right, R.anim.slid_out_left);

        btnRead = findViewById(R.id.btnRead);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interestial_ad_unit_id));

        AdView mAdView = findViewById(R.id.adView);
        // The banner loads only when Utility reports a connection; otherwise GONE hides it and
        // frees its space.
        if (Utility.isInternetAvailable(this)) {
            mAdView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().addTestDevice(getString(R.string.test_device_id)).build();
            mAdView.loadAd(adRequest);
        } else
            mAdView.setVisibility(View.GONE);
    }

    public void process() {
        // Loading starts here so the ad may be ready by the first tap; isLoaded stays false until
        // it finishes.
        this.requestNewInterstitial();
    }

    public void listener() {
        btnRead.setOnClickListener(this);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Requested before leaving, so a return to this page can show a fresh ad.
                requestNewInterstitial();
                Intent listingIntent = new Intent(FaceMenuPage.this, FaceListingPage.class);
                startActivity(listingIntent);
                overridePendingTransition(R.anim.slid_in_left, R.anim.slid_out_right);
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.btnRead:
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    // Fallback when the ad has not loaded yet; it makes the same move as
                    // onAdClosed.
                    Intent listingIntent = new Intent(FaceMenuPage.this, FaceListingPage.class);
                    startActivity(listingIntent);
                    overridePendingTransition(R.anim.slid_in_left, R.anim.slid_out_right);
                }
                break;
        }
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(getString(R.string.test_device_id)).build();
        mInterstitialAd.loadAd(adRequest);
    }

}
