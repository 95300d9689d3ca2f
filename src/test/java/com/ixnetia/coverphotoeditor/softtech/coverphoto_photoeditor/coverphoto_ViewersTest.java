/*
 * Robolectric tests of the two viewers of saved pictures. One is the screen shown after a save,
 * with its ad, its share and delete buttons and back navigation. The other is My Work, whose grid
 * lists the saved folder, opens one picture in its own viewer and reloads after that viewer
 * deletes it. Deletion goes through a yes/no dialog, which answerDelete answers.
 */
package com.ixnetia.coverphotoeditor.softtech.coverphoto_photoeditor;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnetia.coverphotoeditor.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class coverphoto_ViewersTest extends coverphoto_TestBase {
    /**
     * Opens the editor on frame 0 and cuts the network, so Save writes the file and starts the
     * viewer at once with no ad dialog.
     */
    static coverphoto_Show_Image saveAndShow() throws Exception {
        coverphoto_ImageEditing editor = openEditor(0);
        shadowOf((ConnectivityManager) editor.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        editor.findViewById(R.id.mobileeloan_ivSave).performClick();
        return open(coverphoto_Show_Image.class, shadowOf(editor).getNextStartedActivity());
    }

    /**
     * Taps delete, presses the given button of the newest alert dialog, then idles so the dialog's
     * handler and any finishing run.
     */
    static void answerDelete(View screen, int button) {
        screen.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        idle();
    }

    /**
     * Each call takes the next started intent off the queue, so two calls check two separate
     * starts.
     */
    static void assertStartScreenNext(android.app.Activity activity) {
        assertEquals(coverphoto_MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void savedImageIsShownSharedAndDeletedAfterYes() throws Exception {
        coverphoto_Show_Image show = saveAndShow();
        File file = coverphoto_ImageEditing.resultingfile;
        ImageView image = (ImageView) show.findViewById(R.id.mobileeloan_imageFinal);
        waitFor(image);
        View frame = show.findViewById(R.id.mobileeloan_sFrame);
        // The frame around the picture is square.
        assertEquals(frame.getWidth(), frame.getHeight());
        assertEquals("Advertiser", ((TextView) show.findViewById(R.id.native_ad_title)).getText().toString());

        ((ViewGroup) child(show, 2)).getChildAt(0).performClick();
        // Share, child 0 of root child 2, must start a chooser around ACTION_SEND whose stream is
        // a FileProvider Uri ending with the saved file's name.
        Intent chooser = shadowOf(show).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.ixnetia.coverphotoeditor.fileprovider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith(file.getName()));

        View delete = ((ViewGroup) child(show, 2)).getChildAt(1);
        // No keeps the file; Yes deletes it, toasts and returns to the start screen.
        answerDelete(delete, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(file.exists());
        answerDelete(delete, DialogInterface.BUTTON_POSITIVE);
        assertFalse(file.exists());
        assertEquals("File is deleted!!!", ShadowToast.getTextOfLatestToast());
        assertStartScreenNext(show);
    }

    @Test
    public void backFromTheSavedImageGoesToTheStartScreen() throws Exception {
        coverphoto_Show_Image show = saveAndShow();
        // The back button and system back each start the start screen; system back also finishes
        // the viewer.
        show.findViewById(R.id.mobileeloan_pBack).performClick();
        assertStartScreenNext(show);
        show.onBackPressed();
        assertTrue(show.isFinishing());
        assertStartScreenNext(show);
    }

    @Test
    public void myWorkListsTheSavedImagesReversedAndReloadsAfterADelete() throws Exception {
        // Three red pictures are saved. The expected order is then computed as listFiles order
        // reversed, not by name, since listFiles gives no fixed order.
        for (int i = 1; i <= 3; i++) {
            png(new File(folder, "Image-" + i + ".png"), Color.RED);
        }
        List<String> listed = new ArrayList<>();
        for (File f : folder.listFiles()) {
            listed.add(f.getAbsolutePath());
        }
        Collections.reverse(listed);
        coverphoto_MainActivity main = Robolectric.buildActivity(coverphoto_MainActivity.class).setup().get();
        child(main, 1).performClick();
        coverphoto_MyWork work = open(coverphoto_MyWork.class, shadowOf(main).getNextStartedActivity());
        GridView grid = (GridView) work.findViewById(R.id.mobileeloan_WorkImageGrid);
        // The grid's first three items must be those paths in that order.
        assertEquals(listed, Arrays.asList(grid.getAdapter().getItem(0), grid.getAdapter().getItem(1), grid.getAdapter().getItem(2)));
        waitFor((ImageView) grid.getChildAt(0));
        assertEquals("Advertiser", ((TextView) work.findViewById(R.id.native_ad_title)).getText().toString());

        // Tapping item 1 opens Show_MyWork for result and records that file as resFile.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent request = shadowOf(work).getNextStartedActivityForResult().intent;
        coverphoto_Show_MyWork show = open(coverphoto_Show_MyWork.class, request);
        assertEquals(listed.get(1), coverphoto_MyWork.resFile.getAbsolutePath());
        waitFor((ImageView) show.findViewById(R.id.mobileeloan_imageFinal));
        View delete = ((ViewGroup) child(show, 2)).getChildAt(1);
        answerDelete(delete, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(coverphoto_MyWork.resFile.exists());
        // Yes deletes resFile and finishes the viewer with result code 10.
        answerDelete(delete, DialogInterface.BUTTON_POSITIVE);
        assertFalse(coverphoto_MyWork.resFile.exists());
        assertTrue(show.isFinishing());
        assertEquals(10, shadowOf(show).getResultCode());

        // Handing code 10 back to My Work makes it reload, leaving two items.
        shadowOf(work).receiveResult(request, 10, shadowOf(show).getResultIntent());
        assertEquals(2, grid.getAdapter().getCount());
        // Item 0 is opened again and left with back, which finishes the viewer; My Work's own back
        // finishes My Work too.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        show = open(coverphoto_Show_MyWork.class, shadowOf(work).getNextStartedActivity());
        show.findViewById(R.id.mobileeloan_pBack).performClick();
        assertTrue(show.isFinishing());
        work.findViewById(R.id.mobileeloan_wBack).performClick();
        assertTrue(work.isFinishing());
    }
}
