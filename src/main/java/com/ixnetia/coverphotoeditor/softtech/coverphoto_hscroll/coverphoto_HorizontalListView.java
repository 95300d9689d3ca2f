/*
 * Builds one child view per adapter row at once, with no recycling, inside a single horizontal
 * LinearLayout that is the scroll view's only child. Each child's click forwards its position to
 * the listener, which is read at click time, so it may be set before or after setAdapter.
 */
package com.ixnetia.coverphotoeditor.softtech.coverphoto_hscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * Shows the adapter's rows side by side in a sideways scroll and reports a tapped row's position.
 */
public class coverphoto_HorizontalListView extends HorizontalScrollView {
	private LinearLayout row;
	private AdapterView.OnItemClickListener mOnItemClickListener;

	public coverphoto_HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		row = new LinearLayout(context);
		addView(row);
	}

	public void setAdapter(ListAdapter adapter) {
		// Clears the previous rows so that a second setAdapter replaces the rows rather than
		// appending to them.
		row.removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			final int position = i;
			final View item = adapter.getView(i, null, row);
			item.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mOnItemClickListener != null) {
						// The listener receives null as the AdapterView and the row position as
						// both position and id.
						mOnItemClickListener.onItemClick(null, item, position, position);
					}
				}
			});
			row.addView(item);
		}
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		mOnItemClickListener = listener;
	}
}
