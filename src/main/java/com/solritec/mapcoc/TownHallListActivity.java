/*
 * Shows a grid of town hall levels, highest first, and opens a detail screen for the level the
 * user taps. The "mode" intent extra sets the title, the lowest level listed and which activity
 * opens. onCreate fills mData before building the adapter, and click positions index back into
 * that same list. A background task fetches and logs the advertising ID info.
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

public class TownHallListActivity extends MasterActivity {
	private ArrayList<TownHall> mData;
    private GridView mGridView;
    private TownHallMenuAdapter mAdapter;
    private TextView mTitleText;
    /**
     * Holds the "mode" extra; "cc_troops" selects the defending-troops variant, and any other
     * value selects the plain town hall listing.
     */
    private String mMode="";
    /**
     * Assigned on the background thread by GetDataTask.
     */
    AdvertisingIdClient.Info idInfo=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_townhall_list);
	    mMode = getIntent().getStringExtra("mode");

	    mGridView = findViewById(R.id.list);
	    if (mMode.equals("cc_troops")){
		    getSupportActionBar().setTitle("Defending Troops");
	    }
	    else{
		    getSupportActionBar().setTitle("Town Hall");
	    }
	    getSupportActionBar().setHomeButtonEnabled(true);
	    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Must run before the adapter is created, because the adapter is handed mData.
        generateMenuData();
        mAdapter = new TownHallMenuAdapter(this, mData);
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                    {
	                    viewContent(position);
                    }
                });
        new GetDataTask().execute();
    }

    /**
     * Builds one entry per level from MAX_TOWN_HALL down to the mode's minimum, inclusive. For
     * example, a maximum of 5 and a minimum of 3 gives Town Hall 5, 4, 3, with icons "h5", "h4",
     * "h3". If the minimum exceeds the maximum, the list is empty.
     */
    private void generateMenuData() {
        mData = new ArrayList<TownHall>();
        int minH;
		int maxH=Constants.MAX_TOWN_HALL;
	    if (mMode.equals("cc_troops")){
		    minH=Constants.MIN_TOWN_HALL_CC_TROOPS;
	    }
	    else {
		    minH=Constants.MIN_TOWN_HALL;
	    }

        for(int i=maxH; i >=minH; i--) {
            TownHall item = new TownHall();
            item.setName("Town Hall "+i);
            item.setIcon("h"+i);
            item.setHall(Integer.toString(i));
            mData.add(item);
        }

    }
	/**
	 * The position matches the mData index because the grid shows mData in order. Both branches
	 * pass the hall number as a string under "town_hall".
	 */
	public void viewContent(int position) {
		if (mMode.equals("cc_troops")){
			Intent i = new Intent(this, ComboDetailActivity.class);
			i.putExtra("town_hall", mData.get(position).getHall());
			startActivity(i);
		}
		else{
			Intent i = new Intent(this, MainActivity.class);
			i.putExtra("town_hall", mData.get(position).getHall());
			startActivity(i);
		}
	}

	@Override
	protected void attachBaseContext(Context context) {
		super.attachBaseContext(context);
		MultiDex.install(this);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem mi) {
		// The up arrow closes this screen instead of navigating to a parent activity.
		if (mi.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(mi);
	}
	private class GetDataTask extends AsyncTask<Void, Void, Integer> {

		@Override
		protected Integer doInBackground(Void... arg0) {

			Log.d("GET ID","GET GO");
			try {
				// This call blocks, which is why it runs in doInBackground. Any failure is logged
				// and swallowed, and the task returns 1 either way.
				idInfo = AdvertisingIdClient.getAdvertisingIdInfo(TownHallListActivity.this);
				Log.d("GETINFO","1");
				final String advertId = idInfo.getId();
				Log.d("IDINFO",advertId);
			} catch (GooglePlayServicesNotAvailableException e) {
				Log.d("ERROR1","1");
				e.printStackTrace();
			} catch (GooglePlayServicesRepairableException e) {
				Log.d("ERROR2","2");
				e.printStackTrace();
			}
			catch (Exception e) {
				Log.d("ERROR3","3");
				e.printStackTrace();
			}
			return 1;
		}

		@Override
		protected void onPostExecute(Integer result) {
			try {
				super.onPostExecute(result);


			}catch (Exception e){
				e.printStackTrace();
			}
		}
	}

}
