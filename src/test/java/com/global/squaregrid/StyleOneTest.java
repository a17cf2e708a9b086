/*
 * Drives StyleOne, whose box holds two polygon panes and an optional overlay, through clicks,
 * picks and rendered bitmaps. Pixels are read at h / 5 for the upper pane and h * 4 / 5 for the
 * lower one, where the demo colours show before any photo is added. panes() finds the panes by
 * type, so the checks hold wherever the overlay sits among root's children.
 */
package com.global.squaregrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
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
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StyleOneTest {
    /**
     * Colours the two panes show at start, shared with StartTest.
     */
    static final int DEMO_ONE = Color.rgb(0xe0, 0x80, 0x30);
    static final int DEMO_TWO = Color.rgb(0x30, 0x80, 0xe0);

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private StyleOne one;
    private FrameLayout root;

    @Before
    public void open() {
        // Storage is mounted before setup because save and share write under the external storage
        // directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        one = Robolectric.buildActivity(StyleOne.class).setup().get();
        UserSteps.idle();
        root = one.findViewById(R.id.layout_root);
    }

    private void tap(int id) {
        one.findViewById(id).performClick();
        UserSteps.idle();
    }

    /** Taps a pane's select button; returns the animation that the tap started on the pane. */
    private Animation select(int button, int pane) {
        one.findViewById(button).performClick();
        // The animation is read right after the click, before idle() runs any posted work.
        Animation started = panes(root).get(pane).getAnimation();
        UserSteps.idle();
        return started;
    }

    static List<CustomLayout> panes(ViewGroup root) {
        // Collects panes in child order, skipping the overlay ImageView and anything else that is
        // not a CustomLayout.
        List<CustomLayout> panes = new ArrayList<>();
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof CustomLayout) {
                panes.add((CustomLayout) root.getChildAt(i));
            }
        }
        return panes;
    }

    private int pixel(int x, int y) {
        // Renders the whole box again on every call, so each reading reflects the latest touch or
        // pick.
        return UserSteps.render(root).getPixel(x, y);
    }

    @Test
    public void selectingAPaneGivesItsPhotoTheTouchAndAnimatesIt() {
        int w = root.getWidth();
        int h = root.getHeight();
        assertTrue(select(R.id.photo_1, 0) instanceof ScaleAnimation);
        List<CustomLayout> panes = panes(root);
        // Selecting a pane enables only its SandboxView; the other one is disabled and passes
        // touches on.
        assertTrue(panes.get(0).getChildAt(0).isEnabled());
        assertFalse(panes.get(1).getChildAt(0).isEnabled());
        assertTrue(UserSteps.near(DEMO_ONE, pixel(10, h / 5)));
        // A quarter-width drag in the upper pane moves its photo right, so the pixel 10 px from
        // the left edge no longer shows its colour, while the lower pane is untouched.
        UserSteps.drag(root, w / 2, h / 5, w / 2 + w / 4, h / 5);
        assertFalse(UserSteps.near(DEMO_ONE, pixel(10, h / 5)));
        assertTrue(UserSteps.near(DEMO_TWO, pixel(10, h * 4 / 5)));

        assertTrue(select(R.id.photo2, 1) instanceof ScaleAnimation);
        assertFalse(panes.get(0).getChildAt(0).isEnabled());
        assertTrue(panes.get(1).getChildAt(0).isEnabled());
        UserSteps.drag(root, w / 2, h * 4 / 5, w / 2 + w / 4, h * 4 / 5);
        assertFalse(UserSteps.near(DEMO_TWO, pixel(10, h * 4 / 5)));
        // The upper photo keeps its earlier shift, and its colour still shows near the right edge.
        assertTrue(UserSteps.near(DEMO_ONE, pixel(w - 10, h / 5)));
    }

    @Test
    public void addedPhotosShowInTheirPanesAndStayForLaterShapes() throws Exception {
        tap(R.id.add_photo_2);
        UserSteps.pickAndCrop(one, UserSteps.picture(folder.getRoot(), 120, 120, Color.RED, Color.BLUE));
        int w = root.getWidth();
        int h = root.getHeight();
        // The second pane shows the added picture's red and blue halves on either side of the
        // centre, and the first pane keeps its demo colour.
        assertTrue(UserSteps.near(Color.BLUE, pixel(w / 2 + 10, h * 4 / 5)));
        assertTrue(UserSteps.near(Color.RED, pixel(w / 2 - 10, h * 4 / 5)));
        assertTrue(UserSteps.near(DEMO_ONE, pixel(w / 2, h / 5)));
        tap(R.id.fr00);
        // Changing shape keeps the photo that was added to the pane.
        assertTrue(UserSteps.near(Color.BLUE, pixel(w / 2 + 10, h * 4 / 5)));

        tap(R.id.add_photo_1);
        UserSteps.pickAndCrop(one, UserSteps.picture(folder.getRoot(), 120, 120, Color.GREEN, Color.GREEN));
        // The first pane takes its own photo the same way.
        assertTrue(UserSteps.near(Color.GREEN, pixel(w / 2, h / 5)));
    }

    @Test
    public void anUnreadablePictureIsNotCroppedAndThePaneStays() throws Exception {
        File notAPicture = folder.newFile("notes.jpg");
        try (FileWriter out = new FileWriter(notAPicture)) {
            out.write("not a picture");
        }
        View before = panes(root).get(0).getChildAt(0);
        tap(R.id.add_photo_1);
        UserSteps.pickAndCrop(one, notAPicture);
        // A file that is not a picture is not cropped, and the pane keeps the very same
        // SandboxView.
        assertSame(before, panes(root).get(0).getChildAt(0));
    }

    @Test
    public void shapesRebuildBothPanesWithTheOverlayOnTop() {
        // Expected overlay per shape, indexed by shape number; 0 means no overlay is added to
        // root.
        int[] overlays = {0, R.drawable.egg, R.drawable.retange, R.drawable.tg, 0, R.drawable.boder_line_thin,
                R.drawable.boder_line_thin, R.drawable.boder_line_thin, R.drawable.boder_line_thin,
                R.drawable.boder_line_thin, R.drawable.egg, R.drawable.boder_line_thin, R.drawable.boder_line_thin,
                R.drawable.boder_line_thin, R.drawable.egg};
        ImageView overlay = one.findViewById(R.id.img_fr);
        tap(R.id.txt_frame);
        for (int shape = 0; shape < 15; shape++) {
            List<CustomLayout> old = panes(root);
            tap(one.getResources().getIdentifier(String.format("fr%02d", shape), "id", one.getPackageName()));
            List<CustomLayout> panes = panes(root);
            assertEquals(2, panes.size());
            // Each shape builds new panes rather than reusing the old ones.
            assertFalse(old.contains(panes.get(0)));
            assertTrue(panes.get(1).getChildAt(0) instanceof SandboxView);
            if (overlays[shape] == 0) {
                // Without an overlay, root holds just the two panes.
                assertEquals(2, root.getChildCount());
            } else {
                // With one, the overlay is child 2, drawn above both panes.
                assertSame(overlay, root.getChildAt(2));
                assertEquals(overlays[shape], shadowOf(overlay.getDrawable()).getCreatedFromResId());
            }
        }
        // fr00 comes first, so fr07 is reached from a different shape.
        tap(R.id.fr00);
        tap(R.id.fr07);
        // fr07: a diamond of the second photo over the first, which fills the box.
        assertTrue(UserSteps.near(DEMO_TWO, pixel(root.getWidth() / 2, root.getHeight() / 2)));
        assertTrue(UserSteps.near(DEMO_ONE, pixel(root.getWidth() / 8, root.getHeight() / 8)));
    }

    @Test
    public void shapePanelOpensAndCloses() {
        tap(R.id.txt_frame);
        assertEquals(View.VISIBLE, one.findViewById(R.id.layout_fr).getVisibility());
        tap(R.id.txt_close_layout);
        assertEquals(View.GONE, one.findViewById(R.id.layout_fr).getVisibility());
    }

    @Test
    public void saveWritesTheCollageInGlobalStudioCollage() throws Exception {
        tap(R.id.save);
        UserSteps.awaitSave(one);
        // Save writes one picture of the box's size into GlobalStudioCollage and reports it with a
        // toast.
        assertEquals("Photo is saved to GlobalStudioCollage folder", ShadowToast.getTextOfLatestToast());
        File[] saved = new File(Environment.getExternalStorageDirectory(), "GlobalStudioCollage").listFiles();
        assertEquals(1, saved.length);
        Bitmap photo = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(root.getWidth(), photo.getWidth());
        assertEquals(root.getHeight(), photo.getHeight());
        assertTrue(UserSteps.near(DEMO_ONE, photo.getPixel(root.getWidth() / 2, root.getHeight() / 5)));
    }

    @Test
    public void shareSavesThenOffersTheFile() throws Exception {
        tap(R.id.share);
        UserSteps.awaitSave(one);
        // Share shows no toast when the save succeeds, and offers the file through a chooser.
        assertNull(ShadowToast.getLatestToast());
        Intent chooser = shadowOf(one).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        File file = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertEquals("GlobalStudioCollage", file.getParentFile().getName());
        assertTrue(file.length() > 0);
    }

    @Test
    public void aShareThatCannotWriteSaysSoAndOffersNothing() throws Exception {
        // A plain file named GlobalStudioCollage stands where the folder should be, so nothing can
        // be written into it.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "GlobalStudioCollage").createNewFile());
        tap(R.id.share);
        UserSteps.awaitSave(one);
        assertEquals("Photo could not be saved", ShadowToast.getTextOfLatestToast());
        // After the failure toast, no chooser is started.
        assertNull(shadowOf(one).getNextStartedActivity());
    }
}
