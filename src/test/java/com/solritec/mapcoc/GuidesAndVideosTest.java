/*
 * Exercises the guide and video screens end to end under Robolectric: each test builds an
 * activity, drives clicks, captures the next started Intent through AppTestSupport's
 * nextStartedActivity, and feeds that Intent into the next buildActivity call, so screens are
 * chained by hand rather than by the framework. Loading checks go through waitUntil with a
 * condition. serverDown/serverUp and goOffline switch the failure mode before an activity is
 * built, and a test restores normal state before pressing reload.
 */
package com.solritec.mapcoc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Guides and town hall videos against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class GuidesAndVideosTest extends AppTestSupport {

    @Test
    public void guideCategoriesListTheirGuidesAndAGuideShowsItsContent() throws Exception {
        GuideCategoryActivity categories = Robolectric.buildActivity(GuideCategoryActivity.class).setup().get();
        Intent intent = null;
        // The two arrays are parallel: button i must start GuideActivity with category cats[i],
        // e.g. i = 1 clicks R.id.war and expects "war".
        String[] cats = {"base", "war", "news", "tactics"};
        int[] buttons = {R.id.base, R.id.war, R.id.news, R.id.tactics};
        for (int i = 0; i < cats.length; i++) {
            categories.findViewById(buttons[i]).performClick();
            intent = nextStartedActivity();
            assertEquals(GuideActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(cats[i], intent.getStringExtra("category"));
        }

        // intent still holds the last loop iteration's Intent, so this screen lists the "tactics"
        // category.
        GuideActivity guides = Robolectric.buildActivity(GuideActivity.class, intent).setup().get();
        ListView list = guides.findViewById(R.id.list);
        waitUntil(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        // Position 1 is the second of the two rows asserted just above.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Timing Your Spells", ((TextView) row.findViewById(R.id.text)).getText().toString());

        // The row's R.id.view button, not the row itself, opens the detail screen.
        row.findViewById(R.id.view).performClick();
        Intent detailIntent = nextStartedActivity();
        assertEquals(GuideDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        GuideDetailActivity detail = Robolectric.buildActivity(GuideDetailActivity.class, detailIntent).setup().get();
        assertEquals("Timing Your Spells", ((TextView) detail.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("Timing Your Spells", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        // The WebView is checked through the shadow's last loadDataWithBaseURL call, since the
        // HTML is passed as data rather than loaded from a URL.
        assertEquals("<ul><li>Rage at the core</li><li>Heal on traps</li></ul>",
                shadowOf((WebView) detail.findViewById(R.id.content)).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void categoryWithNoGuidesShowsAnEmptyList() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GuideActivity.class).putExtra("category", "events");
        GuideActivity guides = Robolectric.buildActivity(GuideActivity.class, intent).setup().get();
        ListView list = guides.findViewById(R.id.list);
        waitUntil(() -> list.getAdapter() != null);
        assertEquals(0, list.getAdapter().getCount());
        // An empty result must still hide the progress view, not leave it spinning.
        assertEquals(View.GONE, guides.findViewById(R.id.progress).getVisibility());
    }

    @Test
    public void failedGuideFetchShowsRetryAndReloadFetches() throws Exception {
        serverDown();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GuideActivity.class).putExtra("category", "base");
        GuideActivity guides = Robolectric.buildActivity(GuideActivity.class, intent).setup().get();
        View retry = guides.findViewById(R.id.retryLayout);
        waitUntil(() -> retry.getVisibility() == View.VISIBLE);
        serverUp();
        guides.findViewById(R.id.reload).performClick();
        ListView list = guides.findViewById(R.id.list);
        // Waiting on the count as well as a non-null adapter skips any adapter state that is set
        // before the reloaded rows arrive.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals(View.GONE, retry.getVisibility());
    }

    @Test
    public void videosOfHall12ThenAnotherHallFromTheDrawerPlayAndHome() throws Exception {
        VideoCategoryActivity videos = Robolectric.buildActivity(VideoCategoryActivity.class).setup().get();
        ListView list = videos.findViewById(R.id.listview);
        TextView title = videos.findViewById(R.id.toolbar_title);
        // firstTitle gives "" until the adapter holds at least one video, so this condition stays
        // false while loading.
        waitUntil(() -> firstTitle(list).startsWith("TH12"));
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Videos: Town Hall 12", title.getText().toString());

        // The drawer lists halls 13 down to 2; its first row is hall 13.
        ((DrawerLayout) videos.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        ListView drawer = videos.findViewById(R.id.left_drawer);
        // 12 rows cover halls 13 down to 2.
        assertEquals(12, drawer.getAdapter().getCount());
        // Position 0 is hall 13, so the list must switch to the hall 13 videos and the toolbar
        // title must follow.
        drawer.performItemClick(null, 0, 0);
        waitUntil(() -> firstTitle(list).equals("TH13 Yeti Smash Attack"));
        assertEquals("Videos: Town Hall 13", title.getText().toString());

        list.getAdapter().getView(1, null, list).findViewById(R.id.play).performClick();
        Intent play = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        // The play button builds an ACTION_VIEW Intent from the video's watch URL, here the second
        // hall 13 video.
        assertEquals("http://www.youtube.com/watch?v=Qw9pRt2VnK4", play.getDataString());

        shadowOf(videos).clickMenuItem(R.id.home);
        assertEquals(MainMenuActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void videosOfflineShowRetryAndReloadRefetches() throws Exception {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // The active network is saved before goOffline so it can be put back at the reload step.
        NetworkInfo online = cm.getActiveNetworkInfo();
        goOffline();
        VideoCategoryActivity videos = Robolectric.buildActivity(VideoCategoryActivity.class).setup().get();
        View retry = videos.findViewById(R.id.retryLayout);
        ListView list = videos.findViewById(R.id.listview);
        // These checks run without waiting: the offline case is expected to be settled during
        // setup, with the toast shown and no fetch started.
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals(View.GONE, videos.findViewById(R.id.progress).getVisibility());
        assertEquals("No network connection!", ShadowToast.getTextOfLatestToast());

        shadowOf(cm).setActiveNetworkInfo(online);
        videos.findViewById(R.id.reload).performClick();
        // Reload must hide the retry view at once, before the new list has loaded.
        assertEquals(View.GONE, retry.getVisibility());
        waitUntil(() -> firstTitle(list).startsWith("TH12"));
    }

    /**
     * Returns the first video's title, or "" when the adapter is null or empty, so waitUntil
     * conditions can call it before loading ends; item 0 must be a Video or the cast throws.
     */
    private static String firstTitle(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter == null || adapter.isEmpty() ? "" : ((Video) adapter.getItem(0)).getTitle();
    }
}
