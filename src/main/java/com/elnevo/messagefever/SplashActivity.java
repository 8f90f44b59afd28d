/*
 * Shows a splash screen, then moves on to BaseSideMenuActivity and finishes itself. The background
 * takes the saved header colour, a device id is created only if none is stored, and
 * Utils.systemUpgrade runs. When online, it registers with GCM on an AsyncTask, saves any token
 * under Config.GCMTOKEN and navigates when the task returns, whether registration worked or not.
 * When offline, a worker thread waits three seconds and then messages the handler, which does the
 * same navigation on the main thread.
 */
package com.elnevo.messagefever;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Window;
import android.widget.RelativeLayout;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.elnevo.ui.BaseSideMenuActivity;
import com.elnevo.util.Config;
import com.elnevo.util.Log;
import com.elnevo.util.Pref;
import com.elnevo.util.Utils;

import java.io.IOException;

public class SplashActivity extends Activity {


    /**
     * Written by doInBackground and read later in onPostExecute. It stays empty when registration
     * fails.
     */
    String regId = "";
    GoogleCloudMessaging gcmObj;

    private RelativeLayout relSplash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splash);

        relSplash = (RelativeLayout) findViewById(R.id.relSplash);

        // Falls back to ColorPrimary when no header colour has been saved.
        relSplash.setBackgroundColor(Pref.getValue(SplashActivity.this, Config.PREF_HEADER_COLOR, getResources().getColor(R.color.ColorPrimary)));

        // Runs only while no UDID is stored, so the device id is generated once.
        if (Pref.getValue(SplashActivity.this, Config.PREF_UDID, null) == null)
            Utils.getDeviceId(SplashActivity.this);

        Utils.systemUpgrade(this);

        // The online path adds no delay: it navigates as soon as the registration call returns or
        // fails.
        if (Utils.isOnline(this)) {
            // Register with GCM, then move on to the main screen
            registerInBackground();
        } else {
            try {

                // Sleeping on a separate thread keeps the UI responsive, and the switch itself
                // goes through the handler so it runs on the main thread.
                Thread splashThread = new Thread() {
                    @Override
                    public void run() {
                        try {
                            sleep(3000);
                            // This second systemUpgrade call runs on the worker thread, after the
                            // wait.
                            Utils.systemUpgrade(SplashActivity.this);
                        } catch (InterruptedException ignored) {
                        }
                        SplashActivity.this.handler.sendEmptyMessage(0);
                    }
                };
                splashThread.start();
            } catch (Exception e) {
                Log.error(getClass() + "::On Create ::", e);
                Log.print(e);
            } finally {
                System.gc();
            }
        }
    }

    /**
     * Created with the activity on the main thread, so handleMessage runs there. The message
     * contents are ignored. finish removes the splash from the back stack, and the transition is
     * set right after it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Intent i = new Intent(SplashActivity.this, BaseSideMenuActivity.class);
            startActivity(i);
            finish();
            overridePendingTransition(R.anim.animated_activity_slide_right_in, R.anim.animated_activity_slide_left_out);
        }
    };

    /**
     * register is a blocking network call, so it runs in doInBackground. An IOException only sets
     * the message text and leaves regId empty.
     */
    private void registerInBackground() {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                String msg = "";
                try {
                    if (gcmObj == null) {
                        gcmObj = GoogleCloudMessaging
                                .getInstance(SplashActivity.this);
                    }
                    regId = gcmObj.register(ApplicationConstants.GOOGLE_PROJ_ID);
                    msg = "Registration ID :" + regId;

                } catch (IOException ex) {
                    msg = "Error :" + ex.getMessage();
                }
                return msg;
            }

            @Override
            protected void onPostExecute(String msg) {
                // The decision depends on regId, not on the message text. A non-empty id is saved
                // first, and every branch then starts BaseSideMenuActivity the same way.
                if (!TextUtils.isEmpty(regId)) {
                    Pref.setValue(SplashActivity.this, Config.GCMTOKEN, regId);
                    String registationID = Pref.getValue(SplashActivity.this, Config.GCMTOKEN, "");
                    if (registationID == null && registationID.equals("")) {
                        Intent i = new Intent(SplashActivity.this, BaseSideMenuActivity.class);
                        startActivity(i);
                        finish();
                        overridePendingTransition(R.anim.animated_activity_slide_right_in, R.anim.animated_activity_slide_left_out);
                    } else {
                        Intent i = new Intent(SplashActivity.this, BaseSideMenuActivity.class);
                        startActivity(i);
                        finish();
                        overridePendingTransition(R.anim.animated_activity_slide_right_in, R.anim.animated_activity_slide_left_out);
                    }
                } else {
                    Intent i = new Intent(SplashActivity.this, BaseSideMenuActivity.class);
                    startActivity(i);
                    finish();
                    overridePendingTransition(R.anim.animated_activity_slide_right_in, R.anim.animated_activity_slide_left_out);
                }
            }
        }.execute(null, null, null);
    }
}
