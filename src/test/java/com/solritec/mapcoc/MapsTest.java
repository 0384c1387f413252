/*
 * Covers the map screens: choosing a hall from the grid, the map list's tabs, drawer and empty and
 * retry states, the map detail with its image and layout link, the defending troop lists, and a
 * direct call through the API client. As in the guide tests, each screen is built from the Intent
 * its predecessor started, and loading is awaited with waitUntil. Lists are read through the
 * adapter wrapped by a HeaderViewListAdapter, so mapIds and the detail test unwrap it before
 * counting or casting rows.
 */
package com.solritec.mapcoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/** Top maps, the map detail, defending troops and the API client. */
@RunWith(RobolectricTestRunner.class)
public class MapsTest extends AppTestSupport {

    @Test
    public void hallOpensItsMapsWithTabsDrawerEmptyStateAndHome() throws Exception {
        // The "mode" extra selects what the hall grid opens; "maps" gives 12 halls.
        TownHallListActivity halls = Robolectric.buildActivity(TownHallListActivity.class,
                new Intent().putExtra("mode", "maps")).setup().get();
        GridView grid = halls.findViewById(R.id.list);
        assertEquals(12, grid.getAdapter().getCount());
        // Grid position 5 must carry hall "12" as the "town_hall" extra.
        grid.performItemClick(null, 5, 5);
        Intent started = nextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("12", started.getStringExtra("town_hall"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        ListView list = main.findViewById(R.id.gridview);
        waitUntil(() -> list.getAdapter() != null);
        assertEquals("Town Hall 12", main.getSupportActionBar().getTitle().toString());
        // mapIds lists the ids of the tab shown first, here two maps.
        assertEquals("101 102", mapIds(list));
        main.findViewById(R.id.farming).performClick();
        // Asserted with no wait: switching to the farming tab is expected to show its map at once.
        assertEquals("111", mapIds(list));

        // The drawer's hall 7 (position 10) has farming layouts only: empty war tab.
        ListView drawer = main.findViewById(R.id.left_drawer);
        // Drawer position 10 is hall 7, which has no war maps, so the empty view must show and the
        // list must be empty.
        drawer.performItemClick(null, 10, 10);
        View empty = main.findViewById(R.id.emptyLayout);
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("Town Hall 7", main.getSupportActionBar().getTitle().toString());
        assertEquals("", mapIds(list));

        main.onOptionsItemSelected(new RoboMenuItem(R.id.home));
        assertEquals(MainMenuActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineShowsRetryAndReloadFetchesDefaultHallFromHome() throws Exception {
        // Starting from the home screen's base button gives an Intent with no hall chosen; the
        // screen then titles itself "Town Hall 15".
        GameActivity home = Robolectric.buildActivity(GameActivity.class).setup().get();
        home.findViewById(R.id.base).performClick();
        Intent started = nextStartedActivity();

        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo online = cm.getActiveNetworkInfo();
        goOffline();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.retryLayout).getVisibility());
        assertEquals("No network connection!", ShadowToast.getTextOfLatestToast());
        assertEquals("Town Hall 15", main.getSupportActionBar().getTitle().toString());

        shadowOf(cm).setActiveNetworkInfo(online);
        main.findViewById(R.id.reload).performClick();
        ListView list = main.findViewById(R.id.gridview);
        waitUntil(() -> list.getAdapter() != null);
        assertEquals(View.GONE, main.findViewById(R.id.retryLayout).getVisibility());
        // After reload the default hall's single map, id 1501, is listed.
        assertEquals("1501", mapIds(list));
    }

    @Test
    public void failedFetchShowsRetryAndNoOldHallUnderTheNewTitle() throws Exception {
        serverDown();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("town_hall", "12")).setup().get();
        View retry = main.findViewById(R.id.retryLayout);
        waitUntil(() -> retry.getVisibility() == View.VISIBLE);
        // A failed fetch must show retry, not the empty view.
        assertEquals(View.GONE, main.findViewById(R.id.emptyLayout).getVisibility());

        serverUp();
        main.findViewById(R.id.reload).performClick();
        ListView list = main.findViewById(R.id.gridview);
        waitUntil(() -> mapIds(list).equals("101 102"));
        assertEquals(View.GONE, retry.getVisibility());

        serverDown();
        ((ListView) main.findViewById(R.id.left_drawer)).performItemClick(null, 10, 10);
        waitUntil(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals("Town Hall 7", main.getSupportActionBar().getTitle().toString());
        assertEquals("", mapIds(list));
    }

    @Test
    public void mapRowDownloadOpensDetailWhoseButtonOpensLayoutLink() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("town_hall", "17")).setup().get();
        ListView list = main.findViewById(R.id.gridview);
        waitUntil(() -> list.getAdapter() != null);
        // Row 1 of the wrapped adapter is the second map of hall 17, id 1702.
        ListAdapter maps = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        maps.getView(1, null, list).findViewById(R.id.download).performClick();
        Intent started = nextStartedActivity();
        assertEquals(MapDetailActivity.class.getName(), started.getComponent().getClassName());

        MapDetailActivity detail = Robolectric.buildActivity(MapDetailActivity.class, started).setup().get();
        assertEquals("Map #1702", text(detail, R.id.info));
        assertEquals("Views: 6120", text(detail, R.id.view_count));
        assertEquals("Downloads: 1875", text(detail, R.id.download_count));
        assertEquals("Likes: 430", text(detail, R.id.like_count));
        assertEquals("CC Troops: Dragon x2, Balloon x3", text(detail, R.id.cc_troops));
        ImageView image = detail.findViewById(R.id.image);
        // The image starts as ic_placeholder; the wait ends once another drawable is set, whose
        // width must be 160.
        waitUntil(() -> shadowOf(image.getDrawable()).getCreatedFromResId() != R.drawable.ic_placeholder);
        assertEquals(160, image.getDrawable().getIntrinsicWidth());
        detail.findViewById(R.id.btnDownload).performClick();
        Intent link = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://link.game.example/layout?id=1702", link.getDataString());
    }

    @Test
    public void defendingTroopsOfTheChosenHallFromHallGridAndComboList() throws Exception {
        TownHallListActivity halls = Robolectric.buildActivity(TownHallListActivity.class,
                new Intent().putExtra("mode", "cc_troops")).setup().get();
        GridView grid = halls.findViewById(R.id.list);
        // In this mode the grid holds 9 halls, and item 8 is hall 9.
        assertEquals(9, grid.getAdapter().getCount());
        assertEquals("Town Hall 9", ((TownHall) grid.getAdapter().getItem(8)).getName());
        // Position 7 opens the troops of hall 10.
        grid.performItemClick(null, 7, 7);
        Intent started = nextStartedActivity();
        assertEquals(ComboDetailActivity.class.getName(), started.getComponent().getClassName());

        ComboDetailActivity troops = Robolectric.buildActivity(ComboDetailActivity.class, started).setup().get();
        ListView list = troops.findViewById(R.id.list);
        waitUntil(() -> list.getAdapter() != null);
        assertEquals("Town Hall 10", troops.getSupportActionBar().getTitle().toString());
        assertEquals(4, list.getAdapter().getCount());
        // Each row is a string: "Map #" plus the id, a line break, then the troop list.
        assertEquals("Map #1001\nLava Hound x1, Balloon x3", list.getAdapter().getItem(0));

        ComboActivity combo = Robolectric.buildActivity(ComboActivity.class).setup().get();
        ListView rows = combo.findViewById(R.id.list);
        // The combo list's first row opens hall 17, whose list holds 5 entries.
        rows.getAdapter().getView(0, null, rows).performClick();
        troops = Robolectric.buildActivity(ComboDetailActivity.class, nextStartedActivity()).setup().get();
        ListView list17 = troops.findViewById(R.id.list);
        waitUntil(() -> list17.getAdapter() != null);
        assertEquals(5, list17.getAdapter().getCount());
        assertEquals("Map #1701\nElectro Titan x1, Super Minion x2", list17.getAdapter().getItem(0));
    }

    @Test
    public void apiServiceCallReturnsTheBackendJson() throws Exception {
        // execute() runs the Retrofit call on the test thread and body().string() reads the raw
        // JSON; body() is null on a failed response, so a failed call throws here.
        String body = ApiUtils.getAPIService().getContents("12").execute().body().string();
        JsonObject contents = JsonParser.parseString(body).getAsJsonObject();
        // The path read is war[0].Layout.id, which must be "101", the first war map of hall 12.
        assertEquals("101", contents.getAsJsonArray("war").get(0).getAsJsonObject()
                .getAsJsonObject("Layout").get("id").getAsString());
        assertEquals(1, contents.getAsJsonArray("hybrid").size());
    }

    /**
     * Joins map ids with single spaces, e.g. ids 101 and 102 give "101 102" and no maps give "";
     * the cast needs a HeaderViewListAdapter and each item a BaseMap.
     */
    private static String mapIds(ListView list) {
        ListAdapter maps = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < maps.getCount(); i++) {
            ids.append(i == 0 ? "" : " ").append(((BaseMap) maps.getItem(i)).getId());
        }
        return ids.toString();
    }

    private static String text(MapDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }
}
