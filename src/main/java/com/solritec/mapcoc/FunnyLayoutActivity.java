/*
 * Downloads a JSON list of funny layouts in a background task and shows it in a list that has a
 * native ad header. When no network is active, or the fetch fails, a retry layout appears, and its
 * button runs the same load again. A tap on a row's download button reaches viewData, which opens
 * FunnyLayoutMapActivity with the layout's fields as extras. A second fetch path through Retrofit
 * and an interstitial ad flow also live here; after the ad is dismissed the flow opens the layout
 * stored in mMap.
 */
package com.solritec.mapcoc;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.multidex.MultiDex;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAdView;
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

public class FunnyLayoutActivity extends MasterActivity{
	private ListView mListView;
	private ProgressBar mProgress;
	private Button mRetryButton;
	private LinearLayout mRetryLayout;
	private ArrayList<FunnyLayout> mData;
	private FunnyLayoutAdapter mAdapter;
	/**
	 * The layout picked last; the interstitial dismissal callback reads it to know what to open.
	 */
	private FunnyLayout mMap;
	private TextView mTitleText;
	APIService mAPIService;
	RetrofitClient retrofitClient;
	private static String ADMOB_AD_UNIT_ID = "YOUR_NATIVE_AD_UNIT_ID";
	InterstitialAd mInterstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_funny_layout);

		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		mListView = findViewById(R.id.list);
		mProgress = findViewById(R.id.progress);
		mRetryButton = findViewById(R.id.reload);
		mRetryLayout = findViewById(R.id.retryLayout);
		getSupportActionBar().setTitle("Funny Layouts");
		mRetryButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Log.d("CLICK","CLICK");
				loadData();
			}
		});
		// The header is added on this same main-thread pass, before onPostExecute can set the
		// adapter. Older Android versions require headers to be added before setAdapter.
		loadData();
		View header = getLayoutInflater().inflate(R.layout.ad_header, mListView, false);
		mListView.addHeaderView(header, null, false);


		// Ad setup failures are only logged, so the list still works without the header ad.
		try {
			FrameLayout frameLayout = header.findViewById(R.id.fl_adplaceholder);

			NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_small, null);
			UnifiedAdsManager ads = new UnifiedAdsManager(this, getNativeAdsID(ADMOB_AD_UNIT_ID), adView);
			ads.setViewLargeMode(false);
			ads.refreshAd(frameLayout);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	//popup ad
	public void loadAd() {
		// Loads a popup ad. When it loads, the ad is kept and callbacks are installed: dismissal
		// clears it and opens mMap, while a failure to show only clears it. Clearing the reference
		// makes showInterstitial fall back to opening the layout directly.
		AdRequest adRequest = new AdRequest.Builder().build();
		InterstitialAd.load(FunnyLayoutActivity.this,
				getPopupAdsId(this.getString(R.string.popup_ad_unit_id)), adRequest,
				new InterstitialAdLoadCallback() {
					@Override
					public void onAdLoaded(InterstitialAd interstitialAd) {
						mInterstitialAd = interstitialAd;
						mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
							@Override
							public void onAdDismissedFullScreenContent() {
								// Called when fullscreen content is dismissed.
								// Make sure to set your reference to null so you don't
								// show it a second time.
								mInterstitialAd = null;
								// Relies on viewData having set mMap before the ad was shown;
								// otherwise viewMap gets null.
								viewMap(mMap);
								Log.d("TAG", "The ad was dismissed.");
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
					public void onAdFailedToLoad(LoadAdError loadAdError) {
						// Handle the error
						mInterstitialAd = null;
						String error = String.format(
								"domain: %s, code: %d, message: %s",
								loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());

					}
				});

	}
	private void loadData() {
		// Shows either the spinner with a new fetch or the retry layout, never both. Each retry
		// tap starts another task.
		if (isNetworkConnected()) {
			mRetryLayout.setVisibility(View.GONE);
			mProgress.setVisibility(View.VISIBLE);
			new GetDataTask().execute();
		} else {
			mRetryLayout.setVisibility(View.VISIBLE);
			mProgress.setVisibility(View.GONE);
		}
	}
	private void retrofitGetData(){
		mAPIService = ApiUtils.getAPIService();
		Call<ResponseBody> call = mAPIService.getFunnyLayouts();
		// Retrofit on Android delivers these callbacks on the main thread, so the views can be
		// changed directly here. Only IOException from reading the body is caught, and onFailure
		// leaves the spinner as it is.
		call.enqueue(new Callback<ResponseBody>() {
			@Override
			public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
				String r = "";
				try {
					r = response.body().string();
					Log.d("RETROFIT",r);
					JsonElement data = new JsonParser().parse(r);
					if (data != null) {
						JsonArray array = data.getAsJsonArray();
						mData = getMapData(array);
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




	private void loadUI(){
		// A null mData means nothing was parsed yet, and the list keeps its current adapter.
		if (mData != null) {
			// Set adapter
			mAdapter = new FunnyLayoutAdapter(this, mData);
			mListView.setAdapter(mAdapter);
		}
	}
	/**
	 * Fetches and parses the list off the main thread; a failure leaves mData unchanged and shows
	 * the retry layout.
	 */
	private class GetDataTask extends AsyncTask<Void, Void, Integer> {

		@Override
		protected Integer doInBackground(Void... params) {
			// Any exception, from the network read, the parse or a non-array root in
			// getAsJsonArray, returns 0. mData is then left as it was.
			try {
				Json json = new Json();

				String url = "https://layouts.example/funny_layouts/get_funny_layouts";
				String r = json.getData(url);
				JsonElement data = new JsonParser().parse(r);
				if (data != null) {
					JsonArray array = data.getAsJsonArray();
					mData = getMapData(array);
				}
			} catch (Exception e) {
				return 0;
			}
			return 1;
		}
		@Override
		protected void onPostExecute(Integer result) {
			try {
				// A result of 0 still rebinds the list when mData holds data from an earlier load,
				// so old rows stay visible under the retry layout.
				if (result == 0) {
					mRetryLayout.setVisibility(View.VISIBLE);
				}
				if (mData != null) {
					// Set adapter
					mAdapter = new FunnyLayoutAdapter(FunnyLayoutActivity.this, mData);
					mListView.setAdapter(mAdapter);
				}
				// The spinner is hidden whatever the result was.
				mProgress.setVisibility(View.GONE);
				super.onPostExecute(result);
			} catch (Exception e) {
			}
		}
	}
	/**
	 * Expects each array element to be an object that wraps the fields under a "FunnyLayout" key.
	 * For example, [{"FunnyLayout":{...}},{"FunnyLayout":{...}}] yields a list of two. A missing
	 * key throws NullPointerException, which the task turns into result 0. A null array gives an
	 * empty list.
	 */
	private ArrayList<FunnyLayout> getMapData(JsonArray mapData) {
		ArrayList<FunnyLayout> list = new ArrayList<FunnyLayout>();
		Gson gson = new Gson();
		if (mapData != null) {
			for (int i = 0; i < mapData.size(); i++) {
				JsonObject jsonObject = mapData.get(i).getAsJsonObject();
				FunnyLayout o = gson.fromJson(jsonObject.getAsJsonObject("FunnyLayout").toString()
						, FunnyLayout.class);
				list.add(o);
			}
		}
		return list;
	}
	/**
	 * Stores the layout in mMap for the ad path and opens it right away; the ad is not shown here.
	 */
	public void viewData(FunnyLayout m,int pos){
		mMap = m;
		viewMap(m);
	}

	/**
	 * Copies each field the map screen reads into an extra, so a new field must be added here and
	 * read there under the same key.
	 */
	public void viewMap(FunnyLayout m) {
		Intent i = new Intent(this, FunnyLayoutMapActivity.class);
		i.putExtra("image", m.getImage());
		i.putExtra("download", m.getDownload());
		i.putExtra("view", m.getView());
		i.putExtra("id", m.getId());
		i.putExtra("like", m.getLike());
		i.putExtra("layout_link", m.getLayoutLink());
		startActivity(i);
	}
	/**
	 * Shows the ad when one is loaded, and navigation then happens on dismissal; otherwise it
	 * opens the stored layout directly.
	 */
	private void showInterstitial() {
		if (mInterstitialAd != null) {
			mInterstitialAd.show(FunnyLayoutActivity.this);
		} else {
			viewMap(mMap);
		}
	}
	public boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// Reports only whether some network is active, not whether it can reach the server, so the
		// fetch can still fail and show the retry layout.
		return cm.getActiveNetworkInfo() != null;
	}
	@Override
	protected void attachBaseContext(Context context) {
		super.attachBaseContext(context);
		MultiDex.install(this);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return (super.onOptionsItemSelected(item));
	}
}
