/*
 * Base class for the Robolectric tests. Before each test it points external storage at
 * target/sdcard and empties the app's output folder there. It then offers helpers that open
 * activities from the intents the app starts, reach views by position, write solid PNGs, wait for
 * Glide and read pixels, and it names the colours of frames 0 to 2.
 */
package com.ixnetia.coverphotoeditor.softtech.coverphoto_photoeditor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixnetia.coverphotoeditor.R;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Opens the screens the way the app joins them. External storage stays in one folder, as on a
 * device, since the FileProvider keeps its roots for the whole process.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class coverphoto_TestBase {
    /**
     * The output folder under the fake SD card, emptied before every test; the save tests compare
     * the written file's parent with it.
     */
    File folder;

    @Before
    public void sdCard() {
        File sd = new File("target/sdcard").getAbsoluteFile();
        ShadowEnvironment.setExternalStorageDirectory(sd.toPath());
        folder = new File(sd, "Cover Photo Editor");
        folder.mkdirs();
        // Only the folder's direct entries are deleted.
        for (File f : folder.listFiles()) {
            f.delete();
        }
        // Sticker categories are read from the emoji asset folder. The field is static, so it is
        // set again for each test.
        coverphoto_StickerList.assetFolder = "emoji";
    }

    /**
     * Runs the tasks already due on the main looper without moving its clock.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Fails at once if the app started a different screen from the one the test expects.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** The index-th view of the screen's root layout. */
    static View child(Activity activity, int index) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // Assumes the root is a ViewGroup; otherwise the cast throws.
        return ((ViewGroup) content.getChildAt(0)).getChildAt(index);
    }

    /**
     * Walks the app's own path: the start screen, its first action to the theme grid, a tap on
     * thumbnail frame, then the editor the grid starts. frame runs from 0 to 2, since the grid
     * holds three thumbnails.
     */
    static coverphoto_ImageEditing openEditor(int frame) {
        coverphoto_MainActivity main = Robolectric.buildActivity(coverphoto_MainActivity.class).setup().get();
        child(main, 0).performClick();
        coverphoto_ThemeGrid grid = open(coverphoto_ThemeGrid.class, shadowOf(main).getNextStartedActivity());
        ((RecyclerView) grid.findViewById(R.id.mobileeloan_shimmerGridView)).getChildAt(frame).performClick();
        return open(coverphoto_ImageEditing.class, shadowOf(grid).getNextStartedActivity());
    }

    static File png(File file, int color) throws Exception {
        // A 60x40 single-colour picture written as PNG at quality 100, which PNG ignores; an
        // existing file is overwritten.
        Bitmap b = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        FileOutputStream out = new FileOutputStream(file);
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    /** Glide loads on other threads: idles the main looper until the image lands. */
    static void waitFor(ImageView view) throws Exception {
        // At most 200 rounds of 20 ms, about 4 s, before the assertion fails.
        for (int i = 0; i < 200 && view.getDrawable() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        assertNotNull(view.getDrawable());
    }

    static int pixel(ImageView view, int x, int y) {
        // The drawable must be a BitmapDrawable, and x,y must lie inside its bitmap.
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(x, y);
    }

    /**
     * The colours that frames 0, 1 and 2 show in the tests.
     */
    static final int RED = Color.parseColor("#C62828"), GREEN = Color.parseColor("#2E7D32"),
            BLUE = Color.parseColor("#1565C0");
}
