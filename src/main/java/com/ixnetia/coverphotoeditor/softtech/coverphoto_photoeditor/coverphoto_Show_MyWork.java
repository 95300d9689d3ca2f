/*
 * Shows one saved image in a square frame above a native banner ad, and lets the user share or
 * delete it. The file comes from the static coverphoto_MyWork.resFile, so that field must be set
 * before this activity is created. onCreate starts the ad load, and the listener fills the ad
 * layout only after the matching ad reports loaded. Deleting goes through a confirmation dialog
 * built in onCreate. A successful delete finishes with result code SAVE and an empty Intent; a
 * failed one finishes without setting a result.
 */
package com.ixnetia.coverphotoeditor.softtech.coverphoto_photoeditor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.ixnetia.coverphotoeditor.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class coverphoto_Show_MyWork extends Activity {
    LinearLayout frame;
    ImageView imageFinal;
    ImageView btnBack;
    File resultingfile;
    /**
     * Result code returned to the caller only after the file was actually deleted.
     */
    int SAVE = 10;
    AlertDialog.Builder builder;
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout adViewBanner;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.squadappzone_activity_showmywork);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Starts the ad request early; the ad views are inflated later from the listener, into the
        // container looked up by id at that time.
        showBanner();
        imageFinal = (ImageView) findViewById(R.id.mobileeloan_imageFinal);
        frame = (LinearLayout) findViewById(R.id.mobileeloan_sFrame);
        btnBack = (ImageView) findViewById(R.id.mobileeloan_pBack);
        resultingfile = coverphoto_MyWork.resFile;
        Glide.with(this).load(resultingfile).into(imageFinal);
        // Sets both the frame's width and height to the screen width so the image area is square,
        // e.g. 1080 by 1080 on a 1080-pixel-wide screen.
        DisplayMetrics displayMetrics = getApplicationContext().getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        ViewGroup.LayoutParams params = frame.getLayoutParams();
        params.height = width;
        params.width = width;
        frame.setLayoutParams(params);
        btnBack.setOnClickListener(new BackClickListener());
        // The dialog is only built here and is shown from delete; Yes deletes and finishes, No
        // just closes the dialog.
        builder = new AlertDialog.Builder(this);
        builder.setTitle("Confirm Delete....");
        builder.setMessage("Are you sure, You want to delete this File?");
        builder.setPositiveButton("Yes", new DeleteConfirmListener());
        builder.setNegativeButton("No", new DeleteCancelListener());
    }
    void showBanner() {
        nativeBannerAd = new NativeBannerAd(coverphoto_Show_MyWork.this, getString(R.string.fb_native_banner));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("Banner Ad", adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores load callbacks for any ad object other than the current one, including
                // after the field was cleared.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                inflateAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        nativeBannerAd.setAdListener(nativeAdListener);
        nativeBannerAd.loadAd();
    }

    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Detaches the ad from any earlier view before binding it to the newly inflated one.
        nativeBannerAd.unregisterView();
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated without attaching, so the next line adds it to the container explicitly.
        adViewBanner = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(adViewBanner);

        RelativeLayout adChoicesContainer = adViewBanner.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // Clears the container first so only one options view sits at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        TextView nativeAdTitle = adViewBanner.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adViewBanner.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adViewBanner.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adViewBanner.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adViewBanner.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
        // Only the title and the button are registered as clickable, alongside the icon view
        // passed separately.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(adViewBanner, nativeAdIconView, clickableViews);
    }


    /**
     * The View argument is unused; the confirmation dialog decides whether anything is deleted.
     */
    public void delete(View v) {
        builder.show();
    }

    public void share(View v) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        // Shares through a content URI from FileProvider; the authority string must match a
        // provider declared for the app, or getUriForFile throws.
        share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(
                coverphoto_Show_MyWork.this,
                "com.ixnetia.coverphotoeditor.fileprovider",
                resultingfile.getAbsoluteFile()));
        startActivity(Intent.createChooser(share, "Share via"));
    }

    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    protected void onDestroy() {
        // Releases the ad before the activity goes away; the null check skips this when no ad was
        // created.
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }


    class DeleteCancelListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
        }
    }

    class DeleteConfirmListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // File.delete returns false rather than throwing when the file cannot be removed, and
            // the toast reports either outcome.
            boolean deleted = resultingfile.delete();
            Toast.makeText(coverphoto_Show_MyWork.this, deleted ? "File is deleted!!!" : "File could not be deleted",
                    Toast.LENGTH_SHORT).show();
            // Only a successful delete sets a result; otherwise the activity finishes with its
            // default canceled result.
            if (deleted)
                setResult(SAVE, new Intent());
            finish();
        }
    }
}
