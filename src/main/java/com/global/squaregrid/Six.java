/*
 * Runs a six-cell photo collage screen in which FrameLayout cells sit in three nested LinearLayout
 * columns, and fifteen arrangement ids reshape them by editing orientations, margins and weights.
 * Tapping a cell or picking a spinner entry stores photoSlot and starts a gallery pick.
 * onActivityResult then copies the pick into the shared temp file mFileTemp, runs it through the
 * 3:4 cropper and decodes the result into the cell that photoSlot names. Pattern, frame and aspect
 * buttons swap drawables or resize layoutRoot, and the aspect buttons re-apply the arrangement
 * kept in chooseLayout. Save and share render layoutRoot to a bitmap and write it as a JPEG on a
 * background task.
 */
package com.global.squaregrid;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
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
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.shape.meg7.widget.BaseImageView;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Six extends Activity
        implements View.OnClickListener, AdapterView.OnItemSelectedListener, InterstitialAdListener {
    private int _xDelta;
    private int _yDelta;
    private Bitmap bitBK;
    /**
     * bitmap1 to bitmap6 keep the last decoded photo for each slot and are filled only in
     * onActivityResult. Each cell shows its photo through the SandboxView built from the bitmap,
     * so assigning a new bitmap to one of these fields does not change what is on screen.
     */
    Bitmap bitmap1;
    Bitmap bitmap2;
    Bitmap bitmap3;
    Bitmap bitmap4;
    Bitmap bitmap5;
    Bitmap bitmap6;
    /**
     * The six cell views live in fields for the whole activity. Each cell keeps its photo child
     * while it is detached from the window, so a photo placed in img5 shows again as soon as an
     * arrangement adds img5 back.
     */
    private FrameLayout img1;
    private FrameLayout img2;
    private FrameLayout img3;
    private FrameLayout img4;
    private FrameLayout img5;
    private FrameLayout imgOne;
    /**
     * imgFr shows the frame that ChooseFrame picks. imgFrame shows the colour or pattern that
     * ChoosePattern picks and starts as color_02.
     */
    private ImageView imgFr;
    private ImageView imgFrame;
    /**
     * height and width hold the display size in pixels and are read once in onCreate. Every cell
     * margin and the root edge are derived from width; only the bottom bar uses height.
     */
    int height;
    int width;
    /**
     * layoutFR, layoutFrame and layoutPattern are the three option panels that the show and close
     * buttons in onClick switch between.
     */
    private RelativeLayout layoutFR;
    private LinearLayout layoutFinal;
    private RelativeLayout layoutFrame;
    /**
     * layoutLeft, layoutRight and layoutFinal are the three containers that hold the cells inside
     * mainLayout. ChooseFr looks them up again and reassigns these fields on every call.
     */
    private LinearLayout layoutLeft;
    private RelativeLayout layoutPattern;
    private LinearLayout layoutRight;
    /**
     * layoutRoot is the collage area that save and share render to a bitmap, and the aspect
     * buttons change its height.
     */
    private FrameLayout layoutRoot;
    FrameLayout ln;
    private Context mContext;
    /**
     * mFileTemp is one temp file shared by every pick. The gallery copy, the path handed to the
     * cropper and the final decode all use it, so each new pick overwrites the previous one.
     */
    private File mFileTemp;
    private LinearLayout mainLayout;
    /**
     * Holds the current scanner connection so that the callbacks created in scanPhoto can reach
     * it. Each call to scanPhoto replaces it.
     */
    MediaScannerConnection msConn;
    private Spinner sPhoto;
    private TextView save;
    private TextView share;
    private LinearLayout bottomLayout;
    private TextView txt11;
    private TextView txt34;
    private TextView txt43;
    private TextView txtClose;
    private TextView txtCloseLayout;
    private TextView txtClosePattern;
    private TextView txtPattern;
    private TextView txtShow;
    private TextView txtShowFrame;
    BaseImageView v;
    /**
     * Id of the last arrangement picked through ChooseFr(View). It starts as fr00, which matches
     * the arrangement onCreate builds, and the aspect buttons pass it back to ChooseFr(int).
     */
    int chooseLayout = R.id.fr00;
    /**
     * Slot 1 to 6 of the cell that the next crop result fills. It is set just before each gallery
     * pick and read when the crop returns, so it must not change between those two points.
     */
    public int photoSlot = 1;

    /**
     * Progress dialog shown while a save runs. Each SaveThread creates a new one in its
     * constructor and dismisses it in onPostExecute.
     */
    ProgressDialog savingProcessing;

    /**
     * Writes one bitmap to storage off the UI thread and reports the outcome on the UI thread. It
     * must be constructed on the UI thread because the constructor shows a dialog, and an
     * AsyncTask instance can only be executed once.
     */
    public class SaveThread extends AsyncTask<Void, Void, Void> {
        Bitmap bitmap;
        private String linkSave;
        private boolean share;

        public SaveThread(Bitmap bitmap, boolean share) {
            // Stays "" when savePhoto fails. onPostExecute treats "" as a failed save.
            this.linkSave = "";
            this.bitmap = bitmap;
            this.share = share;
            Six.this.savingProcessing = new ProgressDialog(Six.this);
            Six.this.savingProcessing.setMessage("Saving..");
            Six.this.savingProcessing.show();
        }

        /**
         * Runs savePhoto on the worker thread. The returned path, or an empty string on failure,
         * is kept in linkSave, and onPostExecute reads it after this method returns.
         */
        @Override
        protected Void doInBackground(Void... params) {
            this.linkSave = Six.this.savePhoto(this.bitmap);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The dialog is dismissed before either outcome is handled, so a failed save clears it
            // too.
            Six.this.savingProcessing.dismiss();
            // The share chooser opens only when a path was returned and share is set. Otherwise
            // a toast tells whether the photo was saved.
            if (this.linkSave.equals("") || !this.share) {
                // Only linkSave decides the toast text. When share was requested but the save
                // failed, the failure toast shows and no chooser opens.
                Toast.makeText(Six.this, this.linkSave.equals("") ? "Photo could not be saved" : "Photo is saved to PhotoGrid", Toast.LENGTH_LONG).show();
                return;
            }
            // The share intent carries the saved JPEG as a file Uri in EXTRA_STREAM with a generic
            // image type, so any app that accepts images can be offered in the chooser.
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("image/*");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Here is the share content body");
            sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(this.linkSave)));
            Six.this.startActivity(Intent.createChooser(sendIntent, "Share via"));
        }
    }

    private InterstitialAd interstitialAd;

    /**
     * Creates the interstitial with this activity as its listener and starts loading. The ad
     * library reports progress through the listener methods below.
     */
    private void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this, "YOUR_PLACEMENT_ID");
        interstitialAd.setAdListener(this);
        interstitialAd.loadAd();
    }

    /**
     * Shows the ad as soon as loading finishes, so it can appear over the collage at any point
     * after onCreate.
     */
    public void onAdLoaded(Ad ad) {
        interstitialAd.show();
    }

    /**
     * Load and display errors are ignored. No ad appears, and the screen works as before.
     */
    public void onError(Ad ad, AdError adError) {

    }

    /**
     * Clicks, display, dismissal and impression events need no action here.
     */
    public void onAdClicked(Ad ad) {

    }

    public void onInterstitialDisplayed(Ad ad) {

    }

    public void onInterstitialDismissed(Ad ad) {

    }

    public void onLoggingImpression(Ad ad) {

    }

    /**
     * Called when destroying the activity
     */
    @Override
    protected void onDestroy() {
        // Releases the ad before the activity goes away. The null check keeps destroy from failing
        // if onCreate never reached loadInterstitialAd.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }
    /**
     * Request codes for the three steps of the pick flow. onActivityResult switches on them to
     * choose the next step.
     */
    public static final int REQUEST_CODE_CROP_IMAGE = 3;
    public static final int REQUEST_CODE_GALLERY = 1;
    public static final int REQUEST_CODE_TAKE_PICTURE = 2;
    /**
     * Spinner position 1, used as a case label in onItemSelected. It shares its value with
     * REQUEST_CODE_GALLERY, but the two are used in unrelated places.
     */
    private static final int RESULT_LOAD_IMAGE = 1;
    /**
     * The name is fixed, so each new temp photo replaces the previous one at the same path.
     */
    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";

    /**
     * Builds the starting state of the screen. It measures the display, wires the click listeners,
     * sizes the bottom bar and the square root, colours and spaces the six cells, chooses where
     * the temp file lives, sets the font, and places the cells in the fr00 arrangement.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.six);

        // Ad loading starts before the views are set up. The ad appears from onAdLoaded whenever
        // loading completes.
        loadInterstitialAd();
        
        // The pixel size is read here once; every margin below divides width by 60 or 100.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        this.height = metrics.heightPixels;
        this.width = metrics.widthPixels;
        this.layoutFrame = (RelativeLayout) findViewById(R.id.layout_frame);
        this.layoutPattern = (RelativeLayout) findViewById(R.id.layout_style);
        this.layoutFR = (RelativeLayout) findViewById(R.id.layout_fr);
        // All clickable text views route to onClick, which tells them apart by view id.
        this.txtClose = (TextView) findViewById(R.id.txt_close);
        this.txtClose.setOnClickListener(this);
        this.txtCloseLayout = (TextView) findViewById(R.id.txt_close_layout);
        this.txtCloseLayout.setOnClickListener(this);
        this.txtClosePattern = (TextView) findViewById(R.id.txt_close_pattern);
        this.txtClosePattern.setOnClickListener(this);
        this.txtShow = (TextView) findViewById(R.id.txt_show);
        this.txtShow.setOnClickListener(this);
        this.txtPattern = (TextView) findViewById(R.id.txt_show_pattern);
        this.txtPattern.setOnClickListener(this);
        this.txtShowFrame = (TextView) findViewById(R.id.txt_frame);
        this.txtShowFrame.setOnClickListener(this);
        this.txt11 = (TextView) findViewById(R.id.txt_11);
        this.txt11.setOnClickListener(this);
        this.txt34 = (TextView) findViewById(R.id.txt_34);
        this.txt34.setOnClickListener(this);
        this.txt43 = (TextView) findViewById(R.id.txt_43);
        this.txt43.setOnClickListener(this);
        this.sPhoto = (Spinner) findViewById(R.id.spinner_photo);
        // Index 0 is a prompt. Indexes 1 to 6 match the photoSlot values set in onItemSelected.
        List<String> list = new ArrayList<>();
        list.add("CHOOSE PHOTO");
        list.add("PHOTO 1");
        list.add("PHOTO 2");
        list.add("PHOTO 3");
        list.add("PHOTO 4");
        list.add("PHOTO 5");
        list.add("PHOTO 6");
        // Any selection callback for position 0, the prompt, falls to the default branch of
        // onItemSelected and starts nothing.
        this.sPhoto.setOnItemSelectedListener(this);
        // simple_gallery_item draws the closed spinner, and simple_spinner_dropdown_item draws
        // each row of the open list.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_gallery_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.sPhoto.setAdapter(dataAdapter);
        this.bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
        // The params are changed in place without setLayoutParams. This works because onCreate
        // runs before the first layout pass reads them.
        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) this.bottomLayout.getLayoutParams();
        // The bottom bar is 1/17 of the screen height, e.g. 1920 px gives 112 px.
        p.height = (this.height * 1) / 17;
        p.gravity = Gravity.BOTTOM;
        this.layoutRoot = (FrameLayout) findViewById(R.id.layout_root);
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) this.layoutRoot.getLayoutParams();
        // The canvas starts square with an edge equal to the screen width. txt_34 and txt_43
        // later change only its height.
        param.height = this.width;
        param.width = this.width;
        param.gravity = Gravity.CENTER;
        this.imgOne = (FrameLayout) findViewById(R.id.img_one);
        // Each cell gets its own background colour and this activity as its click listener, so
        // tapping an empty cell starts a pick for that cell.
        this.imgOne.setBackgroundColor(Color.parseColor("#70bcaf"));
        this.imgOne.setOnClickListener(this);
        LinearLayout.LayoutParams param1 = (LinearLayout.LayoutParams) this.imgOne.getLayoutParams();
        param1.weight = 50.0f;
        // These margins match fr00. For a 1080 px width, width / 60 is 18 px on outer edges and
        // width / 100 is 10 px on inner edges, so neighbouring cells sit 20 px apart. Weight 50
        // for both cells in a column splits the column evenly.
        param1.leftMargin = this.width / 60;
        param1.rightMargin = this.width / 100;
        param1.topMargin = this.width / 60;
        param1.bottomMargin = this.width / 100;
        this.img1 = (FrameLayout) findViewById(R.id.img_1);
        this.img1.setBackgroundColor(Color.parseColor("#c0243c"));
        this.img1.setOnClickListener(this);
        LinearLayout.LayoutParams param2 = (LinearLayout.LayoutParams) this.img1.getLayoutParams();
        param2.weight = 50.0f;
        param2.leftMargin = this.width / 60;
        param2.rightMargin = this.width / 100;
        param2.topMargin = this.width / 100;
        param2.bottomMargin = this.width / 60;
        this.img2 = (FrameLayout) findViewById(R.id.img_2);
        this.img2.setBackgroundColor(Color.parseColor("#8d6f8e"));
        this.img2.setOnClickListener(this);
        LinearLayout.LayoutParams param3 = (LinearLayout.LayoutParams) this.img2.getLayoutParams();
        param3.weight = 50.0f;
        param3.leftMargin = this.width / 100;
        param3.rightMargin = this.width / 100;
        param3.topMargin = this.width / 60;
        param3.bottomMargin = this.width / 100;
        this.img3 = (FrameLayout) findViewById(R.id.img_3);
        this.img3.setBackgroundColor(Color.parseColor("#e0c345"));
        this.img3.setOnClickListener(this);
        LinearLayout.LayoutParams param4 = (LinearLayout.LayoutParams) this.img3.getLayoutParams();
        param4.weight = 50.0f;
        param4.leftMargin = this.width / 100;
        param4.rightMargin = this.width / 100;
        param4.topMargin = this.width / 100;
        param4.bottomMargin = this.width / 60;
        this.img4 = (FrameLayout) findViewById(R.id.img_4);
        this.img4.setBackgroundColor(Color.parseColor("#e8668a"));
        this.img4.setOnClickListener(this);
        LinearLayout.LayoutParams param5 = (LinearLayout.LayoutParams) this.img4.getLayoutParams();
        param5.weight = 50.0f;
        param5.leftMargin = this.width / 100;
        param5.rightMargin = this.width / 60;
        param5.topMargin = this.width / 60;
        param5.bottomMargin = this.width / 100;
        this.img5 = (FrameLayout) findViewById(R.id.img_5);
        this.img5.setBackgroundColor(Color.parseColor("#69d2e7"));
        this.img5.setOnClickListener(this);
        LinearLayout.LayoutParams p5 = (LinearLayout.LayoutParams) this.img5.getLayoutParams();
        p5.weight = 50.0f;
        p5.leftMargin = this.width / 100;
        p5.rightMargin = this.width / 60;
        p5.topMargin = this.width / 100;
        p5.bottomMargin = this.width / 60;
        // imgFrame starts with color_02, the same drawable the c2 button sets in ChoosePattern.
        this.imgFrame = (ImageView) findViewById(R.id.imgFrame);
        this.imgFrame.setImageResource(R.drawable.color_02);
        this.imgFr = (ImageView) findViewById(R.id.img_fr);
        // External storage is used when it is mounted; otherwise the temp file falls back to the
        // app's own files directory.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            this.mFileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
        } else {
            this.mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
        }
        this.save = (TextView) findViewById(R.id.save);
        this.save.setOnClickListener(this);
        this.share = (TextView) findViewById(R.id.share);
        this.share.setOnClickListener(this);
        // The typeface is loaded once from the app assets and shared by the text views listed
        // below. txt11, txt34 and txt43 keep their default font.
        Typeface type = Typeface.createFromAsset(getAssets(), "font.ttf");
        this.save.setTypeface(type);
        this.share.setTypeface(type);
        this.txtClose.setTypeface(type);
        this.txtShow.setTypeface(type);
        this.txtPattern.setTypeface(type);
        this.txtClosePattern.setTypeface(type);
        this.txtShowFrame.setTypeface(type);
        this.txtCloseLayout.setTypeface(type);
        // mainLayout holds the three columns. Each column gets weight 30, so the three split
        // mainLayout equally into thirds.
        this.mainLayout = (LinearLayout) findViewById(R.id.layout_img);
        this.layoutLeft = (LinearLayout) findViewById(R.id.layout_left);
        LinearLayout.LayoutParams layoutLeftParam = (LinearLayout.LayoutParams) this.layoutLeft.getLayoutParams();
        layoutLeftParam.weight = 30.0f;
        this.layoutRight = (LinearLayout) findViewById(R.id.layout_right);
        LinearLayout.LayoutParams layoutRightParam = (LinearLayout.LayoutParams) this.layoutRight.getLayoutParams();
        layoutRightParam.weight = 30.0f;
        this.layoutFinal = (LinearLayout) findViewById(R.id.layout_final);
        LinearLayout.LayoutParams layoutFinalParam = (LinearLayout.LayoutParams) this.layoutFinal.getLayoutParams();
        layoutFinalParam.weight = 30.0f;
        // Every column is emptied before any cell is added, because a view that already has a
        // parent cannot be added to another one. The result is the same layout that
        // ChooseFr(R.id.fr00) builds.
        this.layoutLeft.removeAllViews();
        this.layoutRight.removeAllViews();
        this.layoutFinal.removeAllViews();
        this.layoutLeft.addView(this.imgOne);
        this.layoutLeft.addView(this.img1);
        this.layoutRight.addView(this.img2);
        this.layoutRight.addView(this.img3);
        this.layoutFinal.addView(this.img4);
        this.layoutFinal.addView(this.img5);
    }

    // Stack blur: a horizontal pass into r/g/b, then a vertical pass back into the pixels.
    public Bitmap fastblur(Bitmap sentBitmap, int radius) {
        // Works on a mutable copy, so sentBitmap is left unchanged. A radius below 1 returns null
        // instead of a bitmap, and callers must handle that.
        Bitmap bitmap = sentBitmap.copy(sentBitmap.getConfig(), true);
        if (radius < 1) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Pixels are read into one int array in row-major order, so pixel (x, y) sits at y * w +
        // x.
        int wh = w * h;
        int[] pix = new int[wh];
        Log.e("pix", w + " " + h + " " + pix.length);
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        // wm and hm are the last column and row indexes. They clamp samples at the image edges, so
        // border pixels repeat outward.
        int wm = w - 1;
        int hm = h - 1;
        // The window spans div = 2 * radius + 1 pixels; for example, radius 2 gives div 5.
        int div = radius + radius + 1;
        int[] r = new int[wh];
        int[] g = new int[wh];
        int[] b = new int[wh];
        int[] vmin = new int[Math.max(w, h)];
        // divsum becomes (radius + 1) squared, which is the total of the triangle weights. For
        // radius 2 the weights are 1, 2, 3, 2 and 1, which sum to 9.
        int divsum = (div + 1) >> 1;
        divsum *= divsum;
        int dvLength = divsum * 256;
        // dv is a lookup table for dividing by divsum. The largest weighted sum per channel is 255
        // * divsum, which stays inside dvLength = 256 * divsum. For radius 2, dv has 2304 entries
        // and dv[900] is 100.
        int[] dv = new int[dvLength];
        for (int i = 0; i < dvLength; i++) {
            dv[i] = i / divsum;
        }
        // stack holds the div samples of the current window as a ring buffer of red, green and
        // blue values.
        int[][] stack = new int[div][3];
        int r1 = radius + 1;
        int yi = 0;
        int yw = 0;
        // Horizontal pass. rsum is the weighted sum, routsum sums the centre and the samples to
        // its left, and rinsum sums the samples to its right. Sliding one pixel subtracts routsum
        // and adds the new rinsum, so each step costs the same whatever the radius.
        for (int y = 0; y < h; y++) {
            int rsum = 0;
            int gsum = 0;
            int bsum = 0;
            int rinsum = 0;
            int ginsum = 0;
            int binsum = 0;
            int routsum = 0;
            int goutsum = 0;
            int boutsum = 0;
            // Fills the window for x = 0. Positions left of the image reuse pixel 0, and positions
            // past the right edge reuse the last pixel of the row.
            for (int i = -radius; i <= radius; i++) {
                int p = pix[yi + Math.min(wm, Math.max(i, 0))];
                int[] sir = stack[i + radius];
                sir[0] = (p & 0xff0000) >> 16;
                sir[1] = (p & 0xff00) >> 8;
                sir[2] = p & 0xff;
                // rbs is the triangle weight, which is radius + 1 at the centre and falls to 1 at
                // each end of the window.
                int rbs = r1 - Math.abs(i);
                rsum += sir[0] * rbs;
                gsum += sir[1] * rbs;
                bsum += sir[2] * rbs;
                // i > 0 goes to the incoming half. i <= 0, including the centre, goes to the
                // outgoing half.
                if (i > 0) {
                    rinsum += sir[0];
                    ginsum += sir[1];
                    binsum += sir[2];
                } else {
                    routsum += sir[0];
                    goutsum += sir[1];
                    boutsum += sir[2];
                }
            }
            int stackpointer = radius;
            for (int x = 0; x < w; x++) {
                // Horizontal results go to r, g and b, while pix keeps its original values. The
                // vertical pass reads the channels from these arrays and takes alpha from pix.
                r[yi] = dv[rsum];
                g[yi] = dv[gsum];
                b[yi] = dv[bsum];
                rsum -= routsum;
                gsum -= goutsum;
                bsum -= boutsum;
                // The oldest sample, radius slots behind the stack pointer, leaves the window. It
                // is dropped from the outgoing sum, and its slot is reused for the pixel that
                // enters.
                int[] sir = stack[(stackpointer - radius + div) % div];
                routsum -= sir[0];
                goutsum -= sir[1];
                boutsum -= sir[2];
                // vmin[x] is the clamped index of the pixel entering from radius + 1 to the right.
                // It depends only on x, so it is computed on the first row and reused for every
                // later row.
                if (y == 0) {
                    vmin[x] = Math.min(x + radius + 1, wm);
                }
                int p = pix[yw + vmin[x]];
                sir[0] = (p & 0xff0000) >> 16;
                sir[1] = (p & 0xff00) >> 8;
                sir[2] = p & 0xff;
                rinsum += sir[0];
                ginsum += sir[1];
                binsum += sir[2];
                rsum += rinsum;
                gsum += ginsum;
                bsum += binsum;
                // Advancing the pointer makes the next sample the new centre, moving it from the
                // incoming half to the outgoing half.
                stackpointer = (stackpointer + 1) % div;
                sir = stack[stackpointer % div];
                routsum += sir[0];
                goutsum += sir[1];
                boutsum += sir[2];
                rinsum -= sir[0];
                ginsum -= sir[1];
                binsum -= sir[2];
                yi++;
            }
            // yw moves to the start of the next row; yi has already advanced by w in the inner
            // loop.
            yw += w;
        }
        // Vertical pass over each column. It uses the same running sums, reads from r, g and b,
        // and writes the final colour back into pix.
        for (int x = 0; x < w; x++) {
            int rsum = 0;
            int gsum = 0;
            int bsum = 0;
            int rinsum = 0;
            int ginsum = 0;
            int binsum = 0;
            int routsum = 0;
            int goutsum = 0;
            int boutsum = 0;
            // yp starts radius rows above the top, and Math.max clamps those rows to row 0.
            int yp = -radius * w;
            for (int i = -radius; i <= radius; i++) {
                int index = Math.max(0, yp) + x;
                int[] sir = stack[i + radius];
                sir[0] = r[index];
                sir[1] = g[index];
                sir[2] = b[index];
                int rbs = r1 - Math.abs(i);
                rsum += r[index] * rbs;
                gsum += g[index] * rbs;
                bsum += b[index] * rbs;
                if (i > 0) {
                    rinsum += sir[0];
                    ginsum += sir[1];
                    binsum += sir[2];
                } else {
                    routsum += sir[0];
                    goutsum += sir[1];
                    boutsum += sir[2];
                }
                // yp only moves down while i is below the last row index. In a two-row image, the
                // initial window stops at row 1 and repeats it.
                if (i < hm) {
                    yp += w;
                }
            }
            int index = x;
            int stackpointer = radius;
            for (int y = 0; y < h; y++) {
                // Keeps the alpha byte of the original pixel and replaces red, green and blue with
                // the blurred values.
                pix[index] = (pix[index] & ~0xffffff) | (dv[rsum] << 16) | (dv[gsum] << 8) | dv[bsum];
                rsum -= routsum;
                gsum -= goutsum;
                bsum -= boutsum;
                int[] sir = stack[(stackpointer - radius + div) % div];
                routsum -= sir[0];
                goutsum -= sir[1];
                boutsum -= sir[2];
                // vmin[y] is the row offset of the pixel entering from below, clamped to the last
                // row. The array has max(w, h) entries, so it fits both passes, and it is refilled
                // on the first column.
                if (x == 0) {
                    vmin[y] = Math.min(y + r1, hm) * w;
                }
                int p = vmin[y] + x;
                sir[0] = r[p];
                sir[1] = g[p];
                sir[2] = b[p];
                rinsum += sir[0];
                ginsum += sir[1];
                binsum += sir[2];
                rsum += rinsum;
                gsum += ginsum;
                bsum += binsum;
                stackpointer = (stackpointer + 1) % div;
                sir = stack[stackpointer];
                routsum += sir[0];
                goutsum += sir[1];
                boutsum += sir[2];
                rinsum -= sir[0];
                ginsum -= sir[1];
                binsum -= sir[2];
                // index steps one full row down per iteration.
                index += w;
            }
        }
        Log.e("pix", w + " " + h + " " + pix.length);
        // Writes the blurred pixels into the copy, and that copy is what the method returns.
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Pick flow that shares one temp file. Request 1 (gallery) copies the picked content into
     * mFileTemp and opens the cropper. Request 2 opens the cropper on mFileTemp directly. Request
     * 3 (crop finished) decodes mFileTemp into the cell selected by photoSlot.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The spinner goes back to the prompt on every result. Choosing the same photo entry again
        // then counts as a new selection and fires onItemSelected.
        this.sPhoto.setSelection(0);
        // A cancelled or failed result leaves every cell unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_GALLERY:
                    // The picked content is copied byte for byte into mFileTemp so that the
                    // cropper can work from a file path. The cropper opens only after the copy
                    // completes. If opening, copying or closing throws, the error is logged and no
                    // crop starts.
                    try (InputStream inputStream = getContentResolver().openInputStream(data.getData());
                         FileOutputStream fileOutputStream = new FileOutputStream(this.mFileTemp)) {
                        copyStream(inputStream, fileOutputStream);
                        fileOutputStream.close();
                        inputStream.close();
                        startCropImage();
                        break;
                    } catch (Exception e) {
                        Log.e("<>", "Error while creating temp file", e);
                        break;
                    }
                case REQUEST_CODE_TAKE_PICTURE:
                    startCropImage();
                    break;
                case REQUEST_CODE_CROP_IMAGE:
                    // A crop result without an image-path extra returns early and skips the super
                    // call below. A photoSlot outside 1 to 6 leaves every cell unchanged.
                    if (data.getStringExtra("image-path") != null) {
                        // photoSlot maps to the cells as follows: 1 imgOne, 2 img1, 3 img2, 4 img3,
                        // 5 img4, 6 img5. The bitmap fields do not follow the same order: slot 2
                        // keeps bitmap5, and slots 3 to 5 keep bitmap2 to bitmap4.
                        if (this.photoSlot == 1) {
                            // Each branch decodes the whole temp file, wraps it in a new
                            // SandboxView and makes that view the cell's only child, so a repeated
                            // pick replaces the earlier photo view. decodeFile returns null for an
                            // undecodable file, and that null is passed on to SandboxView. A
                            // detached cell is still filled.
                            this.bitmap1 = BitmapFactory.decodeFile(this.mFileTemp.getPath());
                            SandboxView view = new SandboxView(getBaseContext(), this.bitmap1);
                            this.imgOne.removeAllViews();
                            this.imgOne.addView(view);
                            break;
                        } else if (this.photoSlot == 3) {
                            this.bitmap2 = BitmapFactory.decodeFile(this.mFileTemp.getPath());
                            SandboxView view = new SandboxView(getBaseContext(), this.bitmap2);
                            this.img2.removeAllViews();
                            this.img2.addView(view);
                            break;
                        } else if (this.photoSlot == 4) {
                            this.bitmap3 = BitmapFactory.decodeFile(this.mFileTemp.getPath());
                            SandboxView view = new SandboxView(getBaseContext(), this.bitmap3);
                            this.img3.removeAllViews();
                            this.img3.addView(view);
                            break;
                        } else if (this.photoSlot == 5) {
                            this.bitmap4 = BitmapFactory.decodeFile(this.mFileTemp.getPath());
                            SandboxView view = new SandboxView(getBaseContext(), this.bitmap4);
                            this.img4.removeAllViews();
                            this.img4.addView(view);
                            break;
                        } else if (this.photoSlot == 2) {
                            this.bitmap5 = BitmapFactory.decodeFile(this.mFileTemp.getPath());
                            SandboxView view = new SandboxView(getBaseContext(), this.bitmap5);
                            this.img1.removeAllViews();
                            this.img1.addView(view);
                            break;
                        } else if (this.photoSlot == 6) {
                            this.bitmap6 = BitmapFactory.decodeFile(this.mFileTemp.getPath());
                            SandboxView view = new SandboxView(getBaseContext(), this.bitmap6);
                            this.img5.removeAllViews();
                            this.img5.addView(view);
                            break;
                        }
                        break;
                    } else {
                        return;
                    }
                default:
                    break;
            }
            // super runs only for RESULT_OK results that reach the end of the switch.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Opens the crop screen on mFileTemp with a fixed 3:4 aspect and scaling turned on. Its result
     * comes back to onActivityResult as request 3, which decodes the same temp file path.
     */
    private void startCropImage() {
        Intent intent = new Intent(this, CropImage.class);
        intent.putExtra("image-path", this.mFileTemp.getPath());
        intent.putExtra("scale", true);
        intent.putExtra("aspectX", 3);
        intent.putExtra("aspectY", 4);
        startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
    }

    /**
     * Copies input to output in 1024-byte chunks until read returns -1, so an empty input writes
     * nothing. Neither stream is closed here; the caller owns both.
     */
    public static void copyStream(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[1024];
        while (true) {
            int read = input.read(buffer);
            if (read != -1) {
                output.write(buffer, 0, read);
            } else {
                return;
            }
        }
    }

    /**
     * Sets the imgFrame drawable for the clicked view. Ids c1 to c38 map in order to color_01 to
     * color_38. Ids p1 to p26 map in reverse to one_26 down to one_01, so p3 gives one_24. Any
     * other id leaves the image unchanged.
     */
    public void ChoosePattern(View view) {
        switch (view.getId()) {

            case R.id.c1:
                this.imgFrame.setImageResource(R.drawable.color_01);
                return;
            case R.id.c2:
                this.imgFrame.setImageResource(R.drawable.color_02);
                return;
            case R.id.c3:
                this.imgFrame.setImageResource(R.drawable.color_03);
                return;
            case R.id.c4:
                this.imgFrame.setImageResource(R.drawable.color_04);
                return;
            case R.id.c5:
                this.imgFrame.setImageResource(R.drawable.color_05);
                return;
            case R.id.c6:
                this.imgFrame.setImageResource(R.drawable.color_06);
                return;
            case R.id.c7:
                this.imgFrame.setImageResource(R.drawable.color_07);
                return;
            case R.id.c8:
                this.imgFrame.setImageResource(R.drawable.color_08);
                return;
            case R.id.c9:
                this.imgFrame.setImageResource(R.drawable.color_09);
                return;
            case R.id.c10:
                this.imgFrame.setImageResource(R.drawable.color_10);
                return;
            case R.id.c11:
                this.imgFrame.setImageResource(R.drawable.color_11);
                return;
            case R.id.c12:
                this.imgFrame.setImageResource(R.drawable.color_12);
                return;
            case R.id.c13:
                this.imgFrame.setImageResource(R.drawable.color_13);
                return;
            case R.id.c14:
                this.imgFrame.setImageResource(R.drawable.color_14);
                return;
            case R.id.c15:
                this.imgFrame.setImageResource(R.drawable.color_15);
                return;
            case R.id.c16:
                this.imgFrame.setImageResource(R.drawable.color_16);
                return;
            case R.id.c17:
                this.imgFrame.setImageResource(R.drawable.color_17);
                return;
            case R.id.c18:
                this.imgFrame.setImageResource(R.drawable.color_18);
                return;
            case R.id.c19:
                this.imgFrame.setImageResource(R.drawable.color_19);
                return;
            case R.id.c20:
                this.imgFrame.setImageResource(R.drawable.color_20);
                return;
            case R.id.c21:
                this.imgFrame.setImageResource(R.drawable.color_21);
                return;
            case R.id.c22:
                this.imgFrame.setImageResource(R.drawable.color_22);
                return;
            case R.id.c23:
                this.imgFrame.setImageResource(R.drawable.color_23);
                return;
            case R.id.c24:
                this.imgFrame.setImageResource(R.drawable.color_24);
                return;
            case R.id.c25:
                this.imgFrame.setImageResource(R.drawable.color_25);
                return;
            case R.id.c26:
                this.imgFrame.setImageResource(R.drawable.color_26);
                return;
            case R.id.c27:
                this.imgFrame.setImageResource(R.drawable.color_27);
                return;
            case R.id.c28:
                this.imgFrame.setImageResource(R.drawable.color_28);
                return;
            case R.id.c29:
                this.imgFrame.setImageResource(R.drawable.color_29);
                return;
            case R.id.c30:
                this.imgFrame.setImageResource(R.drawable.color_30);
                return;
            case R.id.c31:
                this.imgFrame.setImageResource(R.drawable.color_31);
                return;
            case R.id.c32:
                this.imgFrame.setImageResource(R.drawable.color_32);
                return;
            case R.id.c33:
                this.imgFrame.setImageResource(R.drawable.color_33);
                return;
            case R.id.c34:
                this.imgFrame.setImageResource(R.drawable.color_34);
                return;
            case R.id.c35:
                this.imgFrame.setImageResource(R.drawable.color_35);
                return;
            case R.id.c36:
                this.imgFrame.setImageResource(R.drawable.color_36);
                return;
            case R.id.c37:
                this.imgFrame.setImageResource(R.drawable.color_37);
                return;
            case R.id.c38:
                this.imgFrame.setImageResource(R.drawable.color_38);
                return;
            case R.id.p1:
                this.imgFrame.setImageResource(R.drawable.one_26);
                return;
            case R.id.p2:
                this.imgFrame.setImageResource(R.drawable.one_25);
                return;
            case R.id.p3:
                this.imgFrame.setImageResource(R.drawable.one_24);
                return;
            case R.id.p4:
                this.imgFrame.setImageResource(R.drawable.one_23);
                return;
            case R.id.p5:
                this.imgFrame.setImageResource(R.drawable.one_22);
                return;
            case R.id.p6:
                this.imgFrame.setImageResource(R.drawable.one_21);
                return;
            case R.id.p7:
                this.imgFrame.setImageResource(R.drawable.one_20);
                return;
            case R.id.p8:
                this.imgFrame.setImageResource(R.drawable.one_19);
                return;
            case R.id.p9:
                this.imgFrame.setImageResource(R.drawable.one_18);
                return;
            case R.id.p10:
                this.imgFrame.setImageResource(R.drawable.one_17);
                return;
            case R.id.p11:
                this.imgFrame.setImageResource(R.drawable.one_16);
                return;
            case R.id.p12:
                this.imgFrame.setImageResource(R.drawable.one_15);
                return;
            case R.id.p13:
                this.imgFrame.setImageResource(R.drawable.one_14);
                return;
            case R.id.p14:
                this.imgFrame.setImageResource(R.drawable.one_13);
                return;
            case R.id.p15:
                this.imgFrame.setImageResource(R.drawable.one_12);
                return;
            case R.id.p16:
                this.imgFrame.setImageResource(R.drawable.one_11);
                return;
            case R.id.p17:
                this.imgFrame.setImageResource(R.drawable.one_10);
                return;
            case R.id.p18:
                this.imgFrame.setImageResource(R.drawable.one_09);
                return;
            case R.id.p19:
                this.imgFrame.setImageResource(R.drawable.one_08);
                return;
            case R.id.p20:
                this.imgFrame.setImageResource(R.drawable.one_07);
                return;
            case R.id.p21:
                this.imgFrame.setImageResource(R.drawable.one_06);
                return;
            case R.id.p22:
                this.imgFrame.setImageResource(R.drawable.one_05);
                return;
            case R.id.p23:
                this.imgFrame.setImageResource(R.drawable.one_04);
                return;
            case R.id.p24:
                this.imgFrame.setImageResource(R.drawable.one_03);
                return;
            case R.id.p25:
                this.imgFrame.setImageResource(R.drawable.one_02);
                return;
            case R.id.p26:
                this.imgFrame.setImageResource(R.drawable.one_01);
                return;

        }
    }

    /**
     * Click entry for the arrangement buttons. The id is stored so the aspect-ratio buttons can
     * apply it again. The sizes are then fitted to the orientations that the arrangement set.
     */
    public void ChooseFr(View view) {
        this.chooseLayout = view.getId();
        ChooseFr(this.chooseLayout);
        // fitToOrientation runs after the arrangement because it reads the orientations that
        // ChooseFr has just set. The aspect buttons call ChooseFr(int) alone and reuse the sizes
        // last set here.
        fitToOrientation(this.mainLayout);
    }

    /**
     * Gives each child of the layout 0 along its orientation, so the weights share that side, and
     * match_parent across it; then does the same inside each column.
     */
    private void fitToOrientation(LinearLayout layout) {
        boolean horizontal = layout.getOrientation() == LinearLayout.HORIZONTAL;
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) child.getLayoutParams();
            // With mainLayout horizontal, each column gets width 0 and height match_parent. Inside
            // a vertical column, each cell gets height 0 and width match_parent. Column weights
            // then share the width, and cell weights share the column height.
            param.width = horizontal ? 0 : LinearLayout.LayoutParams.MATCH_PARENT;
            param.height = horizontal ? LinearLayout.LayoutParams.MATCH_PARENT : 0;
            if (child instanceof LinearLayout) {
                fitToOrientation((LinearLayout) child);
            }
        }
    }

    /**
     * Applies one arrangement by id. The cells are the ones kept since onCreate, because fr12 to
     * fr14 leave some of them out of the window; the columns are looked up again on each call.
     * Their params are edited in place. The cells are then removed and re-added; re-adding requests
     * a new layout, which is what makes the edited params take effect. An unknown id changes
     * nothing.
     */
    public void ChooseFr(int id) {
        // p to p5 belong to imgOne and img1 to img5, in that order. The arrangements below change
        // their fields directly.
        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) this.imgOne.getLayoutParams();
        LinearLayout.LayoutParams p1 = (LinearLayout.LayoutParams) this.img1.getLayoutParams();
        LinearLayout.LayoutParams p2 = (LinearLayout.LayoutParams) this.img2.getLayoutParams();
        LinearLayout.LayoutParams p3 = (LinearLayout.LayoutParams) this.img3.getLayoutParams();
        LinearLayout.LayoutParams p4 = (LinearLayout.LayoutParams) this.img4.getLayoutParams();
        LinearLayout.LayoutParams p5 = (LinearLayout.LayoutParams) this.img5.getLayoutParams();
        this.layoutLeft = (LinearLayout) findViewById(R.id.layout_left);
        LinearLayout.LayoutParams layoutLeftParam = (LinearLayout.LayoutParams) this.layoutLeft.getLayoutParams();
        this.layoutRight = (LinearLayout) findViewById(R.id.layout_right);
        LinearLayout.LayoutParams layoutRightParam = (LinearLayout.LayoutParams) this.layoutRight.getLayoutParams();
        this.layoutFinal = (LinearLayout) findViewById(R.id.layout_final);
        LinearLayout.LayoutParams layoutFinalParam = (LinearLayout.LayoutParams) this.layoutFinal.getLayoutParams();
        switch (id) {

            case R.id.fr00:
                // fr00 to fr05 all use a horizontal row of three vertical columns with two cells
                // each. They differ only in weights, and the margins are identical across all six.
                this.mainLayout.setOrientation(LinearLayout.HORIZONTAL);
                this.layoutLeft.setOrientation(LinearLayout.VERTICAL);
                this.layoutRight.setOrientation(LinearLayout.VERTICAL);
                this.layoutFinal.setOrientation(LinearLayout.VERTICAL);
                p.leftMargin = this.width / 60;
                p.rightMargin = this.width / 100;
                p.topMargin = this.width / 60;
                p.bottomMargin = this.width / 100;
                p1.leftMargin = this.width / 60;
                p1.rightMargin = this.width / 100;
                p1.topMargin = this.width / 100;
                p1.bottomMargin = this.width / 60;
                p2.leftMargin = this.width / 100;
                p2.rightMargin = this.width / 100;
                p2.topMargin = this.width / 60;
                p2.bottomMargin = this.width / 100;
                p3.leftMargin = this.width / 100;
                p3.rightMargin = this.width / 100;
                p3.topMargin = this.width / 100;
                p3.bottomMargin = this.width / 60;
                p4.leftMargin = this.width / 100;
                p4.rightMargin = this.width / 60;
                p4.topMargin = this.width / 60;
                p4.bottomMargin = this.width / 100;
                p5.leftMargin = this.width / 100;
                p5.rightMargin = this.width / 60;
                p5.topMargin = this.width / 100;
                p5.bottomMargin = this.width / 60;
                layoutLeftParam.weight = 30.0f;
                layoutRightParam.weight = 30.0f;
                layoutFinalParam.weight = 30.0f;
                p.weight = 50.0f;
                p1.weight = 50.0f;
                p2.weight = 50.0f;
                p3.weight = 50.0f;
                p4.weight = 50.0f;
                p5.weight = 50.0f;
                this.layoutLeft.removeAllViews();
                this.layoutRight.removeAllViews();
                this.layoutFinal.removeAllViews();
                this.layoutLeft.addView(this.imgOne);
                this.layoutLeft.addView(this.img1);
                this.layoutRight.addView(this.img2);
                this.layoutRight.addView(this.img3);
                this.layoutFinal.addView(this.img4);
                this.layoutFinal.addView(this.img5);
                return;
            // Same grid as fr00 with uneven cells. From left to right the columns split 60:40,
            // 40:60 and 60:40, top cell first.
            case R.id.fr01:
                this.mainLayout.setOrientation(LinearLayout.HORIZONTAL);
                this.layoutLeft.setOrientation(LinearLayout.VERTICAL);
                this.layoutRight.setOrientation(LinearLayout.VERTICAL);
                this.layoutFinal.setOrientation(LinearLayout.VERTICAL);
                p.leftMargin = this.width / 60;
                p.rightMargin = this.width / 100;
                p.topMargin = this.width / 60;
                p.bottomMargin = this.width / 100;
                p1.leftMargin = this.width / 60;
                p1.rightMargin = this.width / 100;
                p1.topMargin = this.width / 100;
                p1.bottomMargin = this.width / 60;
                p2.leftMargin = this.width / 100;
                p2.rightMargin = this.width / 100;
                p2.topMargin = this.width / 60;
                p2.bottomMargin = this.width / 100;
                p3.leftMargin = this.width / 100;
                p3.rightMargin = this.width / 100;
                p3.topMargin = this.width / 100;
                p3.bottomMargin = this.width / 60;
                p4.leftMargin = this.width / 100;
                p4.rightMargin = this.width / 60;
                p4.topMargin = this.width / 60;
                p4.bottomMargin = this.width / 100;
                p5.leftMargin = this.width / 100;
                p5.rightMargin = this.width / 60;
                p5.topMargin = this.width / 100;
                p5.bottomMargin = this.width / 60;
                layoutLeftParam.weight = 30.0f;
                layoutRightParam.weight = 30.0f;
                layoutFinalParam.weight = 30.0f;
                p.weight = 60.0f;
                p1.weight = 40.0f;
                p2.weight = 40.0f;
                p3.weight = 60.0f;
                p4.weight = 60.0f;
                p5.weight = 40.0f;
                this.layoutLeft.removeAllViews();
                this.layoutRight.removeAllViews();
                this.layoutFinal.removeAllViews();
                this.layoutLeft.addView(this.imgOne);
                this.layoutLeft.addView(this.img1);
                this.layoutRight.addView(this.img2);
                this.layoutRight.addView(this.img3);
                this.layoutFinal.addView(this.img4);
                this.layoutFinal.addView(this.img5);
                return;
            // Reverse of fr01: the columns split 40:60, 60:40 and 40:60, top cell first.
            case R.id.fr02:
                this.mainLayout.setOrientation(LinearLayout.HORIZONTAL);
                this.layoutLeft.setOrientation(LinearLayout.VERTICAL);
                this.layoutRight.setOrientation(LinearLayout.VERTICAL);
                this.layoutFinal.setOrientation(LinearLayout.VERTICAL);
                p.leftMargin = this.width / 60;
                p.rightMargin = this.width / 100;
                p.topMargin = this.width / 60;
                p.bottomMargin = this.width / 100;
                p1.leftMargin = this.width / 60;
                p1.rightMargin = this.width / 100;
                p1.topMargin = this.width / 100;
                p1.bottomMargin = this.width / 60;
                p2.leftMargin = this.width / 100;
                p2.rightMargin = this.width / 100;
                p2.topMargin = this.width / 60;
                p2.bottomMargin = this.width / 100;
                p3.leftMargin = this.width / 100;
                p3.rightMargin = this.width / 100;
                p3.topMargin = this.width / 100;
                p3.bottomMargin = this.width / 60;
                p4.leftMargin = this.width / 100;
                p4.rightMargin = this.width / 60;
                p4.topMargin = this.width / 60;
                p4.bottomMargin = this.width / 100;
                p5.leftMargin = this.width / 100;
                p5.rightMargin = this.width / 60;
                p5.topMargin = this.width / 100;
                p5.bottomMargin = this.width / 60;
                layoutLeftParam.weight = 30.0f;
                layoutRightParam.weight = 30.0f;
                layoutFinalParam.weight = 30.0f;
                p.weight = 40.0f;
                p1.weight = 60.0f;
                p2.weight = 60.0f;
                p3.weight = 40.0f;
                p4.weight = 40.0f;
                p5.weight = 60.0f;
                this.layoutLeft.removeAllViews();
                this.layoutRight.removeAllViews();
                this.layoutFinal.removeAllViews();
                this.layoutLeft.addView(this.imgOne);
                this.layoutLeft.addView(this.img1);
                this.layoutRight.addView(this.img2);
                this.layoutRight.addView(this.img3);
                this.layoutFinal.addView(this.img4);
                this.layoutFinal.addView(this.img5);
                return;
            // Columns split 30:70, 70:30 and 70:30. Each top cell gets about 30% or 70% of the
            // height left after margins.
            case R.id.fr03:
                this.mainLayout.setOrientation(LinearLayout.HORIZONTAL);
                this.layoutLeft.setOrientation(LinearLayout.VERTICAL);
                this.layoutRight.setOrientation(LinearLayout.VERTICAL);
                this.layoutFinal.setOrientation(LinearLayout.VERTICAL);
                p.leftMargin = this.width / 60;
                p.rightMargin = this.width / 100;
                p.topMargin = this.width / 60;
                p.bottomMargin = this.width / 100;
                p1.leftMargin = this.width / 60;
                p1.rightMargin = this.width / 100;
                p1.topMargin = this.width / 100;
                p1.bottomMargin = this.width / 60;
                p2.leftMargin = this.width / 100;
                p2.rightMargin = this.width / 100;
                p2.topMargin = this.width / 60;
                p2.bottomMargin = this.width / 100;
                p3.leftMargin = this.width / 100;
                p3.rightMargin = this.width / 100;
                p3.topMargin = this.width / 100;
                p3.bottomMargin = this.width / 60;
                p4.leftMargin = this.width / 100;
                p4.rightMargin = this.width / 60;
                p4.topMargin = this.width / 60;
                p4.bottomMargin = this.width / 100;
                p5.leftMargin = this.width / 100;
                p5.rightMargin = this.width / 60;
                p5.topMargin = this.width / 100;
                p5.bottomMargin = this.width / 60;
                layoutLeftParam.weight = 30.0f;
                layoutRightParam.weight = 30.0f;
                layoutFinalParam.weight = 30.0f;
                p.weight = 30.0f;
                p1.weight = 70.0f;
                p2.weight = 70.0f;
                p3.weight = 30.0f;
                p4.weight = 70.0f;
                p5.weight = 30.0f;
                this.layoutLeft.removeAllViews();
                this.layoutRight.removeAllViews();
                this.layoutFinal.removeAllViews();
                this.layoutLeft.addView(this.imgOne);
                this.layoutLeft.addView(this.img1);
                this.layoutRight.addView(this.img2);
                this.layoutRight.addView(this.img3);
                this.layoutFinal.addView(this.img4);
                this.layoutFinal.addView(this.img5);
                return;
            // Column weights of 35, 35 and 20 narrow the right column. Out of a total of 90 it
            // gets 20 / 90, about 22%, and each of the other columns gets about 39%. Every column
            // splits 30:70.
            case R.id.fr04:
                this.mainLayout.setOrientation(LinearLayout.HORIZONTAL);
                this.layoutLeft.setOrientation(LinearLayout.VERTICAL);
                this.layoutRight.setOrientation(LinearLayout.VERTICAL);
                this.layoutFinal.setOrientation(LinearLayout.VERTICAL);
                p.leftMargin = this.width / 60;
                p.rightMargin = this.width / 100;
                p.topMargin = this.width / 60;
                p.bottomMargin = this.width / 100;
                p1.leftMargin = this.width / 60;
                p1.rightMargin = this.width / 100;
                p1.topMargin = this.width / 100;
                p1.bottomMargin = this.width / 60;
                p2.leftMargin = this.width / 100;
                p2.rightMargin = this.width / 100;
                p2.topMargin = this.width / 60;
                p2.bottomMargin = this.width / 100;
                p3.leftMargin = this.width / 100;
                p3.rightMargin = this.width / 100;
                p3.topMargin = this.width / 100;
                p3.bottomMargin = this.width / 60;
                p4.leftMargin = this.width / 100;
                p4.rightMargin = this.width / 60;
                p4.topMargin = this.width / 60;
                p4.bottomMargin = this.width / 100;
                p5.leftMargin = this.width / 100;
                p5.rightMargin = this.width / 60;
                p5.topMargin = this.width / 100;
                p5.bottomMargin = this.width / 60;
                layoutLeftParam.weight = 35.0f;
                layoutRightParam.weight = 35.0f;
                layoutFinalParam.weight = 20.0f;
                p.weight = 30.0f;
                p1.weight = 70.0f;
                p2.weight = 30.0f;
                p3.weight = 70.0f;
                p4.weight = 30.0f;
                p5.weight = 70.0f;
                this.layoutLeft.removeAllViews();
                this.layoutRight.removeAllViews();
                this.layoutFinal.removeAllViews();
                this.layoutLeft.addView(this.imgOne);
                this.layoutLeft.addView(this.img1);
                this.layoutRight.addView(this.img2);
                this.layoutRight.addView(this.img3);
                this.layoutFinal.addView(this.img4);
                this.layoutFinal.addView(this.img5);
                return;
            // Same as fr04 but with the narrow column on the left: the weights are 20, 35 and 35,
            // and every column splits 30:70.
            case R.id.fr05:
                this.mainLayout.setOrientation(LinearLayout.HORIZONTAL);
                this.layoutLeft.setOrientation(LinearLayout.VERTICAL);
                this.layoutRight.setOrientation(LinearLayout.VERTICAL);
                this.layoutFinal.setOrientation(LinearLayout.VERTICAL);
                p.leftMargin = this.width / 60;
                p.rightMargin = this.width / 100;
                p.topMargin = this.width / 60;
                p.bottomMargin = this.width / 100;
                p1.leftMargin = this.width / 60;
                p1.rightMargin = this.width / 100;
                p1.topMargin = this.width / 100;
                p1.bottomMargin = this.width / 60;
                p2.leftMargin = this.width / 100;
                p2.rightMargin = this.width / 100;
                p2.topMargin = this.width / 60;
                p2.bottomMargin = this.width / 100;
                p3.leftMargin = this.width / 100;
                p3.rightMargin = this.width / 100;
                p3.topMargin = this.width / 100;
                p3.bottomMargin = this.width / 60;
                p4.leftMargin = this.width / 100;
                p4.rightMargin = this.width / 60;
                p4.topMargin = this.width / 60;
                p4.bottomMargin = this.width / 100;
                p5.leftMargin = this.width / 100;
                p5.rightMargin = this.width / 60;
                p5.topMargin = this.width / 100;
                p5.bottomMargin = this.width / 60;
                layoutLeftParam.weight = 20.0f;
                layoutRightParam.weight = 35.0f;
                layoutFinalParam.weight = 35.0f;
                p.weight = 30.0f;
                p1.weight = 70.0f;
                p2.weight = 30.0f;
                p3.weight = 70.0f;
                p4.weight = 30.0f;
                p5.weight = 70.0f;
                this.layoutLeft.removeAllViews();
                this.layoutRight.removeAllViews();
                this.layoutFinal.removeAllViews();
                this.layoutLeft.addView(this.imgOne);
                this.layoutLeft.addView(this.img1);
                this.layoutRight.addView(this.img2);
                this.layoutRight.addView(this.img3);
                this.layoutFinal.addView(this.img4);
                this.layoutFinal.addView(this.img5);
                return;
            // fr06 to fr11 turn the grid on its side, so mainLayout stacks three horizontal rows
            // of two cells each. The first cell of each row gets width / 60 on its left and the
            // second on its right. The top row gets width / 60 above, the bottom row width / 60
            // below, and the middle row keeps width / 100 on both sides. Equal weights here give
            // six equal cells.
            case R.id.fr06:
                this.mainLayout.setOrientation(LinearLayout.VERTICAL);
                this.layoutLeft.setOrientation(LinearLayout.HORIZONTAL);
                this.layoutRight.setOrientation(LinearLayout.HORIZONTAL);
                this.layoutFinal.setOrientation(LinearLayout.HORIZONTAL);
                p.leftMargin = this.width / 60;
                p.rightMargin = this.width / 100;
                p.topMargin = this.width / 60;
                p.bottomMargin = this.width / 100;
                p1.leftMargin = this.width / 100;
                p1.rightMargin = this.width / 60;
                p1.topMargin = this.width / 60;
                p1.bottomMargin = this.width / 100;
                p2.leftMargin = this.width / 60;
                p2.rightMargin = this.width / 100;
                p2.topMargin = this.width / 100;
                p2.bottomMargin = this.width / 100;
                p3.leftMargin = this.width / 100;
                p3.rightMargin = this.width / 60;
                p3.topMargin = this.width / 100;
                p3.bottomMargin = this.width / 100;
                p4.leftMargin = this.width / 60;
                p4.rightMargin = this.width / 100;
                p4.topMargin = this.width / 100;
                p4.bottomMargin = this.width / 60;
                p5.leftMargin = this.width / 100;
                p5.rightMargin = this.width / 60;
                p5.topMargin = this.width / 100;
                p5.bottomMargin = this.width / 60;
                layoutLeftParam.weight = 30.0f;
                layoutRightParam.weight = 30.0f;
                layoutFinalParam.weight = 30.0f;
                p.weight = 50.0f;
                p1.weight = 50.0f;
                p2.weight = 50.0f;
                p3.weight = 50.0f;
                p4.weight = 50.0f;
                p5.weight = 50.0f;
                this.layoutLeft.removeAllViews();
                this.layoutRight.removeAllViews();
                this.layoutFinal.removeAllViews();
                this.layoutLeft.addView(this.imgOne);
                this.layoutLeft.addView(this.img1);
                this.layoutRight.addView(this.img2);
                this.layoutRight.addView(this.img3);
                this.layoutFinal.addView(this.img4);
                this.layoutFinal.addView(this.img5);
                return;
            // Rows split 70:30, 30:70 and 70:30 from top to bottom, left cell first.
            case R.id.fr07:
                this.mainLayout.setOrientation(LinearLayout.VERTICAL);
                this.layoutLeft.setOrientation(LinearLayout.HORIZONTAL);
                this.layoutRight.setOrientation(LinearLayout.HORIZONTAL);
                this.layoutFinal.setOrientation(LinearLayout.HORIZONTAL);
                p.leftMargin = this.width / 60;
                p.rightMargin = this.width / 100;
                p.topMargin = this.width / 60;
                p.bottomMargin = this.width / 100;
                p1.leftMargin = this.width / 100;
                p1.rightMargin = this.width / 60;
                p1.topMargin = this.width / 60;
                p1.bottomMargin = this.width / 100;
                p2.leftMargin = this.width / 60;
                p2.rightMargin = this.width / 100;
                p2.topMargin = this.width / 100;
                p2.bottomMargin = this.width / 100;
                p3.leftMargin = this.width / 100;
                p3.rightMargin = this.width / 60;
                p3.topMargin = this.width / 100;
                p3.bottomMargin = this.width / 100;
                p4.leftMargin = this.width / 60;
                p4.rightMargin = this.width / 100;
                p4.topMargin = this.width / 100;
                p4.bottomMargin = this.width / 60;
                p5.leftMargin = this.width / 100;
                p5.rightMargin = this.width / 60;
                p5.topMargin = this.width / 100;
                p5.bottomMargin = this.width / 60;
                layoutLeftParam.weight = 30.0f;
                layoutRightParam.weight = 30.0f;
                layoutFinalParam.weight = 30.0f;
                p.weight = 70.0f;
                p1.weight = 30.0f;
                p2.weight = 30.0f;
                p3.weight = 70.0f;
                p4.weight = 70.0f;
                p5.weight = 30.0f;
                this.layoutLeft.removeAllViews();
                this.layoutRight.removeAllViews();
                this.layoutFinal.removeAllViews();
                this.layoutLeft.addView(this.imgOne);
                this.layoutLeft.addView(this.img1);
                this.layoutRight.addView(this.img2);
                this.layoutRight.addView(this.img3);
                this.layoutFinal.addView(this.img4);
                this.layoutFinal.addView(this.img5);
                return;
            // Rows split 30:70, 70:30 and 30:70 from top to bottom, left cell first.
            case R.id.fr08:
                this.mainLayout.setOrientation(LinearLayout.VERTICAL);
                this.layoutLeft.setOrientation(LinearLayout.HORIZONTAL);
                this.layoutRight.setOrientation(LinearLayout.HORIZONTAL);
                this.layoutFinal.setOrientation(LinearLayout.HORIZONTAL);
                p.leftMargin = this.width / 60;
                p.rightMargin = this.width / 100;
                p.topMargin = this.width / 60;
                p.bottomMargin = this.width / 100;
                p1.leftMargin = this.width / 100;
                p1.rightMargin = this.width / 60;
                p1.topMargin = this.width / 60;
                p1.bottomMargin = this.width / 100;
                p2.leftMargin = this.width / 60;
                p2.rightMargin = this.width / 100;
                p2.topMargin = this.width / 100;
                p2.bottomMargin = this.width / 100;
                p3.leftMargin = this.width / 100;
                p3.rightMargin = this.width / 60;
                p3.topMargin = this.width / 100;
                p3.bottomMargin = this.width / 100;
                p4.leftMargin = this.width / 60;
                p4.rightMargin = this.width / 100;
                p4.topMargin = this.width / 100;
                p4.bottomMargin = this.width / 60;
                p5.leftMargin = this.width / 100;
                p5.rightMargin = this.width / 60;
                p5.topMargin = this.width / 100;
                p5.bottomMargin = this.width / 60;
                layoutLeftParam.weight = 30.0f;
                layoutRightParam.weight = 30.0f;
                layoutFinalParam.weight = 30.0f;
                p.weight = 30.0f;
                p1.weight = 70.0f;
                p2.weight = 70.0f;
                p3.weight = 30.0f;
                p4.weight = 30.0f;
                p5.weight = 70.0f;
                this.layoutLeft.removeAllViews();
                this.layoutRight.removeAllViews();
                this.layoutFinal.removeAllViews();
                this.layoutLeft.addView(this.imgOne);
                this.layoutLeft.addView(this.img1);
                this.layoutRight.addView(this.img2);
                this.layoutRight.addView(this.img3);
                this.layoutFinal.addView(this.img4);
                this.layoutFinal.addView(this.img5);
                return;
            // Row weights of 35, 35 and 20 make the bottom row shorter, and each row splits 70:30.
            case R.id.fr09:
                this.mainLayout.setOrientation(LinearLayout.VERTICAL);
                this.layoutLeft.setOrientation(LinearLayout.HORIZONTAL);
                this.layoutRight.setOrientation(LinearLayout.HORIZONTAL);
                this.layoutFinal.setOrientation(LinearLayout.HORIZONTAL);
                p.leftMargin = this.width / 60;
                p.rightMargin = this.width / 100;
                p.topMargin = this.width / 60;
                p.bottomMargin = this.width / 100;
                p1.leftMargin = this.width / 100;
                p1.rightMargin = this.width / 60;
                p1.topMargin = this.width / 60;
                p1.bottomMargin = this.width / 100;
                p2.leftMargin = this.width / 60;
                p2.rightMargin = this.width / 100;
                p2.topMargin = this.width / 100;
                p2.bottomMargin = this.width / 100;
                p3.leftMargin = this.width / 100;
                p3.rightMargin = this.width / 60;
                p3.topMargin = this.width / 100;
                p3.bottomMargin = this.width / 100;
                p4.leftMargin = this.width / 60;
                p4.rightMargin = this.width / 100;
                p4.topMargin = this.width / 100;
                p4.bottomMargin = this.width / 60;
                p5.leftMargin = this.width / 100;
                p5.rightMargin = this.width / 60;
                p5.topMargin = this.width / 100;
                p5.bottomMargin = this.width / 60;
                layoutLeftParam.weight = 35.0f;
                layoutRightParam.weight = 35.0f;
                layoutFinalParam.weight = 20.0f;
                p.weight = 70.0f;
                p1.weight = 30.0f;
                p2.weight = 70.0f;
                p3.weight = 30.0f;
                p4.weight = 70.0f;
                p5.weight = 30.0f;
                this.layoutLeft.removeAllViews();
                this.layoutRight.removeAllViews();
                this.layoutFinal.removeAllViews();
                this.layoutLeft.addView(this.imgOne);
                this.layoutLeft.addView(this.img1);
                this.layoutRight.addView(this.img2);
                this.layoutRight.addView(this.img3);
                this.layoutFinal.addView(this.img4);
                this.layoutFinal.addView(this.img5);
                return;
            // Row weights of 20, 35 and 35 make the top row shorter, and each row splits 30:70.
            case R.id.fr10:
                this.mainLayout.setOrientation(LinearLayout.VERTICAL);
                this.layoutLeft.setOrientation(LinearLayout.HORIZONTAL);
                this.layoutRight.setOrientation(LinearLayout.HORIZONTAL);
                this.layoutFinal.setOrientation(LinearLayout.HORIZONTAL);
                p.leftMargin = this.width / 60;
                p.rightMargin = this.width / 100;
                p.topMargin = this.width / 60;
                p.bottomMargin = this.width / 100;
                p1.leftMargin = this.width / 100;
                p1.rightMargin = this.width / 60;
                p1.topMargin = this.width / 60;
                p1.bottomMargin = this.width / 100;
                p2.leftMargin = this.width / 60;
                p2.rightMargin = this.width / 100;
                p2.topMargin = this.width / 100;
                p2.bottomMargin = this.width / 100;
                p3.leftMargin = this.width / 100;
                p3.rightMargin = this.width / 60;
                p3.topMargin = this.width / 100;
                p3.bottomMargin = this.width / 100;
                p4.leftMargin = this.width / 60;
                p4.rightMargin = this.width / 100;
                p4.topMargin = this.width / 100;
                p4.bottomMargin = this.width / 60;
                p5.leftMargin = this.width / 100;
                p5.rightMargin = this.width / 60;
                p5.topMargin = this.width / 100;
                p5.bottomMargin = this.width / 60;
                layoutLeftParam.weight = 20.0f;
                layoutRightParam.weight = 35.0f;
                layoutFinalParam.weight = 35.0f;
                p.weight = 30.0f;
                p1.weight = 70.0f;
                p2.weight = 30.0f;
                p3.weight = 70.0f;
                p4.weight = 30.0f;
                p5.weight = 70.0f;
                this.layoutLeft.removeAllViews();
                this.layoutRight.removeAllViews();
                this.layoutFinal.removeAllViews();
                this.layoutLeft.addView(this.imgOne);
                this.layoutLeft.addView(this.img1);
                this.layoutRight.addView(this.img2);
                this.layoutRight.addView(this.img3);
                this.layoutFinal.addView(this.img4);
                this.layoutFinal.addView(this.img5);
                return;
            // Three equal rows, each split 30:70 from left to right.
            case R.id.fr11:
                this.mainLayout.setOrientation(LinearLayout.VERTICAL);
                this.layoutLeft.setOrientation(LinearLayout.HORIZONTAL);
                this.layoutRight.setOrientation(LinearLayout.HORIZONTAL);
                this.layoutFinal.setOrientation(LinearLayout.HORIZONTAL);
                p.leftMargin = this.width / 60;
                p.rightMargin = this.width / 100;
                p.topMargin = this.width / 60;
                p.bottomMargin = this.width / 100;
                p1.leftMargin = this.width / 100;
                p1.rightMargin = this.width / 60;
                p1.topMargin = this.width / 60;
                p1.bottomMargin = this.width / 100;
                p2.leftMargin = this.width / 60;
                p2.rightMargin = this.width / 100;
                p2.topMargin = this.width / 100;
                p2.bottomMargin = this.width / 100;
                p3.leftMargin = this.width / 100;
                p3.rightMargin = this.width / 60;
                p3.topMargin = this.width / 100;
                p3.bottomMargin = this.width / 100;
                p4.leftMargin = this.width / 60;
                p4.rightMargin = this.width / 100;
                p4.topMargin = this.width / 100;
                p4.bottomMargin = this.width / 60;
                p5.leftMargin = this.width / 100;
                p5.rightMargin = this.width / 60;
                p5.topMargin = this.width / 100;
                p5.bottomMargin = this.width / 60;
                layoutLeftParam.weight = 30.0f;
                layoutRightParam.weight = 30.0f;
                layoutFinalParam.weight = 30.0f;
                p.weight = 30.0f;
                p1.weight = 70.0f;
                p2.weight = 30.0f;
                p3.weight = 70.0f;
                p4.weight = 30.0f;
                p5.weight = 70.0f;
                this.layoutLeft.removeAllViews();
                this.layoutRight.removeAllViews();
                this.layoutFinal.removeAllViews();
                this.layoutLeft.addView(this.imgOne);
                this.layoutLeft.addView(this.img1);
                this.layoutRight.addView(this.img2);
                this.layoutRight.addView(this.img3);
                this.layoutFinal.addView(this.img4);
                this.layoutFinal.addView(this.img5);
                return;
            // Five cells. imgOne and img1 form a vertical left column with weight 80, and img2,
            // img3 and img4 form a horizontal strip with weight 20. img5 is left out and
            // layoutFinal is emptied. In the strip, width / 5 margins (216 px at a 1080 px width)
            // push img2 and img4 down from the top and img3 up from the bottom.
            case R.id.fr12:
                this.mainLayout.setOrientation(LinearLayout.HORIZONTAL);
                this.layoutLeft.setOrientation(LinearLayout.VERTICAL);
                this.layoutRight.setOrientation(LinearLayout.HORIZONTAL);
                p.leftMargin = this.width / 60;
                p.rightMargin = this.width / 100;
                p.topMargin = this.width / 60;
                p.bottomMargin = this.width / 100;
                p1.leftMargin = this.width / 60;
                p1.rightMargin = this.width / 100;
                p1.topMargin = this.width / 100;
                p1.bottomMargin = this.width / 60;
                p2.leftMargin = this.width / 100;
                p2.rightMargin = this.width / 100;
                p2.topMargin = this.width / 5;
                p2.bottomMargin = this.width / 60;
                p3.leftMargin = this.width / 100;
                p3.rightMargin = this.width / 100;
                p3.topMargin = this.width / 60;
                p3.bottomMargin = this.width / 5;
                p4.leftMargin = this.width / 100;
                p4.rightMargin = this.width / 60;
                p4.topMargin = this.width / 5;
                p4.bottomMargin = this.width / 60;
                layoutLeftParam.weight = 80.0f;
                layoutRightParam.weight = 20.0f;
                p.weight = 45.0f;
                p1.weight = 45.0f;
                p2.weight = 40.0f;
                p3.weight = 30.0f;
                p4.weight = 20.0f;
                this.layoutLeft.removeAllViews();
                this.layoutRight.removeAllViews();
                this.layoutFinal.removeAllViews();
                this.layoutLeft.addView(this.imgOne);
                this.layoutLeft.addView(this.img1);
                this.layoutRight.addView(this.img2);
                this.layoutRight.addView(this.img3);
                this.layoutRight.addView(this.img4);
                return;
            // Four cells with mainLayout vertical. imgOne alone fills layoutLeft, which has weight
            // 75. img2, img3 and img4, each with weight 30, stack in layoutRight, which has weight
            // 25. Side margins of width / 5 push imgOne and img2 in from the left and img3 and
            // img4 in from the right.
            case R.id.fr13:
                this.mainLayout.setOrientation(LinearLayout.VERTICAL);
                this.layoutRight.setOrientation(LinearLayout.VERTICAL);
                p.leftMargin = this.width / 5;
                p.rightMargin = this.width / 60;
                p.topMargin = this.width / 60;
                p.bottomMargin = this.width / 100;
                p2.leftMargin = this.width / 5;
                p2.rightMargin = this.width / 60;
                p2.topMargin = this.width / 100;
                p2.bottomMargin = this.width / 100;
                p3.leftMargin = this.width / 60;
                p3.rightMargin = this.width / 5;
                p3.topMargin = this.width / 100;
                p3.bottomMargin = this.width / 100;
                p4.leftMargin = this.width / 60;
                p4.rightMargin = this.width / 5;
                p4.topMargin = this.width / 100;
                p4.bottomMargin = this.width / 60;
                layoutLeftParam.weight = 75.0f;
                layoutRightParam.weight = 25.0f;
                p2.weight = 30.0f;
                p3.weight = 30.0f;
                p4.weight = 30.0f;
                this.layoutLeft.removeAllViews();
                this.layoutRight.removeAllViews();
                this.layoutFinal.removeAllViews();
                this.layoutLeft.addView(this.imgOne);
                this.layoutRight.addView(this.img2);
                this.layoutRight.addView(this.img3);
                this.layoutRight.addView(this.img4);
                return;
            // Four cells with mainLayout horizontal. imgOne and img2 share layoutLeft, which has
            // weight 70, evenly at 50:50. img3 and img4 stack in the vertical layoutRight, which
            // has weight 30, and split 70:30.
            case R.id.fr14:
                this.mainLayout.setOrientation(LinearLayout.HORIZONTAL);
                this.layoutRight.setOrientation(LinearLayout.VERTICAL);
                p.leftMargin = this.width / 60;
                p.rightMargin = this.width / 100;
                p.topMargin = this.width / 60;
                p.bottomMargin = this.width / 100;
                p2.leftMargin = this.width / 60;
                p2.rightMargin = this.width / 100;
                p2.topMargin = this.width / 100;
                p2.bottomMargin = this.width / 60;
                p3.leftMargin = this.width / 100;
                p3.rightMargin = this.width / 60;
                p3.topMargin = this.width / 60;
                p3.bottomMargin = this.width / 100;
                p4.leftMargin = this.width / 100;
                p4.rightMargin = this.width / 60;
                p4.topMargin = this.width / 100;
                p4.bottomMargin = this.width / 60;
                layoutLeftParam.weight = 70.0f;
                layoutRightParam.weight = 30.0f;
                p.weight = 50.0f;
                p2.weight = 50.0f;
                p3.weight = 70.0f;
                p4.weight = 30.0f;
                this.layoutLeft.removeAllViews();
                this.layoutRight.removeAllViews();
                this.layoutFinal.removeAllViews();
                this.layoutLeft.addView(this.imgOne);
                this.layoutLeft.addView(this.img2);
                this.layoutRight.addView(this.img3);
                this.layoutRight.addView(this.img4);
                return;
            default:
                return;
        }
    }

    /**
     * Sets the imgFr drawable for the clicked view. f1 gives frame_blank, and f2 to f8 give
     * frame_08 to frame_14, an offset of six, so f5 gives frame_11. Other ids change nothing.
     */
    public void ChooseFrame(View view) {
        switch (view.getId()) {

            case R.id.f1:
                this.imgFr.setImageResource(R.drawable.frame_blank);
                return;
            case R.id.f2:
                this.imgFr.setImageResource(R.drawable.frame_08);
                return;
            case R.id.f3:
                this.imgFr.setImageResource(R.drawable.frame_09);
                return;
            case R.id.f4:
                this.imgFr.setImageResource(R.drawable.frame_10);
                return;
            case R.id.f5:
                this.imgFr.setImageResource(R.drawable.frame_11);
                return;
            case R.id.f6:
                this.imgFr.setImageResource(R.drawable.frame_12);
                return;
            case R.id.f7:
                this.imgFr.setImageResource(R.drawable.frame_13);
                return;
            case R.id.f8:
                this.imgFr.setImageResource(R.drawable.frame_14);
                return;
            default:
                return;
        }
    }

    /**
     * Dispatches clicks by view id. Cell taps record photoSlot and open the gallery. Save and
     * share render layoutRoot and hand the bitmap to SaveThread. The aspect buttons resize
     * layoutRoot, and the remaining ids switch the option panels.
     */
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            // Cells map to slots as img_one 1, img_1 2, img_2 3, img_3 4, img_4 5 and img_5 6. The
            // crop result is later routed by this slot.
            case R.id.img_1:
                this.photoSlot = 2;
                intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.putExtra("aspectX", 3);
                intent.putExtra("aspectY", 4);
                intent.putExtra("outputX", 1200);
                intent.putExtra("outputY", 1800);
                startActivityForResult(intent, REQUEST_CODE_GALLERY);
                return;
            case R.id.img_2:
                this.photoSlot = 3;
                intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.putExtra("aspectX", 3);
                intent.putExtra("aspectY", 4);
                intent.putExtra("outputX", 1200);
                intent.putExtra("outputY", 1800);
                startActivityForResult(intent, REQUEST_CODE_GALLERY);
                return;
            case R.id.img_3:
                this.photoSlot = 4;
                intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.putExtra("aspectX", 3);
                intent.putExtra("aspectY", 4);
                intent.putExtra("outputX", 1200);
                intent.putExtra("outputY", 1800);
                startActivityForResult(intent, REQUEST_CODE_GALLERY);
                return;
            case R.id.img_4:
                this.photoSlot = 5;
                intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.putExtra("aspectX", 3);
                intent.putExtra("aspectY", 4);
                intent.putExtra("outputX", 1200);
                intent.putExtra("outputY", 1800);
                startActivityForResult(intent, REQUEST_CODE_GALLERY);
                return;
            case R.id.img_5:
                this.photoSlot = 6;
                intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.putExtra("aspectX", 3);
                intent.putExtra("aspectY", 4);
                intent.putExtra("outputX", 1200);
                intent.putExtra("outputY", 1800);
                startActivityForResult(intent, REQUEST_CODE_GALLERY);
                return;
            case R.id.img_one:
                this.photoSlot = 1;
                intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.putExtra("aspectX", 3);
                intent.putExtra("aspectY", 4);
                intent.putExtra("outputX", 1200);
                intent.putExtra("outputY", 1800);
                startActivityForResult(intent, REQUEST_CODE_GALLERY);
                return;
            // photo2 and photo_1 start the same pick as img_1 and img_one, for slots 2 and 1.
            case R.id.photo2:
                this.photoSlot = 2;
                intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.putExtra("aspectX", 3);
                intent.putExtra("aspectY", 4);
                intent.putExtra("outputX", 1200);
                intent.putExtra("outputY", 1800);
                startActivityForResult(intent, REQUEST_CODE_GALLERY);
                return;
            case R.id.photo_1:
                this.photoSlot = 1;
                intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.putExtra("aspectX", 3);
                intent.putExtra("aspectY", 4);
                intent.putExtra("outputX", 1200);
                intent.putExtra("outputY", 1800);
                startActivityForResult(intent, REQUEST_CODE_GALLERY);
                return;
            // The view is rendered here on the UI thread before the task starts, so the background
            // work only compresses and writes the bitmap.
            case R.id.save:
                Bitmap bitmap2 = getBitmapFromView(this.layoutRoot);
                new SaveThread(bitmap2, false).execute();
                return;
            case R.id.share:
                Bitmap bitmap = getBitmapFromView(this.layoutRoot);
                new SaveThread(bitmap, true).execute();
                return;
            case R.id.txt_11:
                // 1:1 restores the starting square of width by width.
                LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) this.layoutRoot.getLayoutParams();
                p.height = this.width;
                p.width = this.width;
                p.gravity = Gravity.CENTER;
                ChooseFr(this.chooseLayout);
                return;
            case R.id.txt_34:
                LinearLayout.LayoutParams p2 = (LinearLayout.LayoutParams) this.layoutRoot.getLayoutParams();
                // 3:4 makes the root 1.3 times as tall as it is wide, so a 1080 px width gives a
                // 1404 px height.
                p2.height = (int) (this.width * 1.3f);
                p2.width = this.width;
                p2.gravity = Gravity.CENTER;
                ChooseFr(this.chooseLayout);
                return;
            case R.id.txt_43:
                LinearLayout.LayoutParams p3 = (LinearLayout.LayoutParams) this.layoutRoot.getLayoutParams();
                // 4:3 divides instead: 1080 / 1.3 is 830.77, which the int cast cuts to 830 px.
                p3.height = (int) (this.width / 1.3f);
                p3.width = this.width;
                p3.gravity = Gravity.CENTER;
                ChooseFr(this.chooseLayout);
                return;
            case R.id.txt_close:
                // All three close buttons hide every panel and show the three toggles again.
                this.layoutFrame.setVisibility(View.GONE);
                this.layoutPattern.setVisibility(View.GONE);
                this.layoutFR.setVisibility(View.GONE);
                this.txtShow.setVisibility(View.VISIBLE);
                this.txtPattern.setVisibility(View.VISIBLE);
                this.txtShowFrame.setVisibility(View.VISIBLE);
                return;
            case R.id.txt_close_layout:
                this.layoutFrame.setVisibility(View.GONE);
                this.layoutPattern.setVisibility(View.GONE);
                this.layoutFR.setVisibility(View.GONE);
                this.txtShow.setVisibility(View.VISIBLE);
                this.txtPattern.setVisibility(View.VISIBLE);
                this.txtShowFrame.setVisibility(View.VISIBLE);
                return;
            case R.id.txt_close_pattern:
                this.layoutFrame.setVisibility(View.GONE);
                this.layoutPattern.setVisibility(View.GONE);
                this.layoutFR.setVisibility(View.GONE);
                this.txtShow.setVisibility(View.VISIBLE);
                this.txtPattern.setVisibility(View.VISIBLE);
                this.txtShowFrame.setVisibility(View.VISIBLE);
                return;
            case R.id.txt_frame:
                // Each show button makes its own panel visible and hides the other two, so these
                // buttons leave at most one panel open.
                this.layoutFR.setVisibility(View.VISIBLE);
                this.layoutPattern.setVisibility(View.GONE);
                this.layoutFrame.setVisibility(View.GONE);
                return;
            case R.id.txt_show:
                this.layoutFrame.setVisibility(View.VISIBLE);
                this.layoutPattern.setVisibility(View.GONE);
                this.layoutFR.setVisibility(View.GONE);
                return;
            case R.id.txt_show_pattern:
                this.layoutPattern.setVisibility(View.VISIBLE);
                this.layoutFrame.setVisibility(View.GONE);
                this.layoutFR.setVisibility(View.GONE);
                return;
            default:
                return;
        }
    }

    /**
     * Writes the bitmap as a JPEG into a PhotoGrid folder at the external storage root and returns
     * the file path, or an empty string if anything throws. It runs on the SaveThread worker
     * thread.
     */
    public String savePhoto(Bitmap bitmap) {
        File storageDir = new File(Environment.getExternalStorageDirectory(), "PhotoGrid");
        // mkdir creates only this last folder level, and its result is not checked. An existing
        // folder is reused. A folder that could not be created makes the stream fail to open,
        // which gives the empty-string result.
        storageDir.mkdir();
        Calendar c = Calendar.getInstance();
        // The name is month (0-based), day, year, hour (24 h), minute and second, each padded to
        // two digits. Two saves within the same second get the same name, and the later one
        // replaces the earlier file.
        String nameFile = new StringBuilder(fromInt(c.get(Calendar.MONTH))).append(fromInt(c.get(Calendar.DAY_OF_MONTH))).append(fromInt(c.get(Calendar.YEAR))).append(fromInt(c.get(Calendar.HOUR_OF_DAY))).append(fromInt(c.get(Calendar.MINUTE))).append(fromInt(c.get(Calendar.SECOND))).toString();
        File file = new File(storageDir, nameFile + ".jpg");
        // try-with-resources closes the stream on every path, including when compress or the scan
        // request throws.
        try (FileOutputStream fos = new FileOutputStream(file)) {
            // Quality 100 keeps the most detail at the largest file size.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            // The scan is requested only after the stream is flushed and closed, so the scanner
            // reads the finished file.
            scanPhoto(file.toString());
            return file.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Pads single digits with a leading zero, so 7 gives 07 while 12 stays 12. Four-digit years
     * pass through unchanged.
     */
    public String fromInt(int val) {
        return val < 10 ? "0" + val : String.valueOf(val);
    }

    /**
     * Connects to the media scanner and, once connected, asks it to scan the saved file. The
     * connection closes when the scan completes. A null mime type lets the scanner work out the
     * type from the file extension.
     */
    public void scanPhoto(final String imageFileName) {
        this.msConn = new MediaScannerConnection(this, new MediaScannerConnection.MediaScannerConnectionClient() {
            public void onMediaScannerConnected() {
                Six.this.msConn.scanFile(imageFileName, null);
            }

            public void onScanCompleted(String path, Uri uri) {
                Six.this.msConn.disconnect();
            }
        });
        this.msConn.connect();
    }

    /**
     * Renders a view at its current laid-out size into a new ARGB_8888 bitmap. The view must
     * already have a nonzero width and height, because createBitmap rejects zero sizes.
     */
    public static Bitmap getBitmapFromView(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();
        // With no background, the canvas is cleared to fully transparent.
        if (bgDrawable != null) {
            bgDrawable.draw(c);
        } else {
            c.drawColor(Color.TRANSPARENT);
        }
        // view.draw paints the view and all its children over the background, so the output
        // matches the collage on screen.
        view.draw(c);
        return returnedBitmap;
    }

    /**
     * Reads the position from the spinner itself. Positions 1 to 6 set the same photoSlot and
     * start the gallery pick; position 0, the prompt, does nothing. onActivityResult puts the
     * spinner back at 0 after each result.
     */
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getSelectedItemPosition()) {
            case RESULT_LOAD_IMAGE:
                this.photoSlot = 1;
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.putExtra("aspectX", 3);
                intent.putExtra("aspectY", 4);
                intent.putExtra("outputX", 1200);
                intent.putExtra("outputY", 1800);
                startActivityForResult(intent, REQUEST_CODE_GALLERY);
                return;
            case 2:
                this.photoSlot = 2;
                Intent intent2 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent2.putExtra("aspectX", 3);
                intent2.putExtra("aspectY", 4);
                intent2.putExtra("outputX", 1200);
                intent2.putExtra("outputY", 1800);
                startActivityForResult(intent2, REQUEST_CODE_GALLERY);
                return;
            case 3:
                this.photoSlot = 3;
                Intent intent3 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent3.putExtra("aspectX", 3);
                intent3.putExtra("aspectY", 4);
                intent3.putExtra("outputX", 1200);
                intent3.putExtra("outputY", 1800);
                startActivityForResult(intent3, REQUEST_CODE_GALLERY);
                return;
            case 4:
                this.photoSlot = 4;
                Intent intent4 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent4.putExtra("aspectX", 3);
                intent4.putExtra("aspectY", 4);
                intent4.putExtra("outputX", 1200);
                intent4.putExtra("outputY", 1800);
                startActivityForResult(intent4, REQUEST_CODE_GALLERY);
                return;
            case 5:
                this.photoSlot = 5;
                Intent intent5 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent5.putExtra("aspectX", 3);
                intent5.putExtra("aspectY", 4);
                intent5.putExtra("outputX", 1200);
                intent5.putExtra("outputY", 1800);
                startActivityForResult(intent5, REQUEST_CODE_GALLERY);
                return;
            case 6:
                this.photoSlot = 6;
                Intent intent6 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent6.putExtra("aspectX", 3);
                intent6.putExtra("aspectY", 4);
                intent6.putExtra("outputX", 1200);
                intent6.putExtra("outputY", 1800);
                startActivityForResult(intent6, REQUEST_CODE_GALLERY);
                return;
            default:
                return;
        }
    }

    /**
     * Nothing to do when the selection is cleared, because position 0 already serves as the idle
     * state.
     */
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
