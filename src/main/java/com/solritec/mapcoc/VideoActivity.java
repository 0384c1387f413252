/*
 * Fetches a list of builder base videos as JSON and opens a tapped one through a YouTube watch
 * URL. onCreate wires the views and calls populateVideoData. If no network is reported, that
 * method shows the retry layout; otherwise it starts GetDataTask, which downloads and parses on a
 * background thread into mVideoList. onPostExecute then hides the progress bar and binds a
 * BuilderBaseVideoAdapter to the list. mVideoList is shared between the task and the UI thread,
 * and viewContent reads it by row position to build the URL.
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
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.multidex.MultiDex;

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

public class VideoActivity extends MasterActivity {
    APIService mAPIService;
    /**
     * Written by GetDataTask on its background thread and read on the UI thread by onPostExecute
     * and viewContent; it stays null until the first parse succeeds.
     */
    private ArrayList<Video> mVideoList;
    private ListView mListView;
    private ProgressBar mProgress;
    private TextView mTitleText;
    private BuilderBaseVideoAdapter mAdapter;
    /**
     * Set by viewContent just before openYouTubeApp appends it to the watch URL.
     */
    private String mYouTubeId;
    private Button mRetryButton;
    private LinearLayout mRetryLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        getSupportActionBar().setTitle("");
        mTitleText = findViewById(R.id.toolbar_title);
        mTitleText.setText("Builder Base Videos");

        mListView = findViewById(R.id.listview);
        mProgress = findViewById(R.id.progress);
        mRetryButton = findViewById(R.id.reload);
        mRetryLayout = findViewById(R.id.retryLayout);

        // Each tap repeats the connectivity check and, if a network is reported, starts another
        // GetDataTask.
        mRetryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("CLICK","CLICK");
                populateVideoData();
            }
        });

        // The first load starts only after the retry listener is set, so a failed first load can
        // be retried at once.
        populateVideoData();
    }

    public void viewContent(Video video, int position) {

        // The id is taken from mVideoList at the given position rather than from the video
        // argument, so position must index the list the adapter was built from.
        mYouTubeId = mVideoList.get(position).getVideoId();
        Log.d("ID",mYouTubeId);
        openYouTubeApp();
    }

    private void populateVideoData(){
        // Only the presence of an active network is checked; with none, no task starts and the
        // retry layout replaces the progress bar.
        if(isNetworkConnected()) {
            mRetryLayout.setVisibility(View.GONE);
            mProgress.setVisibility(View.VISIBLE);
            new GetDataTask().execute();
        } else {
            mRetryLayout.setVisibility(View.VISIBLE);
            mProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Each array entry must be an object holding a "BuilderVideo" object; an entry without it
     * makes videoObject null and the toString call throws. A null array gives an empty list,
     * not null.
     */
    private ArrayList<Video> getVideoData(JsonArray jsonArray) {
        ArrayList<Video> videos = new ArrayList<Video>();
        Gson gson = new Gson();
        if (jsonArray != null) {
            for (int x = 0; x < jsonArray.size(); x++) {
                JsonElement obj = jsonArray.get(x);
                JsonObject videoObject = obj.getAsJsonObject().getAsJsonObject("BuilderVideo");
                Video video = gson.fromJson(videoObject.toString(), Video.class);
                videos.add(video);
            }
        }
        return videos;
    }

    /**
     * Retrofit path for the same data: it parses the body like GetDataTask and binds through
     * loadData on the callback, while onFailure only prints the trace and leaves the views as they
     * were.
     */
    private void retrofitGetData() {
        mAPIService = ApiUtils.getAPIService();
        mAPIService.getBuilderVideo().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                try {
                    // string() reads the whole body; an IOException here skips loadData, so the
                    // progress bar stays visible.
                    String json = response.body().string();
                    JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
                    if (jsonObject != null) {
                        JsonArray jsonArray = jsonObject.getAsJsonArray("videos");
                        mVideoList = getVideoData(jsonArray);
                    }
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
     * The progress bar is hidden even when mVideoList is null; in that case the list keeps
     * whatever adapter it already had.
     */
    private void loadData() {
        mProgress.setVisibility(View.GONE);
        if(mVideoList != null) {
            mAdapter = new BuilderBaseVideoAdapter(VideoActivity.this, mVideoList);
            mListView.setAdapter(mAdapter);
        }
    }

    private void openYouTubeApp() {
        try {
            // ACTION_VIEW on the watch URL lets any app registered for it open the video; with no
            // such app the exception is caught and nothing happens.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + mYouTubeId)));
        } catch (ActivityNotFoundException ex) {

        }
    }

    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, and any non-null
        // result counts as connected here.
        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * Returns 1 when the download and parse finished and 0 when any exception was caught.
     */
    private class GetDataTask extends AsyncTask<Void, Void, Integer> {
        @Override
        protected Integer doInBackground(Void... params) {
            String resp = null;
            try {
                Json jp = new Json();
                String url = "https://videos.example/builder_videos/get_data/";
                resp = jp.getData(url);
                Log.d("Video Data", resp);
                // A body that is not a JSON object throws here and lands in the catch; a missing
                // "videos" key gives a null array and so an empty list.
                JsonObject jsonObject = new JsonParser().parse(resp).getAsJsonObject();
                if (jsonObject != null) {
                    JsonArray jsonArray = jsonObject.getAsJsonArray("videos");
                    mVideoList = getVideoData(jsonArray);
                }
            } catch (Exception e) {
                // Any failure, including bad JSON or a missing "BuilderVideo" key, leaves
                // mVideoList as it was and returns 0, so the retry layout shows.
                Log.d("ERROR", e.getMessage());
                return 0;
            }
            return 1;
        }

        @Override
        protected void onPostExecute(Integer result) {
            // Any exception while updating the views is caught and ignored.
            try {
                mProgress.setVisibility(View.GONE);
                // On failure the retry layout shows, yet a list kept from an earlier successful
                // load is still rebound below.
                if (result == 0) {
                    mRetryLayout.setVisibility(View.VISIBLE);
                }

                if (mVideoList != null) {
                    mAdapter = new BuilderBaseVideoAdapter(VideoActivity.this, mVideoList);
                    mListView.setAdapter(mAdapter);
                }
                super.onPostExecute(result);
            } catch(Exception e){}
        }

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // MultiDex.install needs the base context attached, so it must follow the super call.
        MultiDex.install(this);
    }
}
