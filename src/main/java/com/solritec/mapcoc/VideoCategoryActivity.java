/*
 * Lists videos for a chosen Town Hall level and opens a tapped one through a YouTube watch URL.
 * mHall holds the level and starts at "12". Either the drawer list built by populateTownHallData
 * or a navigation menu item changes it and calls processData, which checks connectivity, retitles
 * the toolbar and starts GetDataTask. The task downloads that level's JSON on a background thread
 * into mVideoList and swaps in an empty list on failure. onPostExecute then binds a new
 * VideoAdapter, whose play buttons call viewContent. mHall and mVideoList are shared between the
 * UI thread and the task.
 */
package com.solritec.mapcoc;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.multidex.MultiDex;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoCategoryActivity extends MasterActivity 
implements NavigationView.OnNavigationItemSelectedListener{
	/**
	 * Twelve entries, Town Hall 13 down to 2, and the drawer row position indexes straight into
	 * this list.
	 */
	ArrayList<TownHall> mTownHallList;
    private ArrayList<Video> mVideoList;
	ListView mDrawerListView;
	Button mReloadButton;
	APIService mAPIService;
	ProgressBar mProgress;
	private VideoAdapter mAdapter;
	private ListView mGridView;
    private TextView mTitleText;
    private String mYouTubeId;
    private Button mRetryButton;
    private LinearLayout mRetryLayout;
    public static final String LOG_TAG = "VideoCategoryActivity";
    /**
     * Level string that goes into the request URL and the toolbar title; it is only concatenated,
     * never parsed.
     */
    String mHall = "12";
	NavigationView navigationView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_category);
		
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        toggle.syncState();

        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // A null tint list keeps the menu icons in their own colours rather than the theme tint.
        navigationView.setItemIconTintList(null);

		// Must run before the drawer adapter and its click listener are set, since both read
		// mTownHallList.
		populateTownHallData();

		mDrawerListView = navigationView.findViewById(R.id.left_drawer);
		mDrawerListView.setAdapter(new MenuAdapter(this, mTownHallList, "hall"));
		            
        mProgress = findViewById(R.id.progress);
        mProgress.setVisibility(View.VISIBLE);
		mGridView = findViewById(R.id.listview);
		mReloadButton = findViewById(R.id.reload);
		mReloadButton.setOnClickListener(new View.OnClickListener() {
			@Override
	        public void onClick(View v) {
				processData();
			}
		});

        mTitleText = toolbar.findViewById(R.id.toolbar_title);
        // This is the same view as mReloadButton, so the listener set on it below replaces the
        // earlier one; both call processData.
        mRetryButton = findViewById(R.id.reload);
        mRetryLayout = findViewById(R.id.retryLayout);

		mDrawerListView.setOnItemClickListener(new ListView.OnItemClickListener() {
			@Override
	        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Drawer row 0 is level 13, so tapping it sets mHall to "13".
				mHall = mTownHallList.get(position).getHall();
	    		processData();
	    		
	    		DrawerLayout drawer = findViewById(R.id.drawer_layout);
	    		drawer.closeDrawer(GravityCompat.START);
	        }
	    });

        getSupportActionBar().setTitle("");
        // This sets the title for the initial level; processData sets it again before each fetch
        // it starts.
        mTitleText.setText("Videos: Town Hall " + mHall);

		// Initial fetch for the default level "12".
		processData();

        mRetryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("CLICK","CLICK");
                processData();
            }
        });
	}
	
	private void populateTownHallData() {
		mTownHallList = new ArrayList<TownHall>();
		// Counting down gives entries 13 through 2; for i = 13, the name is "Town Hall 13", the
		// icon value is "h13" and the hall value is "13".
		for (int i = 13; i >= 2; i--) {
            TownHall th = new TownHall();
            th.setName("Town Hall " + i);
            th.setIcon("h" + i);
            th.setHall(Integer.toString(i));
            mTownHallList.add(th);
		}
	}
	
    /**
     * Each entry must hold a "Video" object; an entry without one makes videoObject null, so
     * toString throws and GetDataTask's catch handles it. A null array returns an empty list.
     */
    private ArrayList<Video> getVideoData(JsonArray jsonArray) {
        ArrayList<Video> videos = new ArrayList<Video>();
        Gson gson = new Gson();
        if (jsonArray != null) {
            for (int x = 0; x < jsonArray.size(); x++) {
                JsonElement obj = jsonArray.get(x);
                JsonObject videoObject = obj.getAsJsonObject().getAsJsonObject("Video");
                Video video = gson.fromJson(videoObject.toString(), Video.class);
                videos.add(video);
            }
        }
        return videos;
    }
	
	/**
	 * Retrofit path keyed by mHall that parses like GetDataTask and calls loadData on the
	 * callback; onFailure only prints the trace, which leaves the progress bar shown.
	 */
	private void retrofitGetData() {
        mAPIService = ApiUtils.getAPIService();
        mAPIService.getVideo(mHall).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                try {
                	String json = response.body().string();
                	Log.d("RETROFIT GUIDE", json);

					JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
                	if (jsonObject != null) {
                    	JsonArray jsonArray = jsonObject.getAsJsonArray("videos");
                    	mVideoList = getVideoData(jsonArray);
                	}

                    // loadData here does not touch the progress bar, so it is hidden first.
                    mProgress.setVisibility(View.GONE);
                    loadData();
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
	
	/**
	 * A null mVideoList leaves the current adapter in place, while an empty list clears the rows.
	 */
	private void loadData() {
		if (mVideoList != null) {
        	mAdapter = new VideoAdapter(VideoCategoryActivity.this, mVideoList);
        	mGridView.setAdapter(mAdapter);
        }
	}
	
	@Override
	public void onBackPressed() {
	    DrawerLayout drawer = findViewById(R.id.drawer_layout);
	    // Back first closes an open drawer and leaves the activity only when the drawer is already
	    // closed.
	    if (drawer.isDrawerOpen(GravityCompat.START)) {
	        drawer.closeDrawer(GravityCompat.START);
	    } else {
	        super.onBackPressed();
	    }
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public boolean onNavigationItemSelected(MenuItem item) {
		int id = item.getItemId();
		// An item that matches none of these ids leaves mHall unchanged, but the list is still
		// reloaded and the drawer closed.
		if (id == R.id.hall11) {mHall = "11";}
		else if (id == R.id.hall10) {mHall = "10";}
		else if (id == R.id.hall9) {mHall = "9";}
		else if (id == R.id.hall8) {mHall = "8";}
		else if (id == R.id.hall7) {mHall = "7";}
		else if (id == R.id.hall6) {mHall = "6";}
		else if (id == R.id.hall5) {mHall = "5";}
		else if (id == R.id.hall4) {mHall = "4";}
		else if (id == R.id.hall3) {mHall = "3";}
		else if (id == R.id.hall2) {mHall = "2";}
		else if (id == R.id.hall1) {mHall = "1";}
		processData();
		DrawerLayout drawer = findViewById(R.id.drawer_layout);
		drawer.closeDrawer(GravityCompat.START);
		return true;
	}
	
	private void processData(){
		// With no reported network, the retry layout and a toast appear but mHall keeps its new
		// value, so Retry fetches that level.
		if(isNetworkConnected()) {
            mRetryLayout.setVisibility(View.GONE);
			mProgress.setVisibility(View.VISIBLE);
            // The title names the new level before the fetch ends, while the previous rows are
            // still shown.
            mTitleText.setText("Videos: Town Hall " + mHall);
            new GetDataTask().execute();
		} else {
            mRetryLayout.setVisibility(View.VISIBLE);
			mProgress.setVisibility(View.GONE);
            Toast.makeText(this, "No network connection!", Toast.LENGTH_SHORT).show();
		}
	}

    private class GetDataTask extends AsyncTask<Void, Void, Integer> {
        @Override
        protected Integer doInBackground(Void... params) {
            String resp = null;
            try {
				Json jp = new Json();
                // mHall is read on the background thread when the task runs; for example, mHall =
                // "9" makes the URL end in "/get_data/9".
                String url = "https://videos.example/videos/get_data/" + mHall;
                resp = jp.getData(url);
                Log.d("Video Data", resp);
                JsonObject jsonObject = new JsonParser().parse(resp).getAsJsonObject();
                if (jsonObject != null) {
                    JsonArray jsonArray = jsonObject.getAsJsonArray("videos");
                    mVideoList = getVideoData(jsonArray);
                }
            } catch (Exception e) {
                Log.d("ERROR", e.getMessage());
                // Nothing of the previous level stays listed under the new level's title.
                mVideoList = new ArrayList<Video>();
                return 0;
            }
            return 1;
        }

        @Override
        protected void onPostExecute(Integer result) {
            try {
                mProgress.setVisibility(View.GONE);
                // On failure the retry layout appears and loadData binds the empty list set in
                // doInBackground, which clears the rows.
                if (result == 0) {
                    mRetryLayout.setVisibility(View.VISIBLE);
                }
                loadData();
                super.onPostExecute(result);
            } catch(Exception e){}
        }

    }

    /**
     * Plays the tapped row's video, even while a new level's list is loading into mVideoList.
     */
    public void viewContent(Video video, int position) {

        mYouTubeId = video.getVideoId();
        openYouTubeApp();
    }

    private void openYouTubeApp() {
        try {
            // With no app to handle the watch URL, the ActivityNotFoundException is caught and the
            // tap does nothing.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + mYouTubeId)));
        } catch (ActivityNotFoundException ex) {

        }
    }

    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Any reported active network counts as connected.
        return cm.getActiveNetworkInfo() != null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home starts MainMenuActivity on top of this one, and the item is then still passed to
        // super.
        if (id == R.id.home) {
            Intent myIntent = new Intent(VideoCategoryActivity.this, MainMenuActivity.class);
            startActivity(myIntent);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // MultiDex.install needs the attached base context, so it follows the super call.
        MultiDex.install(this);
    }
}
