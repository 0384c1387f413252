package com.solritec.mapcoc;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.multidex.MultiDex;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

/**
 * Lists the defending clan castle troops of one town hall's layouts, fetched like MainActivity's
 * maps; the hall is the "town_hall" extra (TownHallListActivity) or the "id" extra (ComboActivity).
 */
public class ComboDetailActivity extends MasterActivity {
	private String mHall;
	private ListView mListView;
	private ProgressBar mProgress;
	private Button mReloadButton;
	private LinearLayout mRetryLayout;
	private ArrayList<String> mData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_combo_detail);

		// If neither extra is set, mHall stays null and the title and request URL read "null" by
		// string concatenation.
		mHall = getIntent().getStringExtra("town_hall");
		if (mHall == null) {
			mHall = getIntent().getStringExtra("id");
		}

		getSupportActionBar().setTitle("Town Hall " + mHall);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		mListView = findViewById(R.id.list);
		mProgress = findViewById(R.id.progress);
		mReloadButton = findViewById(R.id.reload);
		mRetryLayout = findViewById(R.id.retryLayout);
		mReloadButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				processData();
			}
		});
		processData();
	}

	private void processData() {
		// Only checks that some network is active, not that the backend answers; a failed fetch
		// later just hides the progress bar.
		if (isNetworkConnected()) {
			mRetryLayout.setVisibility(View.GONE);
			mProgress.setVisibility(View.VISIBLE);
			// An AsyncTask instance can run only once, so each attempt builds a new one.
			new GetDataTask().execute();
		} else {
			mRetryLayout.setVisibility(View.VISIBLE);
			mProgress.setVisibility(View.GONE);
			Toast.makeText(this, "No network connection!", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Fetches the hall's layouts of all four types and keeps one row per layout: "Map #id" and
	 * its troops. A failure leaves mData null and the list unbound.
	 */
	private class GetDataTask extends AsyncTask<Void, Void, Integer> {

		@Override
		protected Integer doInBackground(Void... params) {
			try {
				String data = new Json().getData("https://coc.backend.example/contents/get_data/" + mHall);
				JsonObject object = new JsonParser().parse(data).getAsJsonObject();
				ArrayList<String> list = new ArrayList<String>();
				Gson gson = new Gson();
				// The fixed order puts all war maps first, then farming, trophy and hybrid; a type
				// key missing from the response is skipped.
				for (String type : new String[]{"war", "farming", "trophy", "hybrid"}) {
					JsonArray array = object.getAsJsonArray(type);
					if (array == null) {
						continue;
					}
					for (int i = 0; i < array.size(); i++) {
						// Each array element wraps its layout under a "Layout" key.
						BaseMap map = gson.fromJson(array.get(i).getAsJsonObject().getAsJsonObject("Layout"), BaseMap.class);
						list.add("Map #" + map.getId() + "\n" + map.getCcTroops());
					}
				}
				// Assigned only after every type has parsed, so a failure part way keeps what
				// mData held before: null on the first load, the previous rows after an earlier
				// success.
				mData = list;
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The returned value is not read; success shows only through mData.
			return 1;
		}

		@Override
		protected void onPostExecute(Integer result) {
			mProgress.setVisibility(View.GONE);
			if (mData != null) {
				mListView.setAdapter(new ArrayAdapter<String>(ComboDetailActivity.this,
						R.layout.troop_combo_list_item, R.id.title, mData));
			}
			super.onPostExecute(result);
		}
	}

	public boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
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
		return super.onOptionsItemSelected(item);
	}
}
