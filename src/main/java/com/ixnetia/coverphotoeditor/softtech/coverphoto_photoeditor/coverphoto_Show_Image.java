/*
 * Shows the finished image file that the editing screen left in a static field, inside a square
 * frame as wide as the screen, and loads a native banner ad on creation. Delete asks for
 * confirmation and then removes the file. Share hands the file to other apps through a
 * FileProvider content URI. The back button, the back icon and a confirmed delete all start the
 * main screen with CLEAR_TOP. The banner ad is destroyed in onDestroy.
 */
package com.ixnetia.coverphotoeditor.softtech.coverphoto_photoeditor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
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

public class coverphoto_Show_Image extends Activity

{
    ImageView imageFinal;
    LinearLayout frame;
    /**
     * Read once in onCreate from coverphoto_ImageEditing.resultingfile. The delete and share
     * handlers both act on this reference.
     */
    File resultingfile;
    ImageView btnEBack;

    private LinearLayout adViewBanner;
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;

    /**
     * Built once in onCreate and reused by delete, so each tap shows the same confirmation dialog.
     */
    AlertDialog.Builder builder;

    void showBanner() {
        nativeBannerAd = new NativeBannerAd(this, getString(R.string.fb_native_banner));
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("Banner Ad", adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores callbacks for any ad object other than the one this screen created.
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

            @Override
            public void onMediaDownloaded(Ad ad) {
            }
        });
        nativeBannerAd.loadAd();
    }

    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Clears any earlier view registration before the new views are bound at the end of this
        // method.
        nativeBannerAd.unregisterView();
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated without attaching, so the container's layout params apply. The view is added on
        // the next line.
        adViewBanner = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(adViewBanner);
        RelativeLayout adChoicesContainer = adViewBanner.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // Clearing first means the choices container holds only the one options view added at
        // index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        TextView nativeAdTitle = adViewBanner.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adViewBanner.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adViewBanner.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adViewBanner.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adViewBanner.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
        // Only the title and the button take taps. The icon view is passed separately to
        // registerViewForInteraction.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(
                adViewBanner, nativeAdIconView, clickableViews);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.squadappzone_activity_showimage);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        showBanner();
        imageFinal = findViewById(R.id.mobileeloan_imageFinal);
        frame = findViewById(R.id.mobileeloan_sFrame);
        btnEBack = findViewById(R.id.mobileeloan_pBack);
        // The editing screen must have set this field before this screen opens. If it is null, the
        // delete and share handlers throw when tapped.
        resultingfile = coverphoto_ImageEditing.resultingfile;
        // Glide decodes the file off the main thread and fills imageFinal when it is ready.
        Glide.with(this).load(resultingfile).into(imageFinal);
        ViewGroup.LayoutParams params = frame.getLayoutParams();
        // Width and height are both set to the screen width in pixels. A 1080 px wide screen gives
        // a 1080 x 1080 frame.
        int sc_width = getApplicationContext().getResources().getDisplayMetrics().widthPixels;

        params.height = sc_width;
        params.width = sc_width;
        frame.setLayoutParams(params);

        btnEBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoMain();
            }
        });


        builder = new AlertDialog.Builder(this);
        builder.setTitle("Confirm Delete....");
        builder.setMessage("Are you sure, You want to delete this File?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                // The toast tells whether the delete succeeded; the return to the start screen
                // happens either way.
                boolean deleted = resultingfile.delete();
                Toast.makeText(coverphoto_Show_Image.this, deleted ? "File is deleted!!!" : "File could not be deleted",
                        Toast.LENGTH_SHORT).show();
                gotoMain();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int arg1) {
                dialog.cancel();
            }
        });
    }

    public void delete(View v) {
        // Only shows the dialog. The file is removed only when the Yes button is pressed.
        builder.show();
    }

    public void share(View v) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        // The authority must match a FileProvider declared for the app, and the file must lie
        // under a path that provider exposes. Otherwise getUriForFile throws
        // IllegalArgumentException.
        Uri screenshotUri = FileProvider.getUriForFile(coverphoto_Show_Image.this, "com.ixnetia.coverphotoeditor.fileprovider",
                resultingfile.getAbsoluteFile());
        shareIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
        // createChooser asks the user to pick the receiving app every time.
        startActivity(Intent.createChooser(shareIntent, "Share via"));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed finishes this screen, then gotoMain opens the main screen.
        gotoMain();
    }

    public void gotoMain() {
        Intent intent = new Intent(getApplicationContext(), coverphoto_MainActivity.class);
        // With CLEAR_TOP, if the main screen is already in the task, the screens above it are
        // closed, so the back stack ends at the main screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Releases the banner's resources when the screen goes away. The null check covers an ad
        // that was never created.
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }
}
