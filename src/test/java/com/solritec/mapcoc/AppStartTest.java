/*
 * Robolectric tests of the home screen's buttons and rating dialog, the main menu grid and its
 * options menu, screens whose native ads never fill, and three helper methods of
 * NetworkApi23$$ExternalSyntheticApiModelOutline0. Each screen test builds an activity, clicks a
 * view and then reads the intent that the click queued, using nextStartedActivity from
 * AppTestSupport. AppTestSupport also supplies the HTTP backend and waitUntil, which waits for
 * results that land on the main looper. Each queued intent can be taken only once, so the checks
 * must follow the clicks in the same order.
 */
package com.solritec.mapcoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaCodec;
import android.view.WindowManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import androidx.work.impl.utils.NetworkApi23$$ExternalSyntheticApiModelOutline0;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/** The home screen, the menu, ads that never fill and the platform helpers. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends AppTestSupport {

    @Test
    public void homeButtonsOpenTheirScreensAndRatingShowsOnceOnSecondResume() {
        // setup() runs create, start and resume, so one resume has already happened before the
        // rating checks below begin.
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        GameActivity home = controller.get();
        // Each row holds a section's button id, its image id and the activity that both of them
        // should open.
        Object[][] sections = {
                {R.id.base, R.id.baseImage, MainActivity.class},
                {R.id.guide, R.id.guideImage, GuideCategoryActivity.class},
                {R.id.combo, R.id.comboImage, ComboActivity.class},
                {R.id.video, R.id.videoImage, VideoCategoryActivity.class},
                {R.id.gems, R.id.gemsImage, GemsCategoryActivity.class},
                {R.id.xp, R.id.xpImage, XPCalculatorActivity.class},
                {R.id.funny, R.id.funnyImage, FunnyLayoutActivity.class},
                {R.id.builder, R.id.builderImage, BuilderBaseCategoryActivity.class}};
        for (Object[] section : sections) {
            // i is 0 for the button and 1 for the image, so each section is clicked twice and must
            // open the same screen both times.
            for (int i = 0; i < 2; i++) {
                home.findViewById((Integer) section[i]).performClick();
                // nextStartedActivity removes the intent it returns, so each click is checked
                // against its own intent and not against one left over from an earlier click.
                assertEquals(((Class<?>) section[2]).getName(), nextStartedActivity().getComponent().getClassName());
            }
        }
        home.findViewById(R.id.privacy).performClick();
        assertEquals("http://publisher.example/privacy/privacy_policy.html", nextStartedActivity().getDataString());

        // No dialog has shown yet, because the resume that setup() ran does not raise the rating
        // dialog.
        assertNull(ShadowDialog.getLatestDialog());
        // This second resume is the one that shows the rating dialog.
        controller.pause().resume();
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        // The rate button closes the dialog and opens the store page for this package.
        rating.findViewById(R.id.rate).performClick();
        assertFalse(rating.isShowing());
        assertEquals("market://details?id=com.solritec.mapcoc", nextStartedActivity().getDataString());
        // A third resume must not show a new dialog; the latest dialog is still the one that was
        // already closed.
        controller.pause().resume();
        assertEquals(rating, ShadowDialog.getLatestDialog());
    }

    @Test
    public void menuGridHoldsSixSectionsAndEachOpensItsScreen() throws Exception {
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        GridView grid = menu.findViewById(R.id.list);
        // The grid's adapter is set only after work posted to the main looper has run, so the test
        // idles until the adapter appears.
        waitUntil(() -> grid.getAdapter() != null);
        String[] titles = {"Top Maps", "Builder Base", "Funny Layouts", "Defending Troops", "Gems Tips", "XP Calculator"};
        Class<?>[] screens = {TownHallListActivity.class, BuilderHallListActivity.class, FunnyLayoutActivity.class,
                TownHallListActivity.class, GemsCategoryActivity.class, XPCalculatorActivity.class};
        // Top Maps and Defending Troops open the same list screen and differ only in the mode
        // extra. The other four sections carry no mode, so getStringExtra gives null for them.
        String[] modes = {"maps", null, null, "cc_troops", null, null};
        assertEquals(6, grid.getAdapter().getCount());
        for (int i = 0; i < 6; i++) {
            // A null convertView makes the adapter inflate a fresh row, whose action button
            // carries both the section title and the click handler.
            Button action = grid.getAdapter().getView(i, null, grid).findViewById(R.id.action);
            assertEquals(titles[i], action.getText().toString());
            action.performClick();
            Intent started = nextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            assertEquals(modes[i], started.getStringExtra("mode"));
        }

        // The options menu is driven by calling onOptionsItemSelected with a RoboMenuItem of the
        // item id, without inflating the menu.
        menu.onOptionsItemSelected(new RoboMenuItem(R.id.action_rate_us));
        assertEquals("market://details?id=com.solritec.mapcoc", nextStartedActivity().getDataString());
        menu.onOptionsItemSelected(new RoboMenuItem(R.id.action_policy));
        // The menu's policy link points to a different host from the one the home screen's privacy
        // button opens.
        assertEquals("http://policy-host.example/app-policy/privacy_policy.html", nextStartedActivity().getDataString());
    }

    @Test
    public void screensWorkWhileNoAdFills() throws Exception {
        // No native ad loads in this run, so the placeholder frame must stay empty while the
        // screen's buttons keep working.
        BuilderBaseCategoryActivity category = Robolectric.buildActivity(BuilderBaseCategoryActivity.class).setup().get();
        FrameLayout slot = category.findViewById(R.id.fl_adplaceholder);
        // A condition that is already true idles the main looper once for 25 ms and then returns.
        // This lets callbacks already posted there run before the slot is read.
        waitUntil(() -> true);
        assertEquals(0, slot.getChildCount());
        // For the key passed here, both ad id getters return the test ad unit ids from Constants.
        assertEquals(Constants.ADS_NATIVE_TEST_ID, category.getNativeAdsID("unit"));
        assertEquals(Constants.ADS_POPUP_TEST_ID, category.getPopupAdsId("unit"));
        category.findViewById(R.id.builder).performClick();
        assertEquals(BuilderBaseActivity.class.getName(), nextStartedActivity().getComponent().getClassName());

        XPCalculatorActivity xp = Robolectric.buildActivity(XPCalculatorActivity.class).setup().get();
        waitUntil(() -> true);
        ((EditText) xp.findViewById(R.id.level)).setText("10");
        // Only a non-empty result is checked for level 10; GemsTest checks the exact XP values.
        xp.findViewById(R.id.calculate).performClick();
        assertTrue(((TextView) xp.findViewById(R.id.result)).getText().length() > 0);
    }

    @Test
    public void platformHelpersBuildWhatTheyName() {
        // m with two ints builds a CryptoInfo.Pattern whose encrypt and skip block counts are the
        // two arguments, in that order.
        MediaCodec.CryptoInfo.Pattern pattern = NetworkApi23$$ExternalSyntheticApiModelOutline0.m(1, 9);
        assertEquals(1, pattern.getEncryptBlocks());
        assertEquals(9, pattern.getSkipBlocks());
        ClassLoader parent = getClass().getClassLoader();
        // m with a String and a ClassLoader returns a loader whose parent is the loader passed in.
        assertEquals(parent, NetworkApi23$$ExternalSyntheticApiModelOutline0.m("", parent).getParent());
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // m with layout params and a cutout mode writes that mode into layoutInDisplayCutoutMode.
        NetworkApi23$$ExternalSyntheticApiModelOutline0.m(params, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES, params.layoutInDisplayCutoutMode);
    }
}
