/*
 * Lets the user pick a sticker from one of several asset folders, shown as a grid of bitmaps.
 * populateGrid lists the current folder, decodes each file into stickerBitmaps and sets a new
 * adapter on the grid. Each category method switches the static assetFolder, starts a fresh list
 * and repopulates the grid. A tap on a cell finishes with result code STICKER and the tapped
 * position.
 */
package com.ixnetia.coverphotoeditor.softtech.coverphoto_photoeditor;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.ixnetia.coverphotoeditor.R;
import com.ixnetia.coverphotoeditor.softtech.coverphoto_util.coverphoto_StickerImageAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class coverphoto_StickerList extends Activity {
    ImageView backStickerList;
    public static Bitmap sticker;
    public static int index;

    GridView gridView;
    String[] stickerData;
    /**
     * Static, so the last chosen category persists and is the one loaded when the activity is
     * created again.
     */
    public static String assetFolder = "emoji";

    int STICKER = 10;
    /**
     * Filled by populateGrid in listing order, so a grid position maps to the same index in
     * stickerData.
     */
    public ArrayList<Bitmap> stickerBitmaps = new ArrayList<Bitmap>();
    public static Integer[] imageIDs;
    coverphoto_StickerImageAdapter adp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.squadappzone_activity_sticker_list);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        backStickerList = (ImageView) findViewById(R.id.mobileeloan_backStickerList);
        gridView = (GridView) findViewById(R.id.mobileeloan_stickerGridView);
        populateGrid();

        backStickerList.setOnClickListener(new BackClickListener());
        gridView.setOnItemClickListener(new StickerItemClickListener());
    }

    public void populateGrid() {
        AssetManager assetManager = getResources().getAssets();
        try {
            // If listing fails, stickerData keeps its earlier value, which is null on the first
            // call.
            stickerData = getApplicationContext().getAssets().list(assetFolder);
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        try {
            // Any exception while opening or decoding stops the loop silently, so the grid shows
            // only the bitmaps decoded before it.
            for (String pathName : stickerData) {
                InputStream stream = assetManager.open(assetFolder + "/" + pathName);
                stickerBitmaps.add(BitmapFactory.decodeStream(stream));
                stream.close();
            }
        } catch (Exception e) {

        }
        //populate the grid
        try {
            // stickerBitmaps is always set before this call, so the adapter is always rebuilt,
            // even with an empty list.
            if (stickerBitmaps != null) {
                // A new adapter is created each time rather than updating the old one, so the grid
                // always reflects the current list.
                adp = new coverphoto_StickerImageAdapter(coverphoto_StickerList.this, stickerBitmaps);
                gridView.setAdapter(adp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class StickerItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View v, int position,
                                long id) {
            Intent intent = new Intent();
            // The position is relative to the current assetFolder's listing; the caller can read
            // that folder through the static field.
            intent.putExtra("position", position);
            setResult(STICKER, intent);
            finish();
        }

    }

    public void emoji(View v) {
        assetFolder = "emoji";
        // A new list is needed because populateGrid appends; reusing the old one would mix two
        // categories in one grid.
        stickerBitmaps = new ArrayList<Bitmap>();
        populateGrid();
    }

    public void love(View v) {
        assetFolder = "love";
        stickerBitmaps = new ArrayList<Bitmap>();
        populateGrid();

    }

    public void tatto(View v) {
        assetFolder = "tatto";
        stickerBitmaps = new ArrayList<Bitmap>();
        populateGrid();
    }

    public void bday(View v) {
        assetFolder = "bday";
        stickerBitmaps = new ArrayList<Bitmap>();
        populateGrid();

    }

    public void tea(View v) {
        assetFolder = "tea";
        stickerBitmaps = new ArrayList<Bitmap>();
        populateGrid();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    class BackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            finish();
        }
    }
}
