/*
 * Drives the Six activity with real clicks, activity results and rendered bitmaps of layout_root:
 * the pick and crop flow, the spinner, the arrangements, aspect buttons, swatches, panels, save,
 * share, touch on placed photos and fastblur. Every tap is followed by UserSteps.idle() so posted
 * work has run before anything is asserted, and centre() turns window positions into coordinates
 * of the rendered root.
 */
package com.global.squaregrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SixTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Six six;
    private FrameLayout root;

    /**
     * External storage is set to mounted before setup, since the crop target and the save folder
     * in these tests sit under the external storage directory.
     */
    @Before
    public void open() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        six = Robolectric.buildActivity(Six.class).setup().get();
        UserSteps.idle();
        root = six.findViewById(R.id.layout_root);
    }

    private View view(int id) {
        return six.findViewById(id);
    }

    /**
     * Idling after the click lets the work the click posts finish, so the next assertion sees its
     * result.
     */
    private void tap(int id) {
        view(id).performClick();
        UserSteps.idle();
    }

    private File picture() throws Exception {
        return UserSteps.picture(folder.getRoot(), 120, 120, Color.RED, Color.BLUE);
    }

    /** Centre of a view, in layout_root's coordinates. */
    private int[] centre(View view) {
        int[] at = new int[2];
        int[] origin = new int[2];
        // Both positions are in window coordinates, so subtracting root's gives a point in root's
        // own frame: a cell at (300, 500) in the window, with root at (0, 200) and a size of 100
        // by 80, has its centre at (350, 340).
        view.getLocationInWindow(at);
        root.getLocationInWindow(origin);
        return new int[] {at[0] - origin[0] + view.getWidth() / 2, at[1] - origin[1] + view.getHeight() / 2};
    }

    @Test
    public void tappingACellPicksCropsAndPlacesThePhoto() throws Exception {
        int[] cells = {R.id.img_one, R.id.img_1, R.id.img_2, R.id.img_3, R.id.img_4, R.id.img_5};
        for (int slot = 1; slot <= 6; slot++) {
            tap(cells[slot - 1]);
            assertEquals(slot, six.photoSlot);
            ShadowActivity.IntentForResult pick = shadowOf(six).getNextStartedActivityForResult();
            // Every cell starts an ACTION_PICK for result with request code 1, whatever its slot.
            assertEquals(1, pick.requestCode);
            assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        }
        tap(R.id.img_2);
        Intent crop = UserSteps.pickAndCrop(six, picture());
        File temp = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
        // The crop is asked to write into temp_photo.jpg on external storage, scaled, at a 3:4
        // aspect.
        assertEquals(temp.getPath(), crop.getStringExtra("image-path"));
        assertTrue(crop.getBooleanExtra("scale", false));
        assertEquals(3, crop.getIntExtra("aspectX", 0));
        assertEquals(4, crop.getIntExtra("aspectY", 0));
        Bitmap cropped = BitmapFactory.decodeFile(temp.getPath());
        // A 3:4 crop of a 120 px high picture is 120 * 3 / 4 = 90 wide.
        assertEquals(90, cropped.getWidth());
        assertEquals(120, cropped.getHeight());
        // Cut from the centre: the red/blue edge of the 120 px picture lands in the middle of the crop.
        assertTrue(UserSteps.near(Color.RED, cropped.getPixel(40, 60)));
        assertTrue(UserSteps.near(Color.BLUE, cropped.getPixel(50, 60)));
        FrameLayout cell = (FrameLayout) view(R.id.img_2);
        // The crop result is placed as exactly one SandboxView child of the tapped cell.
        assertEquals(1, cell.getChildCount());
        View first = cell.getChildAt(0);
        assertTrue(first instanceof SandboxView);
        int[] middle = centre(cell);
        // 10 px right of the cell centre the rendered grid shows the picture's blue half, so the
        // photo is drawn centred in its cell.
        assertTrue(UserSteps.near(Color.BLUE, UserSteps.render(root).getPixel(middle[0] + 10, middle[1])));

        tap(R.id.img_2);
        UserSteps.pickAndCrop(six, picture());
        // Picking again for the same cell replaces its SandboxView instead of stacking a second
        // one.
        assertEquals(1, cell.getChildCount());
        assertTrue(cell.getChildAt(0) != first);
    }

    @Test
    public void cancelledFailedOrPathlessResultsLeaveTheCellAlone() throws Exception {
        FrameLayout cell = (FrameLayout) view(R.id.img_3);
        tap(R.id.img_3);
        ShadowActivity.IntentForResult pick = shadowOf(six).getNextStartedActivityForResult();
        // A cancelled pick must not go on to start the crop.
        shadowOf(six).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(six).getNextStartedActivityForResult());

        tap(R.id.img_3);
        pick = shadowOf(six).getNextStartedActivityForResult();
        Uri missing = Uri.fromFile(new File(folder.getRoot(), "missing.jpg"));
        // A result whose file does not exist also starts no crop.
        shadowOf(six).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(missing));
        assertNull(shadowOf(six).getNextStartedActivityForResult());

        tap(R.id.img_3);
        pick = shadowOf(six).getNextStartedActivityForResult();
        shadowOf(six).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        ShadowActivity.IntentForResult crop = shadowOf(six).getNextStartedActivityForResult();
        // A crop that returns OK without any path in its intent leaves the cell with no child.
        shadowOf(six).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        assertEquals(0, cell.getChildCount());
    }

    @Test
    public void spinnerPicksForItsSlotAndEveryResultResetsIt() {
        Spinner spinner = (Spinner) view(R.id.spinner_photo);
        // Choosing item 4 picks for slot 4, with the same request code 1 as a tapped cell.
        spinner.setSelection(4);
        UserSteps.idle();
        assertEquals(4, six.photoSlot);
        ShadowActivity.IntentForResult pick = shadowOf(six).getNextStartedActivityForResult();
        assertEquals(1, pick.requestCode);
        shadowOf(six).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        UserSteps.idle();
        // After the result, even a cancelled one, the spinner is back at its first item and no
        // further activity has been started.
        assertEquals(0, spinner.getSelectedItemPosition());
        assertNull(shadowOf(six).getNextStartedActivityForResult());
    }

    private void assertChildren(int parent, int... children) {
        ViewGroup group = (ViewGroup) view(parent);
        assertEquals(children.length, group.getChildCount());
        for (int i = 0; i < children.length; i++) {
            assertSame(view(children[i]), group.getChildAt(i));
        }
    }

    private float weight(int id) {
        return ((LinearLayout.LayoutParams) view(id).getLayoutParams()).weight;
    }

    /** Presses an arrangement and checks that it is laid out in the window. */
    private void arrange(int fr) {
        tap(fr);
        assertSharedByWeight((LinearLayout) view(R.id.layout_img));
    }

    /**
     * Every cell shown has a width and a height, and the children of a row or column share its
     * length in proportion to their weights.
     */
    private void assertSharedByWeight(LinearLayout layout) {
        boolean horizontal = layout.getOrientation() == LinearLayout.HORIZONTAL;
        // Sums the children's extents along the layout's orientation, which is the length they
        // share, and their total weight.
        int length = 0;
        float weights = 0;
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            length += horizontal ? child.getWidth() : child.getHeight();
            weights += ((LinearLayout.LayoutParams) child.getLayoutParams()).weight;
        }
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            float weight = ((LinearLayout.LayoutParams) child.getLayoutParams()).weight;
            // Each child should get its share of that sum: with 900 px and weights 1 and 2 the
            // children must measure 300 and 600, within 1.5 px for rounding.
            assertEquals(length * weight / weights, horizontal ? child.getWidth() : child.getHeight(), 1.5);
            // Nested rows and columns are checked the same way; leaf cells only need to be
            // visible, with both sides above zero.
            if (child instanceof LinearLayout) {
                assertSharedByWeight((LinearLayout) child);
            } else {
                assertTrue(child.getWidth() > 0 && child.getHeight() > 0);
            }
        }
    }

    @Test
    public void arrangementsRebuildTheGridAsTheirCommentsSay() {
        tap(R.id.txt_frame);
        LinearLayout grid = (LinearLayout) view(R.id.layout_img);
        arrange(R.id.fr04);
        assertEquals(LinearLayout.HORIZONTAL, grid.getOrientation());
        // fr04 lays the columns side by side, with the weights it sets on layout_final and img_5.
        assertEquals(20f, weight(R.id.layout_final), 0f);
        assertEquals(70f, weight(R.id.img_5), 0f);
        arrange(R.id.fr06);
        assertEquals(LinearLayout.VERTICAL, grid.getOrientation());
        assertEquals(LinearLayout.HORIZONTAL, ((LinearLayout) view(R.id.layout_left)).getOrientation());
        // fr06 stacks the columns vertically, each as a horizontal row, and gives img_1 a right
        // margin of width / 60 in whole pixels, 18 for a 1080 px width.
        assertEquals(six.width / 60, ((ViewGroup.MarginLayoutParams) view(R.id.img_1).getLayoutParams()).rightMargin);
        arrange(R.id.fr12);
        assertChildren(R.id.layout_left, R.id.img_one, R.id.img_1);
        assertChildren(R.id.layout_right, R.id.img_2, R.id.img_3, R.id.img_4);
        assertEquals(80f, weight(R.id.layout_left), 0f);
        arrange(R.id.fr13);
        assertEquals(LinearLayout.VERTICAL, grid.getOrientation());
        assertChildren(R.id.layout_left, R.id.img_one);
        assertChildren(R.id.layout_right, R.id.img_2, R.id.img_3, R.id.img_4);
        arrange(R.id.fr14);
        assertChildren(R.id.layout_left, R.id.img_one, R.id.img_2);
        assertChildren(R.id.layout_right, R.id.img_3, R.id.img_4);
        assertChildren(R.id.layout_final);
        arrange(R.id.fr00);
        assertChildren(R.id.layout_left, R.id.img_one, R.id.img_1);
        assertChildren(R.id.layout_right, R.id.img_2, R.id.img_3);
        assertChildren(R.id.layout_final, R.id.img_4, R.id.img_5);
        assertEquals(R.id.fr00, six.chooseLayout);
        // Every arrangement from fr00 to fr14 is looked up by resource name and pressed in turn.
        for (int i = 0; i <= 14; i++) {
            arrange(id("id", String.format("fr%02d", i)));
        }
        // A second pass jumps between arrangements out of order, so each must rebuild correctly
        // from whatever the previous one left.
        for (int fr : new int[] {R.id.fr06, R.id.fr00, R.id.fr13, R.id.fr07, R.id.fr14}) {
            arrange(fr);
        }
    }

    @Test
    public void aspectButtonsResizeTheCanvasAndReapplyTheArrangement() {
        // After fr01, img_one's weight is set to 1 by hand, so reading 60 after txt_34 shows that
        // the aspect button reapplied fr01.
        tap(R.id.fr01);
        ((LinearLayout.LayoutParams) view(R.id.img_one).getLayoutParams()).weight = 1f;
        tap(R.id.txt_34);
        // 3:4 makes the root 1.3 times as high as it is wide, cast down: a 1080 px width gives
        // 1404.
        assertEquals((int) (six.width * 1.3f), root.getHeight());
        assertEquals(60f, weight(R.id.img_one), 0f);
        tap(R.id.txt_43);
        // 4:3 divides instead: 1080 / 1.3 = 830.77, cast to 830.
        assertEquals((int) (six.width / 1.3f), root.getHeight());
        tap(R.id.txt_11);
        assertEquals(six.width, root.getHeight());
        assertEquals(six.width, root.getWidth());
    }

    private int shown(int imageView) {
        // The resource id the shown drawable was created from, as Robolectric's shadow records it.
        return shadowOf(((ImageView) view(imageView)).getDrawable()).getCreatedFromResId();
    }

    private int id(String type, String name) {
        return six.getResources().getIdentifier(name, type, six.getPackageName());
    }

    @Test
    public void swatchesChangeTheBackgroundAndFramesTheOverlay() {
        tap(R.id.txt_show_pattern);
        for (int i = 1; i <= 38; i++) {
            tap(id("id", "c" + i));
            // Swatch cN shows color_NN, zero-padded, on the background: c7 gives color_07.
            assertEquals(id("drawable", String.format("color_%02d", i)), shown(R.id.imgFrame));
        }
        for (int i = 1; i <= 26; i++) {
            tap(id("id", "p" + i));
            // Patterns run in reverse: p1 shows one_26 and p26 shows one_01.
            assertEquals(id("drawable", String.format("one_%02d", 27 - i)), shown(R.id.imgFrame));
        }
        tap(R.id.txt_show);
        tap(R.id.f1);
        // f1 sets the overlay to frame_blank; f2 to f8 map to frame_08 to frame_14, six numbers
        // up.
        assertEquals(R.drawable.frame_blank, shown(R.id.img_fr));
        for (int i = 2; i <= 8; i++) {
            tap(id("id", "f" + i));
            assertEquals(id("drawable", String.format("frame_%02d", i + 6)), shown(R.id.img_fr));
        }
    }

    private void assertPanels(int frame, int style, int fr) {
        assertEquals(frame, view(R.id.layout_frame).getVisibility());
        assertEquals(style, view(R.id.layout_style).getVisibility());
        assertEquals(fr, view(R.id.layout_fr).getVisibility());
    }

    @Test
    public void eachPanelOpensAloneAndEveryCloseHidesThemAll() {
        int[] closes = {R.id.txt_close, R.id.txt_close_layout, R.id.txt_close_pattern};
        // Opens each panel in turn, each hiding the other two, then tries one of the three close
        // buttons, each of which must hide everything.
        for (int close : closes) {
            tap(R.id.txt_show);
            assertPanels(View.VISIBLE, View.GONE, View.GONE);
            tap(R.id.txt_show_pattern);
            assertPanels(View.GONE, View.VISIBLE, View.GONE);
            tap(R.id.txt_frame);
            assertPanels(View.GONE, View.GONE, View.VISIBLE);
            tap(close);
            assertPanels(View.GONE, View.GONE, View.GONE);
        }
    }

    @Test
    public void saveWritesTheCanvasAsJpegInPhotoGrid() throws Exception {
        tap(R.id.save);
        UserSteps.awaitSave(six);
        assertEquals("Photo is saved to PhotoGrid", ShadowToast.getTextOfLatestToast());
        assertNotNull(six.msConn);
        File[] saved = new File(Environment.getExternalStorageDirectory(), "PhotoGrid").listFiles();
        // Exactly one JPEG lands in PhotoGrid, at the root's full size.
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg"));
        Bitmap photo = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(root.getWidth(), photo.getWidth());
        assertEquals(root.getHeight(), photo.getHeight());
        int[] cell = centre(view(R.id.img_3));
        // Cell img_3 keeps its starting colour in the saved picture, the same colour StartTest
        // finds on screen.
        assertTrue(UserSteps.near(Color.parseColor("#e0c345"), photo.getPixel(cell[0], cell[1])));
    }

    @Test
    public void aSaveThatCannotWriteSaysSo() throws Exception {
        // A plain file where the folder should be, so no photo can be written into it.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "PhotoGrid").createNewFile());
        tap(R.id.save);
        UserSteps.awaitSave(six);
        assertEquals("Photo could not be saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSavesThenOffersTheFile() throws Exception {
        tap(R.id.share);
        UserSteps.awaitSave(six);
        Intent chooser = shadowOf(six).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share first saves into PhotoGrid, then offers that non-empty file as an image through a
        // chooser titled Share via.
        assertEquals("Share via", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(new File(stream.getPath()).getParentFile().getName().equals("PhotoGrid"));
        assertTrue(new File(stream.getPath()).length() > 0);
        // The share path shows no toast, unlike a plain save.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void aPlacedPhotoFollowsTheFingerAndZoomsUnderAPinch() throws Exception {
        tap(R.id.img_one);
        UserSteps.pickAndCrop(six, picture());
        int[] middle = centre(view(R.id.img_one));
        // Before any touch, 15 px right of centre shows the picture's blue half.
        assertTrue(UserSteps.near(Color.BLUE, UserSteps.render(root).getPixel(middle[0] + 15, middle[1])));
        UserSteps.drag(root, middle[0], middle[1], middle[0] + 30, middle[1]);
        // A 30 px drag to the right carries the photo along, so the same point now shows its red
        // half.
        assertTrue(UserSteps.near(Color.RED, UserSteps.render(root).getPixel(middle[0] + 15, middle[1])));
        int edge = middle[0] - view(R.id.img_one).getWidth() / 2 + 5;
        // Near the cell's left edge the drag has uncovered what lies beneath the photo, a colour
        // that is not the picture's.
        assertTrue(UserSteps.near(Color.parseColor("#70bcaf"), UserSteps.render(root).getPixel(edge, middle[1])));
        UserSteps.pinch(root, middle[0], middle[1], 20, 60);
        // Pinching enlarges the photo until its red half covers that edge point again.
        assertTrue(UserSteps.near(Color.RED, UserSteps.render(root).getPixel(edge, middle[1])));
    }

    @Test
    public void fastblurSoftensAnEdgeAndRefusesRadiusBelowOne() {
        // A 20 by 10 bitmap, black for x < 10 and white from x = 10.
        Bitmap edge = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 20; x++) {
            for (int y = 0; y < 10; y++) {
                edge.setPixel(x, y, x < 10 ? Color.BLACK : Color.WHITE);
            }
        }
        Bitmap blurred = six.fastblur(edge, 3);
        int atEdge = Color.red(blurred.getPixel(10, 5));
        // At the edge column the blur mixes both sides, so red lands strictly between 60 and 250.
        assertTrue(String.valueOf(atEdge), atEdge > 60 && atEdge < 250);
        // The end columns lie more than 3 px from the edge, so they keep pure black and pure
        // white.
        assertEquals(Color.BLACK, blurred.getPixel(0, 5));
        assertEquals(Color.WHITE, blurred.getPixel(19, 5));
        // The source bitmap is left unchanged and the result is a new bitmap; a radius of 0 gives
        // null.
        assertEquals(Color.WHITE, edge.getPixel(10, 5));
        assertNull(six.fastblur(edge, 0));
        assertFalse(blurred == edge);
    }
}
