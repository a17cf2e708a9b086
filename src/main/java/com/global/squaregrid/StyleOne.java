/*
 * Builds a two-piece photo collage inside the FrameLayout lsave, lets the user replace either
 * photo through the gallery and a crop screen, switch between frame shapes, and save or share the
 * result as a JPEG. onCreate sizes lsave from the screen width and fills it with two CustomLayout
 * containers, f1 and f2, each built from a point list and holding one SandboxView with a bitmap.
 * An add_photo tap records the target piece in photoSlot and starts a gallery pick;
 * onActivityResult copies the pick into mFileTemp, sends that file to CropImage, and on the crop
 * result decodes mFileTemp into a fresh SandboxView for that piece. ChooseFr rebuilds both pieces
 * from new point lists, keeping bPhoto1 and bPhoto2, and in most cases lays imgFrame over them.
 * Save and share draw lsave into a bitmap on the UI thread and hand it to SaveThread, which writes
 * the file in the background and then opens a share chooser or shows a toast. An interstitial ad
 * is loaded in onCreate and shown as soon as it arrives.
 */
package com.global.squaregrid;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The activity is its own click listener for every button wired in onCreate and its own ad
 * listener, so both onClick and the ad callbacks below run on this instance.
 */
public class StyleOne extends Activity implements View.OnClickListener,
		InterstitialAdListener {
	/**
	 * Point lists for the top piece (points) and bottom piece (points2); each is replaced by a new
	 * list whenever onCreate or ChooseFr builds a layout, and the current list is handed to the
	 * CustomLayout of that piece.
	 */
	private List<Point> points;
	/**
	 * The collage root; everything drawn inside it is what save and share capture.
	 */
	private FrameLayout lsave;
	/**
	 * height is read from the display but not used for sizing; width drives all collage sizes, and
	 * iStroke is the edge width passed to most CustomLayout instances.
	 */
	private int height, width, iStroke;
	/**
	 * The bitmaps currently shown in each piece: the demo drawables at first, then whatever crop
	 * result was decoded for that slot. ChooseFr reuses them, so a chosen photo survives a frame
	 * change.
	 */
	private Bitmap bPhoto1, bPhoto2;
	private SandboxView vPhoto1, vPhoto2;
	private TextView addPhoto1, addPhoto2, picOne, picTwo, save, share,
			txtFrame, txtCloseFrame;
	/**
	 * Created by each SaveThread constructor and dismissed in that task's onPostExecute.
	 */
	ProgressDialog savingProcessing;
	private List<Point> points2;
	/**
	 * The two containers; each always holds exactly one child, a SandboxView, which onClick
	 * reaches with getChildAt(0).
	 */
	private FrameLayout f1, f2;
	/**
	 * Collage size in pixels: widths is four fifths of the screen width and heights is 1.2 times
	 * the screen width, giving a 2:3 frame.
	 */
	private int heights, widths;
	/**
	 * Overlay image drawn above both pieces by most ChooseFr cases.
	 */
	private ImageView imgFrame;

	private InterstitialAd interstitialAd;

	/**
	 * Load interstitial ad when activity runs
	 */
	private void loadInterstitialAd() {
		// Instantiate the interstitial ad and load the ad
		interstitialAd = new InterstitialAd(this,
				"YOUR_PLACEMENT_ID");
		// The listener is set before loadAd so the load result is delivered to the callbacks of
		// this activity.
		interstitialAd.setAdListener(this);
		 interstitialAd.loadAd();
	}

	/**
	 * Showing inside onAdLoaded means the ad appears whenever loading finishes, which can be some
	 * time after onCreate.
	 */
	@Override
	public void onAdLoaded(Ad ad) {
		// Interstitial ad is loaded and ready to be displayed
		interstitialAd.show();
	}

	/**
	 * Clicks are not handled; the method exists only because the listener interface requires it.
	 */
	@Override
	public void onAdClicked(Ad ad) {
	}

	/**
	 * Load failures are ignored: no retry happens and interstitialAd stays set, so onDestroy still
	 * destroys it.
	 */
	@Override
	public void onError(Ad ad, AdError adError) {
	}

	/**
	 * Dismissal needs no action; the collage underneath stays as it was.
	 */
	@Override
	public void onInterstitialDismissed(Ad ad) {
	}

	@Override
	public void onInterstitialDisplayed(Ad ad) {
	}

	@Override
	public void onLoggingImpression(Ad ad) {
	}

	/**
	 * The ad is destroyed before super.onDestroy; the null check covers an activity destroyed
	 * before loadInterstitialAd assigned the field.
	 */
	@Override
	protected void onDestroy() {
		// Destroy the ad
		if (interstitialAd != null) {
			interstitialAd.destroy();
		}
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Every findViewById below looks its id up in this layout; an id missing from it returns
		// null and the setOnClickListener call after it throws.
		setContentView(R.layout.style_two);

		// Loading starts before the views are set up; only the callbacks above act on the result.
		loadInterstitialAd();
		
		lsave = (FrameLayout) findViewById(R.id.layout_root);
		imgFrame = (ImageView) findViewById(R.id.img_fr);
		save = (TextView) findViewById(R.id.save);
		save.setOnClickListener(this);
		addPhoto1 = (TextView) findViewById(R.id.add_photo_1);
		addPhoto1.setOnClickListener(this);
		addPhoto2 = (TextView) findViewById(R.id.add_photo_2);
		addPhoto2.setOnClickListener(this);
		txtFrame = (TextView) findViewById(R.id.txt_frame);
		txtFrame.setOnClickListener(this);
		txtCloseFrame = (TextView) findViewById(R.id.txt_close_layout);
		txtCloseFrame.setOnClickListener(this);
		// The frame chooser panel, shown by txt_frame and hidden by txt_close_layout in onClick.
		layoutFrame = (RelativeLayout) findViewById(R.id.layout_fr);

		// Only the screen width ends up affecting the collage; the height read here is stored but
		// not used below.
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		height = displayMetrics.heightPixels;
		width = displayMetrics.widthPixels;
		// The cast requires the parent of layout_root to be a LinearLayout; any other parent type
		// throws ClassCastException here.
		LinearLayout.LayoutParams root = (LinearLayout.LayoutParams) lsave
				.getLayoutParams();
		// Example for a 1080 px wide screen: heights = 1080 * 12 / 10 = 1296 and widths = 1080 * 4
		// / 5 = 864, so lsave becomes 864 by 1296.
		heights = width * 12 / 10;
		widths = width * 4 / 5;
		// Integer division: 864 / 38 = 22.7, stored as 22 px.
		iStroke = widths / 38;
		// The params object is changed in place before the view's first layout, so no
		// setLayoutParams call follows.
		root.width = widths;
		root.height = heights;

		picOne = (TextView) findViewById(R.id.photo_1);
		picOne.setOnClickListener(this);
		picTwo = (TextView) findViewById(R.id.photo2);
		picTwo.setOnClickListener(this);
		share = (TextView) findViewById(R.id.share);
		share.setOnClickListener(this);
		// Top piece: the top corners, then a zigzag from right to left. With widths 864 and
		// heights 1296 the points after the corners run (864,648), (777,583), (691,648), (604,583)
		// and so on to (0,648), the y alternating between heights*0.5 and heights*0.45.
		points = new ArrayList<Point>();
		points.add(new Point(0, 0));
		points.add(new Point(widths, 0));
		points.add(new Point(widths, (int) (heights * 0.5f)));
		points.add(new Point(widths * 9 / 10, (int) (heights * 0.5f * 0.9f)));
		points.add(new Point(widths * 8 / 10, (int) (heights * 0.5f * 1.0f)));
		points.add(new Point(widths * 7 / 10, (int) (heights * 0.5f * 0.9f)));
		points.add(new Point(widths * 6 / 10, (int) (heights * 0.5f * 1.0f)));
		points.add(new Point(widths * 5 / 10, (int) (heights * 0.5f * 0.9f)));
		points.add(new Point(widths * 4 / 10, (int) (heights * 0.5f * 1.0f)));
		points.add(new Point(widths * 3 / 10, (int) (heights * 0.5f * 0.9f)));
		points.add(new Point(widths * 2 / 10, (int) (heights * 0.5f * 1.0f)));
		points.add(new Point(widths * 1 / 10, (int) (heights * 0.5f * 0.9f)));
		points.add(new Point(widths * 0 / 10, (int) (heights * 0.5f * 1.0f)));
		// Demo drawables fill both pieces until the user picks photos, so save works even before
		// any photo is added.
		bPhoto1 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);
		vPhoto1 = new SandboxView(this, bPhoto1);
		// CustomLayout receives the point list, white and the stroke width; the SandboxView added
		// next is its only child.
		f1 = new CustomLayout(this, points, Color.WHITE, iStroke);
		f1.addView(vPhoto1);
		// f1 is added before f2, so in this FrameLayout f2 is drawn above f1 wherever they
		// overlap.
		lsave.addView(f1);

		// Bottom piece: the bottom corners, then the same zigzag scaled from heights*0.51 instead
		// of 0.5. With heights 1296 its edge runs between 660 and 594, 12 and 11 px below the top
		// piece's 648 and 583 at the same x.
		points2 = new ArrayList<Point>();
		points2.add(new Point(0, heights));
		points2.add(new Point(widths, heights));
		points2.add(new Point(widths, (int) (heights * 0.51f)));
		points2.add(new Point(widths * 9 / 10, (int) (heights * 0.51f * 0.9f)));
		points2.add(new Point(widths * 8 / 10, (int) (heights * 0.51f * 1.0f)));
		points2.add(new Point(widths * 7 / 10, (int) (heights * 0.51f * 0.9f)));
		points2.add(new Point(widths * 6 / 10, (int) (heights * 0.51f * 1.0f)));
		points2.add(new Point(widths * 5 / 10, (int) (heights * 0.51f * 0.9f)));
		points2.add(new Point(widths * 4 / 10, (int) (heights * 0.51f * 1.0f)));
		points2.add(new Point(widths * 3 / 10, (int) (heights * 0.51f * 0.9f)));
		points2.add(new Point(widths * 2 / 10, (int) (heights * 0.51f * 1.0f)));
		points2.add(new Point(widths * 1 / 10, (int) (heights * 0.51f * 0.9f)));
		points2.add(new Point(widths * 0 / 10, (int) (heights * 0.51f * 1.0f)));
		bPhoto2 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_two);
		vPhoto2 = new SandboxView(this, bPhoto2);
		f2 = new CustomLayout(this, points2, Color.WHITE, iStroke);
		f2.addView(vPhoto2);
		lsave.addView(f2);

		// mFileTemp goes on external storage when it is mounted and in the app files directory
		// otherwise; either way the same file name is reused for every pick.
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}
		// createFromAsset needs font.ttf in the assets folder; the same typeface goes on each text
		// button.
		Typeface tf = Typeface.createFromAsset(getAssets(), "font.ttf");
		txtCloseFrame.setTypeface(tf);
		txtFrame.setTypeface(tf);
		addPhoto1.setTypeface(tf);
		addPhoto2.setTypeface(tf);
		save.setTypeface(tf);
		share.setTypeface(tf);
		picOne.setTypeface(tf);
		picTwo.setTypeface(tf);
	}

	private RelativeLayout layoutFrame;

	/**
	 * Dispatches on the id of the tapped view; ids not listed fall to default and do nothing.
	 */
	@Override
	public void onClick(View v) {
		Animation anim = null;
		switch (v.getId()) {
		case R.id.photo_1:
			// Enables the SandboxView of the first piece and disables the other, then plays
			// R.anim.scale on the chosen container; photo2 does the mirror image.
			f1.getChildAt(0).setEnabled(true);
			f2.getChildAt(0).setEnabled(false);
			anim = AnimationUtils.loadAnimation(this, R.anim.scale);
			f1.startAnimation(anim);
			break;
		case R.id.photo2:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(true);
			anim = AnimationUtils.loadAnimation(this, R.anim.scale);
			f2.startAnimation(anim);
			break;
		case R.id.add_photo_1:
			f1.getChildAt(0).setEnabled(true);
			f2.getChildAt(0).setEnabled(false);
			// photoSlot records which piece receives the next cropped image: 1 means f1 and 2 means
			// f2. onActivityResult ignores any other value.
			photoSlot = 1;
			// The aspect and output extras ride along on the pick intent; cropping itself is
			// requested later through startCropImage.
			Intent intent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.putExtra("aspectX", 3);
			intent.putExtra("aspectY", 4);
			intent.putExtra("outputX", 1200);
			intent.putExtra("outputY", 1800);
			// The result returns to onActivityResult with REQUEST_CODE_GALLERY, and photoSlot set
			// above decides which piece it fills.
			startActivityForResult(intent, REQUEST_CODE_GALLERY);
			break;
		case R.id.add_photo_2:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(true);
			photoSlot = 2;
			Intent intent1 = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent1.putExtra("aspectX", 3);
			intent1.putExtra("aspectY", 4);
			intent1.putExtra("outputX", 1200);
			intent1.putExtra("outputY", 1800);
			startActivityForResult(intent1, REQUEST_CODE_GALLERY);
			break;
		case R.id.share:
			// The collage is drawn into a bitmap here on the UI thread, so the saved image is
			// lsave exactly as shown at the tap; only the file writing moves to SaveThread.
			Bitmap bs = getBitmapFromView(lsave);
			// true makes SaveThread open the share chooser after a successful write; the save case
			// below passes false.
			SaveThread threadSave1 = new SaveThread(bs, true);
			threadSave1.execute();
			break;
		case R.id.save:
			Bitmap bitmap = getBitmapFromView(lsave);
			SaveThread threadSave = new SaveThread(bitmap, false);
			threadSave.execute();
			break;
		case R.id.txt_frame:
			layoutFrame.setVisibility(View.VISIBLE);
			break;
		case R.id.txt_close_layout:
			layoutFrame.setVisibility(View.GONE);
			break;
		default:
			break;
		}

	}

	/**
	 * Defaults to 1, so the first piece is the target until an add_photo tap sets it.
	 */
	private int photoSlot = 1;

	/**
	 * Each request code marks which step a result in onActivityResult belongs to: gallery pick,
	 * camera capture, or crop.
	 */
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;

	/**
	 * Scratch file shared by both slots: every gallery pick overwrites it, the cropper gets its
	 * path, and the crop result is decoded from it.
	 */
	private File mFileTemp;
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled or failed result returns before the switch, and also skips
		// super.onActivityResult.
		if (resultCode != RESULT_OK) {
			return;
		}

		switch (requestCode) {
		// This case goes straight to cropping mFileTemp, without the copy the gallery case does
		// first.
		case REQUEST_CODE_TAKE_PICTURE:
			startCropImage();
			break;
		case REQUEST_CODE_GALLERY:
			// The picked image is copied into mFileTemp because startCropImage hands the cropper a
			// file path, not the content Uri.
			try (InputStream inputStream = getContentResolver().openInputStream(data.getData());
				FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp)) {
				copyStream(inputStream, fileOutputStream);
				fileOutputStream.close();
				inputStream.close();
				startCropImage();
			} catch (Exception e) {
				// On any failure here, including a missing result intent, the error is logged and
				// no crop starts, so the target piece keeps its old photo.
				Log.e("<>", "Error while creating temp file", e);
			}
			break;
		case REQUEST_CODE_CROP_IMAGE:
			// The path extra only has to be present; the image actually decoded is mFileTemp, the
			// same file whose path startCropImage passed as image-path.
			String path = data.getStringExtra("image-path");
			if (path == null) {
				return;
			}
			if (photoSlot == 1) {
				// BitmapFactory.decodeFile returns null for a file it cannot decode, and that null
				// is passed to SandboxView as is.
				bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
				SandboxView view = new SandboxView(getBaseContext(), bPhoto1);
				// Clearing before adding keeps exactly one child in f1, which getChildAt(0) in
				// onClick depends on.
				f1.removeAllViews();
				f1.addView(view);
			} else {
				if (photoSlot == 2) {
					bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
					SandboxView view = new SandboxView(getBaseContext(), bPhoto2);
					f2.removeAllViews();
					f2.addView(view);
				}
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Sends the cropper the path of mFileTemp with a 3:4 aspect; its result comes back to
	 * onActivityResult as REQUEST_CODE_CROP_IMAGE.
	 */
	private void startCropImage() {
		Intent intent = new Intent(this, CropImage.class);
		intent.putExtra("image-path", mFileTemp.getPath());
		intent.putExtra("scale", true);

		intent.putExtra("aspectX", 3);
		intent.putExtra("aspectY", 4);
		
		startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
	}

	/**
	 * Copies in 1 KB chunks until read returns -1, writing only the count read each time, so a
	 * final read of 452 bytes writes just those 452. Neither stream is closed here; the caller
	 * owns both.
	 */
	public static void copyStream(InputStream input, OutputStream output)
			throws IOException {
		byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}

	/**
	 * Runs on SaveThread's background thread. Returns the saved file path, or "" when writing
	 * fails; onPostExecute takes "" as a failed save and skips sharing.
	 */
	public String savePhoto(Bitmap bmp) {
		// mkdir's result is ignored: it returns false when the folder already exists, and the
		// write below then proceeds into that folder.
		File storageDir = new File(Environment.getExternalStorageDirectory(),
				"GlobalStudioCollage");
		storageDir.mkdir();
		Calendar c = Calendar.getInstance();
		// The file name is month, day, year, hour, minute and second joined with no separators,
		// each padded to two digits. Calendar.MONTH counts from 0. A second save in the same
		// second gets the same name and replaces the first file.
		StringBuilder nameFile = new StringBuilder("");
		nameFile.append(fromInt(c.get(Calendar.MONTH)));
		nameFile.append(fromInt(c.get(Calendar.DAY_OF_MONTH)));
		nameFile.append(fromInt(c.get(Calendar.YEAR)));
		nameFile.append(fromInt(c.get(Calendar.HOUR_OF_DAY)));
		nameFile.append(fromInt(c.get(Calendar.MINUTE)));
		nameFile.append(fromInt(c.get(Calendar.SECOND)));
		File imageFile = new File(storageDir, nameFile.toString() + ".jpg");
		// JPEG quality 100; the stream is flushed and closed before the scan so the scanner sees
		// the finished file.
		try (FileOutputStream fout = new FileOutputStream(imageFile)) {
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, fout);
			fout.flush();
			fout.close();
			// This runs on the background thread; scanPhoto only starts a connection and returns
			// at once.
			scanPhoto(imageFile.toString());
			return imageFile.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Pads single digits: 7 becomes "07", 45 stays "45", and a four-digit year passes through
	 * unchanged.
	 */
	public String fromInt(int id) {
		return id < 10 ? "0" + id : String.valueOf(id);
	}

	/**
	 * Held in a field because the anonymous client below has to reach its own connection from the
	 * callbacks.
	 */
	MediaScannerConnection msConn;

	/**
	 * Connection is asynchronous: connect returns at once, onMediaScannerConnected then asks for
	 * the file to be scanned, with a null MIME type so the scanner goes by the extension, and
	 * onScanCompleted disconnects.
	 */
	public void scanPhoto(final String imageFileName) {
		msConn = new MediaScannerConnection(this,
				new MediaScannerConnection.MediaScannerConnectionClient() {
					public void onMediaScannerConnected() {
						msConn.scanFile(imageFileName, null);
					}

					public void onScanCompleted(String path, Uri uri) {
						msConn.disconnect();
					}
				});
		msConn.connect();
	}

	/**
	 * The bitmap takes the view's current size, so v must already be laid out; Bitmap.createBitmap
	 * throws for a width or height of 0. For 864 by 1296 at 4 bytes per pixel it holds 4,478,976
	 * bytes.
	 */
	public static Bitmap getBitmapFromView(View v) {
		Bitmap returnedBitmap = Bitmap.createBitmap(v.getWidth(),
				v.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(returnedBitmap);
		// The background is painted first and v.draw then paints the view with its children, so
		// f1, f2 and any imgFrame appear in their drawing order.
		Drawable bgDrawable = v.getBackground();
		if (bgDrawable != null)
			bgDrawable.draw(canvas);
		else
			canvas.drawColor(Color.TRANSPARENT);
		v.draw(canvas);
		return returnedBitmap;
	}

	/**
	 * Call order: the constructor shows the progress dialog on the calling thread, doInBackground
	 * writes the file through savePhoto, and onPostExecute dismisses the dialog and shares or
	 * reports on the UI thread.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void> {

		Bitmap bitmap;
		private boolean share;
		/**
		 * Stays "" until doInBackground stores the result of savePhoto, which is also "" when the
		 * write fails.
		 */
		private String linkSave = "";

		/**
		 * Must be built on the UI thread, since it shows a dialog; onClick is the only caller.
		 */
		public SaveThread(Bitmap bitmap, boolean share) {
			this.bitmap = bitmap;
			this.share = share;
			savingProcessing = new ProgressDialog(StyleOne.this);
			savingProcessing.setMessage("Saving..");
			savingProcessing.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// The bitmap was rendered before this task started, so nothing here touches views.
			linkSave = savePhoto(bitmap);
			return null;
		}

		/**
		 * Runs on the UI thread once the write has finished. The share chooser opens only when a
		 * path came back and sharing was requested; in every other case a toast tells whether the
		 * photo was saved.
		 */
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			savingProcessing.dismiss();
			if (!linkSave.equals("") && share) {
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("image/*");
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
				sharingIntent.putExtra(Intent.EXTRA_TEXT,
						"Here is the share content body");

				// The stream is a file Uri built from the saved path; the subject and body texts
				// are fixed strings.
				sharingIntent.putExtra(Intent.EXTRA_STREAM,
						Uri.fromFile(new File(linkSave)));
				startActivity(Intent.createChooser(sharingIntent, "Share via"));
			} else {
				Toast.makeText(StyleOne.this, linkSave.equals("") ? "Photo could not be saved"
						: "Photo is saved to " + "GlobalStudioCollage" + " folder",
						Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Dispatches on the id of the chosen frame view. Each case clears lsave, builds new point
	 * lists, wraps bPhoto1 and bPhoto2 in new SandboxView instances inside new CustomLayout
	 * containers, and replaces the f1 and f2 fields, so onClick and onActivityResult afterwards
	 * act on the new containers. Only the bitmaps carry over from the previous layout.
	 */
	public void ChooseFr(View v) {
		switch (v.getId()) {
		// The layout onCreate builds: two zigzag-edged halves with no overlay.
		case R.id.fr00: {
			// removeAllViews also detaches imgFrame when lsave holds it, which the later cases
			// rely on before adding it again.
			lsave.removeAllViews();
			points = new ArrayList<Point>();
			points.add(new Point(0, 0));
			points.add(new Point(widths, 0));
			points.add(new Point(widths, (int) (heights * 0.5f)));
			points.add(new Point(widths * 9 / 10, (int) (heights * 0.5f * 0.9f)));
			points.add(new Point(widths * 8 / 10, (int) (heights * 0.5f * 1.0f)));
			points.add(new Point(widths * 7 / 10, (int) (heights * 0.5f * 0.9f)));
			points.add(new Point(widths * 6 / 10, (int) (heights * 0.5f * 1.0f)));
			points.add(new Point(widths * 5 / 10, (int) (heights * 0.5f * 0.9f)));
			points.add(new Point(widths * 4 / 10, (int) (heights * 0.5f * 1.0f)));
			points.add(new Point(widths * 3 / 10, (int) (heights * 0.5f * 0.9f)));
			points.add(new Point(widths * 2 / 10, (int) (heights * 0.5f * 1.0f)));
			points.add(new Point(widths * 1 / 10, (int) (heights * 0.5f * 0.9f)));
			points.add(new Point(widths * 0 / 10, (int) (heights * 0.5f * 1.0f)));
			// bPhoto1 is the demo bitmap or the last photo decoded for slot 1.
			vPhoto1 = new SandboxView(this, bPhoto1);
			f1 = new CustomLayout(this, points, Color.WHITE, iStroke);
			f1.addView(vPhoto1);
			lsave.addView(f1);

			points2 = new ArrayList<Point>();
			points2.add(new Point(0, heights));
			points2.add(new Point(widths, heights));
			points2.add(new Point(widths, (int) (heights * 0.51f)));
			points2.add(new Point(widths * 9 / 10, (int) (heights * 0.51f * 0.9f)));
			points2.add(new Point(widths * 8 / 10, (int) (heights * 0.51f * 1.0f)));
			points2.add(new Point(widths * 7 / 10, (int) (heights * 0.51f * 0.9f)));
			points2.add(new Point(widths * 6 / 10, (int) (heights * 0.51f * 1.0f)));
			points2.add(new Point(widths * 5 / 10, (int) (heights * 0.51f * 0.9f)));
			points2.add(new Point(widths * 4 / 10, (int) (heights * 0.51f * 1.0f)));
			points2.add(new Point(widths * 3 / 10, (int) (heights * 0.51f * 0.9f)));
			points2.add(new Point(widths * 2 / 10, (int) (heights * 0.51f * 1.0f)));
			points2.add(new Point(widths * 1 / 10, (int) (heights * 0.51f * 0.9f)));
			points2.add(new Point(widths * 0 / 10, (int) (heights * 0.51f * 1.0f)));
			vPhoto2 = new SandboxView(this, bPhoto2);
			f2 = new CustomLayout(this, points2, Color.WHITE, iStroke);
			f2.addView(vPhoto2);
			lsave.addView(f2);

		}
			break;
		// Same two zigzag halves as fr00, with the egg drawable laid over them.
		case R.id.fr01: {
			lsave.removeAllViews();
			imgFrame.setImageResource(R.drawable.egg);
			points = new ArrayList<Point>();
			points.add(new Point(0, 0));
			points.add(new Point(widths, 0));
			points.add(new Point(widths, (int) (heights * 0.5f)));
			points.add(new Point(widths * 9 / 10, (int) (heights * 0.5f * 0.9f)));
			points.add(new Point(widths * 8 / 10, (int) (heights * 0.5f * 1.0f)));
			points.add(new Point(widths * 7 / 10, (int) (heights * 0.5f * 0.9f)));
			points.add(new Point(widths * 6 / 10, (int) (heights * 0.5f * 1.0f)));
			points.add(new Point(widths * 5 / 10, (int) (heights * 0.5f * 0.9f)));
			points.add(new Point(widths * 4 / 10, (int) (heights * 0.5f * 1.0f)));
			points.add(new Point(widths * 3 / 10, (int) (heights * 0.5f * 0.9f)));
			points.add(new Point(widths * 2 / 10, (int) (heights * 0.5f * 1.0f)));
			points.add(new Point(widths * 1 / 10, (int) (heights * 0.5f * 0.9f)));
			points.add(new Point(widths * 0 / 10, (int) (heights * 0.5f * 1.0f)));
			vPhoto1 = new SandboxView(this, bPhoto1);
			f1 = new CustomLayout(this, points, Color.WHITE, iStroke);
			f1.addView(vPhoto1);
			lsave.addView(f1);

			points2 = new ArrayList<Point>();
			points2.add(new Point(0, heights));
			points2.add(new Point(widths, heights));
			points2.add(new Point(widths, (int) (heights * 0.51f)));
			points2.add(new Point(widths * 9 / 10, (int) (heights * 0.51f * 0.9f)));
			points2.add(new Point(widths * 8 / 10, (int) (heights * 0.51f * 1.0f)));
			points2.add(new Point(widths * 7 / 10, (int) (heights * 0.51f * 0.9f)));
			points2.add(new Point(widths * 6 / 10, (int) (heights * 0.51f * 1.0f)));
			points2.add(new Point(widths * 5 / 10, (int) (heights * 0.51f * 0.9f)));
			points2.add(new Point(widths * 4 / 10, (int) (heights * 0.51f * 1.0f)));
			points2.add(new Point(widths * 3 / 10, (int) (heights * 0.51f * 0.9f)));
			points2.add(new Point(widths * 2 / 10, (int) (heights * 0.51f * 1.0f)));
			points2.add(new Point(widths * 1 / 10, (int) (heights * 0.51f * 0.9f)));
			points2.add(new Point(widths * 0 / 10, (int) (heights * 0.51f * 1.0f)));
			vPhoto2 = new SandboxView(this, bPhoto2);
			f2 = new CustomLayout(this, points2, Color.WHITE, iStroke);
			f2.addView(vPhoto2);
			lsave.addView(f2);
			// addView throws if imgFrame still has a parent, so this relies on removeAllViews
			// above having detached it from lsave. Adding it last draws it above both pieces.
			lsave.addView(imgFrame);

		}
			break;
		// Same two zigzag halves, with the retange drawable as overlay.
		case R.id.fr02: {
			lsave.removeAllViews();
			imgFrame.setImageResource(R.drawable.retange);
			points = new ArrayList<Point>();
			points.add(new Point(0, 0));
			points.add(new Point(widths, 0));
			points.add(new Point(widths, (int) (heights * 0.5f)));
			points.add(new Point(widths * 9 / 10, (int) (heights * 0.5f * 0.9f)));
			points.add(new Point(widths * 8 / 10, (int) (heights * 0.5f * 1.0f)));
			points.add(new Point(widths * 7 / 10, (int) (heights * 0.5f * 0.9f)));
			points.add(new Point(widths * 6 / 10, (int) (heights * 0.5f * 1.0f)));
			points.add(new Point(widths * 5 / 10, (int) (heights * 0.5f * 0.9f)));
			points.add(new Point(widths * 4 / 10, (int) (heights * 0.5f * 1.0f)));
			points.add(new Point(widths * 3 / 10, (int) (heights * 0.5f * 0.9f)));
			points.add(new Point(widths * 2 / 10, (int) (heights * 0.5f * 1.0f)));
			points.add(new Point(widths * 1 / 10, (int) (heights * 0.5f * 0.9f)));
			points.add(new Point(widths * 0 / 10, (int) (heights * 0.5f * 1.0f)));
			vPhoto1 = new SandboxView(this, bPhoto1);
			f1 = new CustomLayout(this, points, Color.WHITE, iStroke);
			f1.addView(vPhoto1);
			lsave.addView(f1);

			points2 = new ArrayList<Point>();
			points2.add(new Point(0, heights));
			points2.add(new Point(widths, heights));
			points2.add(new Point(widths, (int) (heights * 0.51f)));
			points2.add(new Point(widths * 9 / 10, (int) (heights * 0.51f * 0.9f)));
			points2.add(new Point(widths * 8 / 10, (int) (heights * 0.51f * 1.0f)));
			points2.add(new Point(widths * 7 / 10, (int) (heights * 0.51f * 0.9f)));
			points2.add(new Point(widths * 6 / 10, (int) (heights * 0.51f * 1.0f)));
			points2.add(new Point(widths * 5 / 10, (int) (heights * 0.51f * 0.9f)));
			points2.add(new Point(widths * 4 / 10, (int) (heights * 0.51f * 1.0f)));
			points2.add(new Point(widths * 3 / 10, (int) (heights * 0.51f * 0.9f)));
			points2.add(new Point(widths * 2 / 10, (int) (heights * 0.51f * 1.0f)));
			points2.add(new Point(widths * 1 / 10, (int) (heights * 0.51f * 0.9f)));
			points2.add(new Point(widths * 0 / 10, (int) (heights * 0.51f * 1.0f)));
			vPhoto2 = new SandboxView(this, bPhoto2);
			f2 = new CustomLayout(this, points2, Color.WHITE, iStroke);
			f2.addView(vPhoto2);
			lsave.addView(f2);
			lsave.addView(imgFrame);

		}
			break;
		// Same two zigzag halves, with the tg drawable as overlay.
		case R.id.fr03: {
			lsave.removeAllViews();
			imgFrame.setImageResource(R.drawable.tg);
			points = new ArrayList<Point>();
			points.add(new Point(0, 0));
			points.add(new Point(widths, 0));
			points.add(new Point(widths, (int) (heights * 0.5f)));
			points.add(new Point(widths * 9 / 10, (int) (heights * 0.5f * 0.9f)));
			points.add(new Point(widths * 8 / 10, (int) (heights * 0.5f * 1.0f)));
			points.add(new Point(widths * 7 / 10, (int) (heights * 0.5f * 0.9f)));
			points.add(new Point(widths * 6 / 10, (int) (heights * 0.5f * 1.0f)));
			points.add(new Point(widths * 5 / 10, (int) (heights * 0.5f * 0.9f)));
			points.add(new Point(widths * 4 / 10, (int) (heights * 0.5f * 1.0f)));
			points.add(new Point(widths * 3 / 10, (int) (heights * 0.5f * 0.9f)));
			points.add(new Point(widths * 2 / 10, (int) (heights * 0.5f * 1.0f)));
			points.add(new Point(widths * 1 / 10, (int) (heights * 0.5f * 0.9f)));
			points.add(new Point(widths * 0 / 10, (int) (heights * 0.5f * 1.0f)));
			vPhoto1 = new SandboxView(this, bPhoto1);
			f1 = new CustomLayout(this, points, Color.WHITE, iStroke);
			f1.addView(vPhoto1);
			lsave.addView(f1);

			points2 = new ArrayList<Point>();
			points2.add(new Point(0, heights));
			points2.add(new Point(widths, heights));
			points2.add(new Point(widths, (int) (heights * 0.51f)));
			points2.add(new Point(widths * 9 / 10, (int) (heights * 0.51f * 0.9f)));
			points2.add(new Point(widths * 8 / 10, (int) (heights * 0.51f * 1.0f)));
			points2.add(new Point(widths * 7 / 10, (int) (heights * 0.51f * 0.9f)));
			points2.add(new Point(widths * 6 / 10, (int) (heights * 0.51f * 1.0f)));
			points2.add(new Point(widths * 5 / 10, (int) (heights * 0.51f * 0.9f)));
			points2.add(new Point(widths * 4 / 10, (int) (heights * 0.51f * 1.0f)));
			points2.add(new Point(widths * 3 / 10, (int) (heights * 0.51f * 0.9f)));
			points2.add(new Point(widths * 2 / 10, (int) (heights * 0.51f * 1.0f)));
			points2.add(new Point(widths * 1 / 10, (int) (heights * 0.51f * 0.9f)));
			points2.add(new Point(widths * 0 / 10, (int) (heights * 0.51f * 1.0f)));
			vPhoto2 = new SandboxView(this, bPhoto2);
			f2 = new CustomLayout(this, points2, Color.WHITE, iStroke);
			f2.addView(vPhoto2);
			lsave.addView(f2);
			lsave.addView(imgFrame);

		}
			break;
		// The first piece fills the whole frame; the second is a small shape in the lower right
		// placed on top of it. No overlay is added.
		case R.id.fr04: {
			lsave.removeAllViews();
			points = new ArrayList<Point>();
			points.add(new Point(0, 0));
			points.add(new Point(widths, 0));
			points.add(new Point(widths, heights));
			points.add(new Point(0, heights));
			points.add(new Point(0, 0));
			vPhoto1 = new SandboxView(this, bPhoto1);
			// Stroke 0 for the full-frame piece, while the inset piece keeps iStroke.
			f1 = new CustomLayout(this, points, Color.WHITE, 0);
			f1.addView(vPhoto1);
			lsave.addView(f1);

			points2 = new ArrayList<Point>();
			// With widths 864 and heights 1296 the points are (591,1233), (828,1031), (828,881),
			// (710,793), (591,881), (473,793), (355,881), (355,1031), then (591,1233) and
			// (828,1031) again, the last two repeating the first two.
			points2.add(new Point((int) (widths * 5 / 7.3f),
					(int) (heights * 0.68f * 1.4f)));
			points2.add(new Point((int) (widths * 7 / 7.3f),
					(int) (heights * 0.68f * 1.17f)));
			points2.add(new Point((int) (widths * 7 / 7.3f), (int) (heights * 0.68f)));
			points2.add(new Point((int) (widths * 6 / 7.3f),
					(int) (heights * 0.68f * 0.9f)));
			points2.add(new Point((int) (widths * 5 / 7.3f),
					(int) (heights * 0.68f * 1.0f)));
			points2.add(new Point((int) (widths * 4 / 7.3f),
					(int) (heights * 0.68f * 0.9f)));
			points2.add(new Point((int) (widths * 3 / 7.3f),
					(int) (heights * 0.68f * 1.0f)));
			points2.add(new Point((int) (widths * 3 / 7.3f),
					(int) (heights * 0.68f * 1.17f)));
			points2.add(new Point((int) (widths * 5 / 7.3f),
					(int) (heights * 0.68f * 1.4f)));
			points2.add(new Point((int) (widths * 7 / 7.3f),
					(int) (heights * 0.68f * 1.17f)));
			vPhoto2 = new SandboxView(this, bPhoto2);
			f2 = new CustomLayout(this, points2, Color.WHITE, iStroke);
			f2.addView(vPhoto2);
			lsave.addView(f2);

		}
			break;
		// Full-frame first piece with the thin border overlay; the second piece covers the bottom
		// with a square-wave top edge.
		case R.id.fr05: {
			lsave.removeAllViews();
			imgFrame.setImageResource(R.drawable.boder_line_thin);
			points = new ArrayList<Point>();
			points.add(new Point(0, 0));
			points.add(new Point(widths, 0));
			points.add(new Point(widths, heights));
			points.add(new Point(0, heights));
			points.add(new Point(0, 0));
			vPhoto1 = new SandboxView(this, bPhoto1);
			// Unlike the other full-frame cases from fr04 on, this one passes iStroke instead of
			// 0.
			f1 = new CustomLayout(this, points, Color.WHITE, iStroke);
			f1.addView(vPhoto1);
			lsave.addView(f1);

			// With widths 864 and heights 1296 the top edge steps between y 583 (heights*0.45) and
			// 660 (heights*0.51), switching every tenth of the width: (864,583), (777,583),
			// (777,660), (691,660), (691,583) and so on to (0,660).
			points2 = new ArrayList<Point>();
			points2.add(new Point(0, heights));
			points2.add(new Point(widths, heights));
			points2.add(new Point(widths, (int) (heights * 0.45f)));
			points2.add(new Point(widths * 9 / 10, (int) (heights * 0.45f)));
			points2.add(new Point(widths * 9 / 10, (int) (heights * 0.51f * 1.0f)));
			points2.add(new Point(widths * 8 / 10, (int) (heights * 0.51f * 1.0f)));
			points2.add(new Point(widths * 8 / 10, (int) (heights * 0.45f * 1.0f)));
			points2.add(new Point(widths * 7 / 10, (int) (heights * 0.45f * 1.0f)));
			points2.add(new Point(widths * 7 / 10, (int) (heights * 0.51f * 1.0f)));
			points2.add(new Point(widths * 6 / 10, (int) (heights * 0.51f * 1.0f)));
			points2.add(new Point(widths * 6 / 10, (int) (heights * 0.45f * 1.0f)));
			points2.add(new Point(widths * 5 / 10, (int) (heights * 0.45f * 1.0f)));
			points2.add(new Point(widths * 5 / 10, (int) (heights * 0.51f * 1.0f)));
			points2.add(new Point(widths * 4 / 10, (int) (heights * 0.51f * 1.0f)));
			points2.add(new Point(widths * 4 / 10, (int) (heights * 0.45f * 1.0f)));
			points2.add(new Point(widths * 3 / 10, (int) (heights * 0.45f * 1.0f)));
			points2.add(new Point(widths * 3 / 10, (int) (heights * 0.51f * 1.0f)));
			points2.add(new Point(widths * 2 / 10, (int) (heights * 0.51f * 1.0f)));
			points2.add(new Point(widths * 2 / 10, (int) (heights * 0.45f * 1.0f)));
			points2.add(new Point(widths * 1 / 10, (int) (heights * 0.45f * 1.0f)));
			points2.add(new Point(widths * 1 / 10, (int) (heights * 0.51f * 1.0f)));
			points2.add(new Point(widths * 0 / 10, (int) (heights * 0.51f * 1.0f)));
			vPhoto2 = new SandboxView(this, bPhoto2);
			f2 = new CustomLayout(this, points2, Color.WHITE, iStroke);
			f2.addView(vPhoto2);
			lsave.addView(f2);
			lsave.addView(imgFrame);

		}
			break;
		// Full-frame first piece with a rectangle as the second: x from 398 to 797 and y from 894
		// to 1225 for widths 864 and heights 1296, its first two points repeated at the end.
		case R.id.fr06: {
			lsave.removeAllViews();
			imgFrame.setImageResource(R.drawable.boder_line_thin);
			points = new ArrayList<Point>();
			points.add(new Point(0, 0));
			points.add(new Point(widths, 0));
			points.add(new Point(widths, heights));
			points.add(new Point(0, heights));
			points.add(new Point(0, 0));
			vPhoto1 = new SandboxView(this, bPhoto1);
			f1 = new CustomLayout(this, points, Color.WHITE, 0);
			f1.addView(vPhoto1);
			lsave.addView(f1);

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (widths * 6 / 6.5f),
					(int) (heights * 0.69f * 1.37f)));
			points2.add(new Point((int) (widths * 6 / 6.5f), (int) (heights * 0.69f)));
			points2.add(new Point((int) (widths * 3 / 6.5f), (int) (heights * 0.69f)));
			points2.add(new Point((int) (widths * 3 / 6.5f),
					(int) (heights * 0.69f * 1.37f)));
			points2.add(new Point((int) (widths * 6 / 6.5f),
					(int) (heights * 0.69f * 1.37f)));
			points2.add(new Point((int) (widths * 6 / 6.5f), (int) (heights * 0.69f)));
			vPhoto2 = new SandboxView(this, bPhoto2);
			f2 = new CustomLayout(this, points2, Color.WHITE, iStroke);
			f2.addView(vPhoto2);
			lsave.addView(f2);
			lsave.addView(imgFrame);

		}
			break;
		// Full-frame first piece with a centred diamond as the second. The trailing * 1 and / 1
		// act on the already cast int and change nothing.
		case R.id.fr07: {
			lsave.removeAllViews();
			imgFrame.setImageResource(R.drawable.boder_line_thin);
			points = new ArrayList<Point>();
			points.add(new Point(0, 0));
			points.add(new Point(widths, 0));
			points.add(new Point(widths, heights));
			points.add(new Point(0, heights));
			points.add(new Point(0, 0));
			vPhoto1 = new SandboxView(this, bPhoto1);
			f1 = new CustomLayout(this, points, Color.WHITE, 0);
			f1.addView(vPhoto1);
			lsave.addView(f1);

			// For widths 864 and heights 1296: (86,648), (432,1166), (777,648), (432,129), then
			// the first two points again.
			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (widths * 0.1f), (int) (heights * 0.50f)
					* 1));
			points2.add(new Point((int) (widths * 0.50f), (int) (heights * 0.90f)
					/ 1));
			points2.add(new Point((int) (widths * 0.90f), (int) (heights * 0.50f)
					* 1));
			points2.add(new Point((int) (widths * 0.50f), (int) (heights * 0.10f)
					/ 1));
			points2.add(new Point((int) (widths * 0.10f), (int) (heights * 0.50f)
					* 1));
			points2.add(new Point((int) (widths * 0.50f), (int) (heights * 0.90f)
					/ 1));
			vPhoto2 = new SandboxView(this, bPhoto2);
			f2 = new CustomLayout(this, points2, Color.WHITE, iStroke);
			f2.addView(vPhoto2);
			lsave.addView(f2);
			lsave.addView(imgFrame);
		}
			break;
		// Like fr07, but a smaller diamond in the lower right: (345,907), (561,1166), (777,907),
		// (561,648), then the first two points again, for widths 864 and heights 1296.
		case R.id.fr08: {
			lsave.removeAllViews();
			imgFrame.setImageResource(R.drawable.boder_line_thin);
			points = new ArrayList<Point>();
			points.add(new Point(0, 0));
			points.add(new Point(widths, 0));
			points.add(new Point(widths, heights));
			points.add(new Point(0, heights));
			points.add(new Point(0, 0));
			vPhoto1 = new SandboxView(this, bPhoto1);
			f1 = new CustomLayout(this, points, Color.WHITE, 0);
			f1.addView(vPhoto1);
			lsave.addView(f1);

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (widths * 0.40f), (int) (heights * 0.70f)
					* 1));
			points2.add(new Point((int) (widths * 0.65f), (int) (heights * 0.90f)
					/ 1));
			points2.add(new Point((int) (widths * 0.90f), (int) (heights * 0.70f)
					* 1));
			points2.add(new Point((int) (widths * 0.65f), (int) (heights * 0.50f)
					/ 1));
			points2.add(new Point((int) (widths * 0.40f), (int) (heights * 0.70f)
					* 1));
			points2.add(new Point((int) (widths * 0.65f), (int) (heights * 0.90f)
					/ 1));
			vPhoto2 = new SandboxView(this, bPhoto2);
			f2 = new CustomLayout(this, points2, Color.WHITE, iStroke);
			f2.addView(vPhoto2);
			lsave.addView(f2);
			lsave.addView(imgFrame);
		}
			break;
		// Full-frame first piece; the second covers the right side, its left edge zigzagging down
		// the middle. For widths 864 and heights 1296 x alternates between 388 and 475 at every
		// 129 or 130 px of height.
		case R.id.fr09: {
			lsave.removeAllViews();
			imgFrame.setImageResource(R.drawable.boder_line_thin);
			points = new ArrayList<Point>();
			points.add(new Point(0, 0));
			points.add(new Point(widths, 0));
			points.add(new Point(widths, heights));
			points.add(new Point(0, heights));
			points.add(new Point(0, 0));
			vPhoto1 = new SandboxView(this, bPhoto1);
			f1 = new CustomLayout(this, points, Color.WHITE, 0);
			f1.addView(vPhoto1);
			lsave.addView(f1);

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (widths * 0.45f), 0));
			points2.add(new Point((int) (widths * 0.55f), (int) (heights * 0.1f)));
			points2.add(new Point((int) (widths * 0.45f), (int) (heights * 0.2f)));
			points2.add(new Point((int) (widths * 0.55f), (int) (heights * 0.3f)));
			points2.add(new Point((int) (widths * 0.45f), (int) (heights * 0.4f)));
			points2.add(new Point((int) (widths * 0.55f), (int) (heights * 0.5f)));
			points2.add(new Point((int) (widths * 0.45f), (int) (heights * 0.6f)));
			points2.add(new Point((int) (widths * 0.55f), (int) (heights * 0.7f)));
			points2.add(new Point((int) (widths * 0.45f), (int) (heights * 0.8f)));
			points2.add(new Point((int) (widths * 0.55f), (int) (heights * 0.9f)));
			points2.add(new Point((int) (widths * 0.45f), (int) (heights * 1.0f)));
			points2.add(new Point(widths, (int) (heights * 1.0f)));
			// (int) (heights) * 0 is 0, so this corner is (widths, 0).
			points2.add(new Point(widths, (int) (heights)*0));
			// The list ends at x = widths*0.5, 432, while it started at widths*0.45, 388, both at
			// y 0.
			points2.add(new Point((int) (widths * 0.5f), 0));

			vPhoto2 = new SandboxView(this, bPhoto2);
			f2 = new CustomLayout(this, points2, Color.WHITE, iStroke);
			f2.addView(vPhoto2);
			lsave.addView(f2);
			lsave.addView(imgFrame);
		}
			break;
		// Same shapes as fr09, with the egg drawable instead of the thin border.
		case R.id.fr10: {
			lsave.removeAllViews();
			imgFrame.setImageResource(R.drawable.egg);
			points = new ArrayList<Point>();
			points.add(new Point(0, 0));
			points.add(new Point(widths, 0));
			points.add(new Point(widths, heights));
			points.add(new Point(0, heights));
			points.add(new Point(0, 0));
			vPhoto1 = new SandboxView(this, bPhoto1);
			f1 = new CustomLayout(this, points, Color.WHITE, 0);
			f1.addView(vPhoto1);
			lsave.addView(f1);

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (widths * 0.45f), 0));
			points2.add(new Point((int) (widths * 0.55f), (int) (heights * 0.1f)));
			points2.add(new Point((int) (widths * 0.45f), (int) (heights * 0.2f)));
			points2.add(new Point((int) (widths * 0.55f), (int) (heights * 0.3f)));
			points2.add(new Point((int) (widths * 0.45f), (int) (heights * 0.4f)));
			points2.add(new Point((int) (widths * 0.55f), (int) (heights * 0.5f)));
			points2.add(new Point((int) (widths * 0.45f), (int) (heights * 0.6f)));
			points2.add(new Point((int) (widths * 0.55f), (int) (heights * 0.7f)));
			points2.add(new Point((int) (widths * 0.45f), (int) (heights * 0.8f)));
			points2.add(new Point((int) (widths * 0.55f), (int) (heights * 0.9f)));
			points2.add(new Point((int) (widths * 0.45f), (int) (heights * 1.0f)));
			points2.add(new Point(widths, (int) (heights)*1));
			points2.add(new Point(widths, (int) (heights)*0));
			points2.add(new Point((int) (widths * 0.5f), 0));

			vPhoto2 = new SandboxView(this, bPhoto2);
			f2 = new CustomLayout(this, points2, Color.WHITE, iStroke);
			f2.addView(vPhoto2);
			lsave.addView(f2);
			lsave.addView(imgFrame);
		}
			break;
		// Full-frame first piece; the second covers the bottom, its top edge stepping from (0,777)
		// up to (86,648), across to (777,648), then up to (864,518), for widths 864 and heights
		// 1296.
		case R.id.fr11: {
			lsave.removeAllViews();
			imgFrame.setImageResource(R.drawable.boder_line_thin);
			points = new ArrayList<Point>();
			points.add(new Point(0, 0));
			points.add(new Point(widths, 0));
			points.add(new Point(widths, heights));
			points.add(new Point(0, heights));
			points.add(new Point(0, 0));
			vPhoto1 = new SandboxView(this, bPhoto1);
			f1 = new CustomLayout(this, points, Color.WHITE, 0);
			f1.addView(vPhoto1);
			lsave.addView(f1);

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (widths * 0.0f), (int) (heights * 0.6f)));
			points2.add(new Point((int) (widths * 0.1f), (int) (heights * 0.5f)));
			points2.add(new Point((int) (widths * 0.9f), (int) (heights * 0.5f)));
			points2.add(new Point((int) (widths * 1.0f), (int) (heights * 0.4f)));
			points2.add(new Point((int) (widths * 1.0f), (int) (heights * 1.0f)));
			points2.add(new Point((int) (widths * 0.0f), (int) (heights * 1.0f)));
			points2.add(new Point((int) (widths * 0.0f), (int) (heights * 0.6f)));
			vPhoto2 = new SandboxView(this, bPhoto2);
			f2 = new CustomLayout(this, points2, Color.WHITE, iStroke);
			f2.addView(vPhoto2);
			lsave.addView(f2);
			lsave.addView(imgFrame);
		}
			break;
		// Like fr11, but the top edge of the second piece is one straight slope from (0,777) to
		// (864,518).
		case R.id.fr12: {
			lsave.removeAllViews();
			imgFrame.setImageResource(R.drawable.boder_line_thin);
			points = new ArrayList<Point>();
			points.add(new Point(0, 0));
			points.add(new Point(widths, 0));
			points.add(new Point(widths, heights));
			points.add(new Point(0, heights));
			points.add(new Point(0, 0));
			vPhoto1 = new SandboxView(this, bPhoto1);
			f1 = new CustomLayout(this, points, Color.WHITE, 0);
			f1.addView(vPhoto1);
			lsave.addView(f1);

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (widths * 0.0f), (int) (heights * 0.6f)));
			points2.add(new Point((int) (widths * 1.0f), (int) (heights * 0.4f)));
			points2.add(new Point((int) (widths * 1.0f), (int) (heights * 1.0f)));
			points2.add(new Point((int) (widths * 0.0f), (int) (heights * 1.0f)));
			points2.add(new Point((int) (widths * 0.0f), (int) (heights * 0.6f)));
			vPhoto2 = new SandboxView(this, bPhoto2);
			f2 = new CustomLayout(this, points2, Color.WHITE, iStroke);
			f2.addView(vPhoto2);
			lsave.addView(f2);
			lsave.addView(imgFrame);
		}
			break;
		// Full-frame first piece; the second is a staircase climbing from (86,1296) to (864,0) in
		// ten steps of a tenth of the width and height, closed down the right edge back to
		// (864,1296).
		case R.id.fr13: {
			lsave.removeAllViews();
			imgFrame.setImageResource(R.drawable.boder_line_thin);
			points = new ArrayList<Point>();
			points.add(new Point(0, 0));
			points.add(new Point(widths, 0));
			points.add(new Point(widths, heights));
			points.add(new Point(0, heights));
			points.add(new Point(0, 0));
			vPhoto1 = new SandboxView(this, bPhoto1);
			f1 = new CustomLayout(this, points, Color.WHITE, 0);
			f1.addView(vPhoto1);
			lsave.addView(f1);

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (widths * 0.1f), (int) (heights * 1.0f)));
			points2.add(new Point((int) (widths * 0.1f), (int) (heights * 0.9f)));
			points2.add(new Point((int) (widths * 0.2f), (int) (heights * 0.9f)));
			points2.add(new Point((int) (widths * 0.2f), (int) (heights * 0.8f)));
			points2.add(new Point((int) (widths * 0.3f), (int) (heights * 0.8f)));

			points2.add(new Point((int) (widths * 0.3f), (int) (heights * 0.7f)));
			points2.add(new Point((int) (widths * 0.4f), (int) (heights * 0.7f)));
			points2.add(new Point((int) (widths * 0.4f), (int) (heights * 0.6f)));
			points2.add(new Point((int) (widths * 0.5f), (int) (heights * 0.6f)));
			points2.add(new Point((int) (widths * 0.5f), (int) (heights * 0.5f)));

			points2.add(new Point((int) (widths * 0.6f), (int) (heights * 0.5f)));
			points2.add(new Point((int) (widths * 0.6f), (int) (heights * 0.4f)));
			points2.add(new Point((int) (widths * 0.7f), (int) (heights * 0.4f)));
			points2.add(new Point((int) (widths * 0.7f), (int) (heights * 0.3f)));
			points2.add(new Point((int) (widths * 0.8f), (int) (heights * 0.3f)));

			points2.add(new Point((int) (widths * 0.8f), (int) (heights * 0.2f)));
			points2.add(new Point((int) (widths * 0.9f), (int) (heights * 0.2f)));
			points2.add(new Point((int) (widths * 0.9f), (int) (heights * 0.1f)));
			points2.add(new Point((int) (widths * 1.0f), (int) (heights * 0.1f)));
			points2.add(new Point((int) (widths * 1.0f), (int) (heights * 0.0f)));

			points2.add(new Point((int) (widths * 1.0f), (int) (heights * 1.0f)));

			vPhoto2 = new SandboxView(this, bPhoto2);
			f2 = new CustomLayout(this, points2, Color.WHITE, iStroke);
			f2.addView(vPhoto2);
			lsave.addView(f2);
			lsave.addView(imgFrame);
		}
			break;
		// Same staircase as fr13, with the egg drawable as overlay.
		case R.id.fr14: {
			lsave.removeAllViews();
			imgFrame.setImageResource(R.drawable.egg);
			points = new ArrayList<Point>();
			points.add(new Point(0, 0));
			points.add(new Point(widths, 0));
			points.add(new Point(widths, heights));
			points.add(new Point(0, heights));
			points.add(new Point(0, 0));
			vPhoto1 = new SandboxView(this, bPhoto1);
			f1 = new CustomLayout(this, points, Color.WHITE, 0);
			f1.addView(vPhoto1);
			lsave.addView(f1);

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (widths * 0.1f), (int) (heights * 1.0f)));
			points2.add(new Point((int) (widths * 0.1f), (int) (heights * 0.9f)));
			points2.add(new Point((int) (widths * 0.2f), (int) (heights * 0.9f)));
			points2.add(new Point((int) (widths * 0.2f), (int) (heights * 0.8f)));
			points2.add(new Point((int) (widths * 0.3f), (int) (heights * 0.8f)));

			points2.add(new Point((int) (widths * 0.3f), (int) (heights * 0.7f)));
			points2.add(new Point((int) (widths * 0.4f), (int) (heights * 0.7f)));
			points2.add(new Point((int) (widths * 0.4f), (int) (heights * 0.6f)));
			points2.add(new Point((int) (widths * 0.5f), (int) (heights * 0.6f)));
			points2.add(new Point((int) (widths * 0.5f), (int) (heights * 0.5f)));

			points2.add(new Point((int) (widths * 0.6f), (int) (heights * 0.5f)));
			points2.add(new Point((int) (widths * 0.6f), (int) (heights * 0.4f)));
			points2.add(new Point((int) (widths * 0.7f), (int) (heights * 0.4f)));
			points2.add(new Point((int) (widths * 0.7f), (int) (heights * 0.3f)));
			points2.add(new Point((int) (widths * 0.8f), (int) (heights * 0.3f)));

			points2.add(new Point((int) (widths * 0.8f), (int) (heights * 0.2f)));
			points2.add(new Point((int) (widths * 0.9f), (int) (heights * 0.2f)));
			points2.add(new Point((int) (widths * 0.9f), (int) (heights * 0.1f)));
			points2.add(new Point((int) (widths * 1.0f), (int) (heights * 0.1f)));
			points2.add(new Point((int) (widths * 1.0f), (int) (heights * 0.0f)));

			points2.add(new Point((int) (widths * 1.0f), (int) (heights * 1.0f)));

			vPhoto2 = new SandboxView(this, bPhoto2);
			f2 = new CustomLayout(this, points2, Color.WHITE, iStroke);
			f2.addView(vPhoto2);
			lsave.addView(f2);
			lsave.addView(imgFrame);
		}
			break;
		}
	}

}
