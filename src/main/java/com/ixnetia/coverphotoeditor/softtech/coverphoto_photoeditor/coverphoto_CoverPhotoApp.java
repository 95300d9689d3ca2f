/*
 * Keeps the application object in a static field so other code can reach it, and turns screen
 * metrics into pixel values. Display metrics are read from resources on first use and then cached.
 * getScreenWidth and getScreenDensity both fill that cache, and dp2px builds on getScreenDensity.
 */
package com.ixnetia.coverphotoeditor.softtech.coverphoto_photoeditor;

import android.app.Application;
import android.util.DisplayMetrics;

public class coverphoto_CoverPhotoApp extends Application
{

	protected static coverphoto_CoverPhotoApp mInstance;
	private DisplayMetrics displayMetrics = null;

	public coverphoto_CoverPhotoApp()
	{
		mInstance = this;
	}

	public static coverphoto_CoverPhotoApp getApp()
	{

		if (mInstance == null)
		{
			mInstance = new coverphoto_CoverPhotoApp();
			mInstance.onCreate();
		}

		return mInstance;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		mInstance = this;
	}

	public int getScreenWidth()
	{
		if (displayMetrics == null)
		{
			setDisplayMetrics(getResources().getDisplayMetrics());
		}
		return displayMetrics.widthPixels;
	}

	public void setDisplayMetrics(DisplayMetrics displayMetrics)
	{
		this.displayMetrics = displayMetrics;
	}

	public int dp2px(float dp)
	{
		// Adding 0.5 before the int cast rounds to the nearest pixel for positive values: density
		// 2.75 and 10 dp give 27.5 + 0.5 = 28.
		return (int) (getScreenDensity() * dp + 0.5f);
	}

	public float getScreenDensity()
	{
		if (displayMetrics == null)
		{
			setDisplayMetrics(getResources().getDisplayMetrics());
		}
		return displayMetrics.density;
	}
}
