// Stand-in for the ad service SDK (not rebuilt, no network): only the members the app calls.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class AdOptionsView extends View {
    public AdOptionsView(Context context, NativeAdBase nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
        // A small mark, as the service's own view is.
        setLayoutParams(new ViewGroup.LayoutParams(24, 24));
    }
}
