/*
 * Supplies one row per font file name for a list or grid, and draws each name in its own typeface.
 * Each name is read as a file under the fonts asset folder, and its Typeface is loaded from assets
 * on every getView call.
 */
package com.ixnetia.coverphotoeditor.softtech.coverphoto_photoeditor;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnetia.coverphotoeditor.R;

public class coverphoto_FontAdapter extends BaseAdapter {

	String[] font;
	private Context mContext;
	
	public coverphoto_FontAdapter(String[] font, Context c)
	{
		this.font = font;
		this.mContext = c;
	}
	
	@Override
	public int getCount() {
		return font.length;
	}

	@Override
	public Object getItem(int position) {
		// getItem and getItemId carry no data, so callers must read the font array by position
		// themselves.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		  LayoutInflater inflater = (LayoutInflater) mContext
	                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View grid = inflater.inflate(R.layout.squadappzone_text_row, null);

		
		TextView text_font = (TextView) grid.findViewById(R.id.mobileeloan_ctext);	
		text_font.setText(font[position]);
		// Each entry must be a full file name inside assets/fonts: an entry "a.ttf" loads
		// "fonts/a.ttf". If no such asset exists, createFromAsset throws.
		Typeface title_face = Typeface.createFromAsset(mContext.getAssets(), "fonts/"+font[position]);
		text_font.setTypeface(title_face);

		
		 
		return grid;
	}

}
