/*
 * Robolectric tests of the start screen and the application class. They cover the launcher's two
 * actions and the preloaded interstitial, the theme tap that stores the frame and opens the
 * editor, back from the editor, the matrix store that keeps only slot 0, and dp-to-pixel rounding.
 */
package com.ixnetia.coverphotoeditor.softtech.coverphoto_photoeditor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Matrix;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.ixnetia.coverphotoeditor.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class coverphoto_MainActivityTest extends coverphoto_TestBase {
    @Test
    public void launcherShowsBothActionsAndLoadsTheInterstitial() {
        Context context = RuntimeEnvironment.getApplication();
        // Robolectric builds the manifest's application class, which must be
        // coverphoto_CoverPhotoApp.
        assertTrue(context instanceof coverphoto_CoverPhotoApp);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        coverphoto_MainActivity main = open(coverphoto_MainActivity.class, launch);
        // The interstitial must already be loaded once the start screen is up.
        assertTrue(coverphoto_MainActivity.interstitialAd.isAdLoaded());
        // Root child 0 leads to the theme grid, and child 1 leads to My Work.
        child(main, 0).performClick();
        assertEquals(coverphoto_ThemeGrid.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        child(main, 1).performClick();
        assertEquals(coverphoto_MyWork.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void themeTapStoresTheFrameAndOpensTheEditorOnIt() throws Exception {
        coverphoto_MainActivity main = Robolectric.buildActivity(coverphoto_MainActivity.class).setup().get();
        idle();
        child(main, 0).performClick();
        coverphoto_ThemeGrid grid = open(coverphoto_ThemeGrid.class, shadowOf(main).getNextStartedActivity());
        RecyclerView thumbs = (RecyclerView) grid.findViewById(R.id.mobileeloan_shimmerGridView);
        // There are three thumbnails, and the first two share a top edge, so the grid lays them
        // out side by side rather than in a single column.
        assertEquals(3, thumbs.getChildCount());
        assertEquals(thumbs.getChildAt(0).getTop(), thumbs.getChildAt(1).getTop());
        waitFor((ImageView) thumbs.getChildAt(2));
        // A loaded interstitial before the tap and none after it shows that the tap displays it.
        assertTrue(coverphoto_MainActivity.interstitialAd.isAdLoaded());
        thumbs.getChildAt(2).performClick();
        assertFalse("the interstitial is shown", coverphoto_MainActivity.interstitialAd.isAdLoaded());
        SharedPreferences pref = grid.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        // Tapping position 2 stores 2 as frame_pos and squadappzone_frame3 as the frame name in
        // MyPref.
        assertEquals(2, pref.getInt("frame_pos", -1));
        assertEquals("squadappzone_frame3", pref.getString("squadappzone_frame", null));
        coverphoto_ImageEditing editor = open(coverphoto_ImageEditing.class, shadowOf(grid).getNextStartedActivity());
        // The editor then opens on frame 2, which shows BLUE.
        assertEquals(BLUE, pixel((ImageView) editor.findViewById(R.id.mobileeloan_iv_frm), 20, 20));
    }

    @Test
    public void backFromTheEditorReturnsToTheStartScreen() {
        coverphoto_ImageEditing editor = openEditor(0);
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(coverphoto_MainActivity.class.getName(), next.getComponent().getClassName());
        // Masking checks only the CLEAR_TOP bit; other flags may also be set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    @Test
    public void onlyMatrixZeroIsKept() {
        Matrix zoom = new Matrix();
        zoom.setScale(2, 2);
        // The same matrix goes into slots 0 and 1, but only slot 0 gives it back; slot 1 returns a
        // different identity matrix.
        coverphoto_MainActivity.set_currentmatrix(0, zoom);
        coverphoto_MainActivity.set_currentmatrix(1, zoom);
        assertSame(zoom, coverphoto_MainActivity.get_current_matrix(0));
        assertNotSame(zoom, coverphoto_MainActivity.get_current_matrix(1));
        assertTrue(coverphoto_MainActivity.get_current_matrix(1).isIdentity());
    }

    @Test
    public void dp2pxRoundsToNearest() {
        coverphoto_CoverPhotoApp app = coverphoto_CoverPhotoApp.getApp();
        assertSame(RuntimeEnvironment.getApplication(), app);
        // xhdpi gives a density of 2, and the app is handed the new metrics before its density is
        // read.
        RuntimeEnvironment.setQualifiers("xhdpi");
        app.setDisplayMetrics(app.getResources().getDisplayMetrics());
        assertEquals(2.0f, app.getScreenDensity(), 0);
        // 10.3 x 2 = 20.6 becomes 21, and 10.8 x 2 = 21.6 becomes 22; cutting off the fraction
        // would give 20 and 21.
        assertEquals(21, app.dp2px(10.3f));
        assertEquals(22, app.dp2px(10.8f));
        // The screen width comes from the display metrics' widthPixels.
        assertEquals(app.getResources().getDisplayMetrics().widthPixels, app.getScreenWidth());
    }
}
