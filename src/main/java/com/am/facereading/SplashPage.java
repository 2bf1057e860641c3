/*
 * Shows a splash layout for three seconds, then opens FaceMenuPage and finishes itself so Back
 * does not return here. The wait runs in an AsyncTask whose reference is kept so onDestroy can
 * cancel it when the page goes away early.
 */
package com.am.facereading;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class SplashPage extends AppCompatActivity {

    private AsyncTask<Void, Void, Void> timerTask;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.splash);
        timerTask = new TimerTask().execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onPostExecute from running, so a destroyed splash never starts the
        // menu; true lets the sleep be interrupted.
        timerTask.cancel(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        overridePendingTransition(R.anim.slid_in_left, R.anim.slid_out_right);
    }

    public class TimerTask extends AsyncTask<Void, Void, Void> {

        long sleepMS;

        public TimerTask() {
            // The splash duration, 3000 ms.
            this.sleepMS = 3000;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // An interruption only ends the wait early; a cancelled task opens nothing.
            try {
                Thread.sleep(this.sleepMS);
            } catch (InterruptedException ignored) {
            }
            return null;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                // Runs on the main thread after the sleep ends.
                Intent menuIntent = new Intent(SplashPage.this, FaceMenuPage.class);
                startActivity(menuIntent);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
