package com.solritec.mapcoc;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import androidx.multidex.MultiDex;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.ArrayList;

/**
 * Lists Town Hall levels 17 down to 9 as TroopCombo entries in a ListView. Choosing an entry calls
 * viewContent, which records the choice and opens ComboDetailActivity with that entry's title, id
 * and video id.
 */
public class ComboActivity extends MasterActivity {
	private ListView mListView;

	private ArrayList<TroopCombo> mMenuList;
	private TroopComboAdapter mAdapter;

	private TroopCombo mTroop;
	private TextView mTitleText;
	Typeface font;
	InterstitialAd mInterstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_combo);


        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// Set layout
		mListView = findViewById(R.id.list);

        getSupportActionBar().setTitle("Defending Clan Castle Troops");
		loadMenuData();
		
	}



	private void showInterstitial() {
	}

	/**
	 * Keeps the chosen entry in mTroop, then navigates at once.
	 */
	public void viewContent(TroopCombo c, int pos) {
		mTroop = c;
		viewMenu(c);
	}
	private void viewMenu(TroopCombo c) {
        Intent i = new Intent(this, ComboDetailActivity.class);
        i.putExtra("title", c.getTitle());
        i.putExtra("id", c.getId());
		// The entries built in loadMenuData set no video id, so this extra carries whatever
		// TroopCombo returns by default.
		i.putExtra("video_id", c.getVideoId());
		startActivity(i);
	}

	/**
	 * Builds nine entries from 17 down to 9, each with a string id equal to its level. The range
	 * matches Constants.MAX_TOWN_HALL and MIN_TOWN_HALL_CC_TROOPS, but the values are written out
	 * here rather than read from there.
	 */
	private void loadMenuData() {
		mMenuList = new ArrayList<TroopCombo>();

		TroopCombo i17 = new TroopCombo();
        i17.setId("17");
        i17.setTitle("Town Hall 17");
		mMenuList.add(i17);

		TroopCombo i16 = new TroopCombo();
        i16.setId("16");
        i16.setTitle("Town Hall 16");
		mMenuList.add(i16);

		TroopCombo i15 = new TroopCombo();
        i15.setId("15");
        i15.setTitle("Town Hall 15");
		mMenuList.add(i15);

        TroopCombo i14 = new TroopCombo();
        i14.setId("14");
        i14.setTitle("Town Hall 14");
        mMenuList.add(i14);

        TroopCombo i13 = new TroopCombo();
        i13.setId("13");
        i13.setTitle("Town Hall 13");
        mMenuList.add(i13);

        TroopCombo i12 = new TroopCombo();
        i12.setId("12");
        i12.setTitle("Town Hall 12");
        mMenuList.add(i12);

        TroopCombo i11 = new TroopCombo();
        i11.setId("11");
        i11.setTitle("Town Hall 11");
        mMenuList.add(i11);

        TroopCombo i10 = new TroopCombo();
        i10.setId("10");
        i10.setTitle("Town Hall 10");
        mMenuList.add(i10);

        TroopCombo i9 = new TroopCombo();
        i9.setId("9");
        i9.setTitle("Town Hall 9");
        mMenuList.add(i9);


		// The adapter is created only after the list is complete; it receives the list directly.
		mAdapter = new TroopComboAdapter(this, mMenuList);
		mListView.setAdapter(mAdapter);
	}
	@Override
	protected void attachBaseContext(Context context) {
		super.attachBaseContext(context);
		MultiDex.install(this);
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The up arrow simply finishes the activity.
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return (super.onOptionsItemSelected(item));
	}
}
