/*
 * Moves and scales a touched view through its own x, y and scale. The first finger stores the
 * offset from the view's position to its screen point, and later moves keep that offset. A second
 * finger turns moves into scaling by the ratio of the finger spacing. Returning true for every
 * event keeps the rest of the gesture coming to this listener.
 */
package com.ixnetia.coverphotoeditor.softtech.coverphoto_util;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.ixnetia.coverphotoeditor.softtech.coverphoto_photoeditor.coverphoto_ImageEditing;

/**
 * One finger drags the touched view; two fingers pinch to scale it.
 */
public class coverphoto_MultiTouchListener implements OnTouchListener {
	private float dX, dY;
	private float startSpacing, startScale;

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			coverphoto_ImageEditing.get_view(view);
			dX = view.getX() - event.getRawX();
			dY = view.getY() - event.getRawY();
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			startSpacing = spacing(event);
			startScale = view.getScaleX();
			break;
		case MotionEvent.ACTION_MOVE:
			if (event.getPointerCount() > 1) {
				if (startSpacing > 0) {
					// Example: fingers 40 px apart at the second touch and 80 px apart now, from
					// scale 1, give a scale of 2. A zero start spacing is skipped.
					float scale = startScale * spacing(event) / startSpacing;
					view.setScaleX(scale);
					view.setScaleY(scale);
				}
			} else {
				view.setX(event.getRawX() + dX);
				view.setY(event.getRawY() + dY);
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// The finger left down drags on from where it is now; view offsets are scaled.
			int stay = event.getActionIndex() == 0 ? 1 : 0;
			dX = view.getX() - event.getRawX() - (event.getX(stay) - event.getX(0)) * view.getScaleX();
			dY = view.getY() - event.getRawY() - (event.getY(stay) - event.getY(0)) * view.getScaleY();
			break;
		}
		return true;
	}

	private float spacing(MotionEvent event) {
		return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
	}
}
