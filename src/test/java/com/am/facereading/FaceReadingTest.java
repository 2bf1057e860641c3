/*
 * Robolectric tests that drive the pages: the splash launch, opening the listing from the menu,
 * banners hidden offline, the full reading list, saving and opening a tapped row, and the detail
 * text. They lean on the ad stubs, where an interstitial load only completes once the main looper
 * idles.
 */
package com.am.facereading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class FaceReadingTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * setup() runs create, start and resume, so views are inflated and laid out before the test
     * reads them.
     */
    private static <T extends Activity> T start(Class<T> page, Intent intent) {
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    /**
     * Checks that the next queued start targets the given page. getNextStartedActivity removes
     * that intent, so a later call sees the following start.
     */
    private static Intent opened(Activity from, Class<?> page) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void splashOpensMenuAndFinishesButNotOnceLeft() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashPage.class.getName(), launch.getComponent().getClassName());
        ArrayList<Runnable> waits = new ArrayList<>();
        // The splash page's AsyncTask work is queued in waits instead of running, so the test
        // decides when it runs.
        ShadowPausedAsyncTask.overrideExecutor(waits::add);
        // This splash page is destroyed before its queued work runs, and the last assertion
        // expects it to start nothing.
        Activity left = Robolectric.buildActivity(SplashPage.class).setup().destroy().get();
        Activity splash = start(SplashPage.class, launch);
        // The queued background work runs first, then idling the main looper delivers its results
        // to the live splash page.
        waits.forEach(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
        opened(splash, FaceMenuPage.class);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(left).getNextStartedActivity());
    }

    @Test
    public void readOpensListingWithAndWithoutInterstitial() {
        Activity menu = start(FaceMenuPage.class, null);
        menu.findViewById(R.id.btnRead).performClick();
        // The stub interstitial's load is still pending here, so this click takes the path without
        // an ad. Idling completes the load, so the second click goes through show() and
        // onAdClosed.
        opened(menu, FaceListingPage.class);
        shadowOf(Looper.getMainLooper()).idle();
        menu.findViewById(R.id.btnRead).performClick();
        opened(menu, FaceListingPage.class);
    }

    @Test
    public void bannerShowsOnlyWithConnection() {
        assertEquals(View.VISIBLE, start(FaceMenuPage.class, null).findViewById(R.id.adView).getVisibility());
        // With no active network, Utility.isInternetAvailable returns false for every page started
        // afterward.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(View.GONE, start(FaceMenuPage.class, null).findViewById(R.id.adView).getVisibility());
        assertEquals(View.GONE, start(FaceListingPage.class, null).findViewById(R.id.adView).getVisibility());
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void listShowsEveryReadingAndUpGoesBack() {
        FaceListingPage list = start(FaceListingPage.class, null);
        String[] titles = app.getResources().getStringArray(R.array.kundali_reading_link);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        assertEquals(app.getString(R.string.title_mainpage), list.getTitle());
        assertEquals(titles.length, rows.getChildCount());
        for (int i = 0; i < titles.length; i++)
            assertEquals(titles[i], ((TextView) rows.getChildAt(i)).getText().toString());
        list.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(list.isFinishing());
    }

    @Test
    public void tappingSecondRowSavesAndOpensIt() {
        FaceListingPage list = start(FaceListingPage.class, null);
        ((RecyclerView) list.findViewById(R.id.recyclerView)).getChildAt(1).performClick();
        // Tapping adapter position 1 stores 2 under "position" in the preferences named by
        // app_name, and sends the extra "2".
        assertEquals(2, app.getSharedPreferences(app.getString(R.string.app_name), Context.MODE_PRIVATE).getInt("position", 0));
        assertEquals("2", opened(list, FaceDetailPage.class).getStringExtra("position"));
        shadowOf(Looper.getMainLooper()).idle();
        list.statusItemClick(0);
        assertEquals("1", opened(list, FaceDetailPage.class).getStringExtra("position"));
    }

    @Test
    public void detailShowsChosenReading() {
        // The extra "2" selects index 1 in both arrays.
        Activity detail = start(FaceDetailPage.class, new Intent(app, FaceDetailPage.class).putExtra("position", "2"));
        assertEquals(app.getResources().getStringArray(R.array.kundali_reading_link)[1], detail.getTitle());
        assertEquals(app.getResources().getStringArray(R.array.kundali_reading_text)[1],
                ((TextView) detail.findViewById(R.id.txtReading)).getText().toString());
    }
}
