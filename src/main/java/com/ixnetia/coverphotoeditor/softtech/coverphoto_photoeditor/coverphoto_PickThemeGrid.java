/*
 * Builds a two-column grid of theme thumbnails from the app's assets. populateGrid lists the theme
 * and thumb asset folders into path lists and gives only the thumbnail paths to the adapter. The
 * full-size theme paths are kept in statics for other code. A nested click handler stores a chosen
 * position in a static field and in shared preferences, then ends the screen with result code 12.
 */
package com.ixnetia.coverphotoeditor.softtech.coverphoto_photoeditor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.ixnetia.coverphotoeditor.R;

import java.io.IOException;
import java.util.ArrayList;

public class coverphoto_PickThemeGrid extends Activity {
    public static Bitmap bitmap;
    public static Bitmap imageEffect;
    /**
     * Asset folder of the full-size themes. Its listing fills theme and themePaths.
     */
    public static String assFolBg = "theme";
    /**
     * Asset folder of the thumbnails shown in the grid.
     */
    public static String assetFolder = "thumb";
    public static Uri outPutfileUri;
    public static int position;
    /**
     * Each entry is the folder plus "/" plus a file name, as in "theme/x.png".
     */
    public static ArrayList<String> themePaths;
    public static String[] theme;
    String[] themeThumb;
    SharedPreferences mypref;
    ArrayList<String> thumbPaths;
    coverphoto_ThemeAdapter adp;
    ImageView btnEBack;
    SharedPreferences.Editor edit;
    RecyclerView gridView;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.squadappzone_theme_grid);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.btnEBack = (ImageView) findViewById(R.id.mobileeloan_btnEBack);
        // Resets state left from an earlier visit. After this, a failed listing below leaves theme
        // null rather than holding stale names.
        theme = null;
        this.themeThumb = null;
        themePaths = null;
        this.thumbPaths = null;
        this.adp = null;
        populateGrid();
        this.btnEBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                coverphoto_PickThemeGrid.this.onBackPressed();
            }
        });
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    public void populateGrid() {
        this.gridView = (RecyclerView) findViewById(R.id.mobileeloan_shimmerGridView);
        themePaths = new ArrayList<>();
        this.thumbPaths = new ArrayList<>();
        AssetManager ag = getApplicationContext().getAssets();

        try {
            // AssetManager.list returns bare names inside the folder, not full paths, so the
            // folder prefix is added in the loop below.
            theme = ag.list(assFolBg);
        } catch (IOException e2) {
            e2.printStackTrace();
        }

        try {
            // If the listing above threw, theme is null and this loop throws. The catch then
            // leaves themePaths empty, and the screen still opens.
            for (String name : theme) {
                themePaths.add(assFolBg + "/" + name);
            }
        } catch (Exception e) {
        }

        try {
            this.themeThumb = ag.list(assetFolder);
        } catch (IOException e3) {
            e3.printStackTrace();
        }

        try {
            for (String name : this.themeThumb) {
                this.thumbPaths.add(assetFolder + "/" + name);
            }
        } catch (Exception e4) {
        }

        try {
            // thumbPaths was created at the top of this method, so this check always passes. The
            // adapter is always built, possibly with an empty list.
            if (this.thumbPaths != null) {
                this.adp = new coverphoto_ThemeAdapter(this, this.thumbPaths, false);
                this.gridView.setLayoutManager(new GridLayoutManager(this, 2));
                this.gridView.setAdapter(this.adp);
            }
        } catch (Exception e5) {
            e5.printStackTrace();
        }
    }

    class ThemeItemClickListener implements AdapterView.OnItemClickListener {

        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            // The chosen index goes to three places: this static field, the MyPref keys frame_pos
            // and squadappzone_frame, and the result intent.
            coverphoto_PickThemeGrid.position = position;
            // Names are 1-based: position 0 gives "squadappzone_frame1".
            String name = "squadappzone_frame" + Integer.toString(position + 1);
            mypref = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
            edit = mypref.edit();
            edit.putInt("frame_pos", position);
            edit.putString("squadappzone_frame", name);
            // commit writes synchronously, so the preferences are stored before finish returns to
            // the starting screen.
            edit.commit();
            Intent intent = new Intent();
            intent.putExtra("position", position);
            // The starting screen gets result code 12, with the index under the key "position".
            setResult(12, intent);
            finish();
        }
    }
}
