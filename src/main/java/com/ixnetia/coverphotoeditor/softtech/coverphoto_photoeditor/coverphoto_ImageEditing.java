/*
 * Lets the user build a cover image from an asset frame picture, a photo from the gallery or
 * camera that can be dragged inside it, and text or sticker views stacked on top. All tool buttons
 * route through onClick. The camera, gallery, sticker and frame screens report back through
 * onActivityResult. For photos, that handler calls placePhoto, which moves the photo to the first
 * frame pixel that passes a threshold test after a short delay. The shared fields position,
 * txtSticker, fontFamily and mPickedColor carry the current choices between the popup, the dialogs
 * and the result handling. Saving captures the frame layout as a bitmap, writes it as a PNG and
 * opens the viewer; when online, an ad-bearing countdown dialog comes first.
 */
package com.ixnetia.coverphotoeditor.softtech.coverphoto_photoeditor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.ixnetia.coverphotoeditor.R;
import com.ixnetia.coverphotoeditor.softtech.coverphoto_hscroll.coverphoto_HorizontalListView;
import com.ixnetia.coverphotoeditor.softtech.coverphoto_util.coverphoto_MultiTouchListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;

/**
 * Keeps the editor state in instance fields and a few static ones that code outside this instance
 * can read.
 */
public class coverphoto_ImageEditing extends Activity implements OnClickListener {
	/**
	 * PICK_IMAGE and REQUEST_CAMERA are matched together with RESULT_OK, while STICKER must equal
	 * both the request and the result code, as must the literal 12 used for frames.
	 */
	private int PICK_IMAGE = 1;
	private int REQUEST_CAMERA = 2;
	int STICKER = 10;
	/**
	 * Set in onCreate to the newest editor so it can be reached statically.
	 */
	public static coverphoto_ImageEditing instance = null;
	/**
	 * Index into font, chosen from either font list; new text views use it, so the choice carries
	 * over to later popups.
	 */
	int fontFamily = 0;
	InputStream istr1 = null;
	private ImageView ivFrm;
	private ImageView ivImg, iv_text;
	private ImageView ivSave, iv_frames;
	private ImageView iv_camera, iv_ff;
	private ImageView iv_gallery, iv_sticker, iv_brightness;
	private ViewGroup main_relative;
	private ArrayList<View> mViews;
	Bitmap bikeBitmap, bitmap, bitmapSticker;
	AssetManager assetManager;
	EditText txtSticker;
	JSONArray contacts = null;
	public static int fontfam = 0;
	private Context mContext;
	private int width, height;
	/**
	 * cur_pos and c_view are written together by get_view.
	 */
	public static int cur_pos = 0;
	public static int sposition = 0;
	public static View c_view = null;
	SharedPreferences mypref;
	Editor edit;
	public static int mpickcol = 0xFF0000FF;
	private String[] stickerdata;
	public static String[] font;
	/**
	 * Created while the activity is constructed on the main thread, so runnables posted from the
	 * progress thread run on the UI thread and may touch views.
	 */
	private Handler handler = new Handler();
	/**
	 * Counter from 0 to 100, written by the worker thread in process and read by the runnables it
	 * posts.
	 */
	private int imgProgress;
	/**
	 * File of the most recent save, kept static so it outlives this instance.
	 */
	public static File resultingfile;
	AlertDialog alertDialog1;
	Dialog alertDialog;
	NativeAd nativeAd;
	AdChoicesView adChoicesView;
	LinearLayout nativeAdContainer, nativeAdContainer2, adView, adChoicesContainer, seekLay;
	RelativeLayout main_frm;
	/**
	 * Uri of the current photo: either the camera output file set before capture or the gallery
	 * result.
	 */
	Uri output;
	String json;
	private SeekBar seekOpacity;
	/**
	 * Text colour for new text views; it starts as opaque black and keeps the last colour picked
	 * in ColorClickListener.
	 */
	private int mPickedColor = 0xFF000000;
	boolean over = true;
	/**
	 * Shared by theme and sticker results: it starts as the theme index and is overwritten by
	 * whichever result arrives last.
	 */
	int position = 0;
	/**
	 * True while seekLay is hidden; the brightness button flips it and the text button sets it
	 * back.
	 */
	boolean seek = true;
	/**
	 * Becomes true once a photo has been loaded, so a frame change re-runs placePhoto only when
	 * there is a photo to move.
	 */
	boolean set = false;
	boolean tLay = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fullscreen hides the status bar, and the keep-screen-on flag stops the display from
		// sleeping during editing.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.squadappzone_activity_image_editing);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		instance = this;
		main_frm = (RelativeLayout) findViewById(R.id.mobileeloan_main_frm);
		main_frm.setOnClickListener(this);
		position = coverphoto_ThemeGrid.position;
		mViews = new ArrayList<View>();
		mContext = getApplicationContext();
		assetManager = getAssets();
		// If the asset cannot be opened, the error is only logged and bitmap stays null, so the
		// frame view is shown empty.
		try {
			istr1 = assetManager.open(coverphoto_ThemeGrid.themePaths.get(position));
			bitmap = BitmapFactory.decodeStream(istr1);
			istr1.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		ivFrm = (ImageView) findViewById(R.id.mobileeloan_iv_frm);
		ivFrm.setImageBitmap(bitmap);
		mypref = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		edit = mypref.edit();
		try {
			// Reads the whole layout JSON into json as UTF-8 text, with the buffer sized from
			// available() and filled by a single read.
			InputStream is = assetManager.open("an_layout.json");
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			json = new String(buffer, "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
		}
		ivImg = (ImageView) findViewById(R.id.mobileeloan_iv_img);
		// Each movable view gets its own multi-touch listener instance; the photo view gets one
		// here and again after every new photo.
		ivImg.setOnTouchListener(new coverphoto_MultiTouchListener());
		iv_camera = (ImageView) findViewById(R.id.mobileeloan_iv_camera);
		iv_camera.setOnClickListener(this);
		iv_gallery = (ImageView) findViewById(R.id.mobileeloan_iv_gallery);
		iv_gallery.setOnClickListener(this);
		iv_sticker = (ImageView) findViewById(R.id.mobileeloan_iv_Sticker);
		iv_sticker.setOnClickListener(this);
		iv_brightness = (ImageView) findViewById(R.id.mobileeloan_iv_brightness);
		iv_brightness.setOnClickListener(this);
		ivSave = (ImageView) findViewById(R.id.mobileeloan_ivSave);
		ivSave.setOnClickListener(this);
		iv_text = (ImageView) findViewById(R.id.mobileeloan_iv_text);
		iv_text.setOnClickListener(this);
		iv_frames = (ImageView) findViewById(R.id.mobileeloan_iv_frames);
		iv_frames.setOnClickListener(this);
		font = null;
		try {
			// Asset font file names, whose order defines the indexes stored in fontFamily; if
			// listing fails, font stays null.
			font = getApplicationContext().getAssets().list("fonts");
		} catch (IOException e) {
			e.printStackTrace();
		}
		seekLay = (LinearLayout) findViewById(R.id.mobileeloan_seekLay);
		seekOpacity = (SeekBar) findViewById(R.id.mobileeloan_seekBike);
		seekOpacity.setOnSeekBarChangeListener(new SeekListener());
	}

	/**
	 * Passes the bar position straight to the photo's int alpha, where 0 is fully transparent and
	 * 255 opaque, so the opacity range reached depends on the bar's maximum set in the layout.
	 */
	class SeekListener implements OnSeekBarChangeListener {

		@Override
		public void onProgressChanged(SeekBar seekOpacity, int progress, boolean fromUser) {
			if (ivImg != null) {
				ivImg.setAlpha(progress);
			}
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
		}
	}

	/**
	 * Returns the full display size in pixels through the application context's window manager.
	 */
	@SuppressLint("NewApi")
	private Point getScreenSize() {
		Display display = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		return size;
	}

	/**
	 * Looks up the platform status bar height dimension by name; if it is not found, the id is 0
	 * and the result stays 0.
	 */
	public int getStatusBarHeight() {
		int result = 0;
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

	/**
	 * Shows the font names in a list dialog; tapping one records its index and applies that
	 * typeface to txtSticker, so popupDisplay must have assigned txtSticker first.
	 */
	public void btn_font() {

		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(coverphoto_ImageEditing.this);

		final View dialogLayout = getLayoutInflater().inflate(R.layout.squadappzone_neev_list, null);

		builder.setView(dialogLayout);
		final android.app.AlertDialog dialog = builder.create();

		ListView listView = (ListView) dialogLayout.findViewById(R.id.mobileeloan_listView1);

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				coverphoto_ImageEditing.font) {

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				TextView tv = (TextView) view.findViewById(android.R.id.text1);
				// Each row's text is set to 15 sp.
				tv.setTextSize(15);
				return view;
			}
		};
		listView.setAdapter(adapter);

		dialog.show();

		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				fontFamily = position;
				dialog.dismiss();
				txtSticker.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + font[position]));

			}
		});
	}

	public void fontFamily() {
	}

	@Override
	public void onClick(View v) {
		// All tool buttons and the frame layout share this activity as their click listener and
		// are told apart by view id; a click on the frame layout itself does nothing.
		switch (v.getId()) {

		case R.id.mobileeloan_iv_camera:
			opencamera();
			break;
		case R.id.mobileeloan_iv_gallery:
			openGallery();
			break;
		case R.id.mobileeloan_iv_Sticker:
			Intent iSticker = new Intent(this, coverphoto_StickerList.class);
			startActivityForResult(iSticker, STICKER);
			break;
		case R.id.mobileeloan_iv_text:
			// A new popup is built on every click, which replaces txtSticker; it is centred and
			// offset by 20 pixels in each direction.
			PopupWindow pw = popupDisplay();
			pw.showAtLocation(iv_text, Gravity.CENTER, 20, 20);
			// Opening the text popup also hides the opacity bar if it was showing, keeping seek in
			// step with it.
			if (!seek) {
				seekLay.setVisibility(View.INVISIBLE);
				seek = true;
			}
			if (!over) {
				over = true;
			}
			break;
		case R.id.mobileeloan_iv_brightness:
			// Toggles the opacity bar, with seek recording which state it is in.
			if (seek) {
				seekLay.setVisibility(View.VISIBLE);
				seek = false;
			} else {
				seekLay.setVisibility(View.INVISIBLE);
				seek = true;
			}
			if (!over) {
				over = true;
			}
			break;
		case R.id.mobileeloan_ivSave:
			process();
			break;

		case R.id.mobileeloan_iv_frames:
			Intent iFrames = new Intent(this, coverphoto_PickThemeGrid.class);
			// 12 is the frame picker's request code, matched in onActivityResult.
			startActivityForResult(iFrames, 12);
			break;
		case R.id.mobileeloan_main_frm:
			break;
		}

	}

	/**
	 * Any exception counts as offline, including the null that getActiveNetworkInfo returns when
	 * no network is active; a connection still being set up counts as online.
	 */
	private boolean isOnline() {
		try {
			ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			return cm.getActiveNetworkInfo().isConnectedOrConnecting();
		} catch (Exception e) {
			return false;
		}

	}

	/**
	 * When online, the save waits behind a non-cancelable dialog holding an ad and a progress bar,
	 * and save runs only when the close icon, shown at progress 100, is tapped. When offline, it
	 * saves at once.
	 */
	public void process() {
		if (isOnline()) {
			// A previous save leaves the counter at 100; without this reset the worker loop would
			// exit at once and the close icon would never appear.
			imgProgress = 0;
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setCancelable(false);

			final View dialogLayout = getLayoutInflater().inflate(R.layout.dialog_save, null);

			builder.setView(dialogLayout);

			nativeAdContainer = (LinearLayout) dialogLayout.findViewById(R.id.native_ad_container);
			// nativeAdContainer must come from this dialog before loadNativeAds runs, because that
			// method adds the ad view to it.
			loadNativeAds();

			final ProgressBar progressBar = (ProgressBar) dialogLayout.findViewById(R.id.progressBar);
			final ImageView icClose = (ImageView) dialogLayout.findViewById(R.id.icClose);
			icClose.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The dialog is dismissed before save starts the viewer activity.
					alertDialog1.dismiss();
					save();
				}
			});

			new Thread(new Runnable() {
				public void run() {
					// Each save counts 100 steps of about 70 ms, roughly 7 seconds, before the
					// close button appears.
					while (imgProgress < 100) {
						imgProgress = imgProgress + 1;
						try {
							Thread.sleep(70);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						// Each posted runnable reads imgProgress when it runs, not when it was
						// posted, so bar updates may skip values; the loop stops with the field at
						// 100, so the last runnable always sees 100 and reveals the close icon.
						handler.post(new Runnable() {
							public void run() {
								progressBar.setProgress(imgProgress);
								if (imgProgress == 100) {
									progressBar.setVisibility(View.GONE);
									icClose.setVisibility(View.VISIBLE);
								}
							}
						});
					}
				}
			}).start();
			alertDialog1 = builder.create();
			alertDialog1.show();
			alertDialog1.setCancelable(false);
		} else {
			save();
		}
	}

	/**
	 * Inflates the ad layout into the save dialog's container and, when online, starts an
	 * asynchronous native ad load; the container stays hidden until onAdLoaded fills it, and any
	 * exception is only logged.
	 */
	public void loadNativeAds() {
		try {
			LayoutInflater inflater = this.getLayoutInflater();
			adView = (LinearLayout) inflater.inflate(R.layout.ad_unit, nativeAdContainer, false);
			nativeAdContainer.addView(adView);
			if (isOnline()) {
				nativeAdContainer.setVisibility(View.GONE);
				nativeAd = new NativeAd(this, getString(R.string.fb_native));
				nativeAd.setAdListener(new NativeAdListener() {
					@Override
					public void onError(Ad ad, AdError adError) {
						Log.e("Native Ad", adError.getErrorMessage());
					}

					@Override
					public void onAdLoaded(Ad ad) {
						try {
							// A callback for an ad other than the current nativeAd is ignored,
							// since a newer load replaces the field.
							if (coverphoto_ImageEditing.this.nativeAd == null
									|| coverphoto_ImageEditing.this.nativeAd != ad) {
								return;
							}
							if (adView == null) {
								return;
							}
							// Any earlier registration is removed before viewNative registers the
							// views again.
							coverphoto_ImageEditing.this.nativeAd.unregisterView();
							adChoicesContainer = (LinearLayout) adView.findViewById(R.id.ad_choices_container);
							adChoicesView = new AdChoicesView(coverphoto_ImageEditing.this,
									coverphoto_ImageEditing.this.nativeAd, true);
							// The ad choices view is inserted first in its container, at index 0.
							adChoicesContainer.addView(adChoicesView, 0);
							nativeAdContainer.setVisibility(View.VISIBLE);
							viewNative(coverphoto_ImageEditing.this.nativeAd, adView, coverphoto_ImageEditing.this);
							coverphoto_ImageEditing.this.nativeAd.setOnTouchListener(new OnTouchListener() {

								@Override
								public boolean onTouch(View v, MotionEvent event) {
									// The listener returns false, so touches still reach the ad
									// views' own click handling.
									if (event.getAction() == MotionEvent.ACTION_DOWN) {
										v.getId();
									}
									return false;
								}
							});

						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onAdClicked(Ad ad) {
					}

					@Override
					public void onLoggingImpression(Ad ad) {
					}

					@Override
					public void onMediaDownloaded(Ad ad) {
					}
				});

				nativeAd.loadAd();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Copies the ad's texts into views found by id in adView, then registers the icon, media and
	 * call-to-action button as the clickable areas and tags each component. Any failure, such as a
	 * missing view, is only logged and can leave the ad partly bound.
	 */
	public static void viewNative(NativeAd nativeAd, View adView, Context context) {

		try {
			AdIconView nativeAdIcon = (AdIconView) adView.findViewById(R.id.native_ad_icon);
			TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
			TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
			MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
			TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
			TextView sponsoredLabel = (TextView) adView.findViewById(R.id.native_ad_sponsored_label);
			Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);
			nativeAdMedia.setListener(new MediaViewListener() {
				@Override
				public void onVolumeChange(MediaView mediaView, float v) {

				}

				@Override
				public void onPause(MediaView mediaView) {

				}

				@Override
				public void onPlay(MediaView mediaView) {

				}

				@Override
				public void onComplete(MediaView mediaView) {

				}

				@Override
				public void onEnterFullscreen(MediaView mediaView) {

				}

				@Override
				public void onExitFullscreen(MediaView mediaView) {

				}

				@Override
				public void onFullscreenBackground(MediaView mediaView) {

				}

				@Override
				public void onFullscreenForeground(MediaView mediaView) {

				}
			});
			// Setting the Text
			nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
			nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
			// INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
			// when the ad has no call to action.
			if (nativeAd.hasCallToAction()) {
				nativeAdCallToAction.setVisibility(View.VISIBLE);
			} else {
				nativeAdCallToAction.setVisibility(View.INVISIBLE);
			}
			nativeAdTitle.setText(nativeAd.getAdvertiserName());
			nativeAdBody.setText(nativeAd.getAdBodyText());
			sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
			// Create a list of clickable views
			List<View> clickableViews = new ArrayList<>();
			clickableViews.add(nativeAdIcon);
			clickableViews.add(nativeAdMedia);
			clickableViews.add(nativeAdCallToAction);
			// Register the icon, media and CTA button to listen for clicks.
			nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
			// Tag views
			NativeAdBase.NativeComponentTag.tagView(nativeAdIcon, NativeAdBase.NativeComponentTag.AD_ICON);
			NativeAdBase.NativeComponentTag.tagView(nativeAdTitle, NativeAdBase.NativeComponentTag.AD_TITLE);
			NativeAdBase.NativeComponentTag.tagView(nativeAdBody, NativeAdBase.NativeComponentTag.AD_BODY);
			NativeAdBase.NativeComponentTag.tagView(nativeAdSocialContext,
					NativeAdBase.NativeComponentTag.AD_SOCIAL_CONTEXT);
			NativeAdBase.NativeComponentTag.tagView(nativeAdCallToAction,
					NativeAdBase.NativeComponentTag.AD_CALL_TO_ACTION);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds, but does not show, the text popup with its close button, text field, colour picker,
	 * font strip and add button. It reassigns txtSticker, so the font and colour listeners act on
	 * the field of the newest popup.
	 */
	public PopupWindow popupDisplay() {
		final PopupWindow popupWindow = new PopupWindow(this);
		View view = ((LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.squadappzone_popup, null);
		ImageView mobileeloan_popClose = (ImageView) view.findViewById(R.id.mobileeloan_popClose);
		mobileeloan_popClose.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		ImageView btnTxtSticker = (ImageView) view.findViewById(R.id.mobileeloan_btntxtSticker);
		txtSticker = (EditText) view.findViewById(R.id.mobileeloan_txtSticker);
		btnTxtSticker.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Empty text only shows a toast; in either case the popup is then closed.
				if (txtSticker.getText().toString().length() == 0) {
					Toast.makeText(coverphoto_ImageEditing.this, "enter squadappzone_text", Toast.LENGTH_SHORT).show();
				} else {
					TextView tvText = new TextView(coverphoto_ImageEditing.this);
					tvText.setText(txtSticker.getText().toString());
					// The new text view takes the current fontFamily index and mPickedColor, so
					// choices made in this or earlier popups carry over.
					tvText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + font[fontFamily]));
					tvText.setTextColor(mPickedColor);
					addToPicture(tvText);
				}

				popupWindow.dismiss();
			}
		});

		ImageView mobileeloan_popColor = (ImageView) view.findViewById(R.id.mobileeloan_popColor);
		mobileeloan_popColor.setOnClickListener(new ColorClickListener());

		coverphoto_HorizontalListView hListView = (coverphoto_HorizontalListView) view.findViewById(R.id.mobileeloan_hListView);
		hListView.setAdapter(new coverphoto_FontAdapter(font, coverphoto_ImageEditing.this));
		hListView.setOnItemClickListener(new FontItemClickListener());

		DisplayMetrics metrics = getApplicationContext().getResources().getDisplayMetrics();
		int width = metrics.widthPixels;
		int height = metrics.heightPixels;

		// Focusable so the text field inside can take keyboard input.
		popupWindow.setFocusable(true);
		// Size follows the screen width only: on a 1080-pixel-wide screen the popup is 540 by 520
		// pixels.
		popupWindow.setWidth(width / 2);
		popupWindow.setHeight((width / 2) - 20);
		popupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		popupWindow.setContentView(view);
		return popupWindow;
	}

	class ColorClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			// Color.parseColor accepts these six names, so the index the dialog returns maps
			// straight to a colour.
			final String[] colors = { "black", "white", "red", "green", "blue", "yellow" };
			new AlertDialog.Builder(coverphoto_ImageEditing.this).setItems(colors, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The colour changes the preview in txtSticker now and is used for the next
					// text added.
					mPickedColor = Color.parseColor(colors[which]);
					txtSticker.setTextColor(mPickedColor);
				}
			}).show();
		}
	}

	class FontItemClickListener implements OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
			// Same choice as btn_font, made from the horizontal strip inside the popup.
			fontFamily = position;
			txtSticker.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + font[position]));
		}
	}

	/**
	 * Captures the frame layout, including the photo and every added view, from its drawing cache.
	 * It scales the capture to 800 by 480 pixels and writes it as a PNG in a folder named after
	 * the app at the root of external storage.
	 */
	public void save() {
		seekLay.setVisibility(View.INVISIBLE);
		main_frm.setDrawingCacheEnabled(true);
		main_frm.buildDrawingCache();
		Bitmap image = main_frm.getDrawingCache();
		// Filtered scaling to a fixed size whatever the shape: a 1080 by 700 capture is squeezed
		// to 800 by 480.
		Bitmap bitmapTemp = Bitmap.createScaledBitmap(image, 800, 480, true);
		final String checkfolder = getResources().getString(R.string.app_name);
		try {
			final File dir = new File(Environment.getExternalStorageDirectory().toString() + "/"
					+ checkfolder);
			// mkdirs returns false when the folder already exists, and the result is not checked;
			// if the folder is missing, opening the output stream throws instead.
			dir.mkdirs();
			// The name starts at a random number from 0 to 9999 and counts up past every name
			// already taken, so no earlier image is overwritten.
			int n = new Random().nextInt(10000);
			while (new File(dir, "Image-" + n + ".png").exists())
				n++;
			final String fname = "Image-" + n + ".png";
			resultingfile = new File(dir, fname);
			try {
				FileOutputStream out = new FileOutputStream(resultingfile);
				// The quality value is ignored for PNG, which is lossless.
				bitmapTemp.compress(Bitmap.CompressFormat.PNG, 100, out);
				out.flush();
				out.close();
				Toast.makeText(getApplicationContext(), "The image is saved at :SD/" + checkfolder,
						Toast.LENGTH_LONG).show();
				// The viewer is started only after the file has been written and closed.
				Intent k = new Intent(this, coverphoto_Show_Image.class);
				startActivity(k);
				try {
					// The interstitial is shown only if it has already loaded.
					if (coverphoto_MainActivity.interstitialAd != null && coverphoto_MainActivity.interstitialAd.isAdLoaded()) {
						coverphoto_MainActivity.interstitialAd.show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "The image could not be saved", Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Open gallery
	 */
	private void openGallery() {
		// Any app that returns image content can answer; the result arrives under PICK_IMAGE with
		// the chosen Uri in the intent's data.
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE);
	}

	private String mCurrentPhotoPath;

	/**
	 * Open camera
	 */
	private void opencamera() {
		// The camera writes through the FileProvider Uri to MyPhoto.jpg at the root of external
		// storage, reusing that name on every capture. output is kept so the result handler loads
		// from it rather than from the returned intent.
		Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		output = FileProvider.getUriForFile(this, "com.ixnetia.coverphotoeditor.fileprovider", new File(Environment
				.getExternalStorageDirectory(), "MyPhoto.jpg"));
		cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, output);
		startActivityForResult(cameraIntent, REQUEST_CAMERA);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == PICK_IMAGE && resultCode == Activity.RESULT_OK) {
			// A gallery reply without a Uri is ignored.
			if (data != null && data.getData() != null) {
				// Get the Uri of the selected file
				output = data.getData();
				SetImageView(output);
			}
		} else if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK) {
			SetImageView(output);
		} else if (requestCode == STICKER && resultCode == STICKER) {
			// The sticker names are listed again before indexing, and the returned position picks
			// the file name from that list.
			loadAsset();
			// This overwrites position, which until now held the frame index.
			position = data.getIntExtra("position", 0);
			try {
				bitmapSticker = BitmapFactory.decodeStream(getApplicationContext().getAssets()
						.open(coverphoto_StickerList.assetFolder + "/" + stickerdata[position]));
			} catch (IOException e) {
				e.printStackTrace();
			}
			// If decoding fails, bitmapSticker keeps the previous sticker's bitmap, or null, and
			// that is what gets added.
			ImageView ivSticker = new ImageView(this);
			ivSticker.setImageBitmap(bitmapSticker);
			addToPicture(ivSticker);
		} else if (requestCode == 12 && resultCode == 12) {
			position = data.getIntExtra("position", 0);
			assetManager = getAssets();
			try {
				istr1 = assetManager.open(coverphoto_PickThemeGrid.themePaths.get(position));
				bitmap = BitmapFactory.decodeStream(istr1);
				istr1.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			ivFrm.setImageBitmap(bitmap);
			// With a photo loaded, the photo is moved again to fit the new frame.
			if (ivImg != null && set) {
				placePhoto();
			}
		}
	}

	/**
	 * Shows a non-cancelable spinner dialog, then after 1200 ms scans the current frame bitmap on
	 * the main thread and moves the photo view to the first pixel that passes the test; the dialog
	 * is dismissed whether or not a pixel is found.
	 */
	public void placePhoto() {
		alertDialog = new Dialog(coverphoto_ImageEditing.this);
		alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		alertDialog.setContentView(R.layout.squadappzone_custom_alert);
		alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		alertDialog.setCancelable(false);
		// Spins from 0 to 350 degrees about the point 20,20 pixels from the image's top left,
		// repeating every 1200 ms.
		RotateAnimation rotate = new RotateAnimation(0, 350, 20, 20);
		rotate.setInterpolator(new LinearInterpolator());
		rotate.setRepeatCount(RotateAnimation.INFINITE);
		rotate.setDuration(1200);
		ImageView img_ld = (ImageView) alertDialog.findViewById(R.id.mobileeloan_imd_ld);
		img_ld.startAnimation(rotate);
		alertDialog.show();
		// Posting with a delay lets the dialog draw before the scan, which runs on the main
		// thread, holds that thread.
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

			@Override
			public void run() {
				System.gc();
				// Move the image to the first frame pixel whose value is above 24
				search:
				for (int i = 0; i < bitmap.getWidth(); i++) {
					for (int j = 0; j < bitmap.getHeight(); j++) {
						// getPixel returns the packed ARGB colour as a signed int; it is read
						// unsigned, so opaque frame pixels pass as well as faint ones. The
						// scan runs column by column (x outer, y inner), so the first match is the
						// leftmost column that has one, and within it the topmost pixel.
						if ((bitmap.getPixel(i, j) & 0xFFFFFFFFL) > 24) {
							Log.e("xxxxx", String.valueOf(i));
							Log.e("yyyyy", String.valueOf(j));
							// The pixel's bitmap coordinates become the view's position in its
							// parent: for a first match at column 40, row 75, the photo moves to x
							// 40, y 75.
							ivImg.setX(i);
							ivImg.setY(j);
							System.gc();
							alertDialog.dismiss();
							// The labelled break leaves both loops; the dismiss below then runs
							// again, and when nothing matches it is the only dismiss.
							break search;
						}
					}
				}
				System.gc();
				alertDialog.dismiss();
			}
		}, 1200);
	}

	/**
	 * Places a sticker or text inside the saved part, above the photo, movable like the photo.
	 */
	void addToPicture(View view) {
		// Each added view gets its own touch listener, and mViews keeps the views in the order
		// they were added.
		view.setOnTouchListener(new coverphoto_MultiTouchListener());
		main_frm.addView(view);
		mViews.add(view);
	}

	public static void get_view(View view) {
		// Records the given view and its id in the static c_view and cur_pos fields.
		c_view = view;
		cur_pos = view.getId();
	}

	public void mainTouch(View v) {
	}

	void SetImageView(Uri loc) {
		// Glide loads the image asynchronously, so placePhoto may run before the photo appears;
		// its scan reads only the frame bitmap, not the photo.
		Glide.with(this).load(loc).into(ivImg);
		ivImg.setOnTouchListener(new coverphoto_MultiTouchListener());
		set = true;
		placePhoto();
	}

	public void loadAsset() {
		try {
			// If listing fails, stickerdata keeps its previous value, which is null before the
			// first sticker.
			stickerdata = getApplicationContext().getAssets().list(coverphoto_StickerList.assetFolder);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		// super finishes this editor, then gotoMain starts the main screen with
		// FLAG_ACTIVITY_CLEAR_TOP, which clears any activities above an existing main instance in
		// the task.
		super.onBackPressed();
		gotoMain();
	}

	@SuppressLint("WrongConstant")
	public void gotoMain() {
		Intent i = new Intent(getApplicationContext(), coverphoto_MainActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}
}
