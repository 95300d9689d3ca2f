/*
 * Runs the start screen. It keeps the screen on and full screen, and it loads an interstitial ad
 * as soon as it is created. Its two button handlers open either the theme grid or the saved-work
 * screen, and each shows the interstitial when one is loaded. After each dismissal the ad is
 * loaded again, so a later tap can show one. The class also keeps one static transform matrix that
 * other code reads and writes by ID.
 */
package com.ixnetia.coverphotoeditor.softtech.coverphoto_photoeditor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.ixnetia.coverphotoeditor.R;

public class coverphoto_MainActivity extends Activity {
    /**
     * Static, so the ad object outlives this screen and is shared by both button handlers. It is
     * replaced each time onCreate runs.
     */
    public static InterstitialAd interstitialAd;
    public static Matrix matrix0 = new Matrix();
    Animation animbounce;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.squadappzone_activity_main);
        this.animbounce = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
        loadInterstitialAd();
    }

    private void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this, getString(R.string.fb_interstitial));
        interstitialAd.loadAd();
        interstitialAd.setAdListener(new InterstitialAdListener() {
            public void onError(Ad ad, AdError adError) {
                Log.e("errorr", adError.getErrorMessage());
            }

            public void onAdLoaded(Ad ad) {
                Log.e("onAdLoaded", "Load");
            }

            public void onAdClicked(Ad ad) {
            }

            public void onInterstitialDisplayed(Ad ad) {
            }

            public void onInterstitialDismissed(Ad ad) {
                // Loading again on dismissal keeps an ad ready for the next tap on either button.
                interstitialAd.loadAd();
            }

            public void onLoggingImpression(Ad ad) {
            }
        });
    }

    public void start(View v) {
        v.startAnimation(this.animbounce);
        // The next screen is started before the ad check, so a loaded ad is shown on top of the
        // newly started screen. Any exception from show is caught and logged, so the screen change
        // still happens.
        startActivity(new Intent(this, coverphoto_ThemeGrid.class));
        try {
            if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void myWork(View v) {
        v.startAnimation(this.animbounce);
        startActivity(new Intent(this, coverphoto_MyWork.class));
        try {
            if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only ID 0 has stored state. Any other ID gets a fresh identity Matrix, and set_currentmatrix
     * ignores it.
     */
    public static Matrix get_current_matrix(int ID) {
        switch (ID) {
            case 0:
                return matrix0;
            default:
                return new Matrix();
        }
    }

    public static void set_currentmatrix(int ID, Matrix matrix) {
        switch (ID) {
            case 0:
                matrix0 = matrix;
                return;
            default:
                return;
        }
    }
}
