/*
 * Lists the files in a folder named after the app on external storage and shows them in a grid, in
 * reverse of listing order. It also loads a native banner ad into a container in the layout.
 * Tapping a cell puts that file into the static resFile and opens the single-image screen for a
 * result. When that screen returns with result code SAVE, the folder is read again and the grid is
 * rebuilt. Grid positions index straight into filePaths, so the list and the adapter must stay in
 * step.
 */
package com.ixnetia.coverphotoeditor.softtech.coverphoto_photoeditor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.ixnetia.coverphotoeditor.R;
import com.ixnetia.coverphotoeditor.softtech.coverphoto_util.coverphoto_WorkAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class coverphoto_MyWork extends Activity {
    public static coverphoto_WorkAdapter myAdapter;
    /**
     * getFromSdcard swaps in a new list. The adapter only sees that list once populateGrid builds
     * a new adapter around it.
     */
    public static ArrayList<String> filePaths = new ArrayList<>();
    /**
     * Set on each tap to the chosen file just before the single-image screen starts. No path is
     * put in the intent.
     */
    public static File resFile;
    GridView imagegrid;
    ImageView myWorkBack;

    private LinearLayout adViewBanner;
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;

    /**
     * Serves as both the request code and the result code that onActivityResult checks before
     * refreshing.
     */
    int SAVE = 10;
    ImageView btnMyBack;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.squadappzone_activity_my_work);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        showBanner();
        this.btnMyBack = (ImageView) findViewById(R.id.mobileeloan_wBack);
        // populateGrid must run before the click listener is attached, because populateGrid is
        // what assigns imagegrid.
        populateGrid();
        this.imagegrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The position is valid only while filePaths is the same list the adapter was
                // built from.
                resFile = new File(filePaths.get(position));
                coverphoto_MyWork.this.startActivityForResult(new Intent(coverphoto_MyWork.this, coverphoto_Show_MyWork.class), coverphoto_MyWork.this.SAVE);
            }
        });
        this.btnMyBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                coverphoto_MyWork.this.finish();
            }
        });
    }

    void showBanner() {
        this.nativeBannerAd = new NativeBannerAd(this, getString(R.string.fb_native_banner));
        this.nativeBannerAd.setAdListener(new NativeAdListener() {
            public void onError(Ad ad, AdError adError) {
                Log.e("Banner Ad", adError.getErrorMessage());
            }

            public void onAdLoaded(Ad ad) {
                // Only the ad object this screen created is inflated, so callbacks for any other
                // ad are ignored.
                if (coverphoto_MyWork.this.nativeBannerAd != null && coverphoto_MyWork.this.nativeBannerAd == ad) {
                    inflateAd(coverphoto_MyWork.this.nativeBannerAd);
                }
            }

            public void onAdClicked(Ad ad) {
            }

            public void onLoggingImpression(Ad ad) {
            }

            public void onMediaDownloaded(Ad ad) {
            }
        });
        this.nativeBannerAd.loadAd();
    }

    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Clears any earlier view registration before registerViewForInteraction binds the new
        // views at the end of this method.
        nativeBannerAd.unregisterView();
        this.nativeAdLayout = (NativeAdLayout) findViewById(R.id.native_banner_ad_container);
        // attachToRoot is false, so the container's layout params apply without the view being
        // added yet. The view is added on the next line.
        this.adViewBanner = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.native_banner_ad_layout, this.nativeAdLayout, false);
        this.nativeAdLayout.addView(this.adViewBanner);
        RelativeLayout adChoicesContainer = (RelativeLayout) this.adViewBanner.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, this.nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        TextView nativeAdTitle = (TextView) this.adViewBanner.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = (TextView) this.adViewBanner.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = (TextView) this.adViewBanner.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = (AdIconView) this.adViewBanner.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = (Button) this.adViewBanner.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE keeps the button's space when there is no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
        // Only the title and the call-to-action button respond to taps. The icon is passed
        // separately as the ad's icon view.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(this.adViewBanner, nativeAdIconView, clickableViews);
    }

    public void populateGrid() {
        getFromSdcard();
        // Reverses the listing order in place. File.listFiles promises no order, so this is not a
        // sort by date.
        Collections.reverse(filePaths);
        this.imagegrid = (GridView) findViewById(R.id.mobileeloan_WorkImageGrid);
        myAdapter = new coverphoto_WorkAdapter(this, filePaths);
        this.imagegrid.setAdapter(myAdapter);
    }

    public void getFromSdcard() {
        // The folder is the external storage root plus the app_name string. Every entry in it is
        // listed, including subfolders, with no filter on file type.
        File file = new File(Environment.getExternalStorageDirectory(), getResources().getString(R.string.app_name));
        filePaths = new ArrayList<>();
        // listFiles returns null if the path cannot be read; the list then stays empty.
        File[] files = file.listFiles();
        if (file.isDirectory() && files != null) {
            for (File file2 : files) {
                filePaths.add(file2.getAbsolutePath());
            }
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must equal SAVE. A plain back press returns a canceled result, which leaves
        // the grid unchanged.
        if (requestCode == this.SAVE && resultCode == this.SAVE) {
            myAdapter.notifyDataSetChanged();
            // Reads the folder again and replaces the adapter, so the grid matches what is on disk
            // after the other screen returns.
            populateGrid();
        }
    }

    public void onBackPressed() {
        super.onBackPressed();
    }
}
