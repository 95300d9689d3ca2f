/*
 * Supplies the sticker grid's cells: each position gets an ImageView showing that bitmap, full
 * width and 80 dp tall, reusing the recycled view when one is given.
 */
package com.ixnetia.coverphotoeditor.softtech.coverphoto_util;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.ixnetia.coverphotoeditor.softtech.coverphoto_photoeditor.coverphoto_CoverPhotoApp;

import java.util.ArrayList;

/**
 * The sticker grid: one image per bitmap.
 */
public class coverphoto_StickerImageAdapter extends ArrayAdapter<Bitmap> {
	private Context mContext;

	public coverphoto_StickerImageAdapter(Context c, ArrayList<Bitmap> stickers) {
		// Resource id 0 is not inflated by this getView, which builds its ImageView itself.
		super(c, 0, stickers);
		this.mContext = c;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			imageView = new ImageView(mContext);
			// A reused view keeps the size it was given when created; only its bitmap changes.
			imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
					coverphoto_CoverPhotoApp.getApp().dp2px(80)));
		}
		imageView.setImageBitmap(getItem(position));
		return imageView;
	}
}
