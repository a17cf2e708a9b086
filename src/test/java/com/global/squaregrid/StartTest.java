/*
 * Boots each launcher screen with Robolectric and checks its first state: the manifest entries,
 * layout sizes worked out from the screen metrics, where panes and cells sit, what the first
 * rendered frame shows, and, through reflection, that the interstitial ad's listener is the
 * activity and is cleared on destroy.
 */
package com.global.squaregrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private static final int DEMO_ONE = StyleOneTest.DEMO_ONE;
    private static final int DEMO_TWO = StyleOneTest.DEMO_TWO;

    /**
     * Display metrics of the Robolectric application; the expected sizes below are fractions of
     * them.
     */
    private final DisplayMetrics screen = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();

    @Test
    public void launcherListsTheThreeScreensAndTheCropIsRegistered() throws Exception {
        // Launcher activities are queried within this package only, so activities of other
        // packages cannot count toward the three.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.global.squaregrid");
        List<String> names = new ArrayList<>();
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0)) {
            names.add(info.activityInfo.name);
        }
        assertEquals(3, names.size());
        assertTrue(names.toString(), names.contains(Six.class.getName()));
        assertTrue(names.toString(), names.contains(StyleOne.class.getName()));
        assertTrue(names.toString(), names.contains(StyleThree.class.getName()));
        // getActivityInfo throws NameNotFoundException for a component that is not registered, so
        // this fails unless CropImage is declared.
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(
                new android.content.ComponentName(RuntimeEnvironment.getApplication(),
                        eu.janmuller.android.simplecropimage.CropImage.class), 0));
    }

    @Test
    public void sixOpensWithSquareGridOfSixColouredCells() throws Exception {
        ActivityController<Six> controller = Robolectric.buildActivity(Six.class).setup();
        Six six = controller.get();
        UserSteps.idle();
        FrameLayout root = six.findViewById(R.id.layout_root);
        // The grid is square, its side the screen width, and the bottom bar is a seventeenth of
        // the screen height.
        assertEquals(screen.widthPixels, root.getWidth());
        assertEquals(screen.widthPixels, root.getHeight());
        assertEquals(screen.heightPixels / 17, six.findViewById(R.id.bottom_layout).getHeight());
        int[][] columns = {{R.id.layout_left, R.id.img_one, R.id.img_1}, {R.id.layout_right, R.id.img_2, R.id.img_3},
                {R.id.layout_final, R.id.img_4, R.id.img_5}};
        LinearLayout grid = six.findViewById(R.id.layout_img);
        for (int c = 0; c < 3; c++) {
            LinearLayout column = six.findViewById(columns[c][0]);
            // Columns sit in order under layout_img, each holding its two cells top to bottom.
            assertSame(column, grid.getChildAt(c));
            assertSame(six.findViewById(columns[c][1]), column.getChildAt(0));
            assertSame(six.findViewById(columns[c][2]), column.getChildAt(1));
        }
        Bitmap shot = UserSteps.render(root);
        View cell = six.findViewById(R.id.img_3);
        // The cell's left is relative to its column, so the column's left is added to reach root's
        // x; the y uses the cell's top alone.
        int centre = shot.getPixel(cell.getLeft() + ((View) cell.getParent()).getLeft() + cell.getWidth() / 2,
                cell.getTop() + cell.getHeight() / 2);
        assertTrue(Integer.toHexString(centre), UserSteps.near(Color.parseColor("#e0c345"), centre));
        ImageView background = six.findViewById(R.id.imgFrame);
        assertEquals(R.drawable.color_02, shadowOf(background.getDrawable()).getCreatedFromResId());
        Spinner spinner = six.findViewById(R.id.spinner_photo);
        // Seven entries: the CHOOSE PHOTO prompt and six photo entries ending with PHOTO 6.
        assertEquals(7, spinner.getCount());
        assertEquals("CHOOSE PHOTO", spinner.getItemAtPosition(0));
        assertEquals("PHOTO 6", spinner.getItemAtPosition(6));
        Typeface font = ((TextView) six.findViewById(R.id.save)).getTypeface();
        assertNotNull(font);
        // The save button carries a typeface other than the default one.
        assertNotEquals(Typeface.DEFAULT, font);
        assertAdLoadedAndDestroyed(controller, six);
    }

    @Test
    public void styleOneOpensWithTwoClippedOutlinedPanes() throws Exception {
        ActivityController<StyleOne> controller = Robolectric.buildActivity(StyleOne.class).setup();
        StyleOne one = controller.get();
        UserSteps.idle();
        FrameLayout root = one.findViewById(R.id.layout_root);
        // StyleOne's box is four fifths of the screen width wide and 1.2 widths high, in whole
        // pixels: 1080 gives 864 by 1296.
        assertEquals(screen.widthPixels * 4 / 5, root.getWidth());
        assertEquals(screen.widthPixels * 12 / 10, root.getHeight());
        assertSame(root, one.findViewById(R.id.img_fr).getParent());
        // Three children: img_fr, which must be child 0 since children 1 and 2 are the panes, and
        // two CustomLayout panes each holding a SandboxView.
        assertEquals(3, root.getChildCount());
        for (int i = 1; i < 3; i++) {
            assertTrue(root.getChildAt(i) instanceof CustomLayout);
            assertTrue(((CustomLayout) root.getChildAt(i)).getChildAt(0) instanceof SandboxView);
        }
        Bitmap shot = UserSteps.render(root);
        int width = root.getWidth();
        int height = root.getHeight();
        // The second pane covers the whole box but shows its photo only inside its outline.
        assertTrue(UserSteps.near(DEMO_ONE, shot.getPixel(width / 2, height / 5)));
        assertTrue(UserSteps.near(DEMO_TWO, shot.getPixel(width / 2, height * 4 / 5)));
        // The white border of iStroke runs along the outline.
        assertTrue(UserSteps.near(Color.WHITE, shot.getPixel(width / 2, 1)));
        assertTrue(UserSteps.near(Color.WHITE, shot.getPixel(width / 2, height - 2)));
        assertAdLoadedAndDestroyed(controller, one);
    }

    @Test
    public void styleThreeOpensWithThreePanes() throws Exception {
        StyleThree three = Robolectric.buildActivity(StyleThree.class).setup().get();
        UserSteps.idle();
        FrameLayout root = three.findViewById(R.id.layout_root);
        assertNotNull(three.findViewById(R.id.imgFrame));
        Bitmap shot = UserSteps.render(root);
        int width = root.getWidth();
        int height = root.getHeight();
        // The three panes stack top to bottom: the outer two show the first demo colour, the
        // middle one the second.
        assertTrue(UserSteps.near(DEMO_ONE, shot.getPixel(width / 2, height / 8)));
        assertTrue(UserSteps.near(DEMO_TWO, shot.getPixel(width / 2, height / 2)));
        assertTrue(UserSteps.near(DEMO_ONE, shot.getPixel(width / 2, height * 7 / 8)));
    }

    /** The ad stand-in reports onAdLoaded through the main looper; onDestroy destroys the ad. */
    private static void assertAdLoadedAndDestroyed(ActivityController<?> controller, Object activity) throws Exception {
        // Reads the private interstitialAd field and its listener field by reflection, so renaming
        // either field breaks this helper.
        Field adField = activity.getClass().getDeclaredField("interstitialAd");
        adField.setAccessible(true);
        Object ad = adField.get(activity);
        Field listener = ad.getClass().getDeclaredField("listener");
        listener.setAccessible(true);
        // The activity registers itself as the ad's listener.
        assertSame(activity, listener.get(ad));
        // An idle main looper means the load callback has already been delivered before the ad is
        // checked further.
        assertTrue(shadowOf(android.os.Looper.getMainLooper()).isIdle());
        // Runs the rest of the lifecycle; destroying the activity must clear the listener, so the
        // ad keeps no reference to it.
        controller.pause().stop().destroy();
        assertNull(listener.get(ad));
    }
}
