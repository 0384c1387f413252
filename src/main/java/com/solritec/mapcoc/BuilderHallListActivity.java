/*
 * Shows a grid of Builder Hall levels from 10 down to 3, and a tap opens BuilderBaseActivity for
 * the chosen level. The menu data is built before the adapter that displays it. A background task
 * also asks Play services for the advertising id, stores it in idInfo and only logs the outcome.
 */
package com.solritec.mapcoc;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.multidex.MultiDex;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.util.ArrayList;

public class BuilderHallListActivity extends MasterActivity {
	private GridView mGridView;

	private ArrayList<TownHall> mData;
	private BuilderMenuAdapter mAdapter;

	private TextView mTitleText;

	/**
	 * Stays null until the background lookup succeeds, and stays null after any failure.
	 */
	AdvertisingIdClient.Info idInfo = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_townhall_list);
        mGridView = findViewById(R.id.list);

		getSupportActionBar().setTitle("Builder Base");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// Must run before the adapter is built, because mData is handed to it directly.
		generateMenuData();

		// Set adapter
		mAdapter = new BuilderMenuAdapter(this,mData);
		mGridView.setAdapter(mAdapter);

		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				viewContent(position);
			}
		});

		new GetDataTask().execute();
	}

	private void generateMenuData(){
		mData = new ArrayList<TownHall>();
		// Counts down, so position 0 is level 10 and position 7 is level 3. That order matches the
		// fixed icon array in BuilderMenuAdapter, which is indexed by position.
		for(int i = 10; i>=3;i--){
			TownHall t = new TownHall();
			t.setName("Builder Hall "+i);
			t.setIcon("bh"+i);
			t.setHall(Integer.toString(i));
			mData.add(t);
		}
	}
	/**
	 * The id is the grid position, used as an index into mData, so for position 2 the extra
	 * carries "8".
	 */
	public void viewContent(int id) {
		Intent i = new Intent(this, BuilderBaseActivity.class);
		i.putExtra("town_hall", mData.get(id).getHall());
		startActivity(i);
	}



	@Override
	protected void attachBaseContext(Context context) {
		super.attachBaseContext(context);
		// Installed after the base context is attached, which MultiDex needs to load the secondary
		// dex files.
		MultiDex.install(this);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The action bar's up arrow closes this screen instead of navigating to a declared parent.
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return (super.onOptionsItemSelected(item));
	}

	private class GetDataTask extends AsyncTask<Void, Void, Integer> {

		@Override
		protected Integer doInBackground(Void... params) {

			// Every failure, including a NullPointerException from logging the id, ends in one of
			// the catches, and the task still returns 1.
			Log.d("GET ID","GET GO");
			try {
				idInfo = AdvertisingIdClient.getAdvertisingIdInfo(BuilderHallListActivity.this);
				Log.d("GETINFO","1");
				Log.d("IDINFO",idInfo.getId());

			} catch (GooglePlayServicesNotAvailableException e1) {
				Log.d("ERROR1","1");
				e1.printStackTrace();
			} catch (GooglePlayServicesRepairableException e2) {
				Log.d("ERROR2","2");
				e2.printStackTrace();
			} catch (Exception e3) {
				Log.d("ERROR3","3");
				e3.printStackTrace();
			}
			return 1;
		}

		@Override
		protected void onPostExecute(Integer result) {

			try {
				// No UI work follows the lookup; the result is always 1 and is ignored.
				super.onPostExecute(result);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
