/*
 * Downloads the guides for one category, lists them and opens a detail screen for the tapped
 * guide. onCreate reads the 'category' extra, sets up the toolbar and the retry button, then calls
 * loadData. loadData shows the retry layout when no network is present, or otherwise starts
 * GetDataTask. The task fetches JSON in the background, turns its 'guides' array into Guide
 * objects through getData and replaces mGuideList; onPostExecute then builds a new GuideAdapter on
 * that list. The adapter calls back into viewData, which passes the guide's title, content and
 * image on to GuideDetailActivity.
 */
package com.solritec.mapcoc;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.multidex.MultiDex;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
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

public class GuideActivity extends MasterActivity {

    private ListView mListView;
    private ProgressBar mProgress;
    private AdView mAdView;
    /**
     * Starts empty so the adapter still gets a list when the fetch fails; getData replaces this
     * reference instead of adding to it.
     */
    private ArrayList<Guide> mGuideList = new ArrayList<Guide>();
    private GuideAdapter mAdapter;
    /**
     * Overwritten in onCreate by the 'category' extra; if the extra is absent this becomes null,
     * and string concatenation then ends the request path in 'null'.
     */
    private String mCategory = "";

    private String mTitle = "";
    /**
     * The tapped guide, kept so that showInterstitial can open it without taking a parameter.
     */
    private Guide mGuide;
    private TextView mTitleText;
    private Button mRetryButton;
    private LinearLayout mRetryLayout;
    InterstitialAd mInterstitialAd;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mCategory = intent.getStringExtra("category");

        setContentView(R.layout.activity_guide);
        Toolbar toolbar = findViewById(R.id.toolbar);
        mTitleText = toolbar.findViewById(R.id.toolbar_title);

        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle("");
        mTitleText.setText("CoC Guides");
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.BLACK);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        mListView = findViewById(R.id.list);
        mProgress = findViewById(R.id.progress);
        mRetryButton = findViewById(R.id.reload);
        mRetryLayout = findViewById(R.id.retryLayout);

        mRetryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("CLICK", "CLICK");
                // Retry runs the same network check again, so the retry layout stays visible until
                // a network is present.
                loadData();
            }
        });

        loadData();
    }

    private void loadData(){
        if(isNetworkConnected()){
            mRetryLayout.setVisibility(View.GONE);
            mProgress.setVisibility(View.VISIBLE);
            new GetDataTask().execute();
        }else{
            mRetryLayout.setVisibility(View.VISIBLE);
            mProgress.setVisibility(View.GONE);
        }
    }

    public void viewData(Guide guide, int position) {
        mGuide = guide;

        // Rows 0, 4 and 8 go through showInterstitial, which here just opens the stored guide, so
        // every row ends in viewGuide.
        if(position == 0 || position == 4 || position == 8){
            showInterstitial();
        }else{
            viewGuide(guide);
        }
    }

    private void viewGuide(Guide guide) {
        Intent intent = new Intent(this, GuideDetailActivity.class);
        intent.putExtra("title", guide.getTitle());
        intent.putExtra("content", guide.getContent());
        intent.putExtra("image", guide.getImage());
        startActivity(intent);
    }

    private void showInterstitial(){
        viewGuide(mGuide);
    }

    /**
     * Each array element must be an object with a 'Guide' member; Gson maps that member to a
     * Guide, which is then tagged with type 1. A null array gives an empty list. An element
     * without 'Guide' leaves guide null and throws, which GetDataTask turns into result 0.
     */
    private ArrayList<Guide> getData(JsonArray array){
        ArrayList<Guide> list = new ArrayList<>();
        Gson gson = new Gson();

        if(array != null){

            for (int i = 0; i < array.size(); i++) {
                JsonObject obj = array.get(i).getAsJsonObject();
                JsonObject guide = obj.getAsJsonObject("Guide");
                Guide object = gson.fromJson(guide.toString(), Guide.class);

                object.setType(1);
                list.add(object);
            }
        }

        return list;
    }

    APIService mAPIService;
    private void retrofitGetData(){
        mAPIService = ApiUtils.getAPIService();
        // Fetches the same data through the API service and parses it the same way, but calls
        // showGuides from the response callback; an IOException while reading the body skips
        // showGuides, so the progress bar stays visible.
        mAPIService.getGuide(mCategory).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                try {
                    String data = response.body().string();
                    Log.d("RETROFIT GUIDE", data);

                    if(data != null) {
                        JsonObject jsonObject = new JsonParser().parse(data).getAsJsonObject();
                        if(jsonObject != null){
                            JsonArray items = jsonObject.getAsJsonArray("guides");
                            mGuideList = getData(items);
                        }
                    }

                    showGuides();

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                t.printStackTrace();
            }
        });

    }

    private void showGuides(){
        try {
            // Any exception while the adapter is being set is swallowed, so a failure here leaves
            // the progress bar showing.
            mAdapter = new GuideAdapter(this, mGuideList);
            mListView.setAdapter(mAdapter);
            mProgress.setVisibility(View.GONE);
        } catch (Exception e) {
        }
    }

    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Checks only that an active network exists, not that the server can be reached; a failed
        // fetch shows up instead as GetDataTask's result 0.
        return cm.getActiveNetworkInfo() != null;
    }

    private class GetDataTask extends AsyncTask<Void, Void, Integer> {

        @Override
        protected Integer doInBackground(Void... arg0) {
            try {

                // The category is appended to the request path exactly as it was received.
                String url = "https://content.example/contents/get_guides/" + mCategory;
                String data = new Json().getData(url);

                if (data != null) {

                    JsonObject jsonObject = new JsonParser().parse(data).getAsJsonObject();
                    if(jsonObject != null){
                        JsonArray items = jsonObject.getAsJsonArray("guides");
                        mGuideList = getData(items);
                    }
               }

            } catch (Exception e) {
                return 0;
            }
            return 1;
        }

        @Override
        protected void onPostExecute(Integer result) {
            try {
                // On failure the retry layout appears, but the adapter is still rebuilt from the
                // list held now, so rows loaded earlier stay listed.
                if (result == 0) {
                    mRetryLayout.setVisibility(View.VISIBLE);
                }
                mAdapter = new GuideAdapter(GuideActivity.this, mGuideList);
                mListView.setAdapter(mAdapter);
                mProgress.setVisibility(View.GONE);
                super.onPostExecute(result);
            } catch (Exception e) {
            }
        }

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        MultiDex.install(this);
    }
}
