/*
 * Robolectric tests of the builder hall grid, the builder base list with its hall drawer and
 * detail screen, the builder base category, builder videos and funny layouts, all fetched from the
 * backend that AppTestSupport sets as the proxy. A list fills only after its fetch result lands on
 * the main looper, so each check waits through waitUntil on the rows helper. That helper reads the
 * data rows that follow the ad header and gives an empty list until an adapter is set. Failure
 * paths either take the network away with goOffline or stop the backend with serverDown; they then
 * check the retry layout and that reload fetches again.
 */
package com.solritec.mapcoc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Builder bases, the builder base category, builder videos and funny layouts. */
@RunWith(RobolectricTestRunner.class)
public class BuilderAndFunnyTest extends AppTestSupport {

    @Test
    public void builderHallOpensItsBasesDrawerRefetchesAndDownloadOpensDetail() throws Exception {
        // The hall grid has its adapter right after setup, so no wait is needed before counting
        // its eight entries.
        BuilderHallListActivity halls = Robolectric.buildActivity(BuilderHallListActivity.class).setup().get();
        GridView grid = halls.findViewById(R.id.list);
        assertEquals(8, grid.getAdapter().getCount());
        // Clicking grid position 1 starts the bases screen with the town_hall extra set to "9".
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        Intent started = nextStartedActivity();
        assertEquals("9", started.getStringExtra("town_hall"));

        // The bases screen is started from the intent of that click, so it fetches the bases of
        // hall 9.
        BuilderBaseActivity bases = Robolectric.buildActivity(BuilderBaseActivity.class, started).setup().get();
        ListView list = bases.findViewById(R.id.listview);
        waitUntil(() -> rows(list, R.id.info).equals(Arrays.asList("Crusher Corridor")));
        assertEquals("Builder Base Hall 9", title(bases));

        ListView drawer = bases.findViewById(R.id.left_drawer);
        // Drawer entry 0 picks hall 10, so the list is fetched again and its rows are replaced
        // rather than appended.
        drawer.performItemClick(drawer.getAdapter().getView(0, null, drawer), 0, 0);
        waitUntil(() -> rows(list, R.id.info).equals(Arrays.asList("Twin Core Anti-3-Star", "Roaster Ring")));
        assertEquals("Builder Base Hall 10", title(bases));
        // Both the toolbar's title view and the action bar title change along with the hall.
        assertEquals("Builder Base Hall 10", bases.getSupportActionBar().getTitle().toString());

        // Download on data row 1, the second hall-10 base, opens its detail screen with that
        // base's id.
        row(list, 1).findViewById(R.id.download).performClick();
        Intent detail = nextStartedActivity();
        assertEquals(BuilderBaseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2002", detail.getStringExtra("id"));
        BuilderBaseDetailActivity shown = Robolectric.buildActivity(BuilderBaseDetailActivity.class, detail).setup().get();
        assertEquals("Likes: 99", ((TextView) shown.findViewById(R.id.like_count)).getText().toString());
        shown.findViewById(R.id.btnDownload).performClick();
        // The detail screen's download button opens the base's link through a view intent.
        assertEquals("https://link.game.example/builder?id=2002", nextStartedActivity().getDataString());

        // The home menu item returns to the main menu screen.
        bases.onOptionsItemSelected(new RoboMenuItem(R.id.home));
        assertEquals(MainMenuActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void builderBasesOfflineShowRetryAndReloadFetches() throws Exception {
        // The active network info is kept here so that it can be put back after going offline.
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo online = cm.getActiveNetworkInfo();
        goOffline();
        BuilderBaseActivity bases = Robolectric.buildActivity(BuilderBaseActivity.class,
                new Intent().putExtra("town_hall", "3")).setup().get();
        // While offline no fetch starts: the retry layout shows, the progress view is hidden and a
        // toast gives the reason.
        assertEquals(View.VISIBLE, bases.findViewById(R.id.retryLayout).getVisibility());
        assertEquals(View.GONE, bases.findViewById(R.id.progress).getVisibility());
        assertEquals("No network connection!", ShadowToast.getTextOfLatestToast());

        // Back online, the reload button fetches hall 3, the hall named in the town_hall extra.
        shadowOf(cm).setActiveNetworkInfo(online);
        bases.findViewById(R.id.reload).performClick();
        ListView list = bases.findViewById(R.id.listview);
        waitUntil(() -> rows(list, R.id.info).equals(Arrays.asList("Starter Box")));
        assertEquals(View.GONE, bases.findViewById(R.id.retryLayout).getVisibility());
    }

    @Test
    public void failedFetchesShowRetryWithNoOldHallAndReloadFetches() throws Exception {
        // With no extra the screen loads hall 9 first, so a later failure can be checked for
        // leftover hall-9 rows.
        BuilderBaseActivity bases = Robolectric.buildActivity(BuilderBaseActivity.class).setup().get();
        ListView list = bases.findViewById(R.id.listview);
        waitUntil(() -> rows(list, R.id.info).equals(Arrays.asList("Crusher Corridor")));
        // From here on, the backend port refuses connections until serverUp runs.
        serverDown();
        ListView drawer = bases.findViewById(R.id.left_drawer);
        drawer.performItemClick(drawer.getAdapter().getView(0, null, drawer), 0, 0);
        // A failed fetch shows the retry layout, and the wait ends as soon as that layout is
        // visible.
        waitUntil(() -> bases.findViewById(R.id.retryLayout).getVisibility() == View.VISIBLE);
        // The title already names the new hall even though its fetch failed, and none of the old
        // hall's rows remain.
        assertEquals("Builder Base Hall 10", title(bases));
        assertEquals(Arrays.asList(), rows(list, R.id.info));

        FunnyLayoutActivity funny = Robolectric.buildActivity(FunnyLayoutActivity.class).setup().get();
        View retry = funny.findViewById(R.id.retryLayout);
        // The funny layouts screen fetches when it starts, so with the backend down it also ends
        // on the retry layout.
        waitUntil(() -> retry.getVisibility() == View.VISIBLE);
        // serverUp is called here to restart the backend before the reload. It clears the down
        // flag, so the @After call that follows does nothing.
        serverUp();
        funny.findViewById(R.id.reload).performClick();
        ListView funnyList = funny.findViewById(R.id.list);
        // Only the row count is awaited here; funnyLayoutsListAndDownloadOpensThatLayout checks
        // the titles.
        waitUntil(() -> rows(funnyList, R.id.info).size() == 3);
        assertEquals(View.GONE, retry.getVisibility());
    }

    @Test
    public void builderCategoryOpensGuideVideosAndBasesOfDefaultHall() throws Exception {
        BuilderBaseCategoryActivity category = Robolectric.buildActivity(BuilderBaseCategoryActivity.class).setup().get();
        // Each entry pairs a button id and its image id with the screen that both of them open.
        Object[][] pairs = {
                {R.id.guide, R.id.guideImage, GuideActivity.class},
                {R.id.video, R.id.videoImage, VideoActivity.class},
                {R.id.builder, R.id.builderImage, BuilderBaseActivity.class}};
        // After the loops this holds the last intent, the one from the builder image, which is
        // used below to start the bases screen.
        Intent started = null;
        for (Object[] pair : pairs) {
            for (int i = 0; i < 2; i++) {
                category.findViewById((Integer) pair[i]).performClick();
                started = nextStartedActivity();
                assertEquals(((Class<?>) pair[2]).getName(), started.getComponent().getClassName());
                // Only the guide screen gets a category extra, set to builder; the video and bases
                // intents carry none.
                assertEquals(pair[2] == GuideActivity.class ? "builder" : null, started.getStringExtra("category"));
            }
        }

        // Started with no "town_hall" extra, the bases screen keeps its default hall 9.
        BuilderBaseActivity bases = Robolectric.buildActivity(BuilderBaseActivity.class, started).setup().get();
        ListView list = bases.findViewById(R.id.listview);
        waitUntil(() -> rows(list, R.id.info).equals(Arrays.asList("Crusher Corridor")));
        assertEquals("Builder Base Hall 9", title(bases));
    }

    @Test
    public void builderVideosListAndPlayOpensWatchUrl() throws Exception {
        VideoActivity videos = Robolectric.buildActivity(VideoActivity.class).setup().get();
        // The title is set when the screen is created, before any rows arrive.
        assertEquals("Builder Base Videos", title(videos));
        ListView list = videos.findViewById(R.id.listview);
        waitUntil(() -> rows(list, R.id.text).equals(Arrays.asList(
                "BH10 Night Witch Push", "BH9 Power P.E.K.K.A Run", "BH7 Boxer Giant Opening")));

        // Play on data row 1 opens that video's YouTube watch URL with ACTION_VIEW.
        row(list, 1).findViewById(R.id.play).performClick();
        Intent watch = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, watch.getAction());
        assertEquals("http://www.youtube.com/watch?v=Vc3xZa9SdF1", watch.getDataString());
    }

    @Test
    public void funnyLayoutsListAndDownloadOpensThatLayout() throws Exception {
        FunnyLayoutActivity funny = Robolectric.buildActivity(FunnyLayoutActivity.class).setup().get();
        ListView list = funny.findViewById(R.id.list);
        waitUntil(() -> rows(list, R.id.info).equals(Arrays.asList("Smiley Face Walls", "Goblin Maze", "Pixel Dragon")));

        // Download on data row 2, the third layout, opens the map screen with that layout's id.
        row(list, 2).findViewById(R.id.download).performClick();
        Intent detail = nextStartedActivity();
        assertEquals(FunnyLayoutMapActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("3003", detail.getStringExtra("id"));
        FunnyLayoutMapActivity shown = Robolectric.buildActivity(FunnyLayoutMapActivity.class, detail).setup().get();
        // The map screen shows the layout's view count, and its download button opens the layout's
        // link.
        assertEquals("Views: 4390", ((TextView) shown.findViewById(R.id.view_count)).getText().toString());
        shown.findViewById(R.id.btnDownload).performClick();
        assertEquals("https://link.game.example/layout?id=3003", nextStartedActivity().getDataString());
    }

    /**
     * Reads the toolbar's own title view, not the action bar title.
     */
    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString();
    }

    /** The row view at the given data position, past the list's ad header. */
    private static View row(ListView list, int position) {
        // Header views come first in the adapter, so with one ad header, data position 1 is
        // adapter position 2. A null convertView builds a fresh row on each call.
        return list.getAdapter().getView(list.getHeaderViewsCount() + position, null, list);
    }

    /** The text each data row shows in the given view. */
    private static List<String> rows(ListView list, int textId) {
        List<String> texts = new ArrayList<>();
        // There is no adapter until the fetch lands, so the list reads as empty and any wait that
        // compares rows keeps going.
        if (list.getAdapter() == null) {
            return texts;
        }
        // The adapter count includes the headers, so they are subtracted to get the number of data
        // rows.
        for (int i = 0; i < list.getAdapter().getCount() - list.getHeaderViewsCount(); i++) {
            texts.add(((TextView) row(list, i).findViewById(textId)).getText().toString());
        }
        return texts;
    }
}
