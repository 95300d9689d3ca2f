package com.ixnetia.coverphotoeditor.softtech.coverphoto_util;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixnetia.coverphotoeditor.softtech.coverphoto_photoeditor.coverphoto_CoverPhotoApp;

import java.util.ArrayList;

/**
 * The sticker grid: one image per bitmap.
 */
public class coverphoto_StickerImageAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<Bitmap> stickers;

	public coverphoto_StickerImageAdapter(Context c, ArrayList<Bitmap> stickers) {
		this.mContext = c;
		this.stickers = stickers;
	}

	@Override
	public int getCount() {
		return stickers.size();
	}

	@Override
	public Object getItem(int position) {
		return stickers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			imageView = new ImageView(mContext);
			imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
					coverphoto_CoverPhotoApp.getApp().dp2px(80)));
		}
		imageView.setImageBitmap(stickers.get(position));
		return imageView;
	}
}
