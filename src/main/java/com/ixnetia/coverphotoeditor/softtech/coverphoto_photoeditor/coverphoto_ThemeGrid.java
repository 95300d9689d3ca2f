package com.ixnetia.coverphotoeditor.softtech.coverphoto_photoeditor;

import android.content.SharedPreferences;

/**
 * The theme grid of the start screen: the same grid as coverphoto_PickThemeGrid, but a tap opens
 * the editor on the chosen frame.
 */
public class coverphoto_ThemeGrid extends coverphoto_PickThemeGrid {
    public static SharedPreferences mypref;
    public static SharedPreferences.Editor edit;

    public void populateGrid() {
        super.populateGrid();
        this.adp = new coverphoto_ThemeAdapter(this, this.thumbPaths, true);
        this.gridView.setAdapter(this.adp);
    }
}
