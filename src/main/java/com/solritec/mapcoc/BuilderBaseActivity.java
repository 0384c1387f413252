/*
 * Lists builder base layouts for one hall level. The level comes from the launching intent's
 * town_hall extra (default "9"), the drawer hall list or the navigation menu. Drawer and menu
 * selections set mHall and call processData, which checks connectivity, updates both titles and
 * starts a GetDataTask. That task downloads the hall's JSON off the UI thread and turns its bases
 * array into mDataList; onPostExecute then rebinds the list or shows the retry layout. A row's
 * button calls viewData, which opens BuilderBaseDetailActivity with the chosen base's fields as
 * extras, and a native ad sits above the rows as a non-selectable header.
 */
package com.solritec.mapcoc;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.multidex.MultiDex;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BuilderBaseActivity extends MasterActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Hall list inside the navigation drawer; its row positions index straight into mTownHallList
     * because the same list backs its MenuAdapter.
     */
    ListView mDrawerListView;
    ProgressBar mProgress;
    APIService mAPIService;
    RetrofitClient retrofitClient;
    Button mReloadButton;

    /**
     * Shows the downloaded bases and also carries the ad header view added at the end of onCreate.
     */
    private ListView mGridView;

    private TextView mTitleText;
    private BuilderBaseAdapter mAdapter;
    private BuilderBase mMap;
    private Button mRetryButton;
    private LinearLayout mRetryLayout;

    /**
     * Drawer entries built by populateTownHallData, ordered from MAX_BUILDER_HALL down to 3; the
     * list must exist before the MenuAdapter is created.
     */
    ArrayList<TownHall> mTownHallList;

    /**
     * Written by GetDataTask on a background thread and read on the UI thread in loadData after
     * onPostExecute; it stays null until the first task finishes and becomes an empty list when a
     * load fails.
     */
    private ArrayList<BuilderBase> mDataList;

    /**
     * Top hall offered in the drawer; with 10 the loop in populateTownHallData yields eight
     * entries, 10 down to 3.
     */
    private static int MAX_BUILDER_HALL = 10;

    public static final String LOG_TAG = "BuilderBaseActivity";

    private static String ADMOB_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    InterstitialAd mInterstitialAd;

    /**
     * Current hall as a string; it forms both titles and the last segment of the request path, so
     * a value of "7" fetches the hall 7 bases.
     */
    String mHall = "9";

    NavigationView navigationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent i = getIntent();
        // Without the extra, the default hall stays in place.
        if (i.hasExtra("town_hall")) mHall = i.getStringExtra("town_hall");

        setContentView(R.layout.activity_builder_base);


        Toolbar toolbar = findViewById(R.id.toolbar);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // Syncs the drawer indicator icon with the drawer's current open or closed state.
        toggle.syncState();

        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // Null removes the default tint, so the menu icons keep their own colors.
        navigationView.setItemIconTintList(null);


        /**
         * Populate townhall data.
         */
        populateTownHallData();


        mDrawerListView = navigationView.findViewById(R.id.left_drawer);
        // populateTownHallData has already run above, so the adapter receives the filled hall
        // list.
        MenuAdapter menuAdapter = new MenuAdapter(this, mTownHallList, "builder");
        mDrawerListView.setAdapter(menuAdapter);

        mProgress = findViewById(R.id.progress);
        // The spinner is visible from the start; processData and onPostExecute toggle it after
        // this.
        mProgress.setVisibility(View.VISIBLE);

        // Layout
        mGridView = findViewById(R.id.listview);

        mReloadButton = findViewById(R.id.reload);
        mReloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                processData();
            }
        });

        mTitleText = toolbar.findViewById(R.id.toolbar_title);

        mRetryButton = findViewById(R.id.reload);
        mRetryLayout = findViewById(R.id.retryLayout);


        /**
         * Define onclick listener for townhall
         * and process data.
         */
        mDrawerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same list the drawer adapter shows, e.g. position 0
                // gives "10" and position 7 gives "3".
                mHall = mTownHallList.get(position).getHall();
                processData();

                DrawerLayout drawer = findViewById(R.id.drawer_layout);
                // The drawer closes as soon as the load has been started, not when it finishes.
                drawer.closeDrawer(Gravity.START);
            }
        });

        // Init Data
        getSupportActionBar().setTitle("Builder Base Hall " + mHall);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mTitleText.setText("Builder Base Hall " + mHall);

        // First load for the initial hall; processData sets the titles again, along with the
        // spinner and retry layout.
        processData();

        mRetryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("CLICK", "CLICK");
                processData();
            }
        });


        // Native ad as list header
        View view = getLayoutInflater().inflate(R.layout.ad_header, mGridView, false);
        // The header is added with isSelectable false, so it cannot be clicked as a row; the
        // ListView shifts positions before calling the bases adapter, so getView still receives
        // positions into mDataList.
        mGridView.addHeaderView(view, null, false);

        // Any failure while building or loading the native ad is caught and printed, so the
        // activity still opens without it.
        try {
            FrameLayout frameLayout = view.findViewById(R.id.fl_adplaceholder);
            NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_small, null);
            UnifiedAdsManager unifiedAdsManager = new UnifiedAdsManager(this, getNativeAdsID(ADMOB_AD_UNIT_ID), adView);
            unifiedAdsManager.setViewLargeMode(false);
            unifiedAdsManager.refreshAd(frameLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadAd() {
        // Load an ad.
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getPopupAdsId(getString(R.string.popup_ad_unit_id)), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        mInterstitialAd = null;
                        Log.d("TAG", "The ad was dismissed.");
                        viewContent(mMap);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        mInterstitialAd = null;
                        Log.d("TAG", "The ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        Log.d("TAG", "The ad was shown.");
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.i("TAG", loadAdError.getMessage());
                mInterstitialAd = null;

                String error =
                        String.format(
                                "domain: %s, code: %d, message: %s",
                                loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
            }
        });
    }

    /**
     * Populate townhall data
     */
    private void populateTownHallData() {
        mTownHallList = new ArrayList<>();
        // Rebuilds the list from scratch on each call; for i = 10 the entry gets the name "Builder
        // Hall 10", the icon name "bh10" and the hall "10".
        for (int i = MAX_BUILDER_HALL; i >= 3; i--) {
            TownHall townHall = new TownHall();
            townHall.setName("Builder Hall " + i);

            townHall.setIcon("bh" + i);

            String hall = Integer.toString(i);
            townHall.setHall(hall);

            mTownHallList.add(townHall);
        }
    }

    /**
     * Each element of data must hold a nested BuilderBase object, which Gson maps onto the
     * BuilderBase class, e.g. an array of two such elements gives two entries. A null array yields
     * an empty list. An element without that key throws a NullPointerException when its object is
     * turned back into text, and GetDataTask's catch turns that into an empty list.
     */
    private ArrayList<BuilderBase> getData(JsonArray data) {
        ArrayList<BuilderBase> builderBases = new ArrayList<>();
        Gson gson = new Gson();

        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                JsonObject jsonObject = data.get(i).getAsJsonObject().getAsJsonObject("BuilderBase");

                BuilderBase builderBase = gson.fromJson(jsonObject.toString(), BuilderBase.class);
                builderBases.add(builderBase);
            }
        }

        return builderBases;
    }

    private void retrofitGetData() {
        mAPIService = ApiUtils.getAPIService();

        mAPIService.getBuilderBase(mHall).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String data = response.body().string();
                    Log.d("BUILDER BASES", data);

                    JsonParser parser = new JsonParser();
                    JsonObject jsonObject = parser.parse(data).getAsJsonObject();

                    if (jsonObject != null) {
                        JsonArray bases = jsonObject.getAsJsonArray("bases");

                        mDataList = getData(bases);

                    }

                    mProgress.setVisibility(View.GONE);

                    loadUI();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
            }
        });

    }

    private void loadUI() {
        if (mDataList != null) {

            mAdapter = new BuilderBaseAdapter(BuilderBaseActivity.this, mDataList);
            mGridView.setAdapter(mAdapter);
        }
    }


    /**
     * Sets a new adapter over mDataList on every load, so the list shows exactly the latest
     * result; while mDataList is still null the current adapter is left in place.
     */
    private void loadData() {
        if (mDataList != null) {
            mAdapter = new BuilderBaseAdapter(BuilderBaseActivity.this, mDataList);
            mGridView.setAdapter(mAdapter);
        }
    }

    /**
     * Back closes an open drawer first and only leaves the activity once the drawer is closed.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.hall8) {
            mHall = "8";
        } else if (id == R.id.hall7) {
            mHall = "7";
        } else if (id == R.id.hall6) {
            mHall = "6";
        } else if (id == R.id.hall5) {
            mHall = "5";
        } else if (id == R.id.hall4) {
            mHall = "4";
        } else if (id == R.id.hall3) {
            mHall = "3";
        } else if (id == R.id.hall2) {
            mHall = "2";
        } else if (id == R.id.hall1) {
            mHall = "1";
        }else if (id == R.id.hall10) {
            mHall = "10";
        }else if (id == R.id.hall9) {
            mHall = "9";
        }

        processData();
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        return true;
    }

    /**
     * Without an active network, the retry layout and a toast replace the spinner and no request
     * is made. Otherwise each call starts a new GetDataTask.
     */
    private void processData() {
        if (isNetworkConnected()) {
            mRetryLayout.setVisibility(View.GONE);
            mProgress.setVisibility(View.VISIBLE);
            mTitleText.setText("Builder Base Hall " + mHall);
            getSupportActionBar().setTitle("Builder Base Hall " + mHall);
            // The task reads mHall inside doInBackground, so the hall set just before this call is
            // the one fetched.
            new GetDataTask().execute();
        } else {
            mRetryLayout.setVisibility(View.VISIBLE);
            mProgress.setVisibility(View.GONE);
            Toast.makeText(BuilderBaseActivity.this, "No network connection!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Async task class to get json by making HTTP call
     */
    private class GetDataTask extends AsyncTask<Void, Void, Integer> {

        /**
         * Runs off the UI thread: it fetches the JSON for mHall, expects a top-level object and
         * turns its bases array into mDataList. It returns 1 on success and 0 on any exception,
         * such as a network error, malformed text or a reply that is not a JSON object. A missing
         * bases key gives a null array, hence an empty list with result 1.
         */
        @Override
        protected Integer doInBackground(Void... arg0) {
            try {
                Json json = new Json();
                String data = json.getData("https://layouts.example/builder_bases/get_data/" + mHall);
                JsonParser parser = new JsonParser();
                JsonObject jsonObject = parser.parse(data).getAsJsonObject();

                if (jsonObject != null) {
                    JsonArray bases = jsonObject.getAsJsonArray("bases");

                    mDataList = getData(bases);
                }

            } catch (Exception e) {
                // Nothing of the previous hall stays listed under the new hall's title.
                mDataList = new ArrayList<BuilderBase>();
                return 0;
            }
            return 1;
        }


        @Override
        protected void onPostExecute(Integer values) {
            try {
                mProgress.setVisibility(View.GONE);
                if (values == 0) {
                    mRetryLayout.setVisibility(View.VISIBLE);
                }
                loadData();
                super.onPostExecute(values);
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Remembers the chosen base in mMap before opening it; BuilderBaseAdapter's row button calls
     * this with the row's base.
     */
    public void viewData(BuilderBase map, int position) {
        mMap = map;
        viewContent(mMap);
    }

    /**
     * Copies seven fields of the base into extras under the keys id, hall, image, download, view,
     * like and layout_link, which the detail activity must read under the same names; a null base
     * throws here.
     */
    public void viewContent(BuilderBase map) {
        Intent contentIntent = new Intent(this, BuilderBaseDetailActivity.class);
        contentIntent.putExtra("id", map.getId());
        contentIntent.putExtra("hall", map.getHall());
        contentIntent.putExtra("image", map.getImage());
        contentIntent.putExtra("download", map.getDownload());
        contentIntent.putExtra("view", map.getView());
        contentIntent.putExtra("like", map.getLike());
        contentIntent.putExtra("layout_link", map.getLayoutLink());

        this.startActivity(contentIntent);
    }

    private void showInterstitial() {
        // Show the ad if it's ready, otherwise open the content directly.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(BuilderBaseActivity.this);
        } else {
            viewContent(mMap);
        }
    }


    /**
     * True whenever the system reports an active network. This does not test whether the server
     * can be reached; GetDataTask's failure path covers that case.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu items for use in the action bar
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.home, menu);
        return true;
    }

    /**
     * R.id.home is this app's own menu item and opens the main menu, while android.R.id.home is
     * the up arrow enabled in onCreate and finishes the activity; both cases still go on to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();


        if (id == R.id.home) {
            Intent homeIntent = new Intent(this, MainMenuActivity.class);
            startActivity(homeIntent);
        } else if(id == android.R.id.home) {
            finish();
        }


        return super.onOptionsItemSelected(item);
    }

    /**
     * Installs MultiDex after the base context is attached, so classes in secondary dex files can
     * load on platforms without native multidex support.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
