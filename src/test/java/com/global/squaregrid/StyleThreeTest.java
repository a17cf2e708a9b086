/*
 * Robolectric tests drive the three-pane StyleThree activity as a user would: selecting panes,
 * adding cropped photos through the gallery and crop steps in UserSteps, switching shapes and
 * sharing. Each test gets a freshly set-up activity with external storage reported as mounted. It
 * then checks the root layout's panes, the overlay image, toasts and started intents. The share
 * tests rely on UserSteps.awaitSave, which polls until a toast or a started activity appears.
 */
package com.global.squaregrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StyleThreeTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private StyleThree three;
    private FrameLayout root;

    @Before
    public void open() {
        // Set before the activity is built, so any storage check made while it starts or saves
        // already sees mounted storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        three = Robolectric.buildActivity(StyleThree.class).setup().get();
        // Drains work that setup posted to the main looper before the root layout is looked up.
        UserSteps.idle();
        root = three.findViewById(R.id.layout_root);
    }

    /**
     * Clicks, then drains the main looper so work posted by the click has run before the caller
     * asserts.
     */
    private void tap(int id) {
        three.findViewById(id).performClick();
        UserSteps.idle();
    }

    @Test
    public void photoButtonsAndTheSaveViewSelectPanesOneTwoThree() {
        // Index i selects pane i, so the save view is the one that selects the third pane.
        int[] buttons = {R.id.photo_1, R.id.photo2, R.id.save};
        for (int selected = 0; selected < 3; selected++) {
            // Clicked directly rather than through tap, so the pane's animation is read before
            // idling can run it.
            three.findViewById(buttons[selected]).performClick();
            List<CustomLayout> panes = StyleOneTest.panes(root);
            Animation started = panes.get(selected).getAnimation();
            UserSteps.idle();
            assertTrue(started instanceof ScaleAnimation);
            for (int pane = 0; pane < 3; pane++) {
                // Only the selected pane's first child is enabled; with selected 1 the expected
                // states are false, true, false.
                assertEquals(pane == selected, panes.get(pane).getChildAt(0).isEnabled());
            }
        }
        assertNull(ShadowToast.getLatestToast());
        // Selecting panes must neither toast nor create the GlobalStudioCollage folder that
        // sharing writes into.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "GlobalStudioCollage").exists());
    }

    @Test
    public void eachAddButtonPutsACroppedPhotoInItsPane() throws Exception {
        int[] buttons = {R.id.add_photo_1, R.id.add_photo_2, R.id.txt_add_photo3};
        int[] colours = {Color.RED, Color.GREEN, Color.MAGENTA};
        // Sample rows at an eighth, a half and seven eighths of the root height, expected inside
        // panes one, two and three; an 800-pixel root gives 100, 400 and 700.
        int[] rows = {root.getHeight() / 8, root.getHeight() / 2, root.getHeight() * 7 / 8};
        for (int pane = 0; pane < 3; pane++) {
            tap(buttons[pane]);
            // Both halves share one colour, so whatever part the crop keeps still shows that
            // pane's colour.
            UserSteps.pickAndCrop(three, UserSteps.picture(folder.getRoot(), 90, 90, colours[pane], colours[pane]));
        }
        for (int pane = 0; pane < 3; pane++) {
            int shown = UserSteps.render(root).getPixel(root.getWidth() / 2, rows[pane]);
            // near tolerates small channel shifts from the crop's JPEG recompression; the hex
            // message shows the pixel actually seen on failure.
            assertTrue(Integer.toHexString(shown), UserSteps.near(colours[pane], shown));
        }
    }

    @Test
    public void shapesRebuildTheThreePanesWithTheOverlayOnTop() {
        ImageView overlay = three.findViewById(R.id.img_fr);
        tap(R.id.txt_frame);
        assertEquals(View.VISIBLE, three.findViewById(R.id.layout_fr).getVisibility());
        // Shapes fr00 to fr14 are looked up by resource name, built with two-digit padding.
        for (int shape = 0; shape < 15; shape++) {
            tap(three.getResources().getIdentifier(String.format("fr%02d", shape), "id", three.getPackageName()));
            List<CustomLayout> panes = StyleOneTest.panes(root);
            assertEquals(3, panes.size());
            assertTrue(panes.get(2).getChildAt(0) instanceof SandboxView);
            // Shape 0 leaves just the three panes; every other shape adds the overlay as a fourth
            // child, drawn above them.
            assertEquals(shape == 0 ? 3 : 4, root.getChildCount());
            if (shape > 0) {
                assertSame(overlay, root.getChildAt(3));
            }
        }
        // fr14 was the last shape tapped, so its overlay drawable is the one expected here.
        assertEquals(R.drawable.boder_line_thin, shadowOf(overlay.getDrawable()).getCreatedFromResId());
        // Going through fr00 first checks that fr01 still sets its own overlay after a shape that
        // shows none.
        tap(R.id.fr00);
        tap(R.id.fr01);
        assertEquals(R.drawable.egg, shadowOf(overlay.getDrawable()).getCreatedFromResId());
        tap(R.id.txt_close_layout);
        assertEquals(View.GONE, three.findViewById(R.id.layout_fr).getVisibility());
    }

    @Test
    public void shareSavesAJpegThenOffersIt() throws Exception {
        tap(R.id.share);
        // Saving finishes later, so the test polls for the chooser rather than reading it right
        // after the tap.
        UserSteps.awaitSave(three);
        Intent chooser = shadowOf(three).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        // The shared stream Uri is a file Uri whose path points at the written JPEG.
        File file = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertEquals("GlobalStudioCollage", file.getParentFile().getName());
        // The saved image is as wide as the root view, so the whole collage is rendered at full
        // size.
        assertEquals(root.getWidth(), BitmapFactory.decodeFile(file.getPath()).getWidth());
    }

    @Test
    public void aShareThatCannotWriteSaysSoAndOffersNothing() throws Exception {
        // A plain file under the folder's name keeps the folder from being created, so the save
        // must fail.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "GlobalStudioCollage").createNewFile());
        tap(R.id.share);
        UserSteps.awaitSave(three);
        assertEquals("Photo could not be saved", ShadowToast.getTextOfLatestToast());
        // A failed save starts no chooser.
        assertNull(shadowOf(three).getNextStartedActivity());
    }
}
