/*
 * Binds a list of asset image paths to a RecyclerView of theme thumbnails and handles a tap in one
 * of two modes set by the constructor flag. In both modes the tapped position and a frame name
 * built from it are committed to the MyPref shared preferences through static fields of
 * coverphoto_ThemeGrid. With the flag set, the tap then opens coverphoto_ImageEditing and may show
 * an interstitial ad. Without it, the hosting activity finishes with result code 12 and the
 * position.
 */
package com.ixnetia.coverphotoeditor.softtech.coverphoto_photoeditor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixnetia.coverphotoeditor.R;

import java.util.ArrayList;

public class coverphoto_ThemeAdapter extends RecyclerView.Adapter<coverphoto_ThemeAdapter.MyVIewHolder> {
    private Context mContext;
    private ArrayList<String> asset_path;
    public static int item_pos;
    public static String scale_direction;
    boolean clickchoose;
    AssetManager assetManager;
    Activity activity;
    int width;

    public coverphoto_ThemeAdapter(Context context, ArrayList<String> imagelist, boolean b) {
        this.mContext = context;
        // The context must be an Activity, since the cast fails otherwise and the non-choosing
        // mode needs it to set a result and finish.
        activity = (Activity) context;
        this.asset_path = imagelist;
        clickchoose = b;
        // Half the screen width in pixels, e.g. 540 on a 1080-pixel-wide screen.
        width = mContext.getResources().getDisplayMetrics().widthPixels / 2;
    }

    @Override
    public MyVIewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.squadappzone_thme_row_image, null);
        return new MyVIewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyVIewHolder holder, final int position) {
        // Paths are relative to the app's assets folder and are loaded through the android_asset
        // file URI.
        Glide.with(mContext).load(Uri.parse("file:///android_asset/" + asset_path.get(position))).into(holder.shimmerGridImage);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickchoose) {
                    coverphoto_ThemeGrid.position = position;
                    // Frame names are numbered from one, so position 0 becomes
                    // squadappzone_frame1.
                    String sFrame = "squadappzone_frame" + Integer.toString(position + 1);
                    coverphoto_ThemeGrid.mypref = mContext.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                    coverphoto_ThemeGrid.edit = coverphoto_ThemeGrid.mypref.edit();
                    coverphoto_ThemeGrid.edit.putInt("frame_pos", coverphoto_ThemeGrid.position);
                    coverphoto_ThemeGrid.edit.putString("squadappzone_frame", sFrame);
                    // commit writes synchronously, so the saved frame is in place before the
                    // editing screen starts.
                    coverphoto_ThemeGrid.edit.commit();
                    mContext.startActivity(new Intent(mContext, coverphoto_ImageEditing.class));
                    try {
                        // The ad is shown only when one is loaded; any exception from it is
                        // printed and does not undo the editor launch.
                        if (coverphoto_MainActivity.interstitialAd != null && coverphoto_MainActivity.interstitialAd.isAdLoaded()) {
                            coverphoto_MainActivity.interstitialAd.show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    coverphoto_PickThemeGrid.position = position;
                    String sFrame = "squadappzone_frame" + Integer.toString(position + 1);
                    coverphoto_ThemeGrid.mypref = mContext.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                    coverphoto_ThemeGrid.edit = coverphoto_ThemeGrid.mypref.edit();
                    coverphoto_ThemeGrid.edit.putInt("frame_pos", coverphoto_PickThemeGrid.position);
                    coverphoto_ThemeGrid.edit.putString("squadappzone_frame", sFrame);
                    coverphoto_ThemeGrid.edit.commit();
                    Intent in1 = new Intent();
                    in1.putExtra("position", position);
                    // Result code 12 with the position extra; the same position is also saved to
                    // preferences above.
                    activity.setResult(12, in1);
                    activity.finish();
                }
            }
        });

    }

    @Override
    public long getItemId(int position) {
        return Long.parseLong(asset_path.get(position));
    }

    @Override
    public int getItemCount() {
        return asset_path.size();
    }

    public class MyVIewHolder extends RecyclerView.ViewHolder {
        ImageView shimmerGridImage;

        public MyVIewHolder(View v) {
            super(v);
            shimmerGridImage = (ImageView) v.findViewById(R.id.mobileeloan_shimmerGridImage);
        }
    }
}
