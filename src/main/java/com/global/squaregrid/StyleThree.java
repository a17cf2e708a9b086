/*
 * Builds and exports a three-photo collage. Each slot is a CustomLayout made from a list of
 * polygon points, white and the stroke width iStroke. Each holds one SandboxView over a bitmap,
 * and all three sit inside the lsave container, whose size comes from the screen width. An add
 * button records its slot in photoSlot; the gallery result is copied into the shared scratch file
 * mFileTemp, passed to CropImage, and the crop result is decoded back into that slot. ChooseFr
 * rebuilds the three slots with another point set and overlay while keeping the bitmaps, and share
 * renders lsave to a bitmap that SaveThread writes as JPEG, scans and offers to a chooser.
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
 * Registers itself as the click listener for every button wired in onCreate and as the listener of
 * its own interstitial ad, so onClick and the ad callbacks below all run on this one instance.
 */
public class StyleThree extends Activity implements View.OnClickListener, InterstitialAdListener{
	private FrameLayout lsave;
	private ImageView imgFrame, imgMid;
	/**
	 * Request codes passed to startActivityForResult and matched in onActivityResult; the gallery
	 * pick and the crop use separate codes so their results can be told apart.
	 */
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;
	/**
	 * Single scratch file reused for every slot: each gallery pick overwrites it, CropImage gets
	 * its path, and the crop result is decoded from it.
	 */
	private File mFileTemp;
	/**
	 * Owned by SaveThread, which creates and shows it in its constructor and dismisses it in
	 * onPostExecute.
	 */
	ProgressDialog savingProcessing;
	/**
	 * Kept in a field so the anonymous client inside scanPhoto can reach the connection it belongs
	 * to and call scanFile and disconnect on it.
	 */
	MediaScannerConnection msConn;
	private RelativeLayout layoutFrame;
	/**
	 * Buttons wired in onCreate; each is both a click target handled in onClick and a view that
	 * gets the asset font.
	 */
	private TextView addPhoto1, addPhoto2,addPhoto3, picOne, picTwo, save, share,txtFrame,txtCloseFrame;
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";

	// load ads
	private InterstitialAd interstitialAd;

	/**
	 * Requests one interstitial; nothing is shown here, display waits for onAdLoaded once the load
	 * has finished.
	 */
	private void loadInterstitialAd() {
		// facebook ads
		interstitialAd = new InterstitialAd(this, "YOUR_PLACEMENT_ID");
		// The listener is set before loadAd so that onAdLoaded and onError for this load reach
		// this activity.
		interstitialAd.setAdListener(this);
		interstitialAd.loadAd();
	}

	@Override
	public void onInterstitialDisplayed(Ad ad) {
	}

	@Override
	public void onInterstitialDismissed(Ad ad) {
	}

	/**
	 * Shows the interstitial as soon as loading succeeds; onError and the other callbacks are
	 * empty, so a failed load leaves the screen as it is.
	 */
	@Override
	public void onAdLoaded(Ad ad) {
		interstitialAd.show();
	}

	@Override
	public void onError(Ad ad, AdError error) {
	}

	@Override
	public void onAdClicked(Ad ad) {
	}

	@Override
	public void onLoggingImpression(Ad ad) {
	}

	/**
	 * Frees the ad before the activity goes; the null check matters only if the activity is
	 * destroyed before loadInterstitialAd assigned the field.
	 */
	@Override
	protected void onDestroy() {
		if (interstitialAd != null) {
			interstitialAd.destroy();
		}
		super.onDestroy();
	}

	/**
	 * Polygon point lists for slots one to three; ChooseFr replaces them with new lists on each
	 * layout change.
	 */
	private List<Point> l, l2, l3;
	/**
	 * width and height hold the screen size in pixels; widths and heights are the collage size
	 * computed from width in onCreate, and iStroke is the border width passed to every
	 * CustomLayout.
	 */
	private int width, height, iStroke, widths, heights;
	/**
	 * Current slot containers; ChooseFr replaces them, so onClick, which reaches each slot's view
	 * through getChildAt(0), acts on the layout currently shown.
	 */
	private FrameLayout f1, f2, f3;
	private View vPhoto1, vPhoto2, vPhoto3;
	/**
	 * Bitmaps shown in each slot; they outlive ChooseFr rebuilds, which wrap the same pictures in
	 * new SandboxViews, and onActivityResult replaces one when a crop finishes.
	 */
	private Bitmap bPhoto1, bPhoto2, bPhoto3;
	/**
	 * Slot that the next crop result fills; the add-photo clicks set it before the picker starts
	 * and onActivityResult reads it, so it must be set before the result arrives. Starts at 1.
	 */
	private int photoSlot=1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentView must come before every findViewById call that follows.
		setContentView(R.layout.style_three);
		loadInterstitialAd();
		lsave = (FrameLayout) findViewById(R.id.layout_root);
		imgFrame = (ImageView) findViewById(R.id.img_fr);
		imgMid = (ImageView) findViewById(R.id.imgFrame);
		save = (TextView) findViewById(R.id.save);
		save.setOnClickListener(this);
		addPhoto1 = (TextView) findViewById(R.id.add_photo_1);
		addPhoto1.setOnClickListener(this);
		addPhoto2 = (TextView) findViewById(R.id.add_photo_2);
		addPhoto2.setOnClickListener(this);
		addPhoto3 = (TextView) findViewById(R.id.txt_add_photo3);
		addPhoto3.setOnClickListener(this);
		txtFrame = (TextView) findViewById(R.id.txt_frame);
		txtFrame.setOnClickListener(this);
		txtCloseFrame =(TextView) findViewById(R.id.txt_close_layout);
		txtCloseFrame.setOnClickListener(this);
		layoutFrame = (RelativeLayout) findViewById(R.id.layout_fr);
		// Reads the display size in pixels; only width feeds the collage size, height is stored
		// but not used below.
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		height = metrics.heightPixels;
		width = metrics.widthPixels;
		// The cast requires lsave's parent to be a LinearLayout. The params object is changed in
		// place without setLayoutParams; onCreate runs before the first layout pass, so the first
		// measure already sees the new size.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lsave.getLayoutParams();
		// Both sizes come from the screen width, giving a 2:3 frame: on a 1080 px wide screen
		// heights = 1080*12/10 = 1296 and widths = 1080*4/5 = 864. Multiplying before dividing
		// leaves integer truncation to the last step.
		heights = width * 12 / 10;
		widths = width * 4 / 5;
		// Border width scales with the frame: 864 / 38 = 22 px after integer division.
		iStroke = widths / 38;
		params.width = widths;
		params.height = heights;
		picOne = (TextView) findViewById(R.id.photo_1);
		picOne.setOnClickListener(this);
		picTwo = (TextView) findViewById(R.id.photo2);
		picTwo.setOnClickListener(this);
		share = (TextView) findViewById(R.id.share);
		share.setOnClickListener(this);

		// frame 1
		l = new ArrayList<Point>();
		// Slot one is the top band: from the two top corners down the right edge to 30% of
		// heights, then back left along a zigzag alternating between 30% and 27% (0.3*0.9) of
		// heights every tenth of widths. At 864x1296 the zigzag runs (864,388), (777,349),
		// (691,388), (604,349) and on to (0,388).
		l.add(new Point(0, 0));
		l.add(new Point(widths, 0));
		l.add(new Point(widths, (int) (heights * 0.3f)));
		l.add(new Point(widths * 9 / 10, (int) (heights * 0.3f * 0.9f)));
		l.add(new Point(widths * 8 / 10, (int) (heights * 0.3f * 1.0f)));
		l.add(new Point(widths * 7 / 10, (int) (heights * 0.3f * 0.9f)));
		l.add(new Point(widths * 6 / 10, (int) (heights * 0.3f * 1.0f)));
		l.add(new Point(widths * 5 / 10, (int) (heights * 0.3f * 0.9f)));
		l.add(new Point(widths * 4 / 10, (int) (heights * 0.3f * 1.0f)));
		l.add(new Point(widths * 3 / 10, (int) (heights * 0.3f * 0.9f)));
		l.add(new Point(widths * 2 / 10, (int) (heights * 0.3f * 1.0f)));
		l.add(new Point(widths * 1 / 10, (int) (heights * 0.3f * 0.9f)));
		l.add(new Point(widths * 0 / 10, (int) (heights * 0.3f * 1.0f)));
		
		// Demo pictures fill the slots until the user picks photos; slots one and three start from
		// the same drawable.
		bPhoto1=BitmapFactory.decodeResource(getResources(), R.drawable.demo_one);
		vPhoto1 = new SandboxView(this, bPhoto1);
		// f1 is built from the point list, white and iStroke; the SandboxView becomes its only
		// child, which is why onClick can reach it as getChildAt(0).
		f1 = new CustomLayout(this, l, Color.WHITE, iStroke);
		f1.addView(vPhoto1);
		// Slots are added in order, and a FrameLayout draws later children over earlier ones, so
		// slot three is drawn above slot two and slot two above slot one.
		lsave.addView(f1);
		// fr2
		l2 = new ArrayList<Point>();
		// Slot two starts at the bottom corners and climbs to a zigzag at 31% and 27.9% (0.31*0.9)
		// of heights, so its outline spans everything below the top band. At height 1296 that edge
		// sits at 401/361, leaving a 12 to 13 px strip below slot one's 388/349 edge.
		l2.add(new Point(0, heights));
		l2.add(new Point(widths, heights));
		l2.add(new Point(widths, (int) (heights * 0.31f)));
		l2.add(new Point(widths * 9 / 10, (int) (heights * 0.31f * 0.9f)));
		l2.add(new Point(widths * 8 / 10, (int) (heights * 0.31f * 1.0f)));
		l2.add(new Point(widths * 7 / 10, (int) (heights * 0.31f * 0.9f)));
		l2.add(new Point(widths * 6 / 10, (int) (heights * 0.31f * 1.0f)));
		l2.add(new Point(widths * 5 / 10, (int) (heights * 0.31f * 0.9f)));
		l2.add(new Point(widths * 4 / 10, (int) (heights * 0.31f * 1.0f)));
		l2.add(new Point(widths * 3 / 10, (int) (heights * 0.31f * 0.9f)));
		l2.add(new Point(widths * 2 / 10, (int) (heights * 0.31f * 1.0f)));
		l2.add(new Point(widths * 1 / 10, (int) (heights * 0.31f * 0.9f)));
		l2.add(new Point(widths * 0 / 10, (int) (heights * 0.31f * 1.0f)));
		bPhoto2= BitmapFactory.decodeResource(getResources(), R.drawable.demo_two);
		vPhoto2 = new SandboxView(this, bPhoto2);
		f2 = new CustomLayout(this, l2, Color.WHITE, iStroke);
		f2.addView(vPhoto2);
		lsave.addView(f2);
		// Slot three also starts at the bottom corners, but its zigzag is at 71% and 67.45%
		// (0.71*0.95) of heights, 920/874 at height 1296. Added last, it is drawn over the lower
		// part of slot two's outline.
		l3 = new ArrayList<Point>();
		l3.add(new Point(0, heights));
		l3.add(new Point(widths, heights));
		l3.add(new Point(widths, (int) (heights * 0.71f)));
		l3.add(new Point(widths * 9 / 10, (int) (heights * 0.71f * 0.95f)));
		l3.add(new Point(widths * 8 / 10, (int) (heights * 0.71f * 1.0f)));
		l3.add(new Point(widths * 7 / 10, (int) (heights * 0.71f * 0.95f)));
		l3.add(new Point(widths * 6 / 10, (int) (heights * 0.71f * 1.0f)));
		l3.add(new Point(widths * 5 / 10, (int) (heights * 0.71f * 0.95f)));
		l3.add(new Point(widths * 4 / 10, (int) (heights * 0.71f * 1.0f)));
		l3.add(new Point(widths * 3 / 10, (int) (heights * 0.71f * 0.95f)));
		l3.add(new Point(widths * 2 / 10, (int) (heights * 0.71f * 1.0f)));
		l3.add(new Point(widths * 1 / 10, (int) (heights * 0.71f * 0.95f)));
		l3.add(new Point(widths * 0 / 10, (int) (heights * 0.71f * 1.0f)));
		bPhoto3=BitmapFactory.decodeResource(getResources(), R.drawable.demo_one);
		vPhoto3 = new SandboxView(this, bPhoto3);
		f3 = new CustomLayout(this, l3, Color.WHITE, iStroke);
		f3.addView(vPhoto3);
		lsave.addView(f3);
		// The scratch file goes to the external storage root when storage is mounted and to the
		// app's private files directory otherwise; the choice is made once here, so a later mount
		// or unmount does not move it.
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}
		// Loads font.ttf from the assets folder and applies it to each button; createFromAsset
		// throws if that asset is missing.
		Typeface tf = Typeface.createFromAsset(getAssets(),"font.ttf");
		txtCloseFrame.setTypeface(tf);
		txtFrame.setTypeface(tf);
		addPhoto1.setTypeface(tf);
		addPhoto2.setTypeface(tf);
		save.setTypeface(tf);
		share.setTypeface(tf);
		picOne.setTypeface(tf);
		picTwo.setTypeface(tf);
		addPhoto3.setTypeface(tf);
	}

	/**
	 * Dispatches button clicks by view id. The add-photo cases enable only their own slot's view,
	 * record the slot in photoSlot and open the gallery; photo_1, photo2 and save enable one slot
	 * and play scale1 on its container; txt_frame and txt_close_layout show and hide layoutFrame;
	 * share exports the collage. Other ids reach default and do nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add_photo_1:
			// Only the slot being filled keeps its view enabled; getChildAt(0) is the single
			// SandboxView each container holds.
			f1.getChildAt(0).setEnabled(true);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(false);
			photoSlot =1;
			// ACTION_PICK on the external image collection returns a content Uri in
			// data.getData(), which onActivityResult copies into mFileTemp. The aspect and output
			// extras travel on this intent; the crop's 3:4 aspect is set separately in
			// startCropImage.
			Intent intent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.putExtra("aspectX", 3);
			intent.putExtra("aspectY", 4);
			intent.putExtra("outputX", 1200);
			intent.putExtra("outputY", 1800);
			// Returns at once; the slot is filled later, when the crop result arrives in
			// onActivityResult.
			startActivityForResult(intent, REQUEST_CODE_GALLERY);
			break;
		// Same flow as slot one; photoSlot = 3 sends the cropped picture to f3.
		case R.id.txt_add_photo3:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(true);
			photoSlot =3;
			Intent intent3 = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent3.putExtra("aspectX", 3);
			intent3.putExtra("aspectY", 4);
			intent3.putExtra("outputX", 1200);
			intent3.putExtra("outputY", 1800);
			startActivityForResult(intent3, REQUEST_CODE_GALLERY);
			break;
		case R.id.txt_frame:
			layoutFrame.setVisibility(View.VISIBLE);
			break;
		case R.id.txt_close_layout:
			layoutFrame.setVisibility(View.GONE);
			break;
		// Same flow again; photoSlot = 2 sends the cropped picture to f2.
		case R.id.add_photo_2:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(true);
			f3.getChildAt(0).setEnabled(false);
			photoSlot=2;
			Intent intent2 = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent2.putExtra("aspectX", 3);
			intent2.putExtra("aspectY", 4);
			intent2.putExtra("outputX", 1200);
			intent2.putExtra("outputY", 1800);
			startActivityForResult(intent2, REQUEST_CODE_GALLERY);
			break;
		case R.id.photo_1:

			f1.getChildAt(0).setEnabled(true);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(false);
			// The animation is loaded anew for each click and started on the container f1, not on
			// its child view.
			Animation imAnim = AnimationUtils.loadAnimation(this, R.anim.scale1);
			f1.startAnimation(imAnim);
			break;
			
		case R.id.photo2:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(true);
			f3.getChildAt(0).setEnabled(false);
			Animation imAnim2 = AnimationUtils.loadAnimation(this, R.anim.scale1);
			f2.startAnimation(imAnim2);
			break;
		// Enables only slot three and plays scale1 on f3, the same pattern as the photo_1 and
		// photo2 cases.
		case R.id.save:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(true);
			Animation imAnim1 = AnimationUtils.loadAnimation(this, R.anim.scale1);
			f3.startAnimation(imAnim1);
			break;
		case R.id.share:
			// Renders the container as it is now, overlay included, on the UI thread; encoding and
			// writing then run in SaveThread. lsave must already be laid out, since a zero width
			// or height makes createBitmap throw.
			Bitmap b = getBitmapFromView(lsave);
			// Passing true makes onPostExecute open the share chooser after a successful write
			// instead of only showing a toast.
			new SaveThread(b, true).execute();
			break;
		default:
			break;
		}
	}

	/**
	 * Any result other than RESULT_OK returns early, so a cancelled pick or crop leaves every slot
	 * unchanged. A gallery result is copied to the scratch file and starts the crop; a crop result
	 * is decoded from the scratch file into the slot named by photoSlot.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case REQUEST_CODE_GALLERY:

			// Both streams are try-with-resources, so a null data, a missing Uri or a failed open
			// throws inside the try and lands in the catch, which only logs; the crop then never
			// starts.
			try (InputStream inputStream = getContentResolver().openInputStream(
						data.getData());
				FileOutputStream fileOutputStream = new FileOutputStream(
						mFileTemp)) {
				copyStream(inputStream, fileOutputStream);
				fileOutputStream.close();
				inputStream.close();
				// The crop starts only after the copy has completed and both streams are closed,
				// so CropImage gets a complete file.
				startCropImage();
			} catch (Exception e) {
				Log.e("<>", "Error while creating temp file", e);
			}

			break;
		case REQUEST_CODE_TAKE_PICTURE:
			startCropImage();
			break;
		// A crop result without an image-path extra returns early, skipping the super call at the
		// end.
		case REQUEST_CODE_CROP_IMAGE:
			String path = data.getStringExtra("image-path");
			if (path == null) {
				return;
			}					
			// The bitmap is decoded from mFileTemp, not from the returned path, and stored in the
			// bPhoto field so a later ChooseFr keeps it. A photoSlot other than 1, 2 or 3 fills
			// nothing.
			if (photoSlot == 1) { 
				bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
				SandboxView vPhoto1 = new SandboxView(getBaseContext(), bPhoto1);
				// Removing the old child first keeps exactly one child in the container, so
				// getChildAt(0) in onClick reaches the new view; the new view starts enabled, as
				// every View does.
				f1.removeAllViews();
				f1.addView(vPhoto1);
			} else if (photoSlot == 2) {
				bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
				SandboxView vPhoto2 = new SandboxView(getBaseContext(), bPhoto2);
				f2.removeAllViews();
				f2.addView(vPhoto2);
			} else if (photoSlot == 3) {
				bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());
				SandboxView vPhoto3 = new SandboxView(getBaseContext(), bPhoto3);
				f3.removeAllViews();
				f3.addView(vPhoto3);
			}
			break;
		default:
			break;
		}
		// Reached for every RESULT_OK request except a crop that returned no image-path.
		super.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * Hands the scratch file's path to CropImage with a 3:4 aspect and scaling on; its answer
	 * comes back as REQUEST_CODE_CROP_IMAGE.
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
	 * Copies until read returns -1, writing only the bytes each read delivered: a 2500-byte input
	 * goes out as 1024, 1024 and 452 bytes, or in other sizes if read returns fewer. Neither
	 * stream is closed here; the caller owns them.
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
	 * Runs on SaveThread's background thread. Encodes the bitmap as JPEG at quality 100 into a
	 * named folder under external storage, starts a media scan and returns the file path; any
	 * exception is printed and "" is returned, which SaveThread treats as failure.
	 */
	public String savePhoto(Bitmap bitmap) {
		File sdCardDirectory = new File(Environment.getExternalStorageDirectory(),
				"GlobalStudioCollage");
		// The result of mkdir is not checked; if the folder still does not exist, opening the
		// output stream throws and the catch leads to the "" return.
		sdCardDirectory.mkdir();
		Calendar c = Calendar.getInstance();
		// Each field is padded to two digits and MONTH counts from 0. Only saves within the same
		// second get the same name, and the later one overwrites that file.
		String dateString = fromInt(c.get(Calendar.MONTH))
				+ fromInt(c.get(Calendar.DAY_OF_MONTH))
				+ fromInt(c.get(Calendar.YEAR))
				+ fromInt(c.get(Calendar.HOUR_OF_DAY))
				+ fromInt(c.get(Calendar.MINUTE))
				+ fromInt(c.get(Calendar.SECOND));
		File image = new File(sdCardDirectory, dateString + ".jpg");
		try (FileOutputStream outStream = new FileOutputStream(image)) {
			// The boolean result of compress is not checked; only an exception counts as failure
			// here.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
			outStream.flush();
			outStream.close();
			// The scan is started before the path is returned and finishes asynchronously through
			// scanPhoto's callbacks.
			scanPhoto(image.toString());
			return image.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ""; 
	}

	/**
	 * Left-pads values below 10 with one zero: 7 gives "07", 10 gives "10"; a four-digit year
	 * passes through unchanged.
	 */
	public String fromInt(int val) {
		return val < 10 ? "0" + val : String.valueOf(val);
	}

	/**
	 * Connects to the media scanner and, once connected, scans the one file; a null MIME type
	 * leaves the scanner to infer the type from the file extension. The connection stays open
	 * until onScanCompleted disconnects it.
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
	 * Runs savePhoto off the UI thread. The constructor runs on the thread that creates the task,
	 * here the UI thread in onClick; onPostExecute runs back on the UI thread and chooses between
	 * a toast and the share chooser from linkSave and share.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void> {
		Bitmap bitmap;
		private boolean share;
		/**
		 * Stays empty if savePhoto fails, which onPostExecute reads as failure.
		 */
		private String linkSave = "";

		public SaveThread(Bitmap bitmap, boolean share) {
			this.bitmap = bitmap;
			this.share = share;
			// The dialog is created and shown when the task is constructed, before execute, so it
			// appears immediately after the share click.
			savingProcessing = new ProgressDialog(StyleThree.this);
			savingProcessing.setMessage("Saving..");
			savingProcessing.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// savePhoto, and through it scanPhoto, is called here on the background thread.
			linkSave = savePhoto(bitmap);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// The dialog is dismissed first, on both the toast and the share path.
			savingProcessing.dismiss();
			// An empty path, meaning the write failed, or share == false both end here with a
			// toast that tells whether the photo was saved.
			if (linkSave.equals("") || !share) {
				Toast.makeText(StyleThree.this, linkSave.equals("") ? "Photo could not be saved"
						: "Photo is saved to GlobalStudioCollage folder", Toast.LENGTH_LONG)
						.show();
			} else { 
				// Builds an ACTION_SEND for any image type with fixed subject and body text and
				// the saved file as a file Uri in EXTRA_STREAM, then lets the user choose the
				// target app through a chooser.
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("image/*");

				intent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
				intent.putExtra(Intent.EXTRA_TEXT, "Here is the share content body");
				Uri myUri = Uri.fromFile(new File(linkSave));
				intent.putExtra(Intent.EXTRA_STREAM, myUri);
				startActivity(Intent.createChooser(intent, "Share via"));
			}
		}
	}
	/**
	 * Draws a view into a new ARGB_8888 bitmap of its current size: first its background drawable,
	 * or transparent when it has none, then the view itself with its children. At 864x1296 the
	 * bitmap takes 864*1296*4 = 4,478,976 bytes.
	 */
	public static Bitmap getBitmapFromView(View view) {
		Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),
				view.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(returnedBitmap);
		Drawable bgDrawable = view.getBackground();
		if (bgDrawable != null)
			bgDrawable.draw(canvas);
		else
			canvas.drawColor(Color.TRANSPARENT);
		view.draw(canvas);
		return returnedBitmap;
	}
	/**
	 * Switches the collage to another layout by view id. Every case first clears lsave, builds
	 * three new point lists, wraps the current bPhoto bitmaps in new SandboxViews inside new
	 * CustomLayouts and adds them in slot order. fr01 to fr14 also set a drawable on imgFrame and
	 * add it last, so it is drawn above the photos. Unlisted ids leave the collage untouched.
	 */
	public void ChooseFr(View v) {
		switch (v.getId()) {
		case R.id.fr00:
			// fr00 rebuilds the zigzag layout from onCreate and does not add imgFrame back, so no
			// overlay shows after it.
			lsave.removeAllViews();
			// frame 1
			l = new ArrayList<Point>();
			l.add(new Point(0, 0));
			l.add(new Point(widths, 0));
			l.add(new Point(widths, (int) (heights * 0.3f)));
			l.add(new Point(widths * 9 / 10, (int) (heights * 0.3f * 0.9f)));
			l.add(new Point(widths * 8 / 10, (int) (heights * 0.3f * 1.0f)));
			l.add(new Point(widths * 7 / 10, (int) (heights * 0.3f * 0.9f)));
			l.add(new Point(widths * 6 / 10, (int) (heights * 0.3f * 1.0f)));
			l.add(new Point(widths * 5 / 10, (int) (heights * 0.3f * 0.9f)));
			l.add(new Point(widths * 4 / 10, (int) (heights * 0.3f * 1.0f)));
			l.add(new Point(widths * 3 / 10, (int) (heights * 0.3f * 0.9f)));
			l.add(new Point(widths * 2 / 10, (int) (heights * 0.3f * 1.0f)));
			l.add(new Point(widths * 1 / 10, (int) (heights * 0.3f * 0.9f)));
			l.add(new Point(widths * 0 / 10, (int) (heights * 0.3f * 1.0f)));
			
			// New views come from the stored bitmaps, so the pictures carry over; all three new
			// views start enabled.
			vPhoto1 = new SandboxView(this, bPhoto1);
			f1 = new CustomLayout(this, l, Color.WHITE, iStroke);
			f1.addView(vPhoto1);
			lsave.addView(f1);
			// fr2
			l2 = new ArrayList<Point>();
			l2.add(new Point(0, heights));
			l2.add(new Point(widths, heights));
			l2.add(new Point(widths, (int) (heights * 0.31f)));
			l2.add(new Point(widths * 9 / 10, (int) (heights * 0.31f * 0.9f)));
			l2.add(new Point(widths * 8 / 10, (int) (heights * 0.31f * 1.0f)));
			l2.add(new Point(widths * 7 / 10, (int) (heights * 0.31f * 0.9f)));
			l2.add(new Point(widths * 6 / 10, (int) (heights * 0.31f * 1.0f)));
			l2.add(new Point(widths * 5 / 10, (int) (heights * 0.31f * 0.9f)));
			l2.add(new Point(widths * 4 / 10, (int) (heights * 0.31f * 1.0f)));
			l2.add(new Point(widths * 3 / 10, (int) (heights * 0.31f * 0.9f)));
			l2.add(new Point(widths * 2 / 10, (int) (heights * 0.31f * 1.0f)));
			l2.add(new Point(widths * 1 / 10, (int) (heights * 0.31f * 0.9f)));
			l2.add(new Point(widths * 0 / 10, (int) (heights * 0.31f * 1.0f)));
			
			vPhoto2 = new SandboxView(this, bPhoto2);
			f2 = new CustomLayout(this, l2, Color.WHITE, iStroke);
			f2.addView(vPhoto2);
			lsave.addView(f2);
			l3 = new ArrayList<Point>();
			l3.add(new Point(0, heights));
			l3.add(new Point(widths, heights));
			l3.add(new Point(widths, (int) (heights * 0.71f)));
			l3.add(new Point(widths * 9 / 10, (int) (heights * 0.71f * 0.95f)));
			l3.add(new Point(widths * 8 / 10, (int) (heights * 0.71f * 1.0f)));
			l3.add(new Point(widths * 7 / 10, (int) (heights * 0.71f * 0.95f)));
			l3.add(new Point(widths * 6 / 10, (int) (heights * 0.71f * 1.0f)));
			l3.add(new Point(widths * 5 / 10, (int) (heights * 0.71f * 0.95f)));
			l3.add(new Point(widths * 4 / 10, (int) (heights * 0.71f * 1.0f)));
			l3.add(new Point(widths * 3 / 10, (int) (heights * 0.71f * 0.95f)));
			l3.add(new Point(widths * 2 / 10, (int) (heights * 0.71f * 1.0f)));
			l3.add(new Point(widths * 1 / 10, (int) (heights * 0.71f * 0.95f)));
			l3.add(new Point(widths * 0 / 10, (int) (heights * 0.71f * 1.0f)));
			vPhoto3 = new SandboxView(this, bPhoto3);
			f3 = new CustomLayout(this, l3, Color.WHITE, iStroke);
			f3.addView(vPhoto3);
			lsave.addView(f3);
			break;
		// fr01, fr02 and fr03 repeat the fr00 zigzag polygons and differ only in the drawable set
		// on imgFrame.
		case R.id.fr01:
			lsave.removeAllViews();
			imgFrame.setImageResource(R.drawable.egg);
			// frame 1
			l = new ArrayList<Point>();
			l.add(new Point(0, 0));
			l.add(new Point(widths, 0));
			l.add(new Point(widths, (int) (heights * 0.3f)));
			l.add(new Point(widths * 9 / 10, (int) (heights * 0.3f * 0.9f)));
			l.add(new Point(widths * 8 / 10, (int) (heights * 0.3f * 1.0f)));
			l.add(new Point(widths * 7 / 10, (int) (heights * 0.3f * 0.9f)));
			l.add(new Point(widths * 6 / 10, (int) (heights * 0.3f * 1.0f)));
			l.add(new Point(widths * 5 / 10, (int) (heights * 0.3f * 0.9f)));
			l.add(new Point(widths * 4 / 10, (int) (heights * 0.3f * 1.0f)));
			l.add(new Point(widths * 3 / 10, (int) (heights * 0.3f * 0.9f)));
			l.add(new Point(widths * 2 / 10, (int) (heights * 0.3f * 1.0f)));
			l.add(new Point(widths * 1 / 10, (int) (heights * 0.3f * 0.9f)));
			l.add(new Point(widths * 0 / 10, (int) (heights * 0.3f * 1.0f)));
			vPhoto1 = new SandboxView(this, bPhoto1);
			f1 = new CustomLayout(this, l, Color.WHITE, iStroke);
			f1.addView(vPhoto1);
			lsave.addView(f1);
			// fr2
			l2 = new ArrayList<Point>();
			l2.add(new Point(0, heights));
			l2.add(new Point(widths, heights));
			l2.add(new Point(widths, (int) (heights * 0.31f)));
			l2.add(new Point(widths * 9 / 10, (int) (heights * 0.31f * 0.9f)));
			l2.add(new Point(widths * 8 / 10, (int) (heights * 0.31f * 1.0f)));
			l2.add(new Point(widths * 7 / 10, (int) (heights * 0.31f * 0.9f)));
			l2.add(new Point(widths * 6 / 10, (int) (heights * 0.31f * 1.0f)));
			l2.add(new Point(widths * 5 / 10, (int) (heights * 0.31f * 0.9f)));
			l2.add(new Point(widths * 4 / 10, (int) (heights * 0.31f * 1.0f)));
			l2.add(new Point(widths * 3 / 10, (int) (heights * 0.31f * 0.9f)));
			l2.add(new Point(widths * 2 / 10, (int) (heights * 0.31f * 1.0f)));
			l2.add(new Point(widths * 1 / 10, (int) (heights * 0.31f * 0.9f)));
			l2.add(new Point(widths * 0 / 10, (int) (heights * 0.31f * 1.0f)));
			vPhoto2 = new SandboxView(this, bPhoto2);
			f2 = new CustomLayout(this, l2, Color.WHITE, iStroke);
			f2.addView(vPhoto2);
			lsave.addView(f2);
			l3 = new ArrayList<Point>();
			l3.add(new Point(0, heights));
			l3.add(new Point(widths, heights));
			l3.add(new Point(widths, (int) (heights * 0.71f)));
			l3.add(new Point(widths * 9 / 10, (int) (heights * 0.71f * 0.95f)));
			l3.add(new Point(widths * 8 / 10, (int) (heights * 0.71f * 1.0f)));
			l3.add(new Point(widths * 7 / 10, (int) (heights * 0.71f * 0.95f)));
			l3.add(new Point(widths * 6 / 10, (int) (heights * 0.71f * 1.0f)));
			l3.add(new Point(widths * 5 / 10, (int) (heights * 0.71f * 0.95f)));
			l3.add(new Point(widths * 4 / 10, (int) (heights * 0.71f * 1.0f)));
			l3.add(new Point(widths * 3 / 10, (int) (heights * 0.71f * 0.95f)));
			l3.add(new Point(widths * 2 / 10, (int) (heights * 0.71f * 1.0f)));
			l3.add(new Point(widths * 1 / 10, (int) (heights * 0.71f * 0.95f)));
			l3.add(new Point(widths * 0 / 10, (int) (heights * 0.71f * 1.0f)));
			vPhoto3 = new SandboxView(this, bPhoto3);
			f3 = new CustomLayout(this, l3, Color.WHITE, iStroke);
			f3.addView(vPhoto3);
			lsave.addView(f3);
			// Added after the three slots so it is drawn on top; when the previous layout also
			// added imgFrame, removeAllViews has already detached it, so it can be added again.
			lsave.addView(imgFrame);

			break;
		case R.id.fr02:
			lsave.removeAllViews();
			imgFrame.setImageResource(R.drawable.retange);
			// frame1
			l = new ArrayList<Point>();
			l.add(new Point(0, 0));
			l.add(new Point(widths, 0));
			l.add(new Point(widths, (int) (heights * 0.3f)));
			l.add(new Point(widths * 9 / 10, (int) (heights * 0.3f * 0.9f)));
			l.add(new Point(widths * 8 / 10, (int) (heights * 0.3f * 1.0f)));
			l.add(new Point(widths * 7 / 10, (int) (heights * 0.3f * 0.9f)));
			l.add(new Point(widths * 6 / 10, (int) (heights * 0.3f * 1.0f)));
			l.add(new Point(widths * 5 / 10, (int) (heights * 0.3f * 0.9f)));
			l.add(new Point(widths * 4 / 10, (int) (heights * 0.3f * 1.0f)));
			l.add(new Point(widths * 3 / 10, (int) (heights * 0.3f * 0.9f)));
			l.add(new Point(widths * 2 / 10, (int) (heights * 0.3f * 1.0f)));
			l.add(new Point(widths * 1 / 10, (int) (heights * 0.3f * 0.9f)));
			l.add(new Point(widths * 0 / 10, (int) (heights * 0.3f * 1.0f)));
			vPhoto1 = new SandboxView(this, bPhoto1);

			f1 = new CustomLayout(this, l, Color.WHITE, iStroke);
			f1.addView(vPhoto1);
			lsave.addView(f1);
			// frame2
			l2 = new ArrayList<Point>();
			l2.add(new Point(0, heights));
			l2.add(new Point(widths, heights));
			l2.add(new Point(widths, (int) (heights * 0.31f)));
			l2.add(new Point(widths * 9 / 10, (int) (heights * 0.31f * 0.9f)));
			l2.add(new Point(widths * 8 / 10, (int) (heights * 0.31f * 1.0f)));
			l2.add(new Point(widths * 7 / 10, (int) (heights * 0.31f * 0.9f)));
			l2.add(new Point(widths * 6 / 10, (int) (heights * 0.31f * 1.0f)));
			l2.add(new Point(widths * 5 / 10, (int) (heights * 0.31f * 0.9f)));
			l2.add(new Point(widths * 4 / 10, (int) (heights * 0.31f * 1.0f)));
			l2.add(new Point(widths * 3 / 10, (int) (heights * 0.31f * 0.9f)));
			l2.add(new Point(widths * 2 / 10, (int) (heights * 0.31f * 1.0f)));
			l2.add(new Point(widths * 1 / 10, (int) (heights * 0.31f * 0.9f)));
			l2.add(new Point(widths * 0 / 10, (int) (heights * 0.31f * 1.0f)));
			vPhoto2 = new SandboxView(this, bPhoto2);
			f2 = new CustomLayout(this, l2, Color.WHITE, iStroke);
			f2.addView(vPhoto2);
			lsave.addView(f2);
			l3 = new ArrayList<Point>();
			l3.add(new Point(0, heights));
			l3.add(new Point(widths, heights));
			l3.add(new Point(widths, (int) (heights * 0.71f)));
			l3.add(new Point(widths * 9 / 10, (int) (heights * 0.71f * 0.95f)));
			l3.add(new Point(widths * 8 / 10, (int) (heights * 0.71f * 1.0f)));
			l3.add(new Point(widths * 7 / 10, (int) (heights * 0.71f * 0.95f)));
			l3.add(new Point(widths * 6 / 10, (int) (heights * 0.71f * 1.0f)));
			l3.add(new Point(widths * 5 / 10, (int) (heights * 0.71f * 0.95f)));
			l3.add(new Point(widths * 4 / 10, (int) (heights * 0.71f * 1.0f)));
			l3.add(new Point(widths * 3 / 10, (int) (heights * 0.71f * 0.95f)));
			l3.add(new Point(widths * 2 / 10, (int) (heights * 0.71f * 1.0f)));
			l3.add(new Point(widths * 1 / 10, (int) (heights * 0.71f * 0.95f)));
			l3.add(new Point(widths * 0 / 10, (int) (heights * 0.71f * 1.0f)));
			vPhoto3 = new SandboxView(this, bPhoto3);
			f3 = new CustomLayout(this, l3, Color.WHITE, iStroke);
			f3.addView(vPhoto3);
			lsave.addView(f3);
			lsave.addView(imgFrame);
			break;
		case R.id.fr03:
			lsave.removeAllViews();
			imgFrame.setImageResource(R.drawable.tg);
			// Frame 1
			l = new ArrayList<Point>();
			l.add(new Point(0, 0));
			l.add(new Point(widths, 0));
			l.add(new Point(widths, (int) (heights * 0.3f)));
			l.add(new Point(widths * 9 / 10, (int) (heights * 0.3f * 0.9f)));
			l.add(new Point(widths * 8 / 10, (int) (heights * 0.3f * 1.0f)));
			l.add(new Point(widths * 7 / 10, (int) (heights * 0.3f * 0.9f)));
			l.add(new Point(widths * 6 / 10, (int) (heights * 0.3f * 1.0f)));
			l.add(new Point(widths * 5 / 10, (int) (heights * 0.3f * 0.9f)));
			l.add(new Point(widths * 4 / 10, (int) (heights * 0.3f * 1.0f)));
			l.add(new Point(widths * 3 / 10, (int) (heights * 0.3f * 0.9f)));
			l.add(new Point(widths * 2 / 10, (int) (heights * 0.3f * 1.0f)));
			l.add(new Point(widths * 1 / 10, (int) (heights * 0.3f * 0.9f)));
			l.add(new Point(widths * 0 / 10, (int) (heights * 0.3f * 1.0f)));
			vPhoto1 = new SandboxView(this, bPhoto1);
			f1 = new CustomLayout(this, l, Color.WHITE, iStroke);
			f1.addView(vPhoto1);
			lsave.addView(f1);
			// Frame 2
			l2 = new ArrayList<Point>();
			l2.add(new Point(0, heights));
			l2.add(new Point(widths, heights));
			l2.add(new Point(widths, (int) (heights * 0.31f)));
			l2.add(new Point(widths * 9 / 10, (int) (heights * 0.31f * 0.9f)));
			l2.add(new Point(widths * 8 / 10, (int) (heights * 0.31f * 1.0f)));
			l2.add(new Point(widths * 7 / 10, (int) (heights * 0.31f * 0.9f)));
			l2.add(new Point(widths * 6 / 10, (int) (heights * 0.31f * 1.0f)));
			l2.add(new Point(widths * 5 / 10, (int) (heights * 0.31f * 0.9f)));
			l2.add(new Point(widths * 4 / 10, (int) (heights * 0.31f * 1.0f)));
			l2.add(new Point(widths * 3 / 10, (int) (heights * 0.31f * 0.9f)));
			l2.add(new Point(widths * 2 / 10, (int) (heights * 0.31f * 1.0f)));
			l2.add(new Point(widths * 1 / 10, (int) (heights * 0.31f * 0.9f)));
			l2.add(new Point(widths * 0 / 10, (int) (heights * 0.31f * 1.0f)));
			vPhoto2 = new SandboxView(this, bPhoto2);
			f2 = new CustomLayout(this, l2, Color.WHITE, iStroke);
			f2.addView(vPhoto2);
			lsave.addView(f2);
			// frame 3
			l3 = new ArrayList<Point>();
			l3.add(new Point(0, heights));
			l3.add(new Point(widths, heights));
			l3.add(new Point(widths, (int) (heights * 0.71f)));
			l3.add(new Point(widths * 9 / 10, (int) (heights * 0.71f * 0.95f)));
			l3.add(new Point(widths * 8 / 10, (int) (heights * 0.71f * 1.0f)));
			l3.add(new Point(widths * 7 / 10, (int) (heights * 0.71f * 0.95f)));
			l3.add(new Point(widths * 6 / 10, (int) (heights * 0.71f * 1.0f)));
			l3.add(new Point(widths * 5 / 10, (int) (heights * 0.71f * 0.95f)));
			l3.add(new Point(widths * 4 / 10, (int) (heights * 0.71f * 1.0f)));
			l3.add(new Point(widths * 3 / 10, (int) (heights * 0.71f * 0.95f)));
			l3.add(new Point(widths * 2 / 10, (int) (heights * 0.71f * 1.0f)));
			l3.add(new Point(widths * 1 / 10, (int) (heights * 0.71f * 0.95f)));
			l3.add(new Point(widths * 0 / 10, (int) (heights * 0.71f * 1.0f)));
			vPhoto3 = new SandboxView(this, bPhoto3);
			f3 = new CustomLayout(this, l3, Color.WHITE, iStroke);
			f3.addView(vPhoto3);
			lsave.addView(f3);
			lsave.addView(imgFrame);
			break;
		// fr04 replaces the zigzags with straight edges: slot one is the rectangle above 30% of
		// heights, slot two everything below 31%, slot three everything below 71%, each a
		// four-point polygon, drawn in the same order as before.
		case R.id.fr04:
			lsave.removeAllViews();
			imgFrame.setImageResource(R.drawable.egg);
			// frame 1
			l = new ArrayList<Point>();
			l.add(new Point(0, 0));
			l.add(new Point(widths, 0));
			l.add(new Point(widths, (int) (heights * 0.3f)));
			l.add(new Point(widths * 0 / 10, (int) (heights * 0.3f * 1.0f)));

			vPhoto1 = new SandboxView(this, bPhoto1);
			f1 = new CustomLayout(this, l, Color.WHITE, iStroke);
			f1.addView(vPhoto1);
			lsave.addView(f1);
			// frame 2
			l2 = new ArrayList<Point>();
			l2.add(new Point(0, heights));
			l2.add(new Point(widths, heights));
			l2.add(new Point(widths, (int) (heights * 0.31f)));
			l2.add(new Point(widths * 0 / 10, (int) (heights * 0.31f * 1.0f)));
			vPhoto2 = new SandboxView(this, bPhoto2);
			f2 = new CustomLayout(this, l2, Color.WHITE, iStroke);
			f2.addView(vPhoto2);
			lsave.addView(f2);
			l3 = new ArrayList<Point>();
			l3.add(new Point(0, heights));
			l3.add(new Point(widths, heights));
			l3.add(new Point(widths, (int) (heights * 0.71f)));
			l3.add(new Point(widths * 0 / 10, (int) (heights * 0.71f * 1.0f)));
			vPhoto3 = new SandboxView(this, bPhoto3);
			f3 = new CustomLayout(this, l3, Color.WHITE, iStroke);
			f3.addView(vPhoto3);
			lsave.addView(f3);
			lsave.addView(imgFrame);
			break;
		// The edges slant: slot one's lower edge and slot two's upper edge run from 25% of heights
		// at the right to 30% and 31% at the left, 324 to 388 and 324 to 401 at height 1296, so
		// the two meet at the right corner; slot three's upper edge runs from 81% (1049) at the
		// right to 71% (920) at the left.
		case R.id.fr05:
			lsave.removeAllViews();
			imgFrame.setImageResource(R.drawable.tg);
			// frame 1
			l = new ArrayList<Point>();
			l.add(new Point(0, 0));
			l.add(new Point(widths, 0));
			l.add(new Point(widths, (int) (heights * 0.25f)));
			l.add(new Point(widths * 0 / 10, (int) (heights * 0.3f * 1.0f)));

			vPhoto1 = new SandboxView(this, bPhoto1);
			f1 = new CustomLayout(this, l, Color.WHITE, iStroke);
			f1.addView(vPhoto1);
			lsave.addView(f1);
			// frame 2
			l2 = new ArrayList<Point>();
			l2.add(new Point(0, heights));
			l2.add(new Point(widths, heights));
			l2.add(new Point(widths, (int) (heights * 0.25f)));
			l2.add(new Point(widths * 0 / 10, (int) (heights * 0.31f * 1.0f)));
			
			vPhoto2 = new SandboxView(this, bPhoto2);
			f2 = new CustomLayout(this, l2, Color.WHITE, iStroke);
			f2.addView(vPhoto2);
			lsave.addView(f2);
			l3 = new ArrayList<Point>();
			l3.add(new Point(0, heights));
			l3.add(new Point(widths, heights));
			l3.add(new Point(widths, (int) (heights * 0.81f)));
			l3.add(new Point(widths * 0 / 10, (int) (heights * 0.71f * 1.0f)));
			vPhoto3 = new SandboxView(this, bPhoto3);
			f3 = new CustomLayout(this, l3, Color.WHITE, iStroke);
			f3.addView(vPhoto3);
			lsave.addView(f3);
			lsave.addView(imgFrame);
			break;
		// fr06 uses the same polygons as fr05 with the egg drawable as overlay.
		case R.id.fr06:
			lsave.removeAllViews();
			imgFrame.setImageResource(R.drawable.egg);
			// frame 1
			l = new ArrayList<Point>();
			l.add(new Point(0, 0));
			l.add(new Point(widths, 0));
			l.add(new Point(widths, (int) (heights * 0.25f)));
			l.add(new Point(widths * 0 / 10, (int) (heights * 0.3f * 1.0f)));

			vPhoto1 = new SandboxView(this, bPhoto1);
			f1 = new CustomLayout(this, l, Color.WHITE, iStroke);
			f1.addView(vPhoto1);
			lsave.addView(f1);
			// frm2
			l2 = new ArrayList<Point>();
			l2.add(new Point(0, heights));
			l2.add(new Point(widths, heights));
			l2.add(new Point(widths, (int) (heights * 0.25f)));
			l2.add(new Point(widths * 0 / 10, (int) (heights * 0.31f * 1.0f)));
			
			vPhoto2 = new SandboxView(this, bPhoto2);
			f2 = new CustomLayout(this, l2, Color.WHITE, iStroke);
			f2.addView(vPhoto2);
			lsave.addView(f2);
			l3 = new ArrayList<Point>();
			l3.add(new Point(0, heights));
			l3.add(new Point(widths, heights));
			l3.add(new Point(widths, (int) (heights * 0.81f)));
			l3.add(new Point(widths * 0 / 10, (int) (heights * 0.71f * 1.0f)));
			
			vPhoto3 = new SandboxView(this, bPhoto3);
			f3 = new CustomLayout(this, l3, Color.WHITE, iStroke);
			f3.addView(vPhoto3);
			
			lsave.addView(f3);
			lsave.addView(imgFrame);
			break;
		// Slot one is the top half and slot two everything from 50.8% of heights down, a 10 px gap
		// at height 1296 (648 to 658); each of these lists ends by repeating its first point. Slot
		// three is an eight-point outline around the middle of the frame, drawn over both halves.
		case R.id.fr07:
			lsave.removeAllViews();
			imgFrame.setImageResource(R.drawable.boder_line_thin);
			// frame 1
			l = new ArrayList<Point>();
			l.add(new Point(0, 0));
			l.add(new Point(widths, 0));
			l.add(new Point(widths, (int) (heights * 0.5f)));
			l.add(new Point(0, (int) (heights * 0.5f)));
			l.add(new Point(0, 0));
			vPhoto1 = new SandboxView(this, bPhoto1);
			f1 = new CustomLayout(this, l, Color.WHITE, iStroke);
			f1.addView(vPhoto1);
			lsave.addView(f1);
			// frame2
			l2 = new ArrayList<Point>();
			l2.add(new Point(0, heights));
			l2.add(new Point(widths, heights));
			l2.add(new Point(widths, (int) (heights * 0.508f)));
			l2.add(new Point(0, (int) (heights * 0.508f)));
			l2.add(new Point(0, heights));
			vPhoto2 = new SandboxView(this, bPhoto2);
			f2 = new CustomLayout(this, l2, Color.WHITE, iStroke);
			f2.addView(vPhoto2);
			lsave.addView(f2);
			l3 = new ArrayList<Point>();
			// Points are fractions of widths and heights truncated to int: (0.1, 0.5) becomes (86,
			// 648) at 864x1296.
			l3.add(new Point((int) (widths * 0.1f), (int) (heights * 0.5f)));
			l3.add(new Point((int) (widths * 0.3f), (int) (heights * 0.25f)));
			l3.add(new Point((int) (widths * 0.7f), (int) (heights * 0.25f)));
			l3.add(new Point((int) (widths * 0.9f), (int) (heights * 0.5f)));
			l3.add(new Point((int) (widths * 0.3f), (int) (heights * 0.75f)));
			l3.add(new Point((int) (widths * 0.7f), (int) (heights * 0.75f)));
			l3.add(new Point((int) (widths * 0.1f), (int) (heights * 0.5f)));
			l3.add(new Point((int) (widths * 0.5f), (int) (heights * 0.25f)));
			vPhoto3 = new SandboxView(this, bPhoto3);
			f3 = new CustomLayout(this, l3, Color.WHITE, iStroke);
			f3.addView(vPhoto3);
			lsave.addView(f3);
			lsave.addView(imgFrame);
			break;
		// Same halves as fr07; slot three is a diamond through (0.1,0.5), (0.5,0.25), (0.9,0.5)
		// and (0.5,0.75) of the frame, and its list then repeats the first two points.
		case R.id.fr08:
			lsave.removeAllViews();
			imgFrame.setImageResource(R.drawable.boder_line_thin);
			// frame 1
			l = new ArrayList<Point>();
			l.add(new Point(0, 0));
			l.add(new Point(widths, 0));
			l.add(new Point(widths, (int) (heights * 0.5f)));
			l.add(new Point(0, (int) (heights * 0.5f)));
			l.add(new Point(0, 0));
			vPhoto1 = new SandboxView(this, bPhoto1);
			f1 = new CustomLayout(this, l, Color.WHITE, iStroke);
			f1.addView(vPhoto1);
			lsave.addView(f1);
			// Frame 2
			l2 = new ArrayList<Point>();
			l2.add(new Point(0, heights));
			l2.add(new Point(widths, heights));
			l2.add(new Point(widths, (int) (heights * 0.508f)));
			l2.add(new Point(0, (int) (heights * 0.508f)));
			l2.add(new Point(0, heights));
			vPhoto2 = new SandboxView(this, bPhoto2);
			f2 = new CustomLayout(this, l2, Color.WHITE, iStroke);
			f2.addView(vPhoto2);
			lsave.addView(f2);
			l3 = new ArrayList<Point>();
			l3.add(new Point((int) (widths * 0.1f), (int) (heights * 0.5f)));
			l3.add(new Point((int) (widths * 0.5f), (int) (heights * 0.25f)));
			l3.add(new Point((int) (widths * 0.9f), (int) (heights * 0.5f)));
			l3.add(new Point((int) (widths * 0.5f), (int) (heights * 0.75f)));		
			l3.add(new Point((int) (widths * 0.1f), (int) (heights * 0.5f)));
			l3.add(new Point((int) (widths * 0.5f), (int) (heights * 0.25f)));
			vPhoto3 = new SandboxView(this, bPhoto3);
			f3 = new CustomLayout(this, l3, Color.WHITE, iStroke);
			f3.addView(vPhoto3);
			lsave.addView(f3);
			lsave.addView(imgFrame);
			break;
		// Same halves again; slot three is a six-sided outline with corners at 10%, 30%, 70% and
		// 90% of widths and 28%, 50% and 72% of heights, again repeating its first two points at
		// the end.
		case R.id.fr09:
			lsave.removeAllViews();
			imgFrame.setImageResource(R.drawable.boder_line_thin);
			// frame 1
			l = new ArrayList<Point>();
			l.add(new Point(0, 0));
			l.add(new Point(widths, 0));
			l.add(new Point(widths, (int) (heights * 0.5f)));
			l.add(new Point(0, (int) (heights * 0.5f)));
			l.add(new Point(0, 0));
			vPhoto1 = new SandboxView(this, bPhoto1);

			f1 = new CustomLayout(this, l, Color.WHITE, iStroke);
			f1.addView(vPhoto1);
			lsave.addView(f1);
			// frame 2
			l2 = new ArrayList<Point>();
			l2.add(new Point(0, heights));
			l2.add(new Point(widths, heights));
			l2.add(new Point(widths, (int) (heights * 0.508f)));
			l2.add(new Point(0, (int) (heights * 0.508f)));
			l2.add(new Point(0, heights));
			vPhoto2 = new SandboxView(this, bPhoto2);
			f2 = new CustomLayout(this, l2, Color.WHITE, iStroke);
			f2.addView(vPhoto2);
			lsave.addView(f2);
			l3 = new ArrayList<Point>();
			l3.add(new Point((int) (widths * 0.1f), (int) (heights * 0.5f)));
			l3.add(new Point((int) (widths * 0.3f), (int) (heights * 0.28f)));
			l3.add(new Point((int) (widths * 0.7f), (int) (heights * 0.28f)));
			l3.add(new Point((int) (widths * 0.9f), (int) (heights * 0.5f)));
			l3.add(new Point((int) (widths * 0.7f), (int) (heights * 0.72f)));
			l3.add(new Point((int) (widths * 0.3f), (int) (heights * 0.72f)));
			l3.add(new Point((int) (widths * 0.1f), (int) (heights * 0.5f)));
			l3.add(new Point((int) (widths * 0.3f), (int) (heights * 0.28f)));
			vPhoto3 = new SandboxView(this, bPhoto3);
			f3 = new CustomLayout(this, l3, Color.WHITE, iStroke);
			f3.addView(vPhoto3);
			lsave.addView(f3);
			lsave.addView(imgFrame);
			break;
		// Slot one is still the top half, but slots two and three have diagonal edges: slot two
		// runs from the left edge at 70% of heights up to the right edge at 30% and down to the
		// bottom corners; slot three is a wedge from the left edge at 20% through (60%, 60%) to
		// 30% of widths on the bottom edge.
		case R.id.fr10:
			lsave.removeAllViews();
			imgFrame.setImageResource(R.drawable.boder_line_thin);
			// frame 1
			l = new ArrayList<Point>();
			l.add(new Point(0, 0));
			l.add(new Point(widths, 0));
			l.add(new Point(widths, (int) (heights * 0.5f)));
			l.add(new Point(0, (int) (heights * 0.5f)));
			l.add(new Point(0, 0));
			vPhoto1 = new SandboxView(this, bPhoto1);

			f1 = new CustomLayout(this, l, Color.WHITE, iStroke);
			f1.addView(vPhoto1);
			lsave.addView(f1);
			// fr2
			l2 = new ArrayList<Point>();
			l2.add(new Point((int) (widths * 0), (int) (heights * 0.7f)));
			l2.add(new Point((int) (widths * 1), (int) (heights * 0.3f)));
			l2.add(new Point((int) (widths * 1), (int) (heights * 1)));
			l2.add(new Point((int) (widths * 0), (int) (heights * 1)));
			l2.add(new Point((int) (widths * 0), (int) (heights * 0.7f)));
			vPhoto2 = new SandboxView(this, bPhoto2);
			f2 = new CustomLayout(this, l2, Color.WHITE, iStroke);
			f2.addView(vPhoto2);
			lsave.addView(f2);
			l3 = new ArrayList<Point>();
			l3.add(new Point((int) (widths * 0), (int) (heights * 0.2f)));
			l3.add(new Point((int) (widths * 0.6f), (int) (heights * 0.6f)));
			l3.add(new Point((int) (widths * 0.3f), (int) (heights * 1)));
			l3.add(new Point((int) (widths * 0), (int) (heights * 1)));
			l3.add(new Point((int) (widths * 0), (int) (heights * 0.2f)));
			vPhoto3 = new SandboxView(this, bPhoto3);
			f3 = new CustomLayout(this, l3, Color.WHITE, iStroke);
			f3.addView(vPhoto3);
			lsave.addView(f3);
			lsave.addView(imgFrame);
			break;
		// Top and bottom halves as in fr07, with slot three a rectangle from 0 to 40% of widths
		// and 30% to 60% of heights that crosses the gap between them; this list has four points
		// and no repeated closing point.
		case R.id.fr11: 
			lsave.removeAllViews();
			imgFrame.setImageResource(R.drawable.boder_line_thin);
			// frame 1
			l = new ArrayList<Point>();
			l.add(new Point(0, 0));
			l.add(new Point(widths, 0));
			l.add(new Point(widths, (int) (heights * 0.5f)));
			l.add(new Point(0, (int) (heights * 0.5f)));
			l.add(new Point(0, 0));
			vPhoto1 = new SandboxView(this, bPhoto1);

			f1 = new CustomLayout(this, l, Color.WHITE, iStroke);
			f1.addView(vPhoto1);
			lsave.addView(f1);
			// frame2
			l2 = new ArrayList<Point>();
			l2.add(new Point(0, heights));
			l2.add(new Point(widths, heights));
			l2.add(new Point(widths, (int) (heights * 0.508f)));
			l2.add(new Point(0, (int) (heights * 0.508f)));
			l2.add(new Point(0, heights));
			vPhoto2 = new SandboxView(this, bPhoto2);
			f2 = new CustomLayout(this, l2, Color.WHITE, iStroke);
			f2.addView(vPhoto2);
			lsave.addView(f2);
			// frame 3
			l3 = new ArrayList<Point>();
			l3.add(new Point((int) (widths * 0), (int) (heights * 0.3f)));
			l3.add(new Point((int) (widths * 0.4f), (int) (heights * 0.3f)));
			l3.add(new Point((int) (widths * 0.4f), (int) (heights * 0.6f)));
			l3.add(new Point((int) (widths * 0), (int) (heights * 0.6f)));

			vPhoto3 = new SandboxView(this, bPhoto3);
			f3 = new CustomLayout(this, l3, Color.WHITE, iStroke);
			f3.addView(vPhoto3);

			lsave.addView(f3);
			lsave.addView(imgFrame);
			break;
		// Slot one fills the whole frame as a backdrop; slots two and three are mirrored
		// trapezoids spanning 10% to 48% and 52% to 90% of widths, 35 px apart at width 864 (414
		// to 449). Each runs from 20% to 80% of heights at its inner edge and 35% to 65% at its
		// outer edge.
		case R.id.fr12:
			lsave.removeAllViews();
			imgFrame.setImageResource(R.drawable.boder_line_thin);
			// frame 1
			l = new ArrayList<Point>();
			l.add(new Point(0, 0));
			l.add(new Point(widths, 0));
			l.add(new Point(widths, (int) (heights * 1f)));
			l.add(new Point(0, (int) (heights * 1f)));
			l.add(new Point(0, 0));
			vPhoto1 = new SandboxView(this, bPhoto1);

			f1 = new CustomLayout(this, l, Color.WHITE, iStroke);
			f1.addView(vPhoto1);
			lsave.addView(f1);
			l2 = new ArrayList<Point>();
			l2.add(new Point((int) (widths * 0.1f), (int) (heights * 0.35f)));
			l2.add(new Point((int) (widths * 0.48f), (int) (heights * 0.2f)));
			l2.add(new Point((int) (widths * 0.48f), (int) (heights * 0.8f)));
			l2.add(new Point((int) (widths * 0.1f), (int) (heights * 0.65f)));
			l2.add(new Point((int) (widths * 0.1f), (int) (heights * 0.35f)));
			l2.add(new Point((int) (widths * 0.48f), (int) (heights * 0.2f)));
			vPhoto2 = new SandboxView(this, bPhoto2);
			f2 = new CustomLayout(this, l2, Color.WHITE, iStroke);
			f2.addView(vPhoto2);
			lsave.addView(f2);
			l3 = new ArrayList<Point>();
			l3.add(new Point((int) (widths * 0.9f), (int) (heights * 0.35f)));
			l3.add(new Point((int) (widths * 0.52f), (int) (heights * 0.2f)));
			l3.add(new Point((int) (widths * 0.52f), (int) (heights * 0.8f)));
			l3.add(new Point((int) (widths * 0.9f), (int) (heights * 0.65f)));
			l3.add(new Point((int) (widths * 0.9f), (int) (heights * 0.35f)));
			l3.add(new Point((int) (widths * 0.52f), (int) (heights * 0.2f)));
			vPhoto3 = new SandboxView(this, bPhoto3);
			f3 = new CustomLayout(this, l3, Color.WHITE, iStroke);
			f3.addView(vPhoto3);

			lsave.addView(f3);
			lsave.addView(imgFrame);
			break;
		// Full-frame backdrop again, with slots two and three as mirrored nine-point outlines, the
		// left between 10% and 56% of widths and the right between 52% and 90%.
		case R.id.fr13:
			lsave.removeAllViews();
			imgFrame.setImageResource(R.drawable.boder_line_thin);
			// frame 1
			l = new ArrayList<Point>();
			l.add(new Point(0, 0));
			l.add(new Point(widths, 0));
			l.add(new Point(widths, (int) (heights * 1f)));
			l.add(new Point(0, (int) (heights * 1f)));
			l.add(new Point(0, 0));
			vPhoto1 = new SandboxView(this, bPhoto1);
			f1 = new CustomLayout(this, l, Color.WHITE, iStroke);
			f1.addView(vPhoto1);
			lsave.addView(f1);
			// frame 2
			l2 = new ArrayList<Point>();
			l2.add(new Point((int) (widths * 0.1f), (int) (heights * 0.38f)));
			l2.add(new Point((int) (widths * 0.3f), (int) (heights * 0.3f)));
			l2.add(new Point((int) (widths * 0.48f), (int) (heights * 0.38f)));
			l2.add(new Point((int) (widths * 0.56f), (int) (heights * 0.5f)));
			l2.add(new Point((int) (widths * 0.48f), (int) (heights * 0.65f)));
			l2.add(new Point((int) (widths * 0.5f), (int) (heights * 0.8f)));
			l2.add(new Point((int) (widths * 0.1f), (int) (heights * 0.58f)));
			l2.add(new Point((int) (widths * 0.1f), (int) (heights * 0.38f)));
			l2.add(new Point((int) (widths * 0.3f), (int) (heights * 0.3f)));
			vPhoto2 = new SandboxView(this, bPhoto2);
			f2 = new CustomLayout(this, l2, Color.WHITE, iStroke);
			f2.addView(vPhoto2);
			lsave.addView(f2);
			l3 = new ArrayList<Point>();
			l3.add(new Point((int) (widths * 0.9f), (int) (heights * 0.38f)));
			l3.add(new Point((int) (widths * 0.7f), (int) (heights * 0.3f)));
			l3.add(new Point((int) (widths * 0.52f), (int) (heights * 0.38f)));
			l3.add(new Point((int) (widths * 0.6f), (int) (heights * 0.5f)));
			l3.add(new Point((int) (widths * 0.52f), (int) (heights * 0.65f)));
			l3.add(new Point((int) (widths * 0.54f), (int) (heights * 0.8f)));
			l3.add(new Point((int) (widths * 0.9f), (int) (heights * 0.58f)));
			l3.add(new Point((int) (widths * 0.9f), (int) (heights * 0.38f)));
			l3.add(new Point((int) (widths * 0.7f), (int) (heights * 0.3f)));
			vPhoto3 = new SandboxView(this, bPhoto3);
			f3 = new CustomLayout(this, l3, Color.WHITE, iStroke);
			f3.addView(vPhoto3);
			lsave.addView(f3);
			lsave.addView(imgFrame);
			break;
		// Three nested rectangles: the full frame, then 20% to 80%, then 40% to 60% of both widths
		// and heights. Added in that order, each smaller slot is drawn over the middle of the
		// previous one; at 864x1296 the inner one spans x 345 to 518 and y 518 to 777.
		case R.id.fr14: 
			lsave.removeAllViews();
			imgFrame.setImageResource(R.drawable.boder_line_thin);
			// frame1
			l = new ArrayList<Point>();
			l.add(new Point(0, 0));
			l.add(new Point(widths, 0));
			l.add(new Point(widths, (int) (heights * 1f)));
			l.add(new Point(0, (int) (heights * 1f)));
			l.add(new Point(0, 0));
			vPhoto1 = new SandboxView(this, bPhoto1);
			f1 = new CustomLayout(this, l, Color.WHITE, iStroke);
			f1.addView(vPhoto1);
			lsave.addView(f1);
			// frame2
			l2 = new ArrayList<Point>();
			l2.add(new Point((int) (widths * 0.2f), (int) (heights * 0.2f)));
			l2.add(new Point((int) (widths * 0.8f), (int) (heights * 0.2f)));
			l2.add(new Point((int) (widths * 0.8f), (int) (heights * 0.8f)));
			l2.add(new Point((int) (widths * 0.2f), (int) (heights * 0.8f)));
			l2.add(new Point((int) (widths * 0.2f), (int) (heights * 0.2f)));
			l2.add(new Point((int) (widths * 0.8f), (int) (heights * 0.2f)));
			vPhoto2 = new SandboxView(this, bPhoto2);
			f2 = new CustomLayout(this, l2, Color.WHITE, iStroke);
			f2.addView(vPhoto2);
			lsave.addView(f2);

			l3 = new ArrayList<Point>();
			l3.add(new Point((int) (widths * 0.4f), (int) (heights * 0.4f)));
			l3.add(new Point((int) (widths * 0.6f), (int) (heights * 0.4f)));
			l3.add(new Point((int) (widths * 0.6f), (int) (heights * 0.6f)));
			l3.add(new Point((int) (widths * 0.4f), (int) (heights * 0.6f)));
			l3.add(new Point((int) (widths * 0.4f), (int) (heights * 0.4f)));
			l3.add(new Point((int) (widths * 0.6f), (int) (heights * 0.4f)));
			vPhoto3 = new SandboxView(this, bPhoto3);
			f3 = new CustomLayout(this, l3, Color.WHITE, iStroke);
			f3.addView(vPhoto3);
			lsave.addView(f3);

			lsave.addView(imgFrame);
			break;
		}
	}

}
