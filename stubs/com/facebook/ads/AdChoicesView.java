// Stand-in for the ad service SDK (not rebuilt, no network): only the members the app calls.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class AdChoicesView extends View {
    public AdChoicesView(Context context, NativeAdBase nativeAd, boolean expandable) {
        super(context);
        // A small mark, as the service's own view is.
        setLayoutParams(new ViewGroup.LayoutParams(24, 24));
    }
}
