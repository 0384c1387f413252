/*
 * Shows base layouts for one town hall level, split into war, farming, trophy and hybrid tabs,
 * with a drawer for picking the level. processData resets to the war tab, checks connectivity and
 * starts GetDataTask. That task fetches all four categories in one request off the main thread and
 * stores them in mWar, mFarming, mTrophy and mHybrid, then calls loadData to bind the current
 * tab's list. Tab clicks only switch mCurrent and rebind from the stored lists without a new
 * request. Tapping a map goes through viewData and viewMap, which open MapDetailActivity with the
 * map's fields as extras.
 */
package com.solritec.mapcoc;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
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
import com.google.android.gms.ads.AdView;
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

import java.util.ArrayList;

public class MainActivity extends MasterActivity implements NavigationView.OnNavigationItemSelectedListener{

	public static final String LOG_TAG = "MainActivity";
	/**
	 * Town hall level as a string, used as the last path segment of the request URL and in the
	 * toolbar title; it is replaced from the intent, the drawer list or the navigation menu.
	 */
	String mHall = "15";
	TextView mWarText,mFarmingText,mTrophyText,mHybridText;
    /**
     * The four category lists stay null until the first fetch finishes; mData points at whichever
     * of them is current rather than holding a copy.
     */
    ArrayList<BaseMap> mData,mWar,mFarming,mTrophy,mHybrid;
	ArrayList<TownHall> mTownHallList;
    ProgressBar mProgress;
	ListView mDrawerListView;
	private ListView mGridView;
    Button mReloadButton;
    private LinearLayout mRetryLayout,mEmptyLayout;
    RetrofitClient retrofitClient;
    /**
     * Tab key, one of war, farming, trophy or hybrid, which loadData matches to pick the list to
     * bind.
     */
    private String mCurrent = "war";
    APIService mAPIService;
    MapAdapter mAdapter;
    private TextView mTitleText;
    /**
     * Set only by a successful load in loadAd and cleared once the ad closes or fails to show, so
     * a non-null value means a loaded ad is ready.
     */
    InterstitialAd mInterstitialAd;

    NavigationView navigationView;
    /**
     * Map last passed to viewData, opened again by the interstitial's dismiss callback.
     */
    private BaseMap mMap;
    private AdView mAdView;
    private static String ADMOB_AD_UNIT_ID ="ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Keeps the "15" default when the launching intent has no "town_hall" extra.
        if (getIntent().hasExtra("town_hall")) mHall = getIntent().getStringExtra("town_hall");
		setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Ties the toolbar's navigation button to the drawer; syncState makes its indicator match
        // the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        toggle.syncState();

        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // A null tint list keeps menu icons in their own colours instead of the default tint.
        navigationView.setItemIconTintList(null);


        // Must run before the adapter below is built, because it is what creates mTownHallList.
        populateTownHallData();
        mDrawerListView = navigationView.findViewById(R.id.left_drawer);
        mDrawerListView.setAdapter(new MenuAdapter(this,mTownHallList,"hall"));

        mProgress = findViewById(R.id.progress);
        mProgress.setVisibility(View.VISIBLE);
		mGridView = findViewById(R.id.gridview);
		mWarText = findViewById(R.id.war);
        mFarmingText = findViewById(R.id.farming);
        mTrophyText = findViewById(R.id.trophy);
        mHybridText = findViewById(R.id.hybrid);

        mReloadButton = findViewById(R.id.reload);
        mRetryLayout = findViewById(R.id.retryLayout);
        mEmptyLayout = findViewById(R.id.emptyLayout);

        // Retry fetches the current hall again and, through processData, also switches back to the
        // war tab.
        mReloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                processData();
            }
        });

        mTitleText = toolbar.findViewById(R.id.toolbar_title);

		mDrawerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The list runs from the highest level down, so position 0 is MAX_TOWN_HALL; for
				// example, with a maximum of 15, position 2 selects "13".
				mHall = mTownHallList.get(position).getHall();
                processData();
                DrawerLayout drawer = findViewById(R.id.drawer_layout);
                drawer.closeDrawer(GravityCompat.START);
			}
		});

		// Each tab handler underlines its own tab, greys the other three and rebinds from the
		// lists already fetched; no network request is made.
		mWarText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mWarText.setBackgroundDrawable(getResources().getDrawable(R.drawable.textline));
				mFarmingText.setBackgroundColor(Color.parseColor("#cccccc"));
                mTrophyText.setBackgroundColor(Color.parseColor("#cccccc"));
                mHybridText.setBackgroundColor(Color.parseColor("#cccccc"));
                mCurrent = "war";
				loadData();
			}
		});

        mFarmingText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mFarmingText.setBackgroundDrawable(getResources().getDrawable(R.drawable.textline));
                mWarText.setBackgroundColor(Color.parseColor("#cccccc"));
                mTrophyText.setBackgroundColor(Color.parseColor("#cccccc"));
                mHybridText.setBackgroundColor(Color.parseColor("#cccccc"));
                mCurrent = "farming";
                loadData();
            }
        });
        mTrophyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTrophyText.setBackgroundDrawable(getResources().getDrawable(R.drawable.textline));
                mFarmingText.setBackgroundColor(Color.parseColor("#cccccc"));
                mWarText.setBackgroundColor(Color.parseColor("#cccccc"));
                mHybridText.setBackgroundColor(Color.parseColor("#cccccc"));
                mCurrent = "trophy";
                loadData();
            }
        });

        mHybridText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mHybridText.setBackgroundDrawable(getResources().getDrawable(R.drawable.textline));
                mFarmingText.setBackgroundColor(Color.parseColor("#cccccc"));
                mTrophyText.setBackgroundColor(Color.parseColor("#cccccc"));
                mWarText.setBackgroundColor(Color.parseColor("#cccccc"));
                mCurrent = "hybrid";
                loadData();
            }
        });
        // Set here so the title is right even when offline, since processData only changes the
        // title when it starts a request.
        getSupportActionBar().setTitle("Town Hall "+mHall);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// The task's result arrives on the main thread after onCreate returns, so the header below
		// is in place before loadData first sets an adapter.
		processData();
        //Native Ads
        View view = getLayoutInflater().inflate(R.layout.ad_header,
                mGridView, false);
        // Added as a non-selectable header, so it scrolls with the maps but cannot be picked as a
        // row.
        mGridView.addHeaderView(view, null, false);
        // Any failure while building the native ad is printed and swallowed, so the screen still
        // works without it.
        try {

            FrameLayout frameLayout = view.findViewById(R.id.fl_adplaceholder);
            NativeAdView adView = (NativeAdView) getLayoutInflater()
                    .inflate(R.layout.ad_unified_small, null);
            UnifiedAdsManager unifiedAdsManager = new UnifiedAdsManager(this,
		            getNativeAdsID(ADMOB_AD_UNIT_ID),
                    adView);
            unifiedAdsManager.setViewLargeMode(false);
            unifiedAdsManager.refreshAd(frameLayout);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
	}

    /**
     * Loads an interstitial asynchronously; the callbacks run later, so mInterstitialAd stays null
     * until the load succeeds.
     */
    public void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this,
                getPopupAdsId(getString(R.string.popup_ad_unit_id)),
                adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        mInterstitialAd = null;
                        // Opens the map that was saved in mMap before the ad was shown.
                        viewMap(mMap);
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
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
                mInterstitialAd = null;
                String error = String.format(
                        "domain: %s, code: %d, message: %s",
                        loadAdError.getDomain(),
                        loadAdError.getCode(),
                        loadAdError.getMessage());
            }
        });
    }

	/**
	 * Saves the map so the interstitial's dismiss callback can open it again, then opens it at
	 * once.
	 */
	public void viewData(BaseMap map, int position) {
		mMap = map;
        viewMap(map);
	}

    private void viewMap(BaseMap map){
        // Copies each field of the map into its own named extra for MapDetailActivity to read.
        Intent intent = new Intent(MainActivity.this,MapDetailActivity.class);
        intent.putExtra("image",map.getImage());
        intent.putExtra("hall",map.getHall());
        intent.putExtra("type",map.getType());
        intent.putExtra("download",map.getDownload());
        intent.putExtra("view",map.getView());
        intent.putExtra("id",map.getId());
        intent.putExtra("like", map.getLike());
        intent.putExtra("layout_link", map.getLayoutLink());
        intent.putExtra("cc_troops", map.getCcTroops());
        // Log.d throws on a null message, so a map without a layout link is logged as "null".
        Log.d("Layout Link", String.valueOf(map.getLayoutLink()));
        startActivity(intent);
    }



	/**
	 * With a loaded ad, the map opens from the ad's dismiss callback; with none loaded, mMap opens
	 * at once.
	 */
	private void showInterstitial() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(MainActivity.this);
        } else {
            viewMap(mMap);
        }
	}

	/**
	 * Builds drawer entries from Constants.MAX_TOWN_HALL down to MIN_TOWN_HALL inclusive, highest
	 * first. For example, a range of 15 to 1 gives 15 entries, the first named "Town Hall 15" with
	 * icon key "h15". If the minimum is above the maximum, the list is empty.
	 */
	private void populateTownHallData() {
		mTownHallList = new ArrayList<TownHall>();
		int i = Constants.MAX_TOWN_HALL;
        while (i >= Constants.MIN_TOWN_HALL){
			TownHall hall = new TownHall();
			hall.setName("Town Hall " + i);
			hall.setIcon("h"+i);
            hall.setHall(Integer.toString(i));
			mTownHallList.add(hall);
            i--;
		}
	}

    /**
     * Same styling as the war tab's click handler, but it does not rebind the list.
     */
    private void selectWarTab(){
        mWarText.setBackgroundDrawable(getResources().getDrawable(R.drawable.textline));
        mFarmingText.setBackgroundColor(Color.parseColor("#cccccc"));
        mTrophyText.setBackgroundColor(Color.parseColor("#cccccc"));
        mHybridText.setBackgroundColor(Color.parseColor("#cccccc"));
        mCurrent = "war";
    }

	/**
	 * Fetches all four categories for the current mHall in a single request; the result code is 1,
	 * or 0 when the request or its parsing failed.
	 */
	private class GetDataTask extends AsyncTask<Void, Void, Integer> {

		@Override
		protected Integer doInBackground(Void... params) {
			try {
                // The hall is appended as the last path segment; for example, mHall "12" requests
                // ".../get_data/12".
                String url = "https://coc.backend.example/contents/get_data/"+mHall;
                String data = new Json().getData(url);
				Log.d("RETURN",data);
				// A null body makes the Log.d above throw, and a body that is not a JSON object
				// throws here; both are handled as a failed fetch below.
				JsonObject object  = new JsonParser().parse(data).getAsJsonObject();
                if(object != null){
                    // A missing key gives null, which getMapData turns into an empty list for that
                    // tab.
                    JsonArray war = object.getAsJsonArray("war");
                    JsonArray farming = object.getAsJsonArray("farming");
                    JsonArray trophy = object.getAsJsonArray("trophy");
                    JsonArray hybrid = object.getAsJsonArray("hybrid");

                    // Assigned on the background thread and read by loadData on the main thread
                    // only after onPostExecute runs.
                    mWar = getMapData(war);
                    mFarming = getMapData(farming);
                    mTrophy = getMapData(trophy);
                    mHybrid = getMapData(hybrid);
                }
			} catch (Exception e) {
				e.printStackTrace();
				// Nothing of the previous hall stays listed under the new hall's title.
				mWar = mFarming = mTrophy = mHybrid = new ArrayList<BaseMap>();
				return 0;
			}
			return 1;
		}


		@Override
		protected void onPostExecute(Integer result) {
            try {
                mProgress.setVisibility(View.GONE);
                // A failed fetch shows the retry layout instead of the empty one; loadData shows
                // the empty layout for whichever tab is current.
                mRetryLayout.setVisibility(result == 0 ? View.VISIBLE : View.GONE);
                loadData();
                super.onPostExecute(result);
            } catch (Exception e){

            }
		}

	}

	/**
	 * Each array element must wrap its map in a "Layout" object, for example {"Layout":{...}}, and
	 * Gson maps that inner object onto BaseMap. A null array gives an empty list. An element
	 * without "Layout" throws on toString, which GetDataTask treats as a failed fetch.
	 */
	private ArrayList<BaseMap> getMapData(JsonArray data){
        ArrayList<BaseMap> list = new ArrayList<BaseMap>();
        Gson gson = new Gson();
        if(data != null){
            for (int i = 0; i < data.size(); i++) {

                JsonObject dataObject = data.get(i).getAsJsonObject().getAsJsonObject("Layout");
                BaseMap template = gson.fromJson(dataObject.toString() , BaseMap.class);
                list.add(template);
            }
        }
        return list;
	}

    /**
     * Binds the current tab's list and shows the empty layout when it has no maps; before the
     * first fetch has finished the lists are null and nothing is bound.
     */
    private void loadData(){
        mData = new ArrayList<BaseMap>();
        if(mCurrent.equals("war")){
            // Aliases the stored list, so the adapter is given the same instance the task filled.
            mData = mWar;
        } else if(mCurrent.equals("farming")){
            mData = mFarming;
        } else if(mCurrent.equals("trophy")){
            mData = mTrophy;
        } else if(mCurrent.equals("hybrid")){
            mData = mHybrid;
        }
        if(mData != null){
            mAdapter = new MapAdapter(MainActivity.this,mData);
            mGridView.setAdapter(mAdapter);
            // The empty layout shows only when the list is empty and the retry prompt is hidden,
            // so a failed fetch shows only the retry layout.
            mEmptyLayout.setVisibility(mData.size() == 0 && mRetryLayout.getVisibility() != View.VISIBLE ? View.VISIBLE : View.GONE);
        }
    }

	/**
	 * Back first closes an open drawer and only leaves the screen when the drawer is already
	 * closed.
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

	/**
	 * Maps menu item ids to hall numbers; an unmatched id leaves mHall unchanged but still
	 * refetches the current hall and closes the drawer.
	 */
	@Override
	public boolean onNavigationItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.hall12) {
			mHall = "12";
		} else if(id == R.id.hall11){
            mHall = "11";
        } else if(id == R.id.hall10){
            mHall = "10";
        } else if(id == R.id.hall9){
            mHall = "9";
        } else if(id == R.id.hall8){
            mHall = "8";
        } else if(id == R.id.hall7){
            mHall = "7";
        } else if(id == R.id.hall6){
            mHall = "6";
        } else if(id == R.id.hall5){
            mHall = "5";
        } else if(id == R.id.hall4){
            mHall = "4";
        } else if(id == R.id.hall3){
            mHall = "3";
        } else if(id == R.id.hall2){
            mHall = "2";
        } else if(id == R.id.hall1){
            mHall = "1";
        } else if(id == R.id.hall13){
            mHall = "13";
        } else if(id == R.id.hall14){
            mHall = "14";
        } else if(id == R.id.hall15){
            mHall = "15";
        } else if(id == R.id.hall16){
            mHall = "16";
        } else if(id == R.id.hall17){
            mHall = "17";
        }
        Log.d("CLICK HALL",mHall);
        processData();
		DrawerLayout drawer = findViewById(R.id.drawer_layout);
		drawer.closeDrawer(GravityCompat.START);
		return true;
	}

	/**
	 * Every call switches to the war tab. When offline, it shows the retry layout and a toast and
	 * leaves the stored lists and the bound adapter as they were.
	 */
	private void processData(){
        selectWarTab();
        mCurrent = "war";
		if(isNetworkConnected()) {

			mRetryLayout.setVisibility(View.GONE);
			mProgress.setVisibility(View.VISIBLE);

            getSupportActionBar().setTitle("Town Hall "+mHall);
			new GetDataTask().execute();
		} else {

			mRetryLayout.setVisibility(View.VISIBLE);
			mProgress.setVisibility(View.GONE);
			Toast.makeText(this, "No network connection!", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Any active network counts as connected, whether or not it actually reaches the server.
	 */
	public boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
		return (cm.getActiveNetworkInfo() != null);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.home, menu);
		return true;
	}

	/**
	 * R.id.home is the app's own menu item, which opens the main menu with showRate set;
	 * android.R.id.home is the toolbar's up button, which finishes this screen. Both still pass to
	 * the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int id = item.getItemId();
        if (id == R.id.home) {
            Intent intent = new Intent(this,MainMenuActivity.class);
            intent.putExtra("showRate",true);
            startActivity(intent);
        } else if (item.getItemId() == android.R.id.home) {
            finish();
        }
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Installs MultiDex right after the base context is attached and before onCreate, so classes
	 * in secondary dex files can be loaded.
	 */
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		MultiDex.install(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
