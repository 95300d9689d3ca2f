/*
 * Fills the saved-work grid: each path becomes an ImageView sized for two columns. Glide decodes
 * the file off the main thread, so the picture appears after getView has returned.
 */
package com.ixnetia.coverphotoeditor.softtech.coverphoto_util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixnetia.coverphotoeditor.softtech.coverphoto_photoeditor.coverphoto_CoverPhotoApp;

import java.io.File;
import java.util.ArrayList;

/**
 * My Work's grid: one thumbnail per saved file path.
 */
public class coverphoto_WorkAdapter extends ArrayAdapter<String> {
	private Activity activity;

	public coverphoto_WorkAdapter(Activity activity, ArrayList<String> filePaths) {
		super(activity, 0, filePaths);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			imageView = new ImageView(activity);
			// Two columns: each thumbnail is half the screen wide, in the 800x480 shape.
			int width = coverphoto_CoverPhotoApp.getApp().getScreenWidth() / 2;
			// Example: a 1080 px screen gives 540 x 324. Integer division drops the fraction, so a
			// cell 541 px wide is also 324 px high.
			imageView.setLayoutParams(new AbsListView.LayoutParams(width, width * 480 / 800));
		}
		// Glide replaces any load still pending on a recycled view.
		Glide.with(activity).load(new File(getItem(position))).into(imageView);
		return imageView;
	}
}
