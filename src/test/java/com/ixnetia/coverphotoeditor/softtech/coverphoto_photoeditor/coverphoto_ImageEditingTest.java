/*
 * Robolectric tests of the editor screen, each reaching it the way a user does through openEditor,
 * then driving its buttons, result callbacks and touch events and checking the views, files,
 * dialogs and toasts that follow. Photos arrive from the gallery or the camera and are placed by a
 * scan that scan() lets finish. Stickers, text and frames come back from other screens or popups.
 * Saving writes an 800x480 PNG into the test folder, at once when offline and only after the ad's
 * close button when online.
 */
package com.ixnetia.coverphotoeditor.softtech.coverphoto_photoeditor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixnetia.coverphotoeditor.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class coverphoto_ImageEditingTest extends coverphoto_TestBase {
    /**
     * Advances the main looper's clock by 1200 ms and runs whatever falls due, so the photo
     * placement can finish; the tests find it done after this. idle() alone runs only what is
     * already due.
     */
    static void scan() {
        ShadowLooper.idleMainLooper(1200, TimeUnit.MILLISECONDS);
    }

    @Test
    public void galleryPhotoIsLoadedThenPlacedInTheFrameWindow() throws Exception {
        coverphoto_ImageEditing editor = openEditor(0);
        // The gallery button must start a chooser for result whose wrapped intent asks for any
        // image type.
        editor.findViewById(R.id.mobileeloan_iv_gallery).performClick();
        Intent chooser = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("image/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        // A 60x40 magenta PNG in the cache dir plays the part of the picked photo.
        File photo = png(new File(editor.getCacheDir(), "photo.png"), Color.MAGENTA);
        ImageView img = (ImageView) editor.findViewById(R.id.mobileeloan_iv_img);
        // The photo starts at the origin, so a later position proves that placement ran.
        assertEquals(0, img.getX(), 0);
        shadowOf(editor).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Glide loads the picked file on other threads, so its drawable is waited for first; then
        // scan() lets placement finish.
        waitFor(img);
        scan();
        // For this picture in frame 0, placement moves the photo to 16,16.
        assertEquals(16, img.getX(), 0);
        assertEquals(16, img.getY(), 0);
    }

    @Test
    public void cameraPhotoIsWrittenThroughTheFileProviderAndLoaded() throws Exception {
        coverphoto_ImageEditing editor = openEditor(0);
        editor.findViewById(R.id.mobileeloan_iv_camera).performClick();
        Intent capture = shadowOf(editor).getNextStartedActivityForResult().intent;
        // The capture request must carry an output content Uri from the app's FileProvider
        // authority.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.ixnetia.coverphotoeditor.fileprovider", output.getAuthority());
        // The picture is written where the editor reads it back, MyPhoto.jpg in external storage;
        // its bytes are PNG.
        png(new File(Environment.getExternalStorageDirectory(), "MyPhoto.jpg"), Color.CYAN);
        // The camera result carries null data, so the editor has to find the photo by its own
        // path.
        shadowOf(editor).receiveResult(capture, Activity.RESULT_OK, null);
        waitFor((ImageView) editor.findViewById(R.id.mobileeloan_iv_img));
    }

    @Test
    public void scanTakesTheFirstColumnAndLeavesThePhotoWhenNoPixelPasses() {
        coverphoto_ImageEditing editor = openEditor(0);
        ImageView img = (ImageView) editor.findViewById(R.id.mobileeloan_iv_img);
        // A 40x40 bitmap set straight on the editor avoids waiting for a load.
        editor.bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        editor.bitmap.eraseColor(Color.TRANSPARENT);
        // With every pixel transparent, no pixel passes: the photo stays at 0 and the placing
        // dialog is closed anyway.
        editor.placePhoto();
        scan();
        assertEquals(0, img.getX(), 0);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Of the two black pixels, (7,30) lies in the leftmost column and wins over (12,3), even
        // though (12,3) is higher: x and y both come from the first matching column.
        editor.bitmap.setPixel(12, 3, Color.BLACK);
        editor.bitmap.setPixel(7, 30, Color.BLACK);
        editor.placePhoto();
        scan();
        assertEquals(7, img.getX(), 0);
        assertEquals(30, img.getY(), 0);
    }

    @Test
    public void oneFingerDragsAndTwoFingersPinch() {
        coverphoto_ImageEditing editor = openEditor(0);
        ImageView img = (ImageView) editor.findViewById(R.id.mobileeloan_iv_img);
        long t = SystemClock.uptimeMillis();
        // Down at 10,10 with the view at 0,0 stores offsets of -10,-10 in the listener.
        img.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // ACTION_DOWN also makes this view the editor's current view.
        assertSame(img, coverphoto_ImageEditing.c_view);
        // Move to 30,25: 30 - 10 = 20 and 25 - 10 = 15.
        img.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 30, 25, 0));
        assertEquals(20, img.getX(), 0);
        assertEquals(15, img.getY(), 0);
        MotionEvent.PointerProperties[] ids = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
        // The pointers need distinct ids, since both would otherwise default to 0.
        ids[1].id = 1;
        // POINTER_DOWN carries action index 1 in the shifted bits. The second finger lands 40 px
        // from the first, and the start scale of 1 is stored.
        img.dispatchTouchEvent(twoFingers(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), ids, 40));
        // Fingers 80 px apart: 1 x 80 / 40 = 2 on both axes.
        img.dispatchTouchEvent(twoFingers(t, MotionEvent.ACTION_MOVE, ids, 80));
        assertEquals(2, img.getScaleX(), 0.01);
        assertEquals(2, img.getScaleY(), 0.01);
    }

    static MotionEvent twoFingers(long t, int action, MotionEvent.PointerProperties[] ids, float apart) {
        // Builds a two-pointer event with both fingers at y 10 and at x 10 and 10 + apart, so
        // their spacing is exactly apart. The trailing arguments are meta state, buttons, x and y
        // precision 1, device, edge flags, source and flags.
        MotionEvent.PointerCoords[] at = { new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
        at[0].x = 10;
        at[0].y = 10;
        at[1].x = 10 + apart;
        at[1].y = 10;
        return MotionEvent.obtain(t, t, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void opacityButtonTogglesTheBarWhichSetsThePhotoAlpha() {
        coverphoto_ImageEditing editor = openEditor(0);
        View bar = editor.findViewById(R.id.mobileeloan_seekLay);
        // The opacity bar starts hidden, and the brightness button toggles it.
        assertEquals(View.INVISIBLE, bar.getVisibility());
        editor.findViewById(R.id.mobileeloan_iv_brightness).performClick();
        assertEquals(View.VISIBLE, bar.getVisibility());
        SeekBar seek = (SeekBar) editor.findViewById(R.id.mobileeloan_seekBike);
        // The bar spans the full alpha range 0 to 255, and its progress becomes the photo's image
        // alpha unchanged.
        assertEquals(255, seek.getMax());
        seek.setProgress(100);
        assertEquals(100, ((ImageView) editor.findViewById(R.id.mobileeloan_iv_img)).getImageAlpha());
        editor.findViewById(R.id.mobileeloan_iv_brightness).performClick();
        assertEquals(View.INVISIBLE, bar.getVisibility());
    }

    @Test
    public void pickedStickerIsPlacedOnThePicture() {
        coverphoto_ImageEditing editor = openEditor(0);
        ViewGroup picture = (ViewGroup) editor.findViewById(R.id.mobileeloan_main_frm);
        editor.findViewById(R.id.mobileeloan_iv_Sticker).performClick();
        // The sticker button starts the sticker list for result; the test opens the list with that
        // exact intent.
        Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
        coverphoto_StickerList list = open(coverphoto_StickerList.class, request);
        ((ViewGroup) child(list, 1)).getChildAt(1).performClick();
        // Root child 1 of the list is the category row, and its second entry was just picked;
        // tapping grid item 1 must then finish the list with a result.
        GridView grid = (GridView) list.findViewById(R.id.mobileeloan_stickerGridView);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertTrue(list.isFinishing());
        // The list's own result code and intent are handed back to the editor as the system would
        // hand them.
        shadowOf(editor).receiveResult(request, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        ImageView sticker = (ImageView) picture.getChildAt(picture.getChildCount() - 1);
        // The picture's newest child is the sticker, in the second category's colour.
        assertEquals(Color.parseColor("#E91E63"), pixel(sticker, 10, 10));
        long t = SystemClock.uptimeMillis();
        // Stickers get the drag listener too: down at 10 and a move to 15 shift x by 5 from 0.
        sticker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        sticker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 15, 10, 0));
        assertEquals(5, sticker.getX(), 0);
    }

    @Test
    public void eachStickerCategorySwapsTheGrid() {
        // The list is opened directly, with no caller, since only its grid is checked.
        coverphoto_StickerList list = open(coverphoto_StickerList.class, new Intent(RuntimeEnvironment.getApplication(), coverphoto_StickerList.class));
        GridView grid = (GridView) list.findViewById(R.id.mobileeloan_stickerGridView);
        String[] colors = { "#FBC02D", "#E91E63", "#212121", "#7B1FA2", "#795548" };
        // Walking from the last category back to the first means each click after the first picks
        // a category different from the one before, so the grid must swap every time.
        for (int i = 4; i >= 0; i--) {
            ((ViewGroup) child(list, 1)).getChildAt(i).performClick();
            // Each category holds two stickers in the test assets, and the centre pixel of the
            // first shows the category's colour.
            assertEquals(2, grid.getAdapter().getCount());
            assertEquals(Color.parseColor(colors[i]), ((Bitmap) grid.getAdapter().getItem(0)).getPixel(32, 32));
        }
    }

    /**
     * Opens the text popup through its button and returns it, taking the newest popup window the
     * application recorded to be this one.
     */
    static PopupWindow textPopup(coverphoto_ImageEditing editor) {
        editor.findViewById(R.id.mobileeloan_iv_text).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup;
    }

    @Test
    public void typedTextIsPlacedInThePickedFontAndColour() {
        coverphoto_ImageEditing editor = openEditor(0);
        ViewGroup picture = (ViewGroup) editor.findViewById(R.id.mobileeloan_main_frm);
        View popup = textPopup(editor).getContentView();
        ((EditText) popup.findViewById(R.id.mobileeloan_txtSticker)).setText("Hello");
        // The font list is a horizontal scroll view whose only child is the row holding one view
        // per font. The test assets supply two fonts.
        ViewGroup fonts = (ViewGroup) ((ViewGroup) popup.findViewById(R.id.mobileeloan_hListView)).getChildAt(0);
        assertEquals(2, fonts.getChildCount());
        // Picks font 1, then colour entry 2 from the colour dialog, which must come out red.
        fonts.getChildAt(1).performClick();
        popup.findViewById(R.id.mobileeloan_popColor).performClick();
        AlertDialog colours = (AlertDialog) ShadowDialog.getLatestDialog();
        colours.getListView().performItemClick(null, 2, 2);
        // Placing adds a TextView as the picture's newest child.
        popup.findViewById(R.id.mobileeloan_btntxtSticker).performClick();
        TextView text = (TextView) picture.getChildAt(picture.getChildCount() - 1);
        assertEquals("Hello", text.getText().toString());
        assertEquals(Color.RED, text.getCurrentTextColor());
        // The font must be the asset under fonts/ named by font[1].
        assertSame(Typeface.createFromAsset(editor.getAssets(), "fonts/" + coverphoto_ImageEditing.font[1]), text.getTypeface());
    }

    @Test
    public void fontListDialogSetsTheTextFont() {
        coverphoto_ImageEditing editor = openEditor(0);
        View popup = textPopup(editor).getContentView();
        // btn_font is called directly, while the text popup is open, to show the font list dialog.
        editor.btn_font();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView fonts = (ListView) dialog.findViewById(R.id.mobileeloan_listView1);
        assertEquals(2, fonts.getCount());
        // Picking entry 1 closes the dialog and applies that font to the popup's text field.
        fonts.performItemClick(null, 1, 1);
        assertFalse(dialog.isShowing());
        assertSame(Typeface.createFromAsset(editor.getAssets(), "fonts/" + coverphoto_ImageEditing.font[1]),
                ((EditText) popup.findViewById(R.id.mobileeloan_txtSticker)).getTypeface());
    }

    @Test
    public void emptyTextOnlyToastsAndCloseCloses() {
        coverphoto_ImageEditing editor = openEditor(0);
        ViewGroup picture = (ViewGroup) editor.findViewById(R.id.mobileeloan_main_frm);
        int before = picture.getChildCount();
        PopupWindow popup = textPopup(editor);
        // Placing with nothing typed only shows the literal toast and closes the popup.
        popup.getContentView().findViewById(R.id.mobileeloan_btntxtSticker).performClick();
        assertEquals("enter squadappzone_text", ShadowToast.getTextOfLatestToast());
        assertFalse(popup.isShowing());
        // No view was added to the picture.
        assertEquals(before, picture.getChildCount());
        // A new popup is opened to test the close button, since the first one is gone.
        popup = textPopup(editor);
        popup.getContentView().findViewById(R.id.mobileeloan_popClose).performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void pickedFrameIsShownAndThePhotoPlacedAgain() throws Exception {
        coverphoto_ImageEditing editor = openEditor(0);
        editor.findViewById(R.id.mobileeloan_iv_frames).performClick();
        Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
        coverphoto_PickThemeGrid picker = open(coverphoto_PickThemeGrid.class, request);
        ((ViewGroup) picker.findViewById(R.id.mobileeloan_shimmerGridView)).getChildAt(1).performClick();
        assertTrue(picker.isFinishing());
        // A tapped thumbnail finishes the picker with result code 12 and the tapped index in the
        // position extra.
        assertEquals(12, shadowOf(picker).getResultCode());
        assertEquals(1, shadowOf(picker).getResultIntent().getIntExtra("position", -1));
        editor.set = true;
        shadowOf(editor).receiveResult(request, 12, shadowOf(picker).getResultIntent());
        // Frame 1 shows GREEN in the frame view.
        assertEquals(GREEN, pixel((ImageView) editor.findViewById(R.id.mobileeloan_iv_frm), 20, 20));
        // A new frame shows the placing dialog again, and it closes once scan() lets placement
        // run.
        Dialog placing = ShadowDialog.getLatestDialog();
        assertTrue(placing.isShowing());
        scan();
        assertFalse(placing.isShowing());
    }

    static Bitmap saved() {
        // Decodes the file the last save wrote, fails unless it is exactly 800x480, and returns it
        // for pixel checks.
        Bitmap b = BitmapFactory.decodeFile(coverphoto_ImageEditing.resultingfile.getPath());
        assertEquals(800, b.getWidth());
        assertEquals(480, b.getHeight());
        return b;
    }

    @Test
    public void offlineSaveWritesTheFrameAsAn800x480PngAtOnceUnderAFreeName() throws Exception {
        // Image-0 to Image-9999 already exist, empty, so the save must skip all of them and land
        // on Image-10000.png in the test folder without overwriting any.
        for (int i = 0; i < 10000; i++) {
            new File(folder, "Image-" + i + ".png").createNewFile();
        }
        coverphoto_ImageEditing editor = openEditor(0);
        ConnectivityManager cm = (ConnectivityManager) editor.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the editor saves at once and shows no ad dialog.
        shadowOf(cm).setActiveNetworkInfo(null);
        editor.findViewById(R.id.mobileeloan_ivSave).performClick();
        assertEquals(folder, coverphoto_ImageEditing.resultingfile.getParentFile());
        assertEquals("Image-10000.png", coverphoto_ImageEditing.resultingfile.getName());
        // Pixel 60,60 is frame 0's RED.
        assertEquals(RED, saved().getPixel(60, 60));
        assertEquals("The image is saved at :SD/Cover Photo Editor", ShadowToast.getTextOfLatestToast());
        // Saving then starts the saved-image screen; open checks its class.
        open(coverphoto_Show_Image.class, shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void onlineSaveShowsTheAdAndSavesOnClose() throws Exception {
        coverphoto_ImageEditing editor = openEditor(2);
        // Saving twice checks that the ad dialog and the save on close still work after the first
        // round.
        for (int save = 0; save < 2; save++) {
            // Clearing resultingfile lets the test prove that nothing is saved before the close
            // button is pressed.
            coverphoto_ImageEditing.resultingfile = null;
            editor.findViewById(R.id.mobileeloan_ivSave).performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            idle();
            assertEquals("Advertiser", ((TextView) dialog.findViewById(R.id.native_ad_title)).getText().toString());
            View close = dialog.findViewById(R.id.icClose);
            // The close button appears after a delay. The loop waits up to 200 x 50 ms, about 10
            // s, idling the main looper each round.
            for (int i = 0; i < 200 && close.getVisibility() != View.VISIBLE; i++) {
                Thread.sleep(50);
                idle();
            }
            assertEquals(View.VISIBLE, close.getVisibility());
            assertNull(coverphoto_ImageEditing.resultingfile);
            close.performClick();
            assertFalse(dialog.isShowing());
            // Frame 2 is blue, so the written file shows BLUE.
            assertEquals(BLUE, saved().getPixel(60, 60));
            assertEquals(coverphoto_Show_Image.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
