/*
 * Shows the app's start menu as a grid of six fixed entries and routes each tap to the matching
 * screen. onCreate starts GetDataTask, which builds the entry list in the background and binds it
 * to the grid in onPostExecute on the main thread. viewContent dispatches on the tapped entry's id
 * string. The toolbar menu opens either the app's store page or the privacy policy page.
 */
package com.solritec.mapcoc;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import androidx.multidex.MultiDex;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;

import java.util.ArrayList;

public class MainMenuActivity extends MasterActivity {

    private GridView mGridView;
    /**
     * Filled by generateMenuData on the background thread and read only in onPostExecute.
     */
    private ArrayList<MainMenu> mData;
    private MainMenuAdapter mAdapter;
    private String mMode = "";
    private TextView mTitleText;
    private boolean mIsShowRate = false;
    private String mShowRate = "";
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    private String mDeviceId = "";
	private ConsentInformation consentInformation;
	private ConsentForm consentForm;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);

		mGridView = findViewById(R.id.list);
        getSupportActionBar().setTitle("Coc Maps");
        // The grid stays empty until the task finishes and sets the adapter.
        new GetDataTask().execute();
	}

    private class GetDataTask extends AsyncTask<Void,Void,Integer> {
        @Override
        protected Integer doInBackground(Void... voids) {
            generateMenuData();
            return 1;
        }

        @Override
        protected void onPostExecute(Integer result) {
            mAdapter = new MainMenuAdapter(MainMenuActivity.this,mData);
            mGridView.setAdapter(mAdapter);

            super.onPostExecute(result);
        }
    }

    /**
     * Entries appear in the grid in the order they are added. Each id needs a matching branch in
     * viewContent; for example, "combo" opens the town hall list in cc_troops mode.
     */
    private void generateMenuData() {
        MainMenu base = new MainMenu();
        mData = new ArrayList<MainMenu>();

        base.setId("base");
        base.setTitle("Top Maps");
        base.setImage(R.drawable.ic_m_top_base);
        mData.add(base);

        MainMenu builder = new MainMenu();
        builder.setId("builder");
        builder.setTitle("Builder Base");
        builder.setImage(R.drawable.ic_m_builder_base);
        mData.add(builder);

		MainMenu funny = new MainMenu();
		funny.setId("funny");
		funny.setTitle("Funny Layouts");
		funny.setImage(R.drawable.ic_m_funny);
		mData.add(funny);

		MainMenu combo = new MainMenu();
		combo.setId("combo");
		combo.setTitle("Defending Troops");
		combo.setImage(R.drawable.ic_m_troops);
		mData.add(combo);

		MainMenu gems = new MainMenu();
		gems.setId("gems");
		gems.setTitle("Gems Tips");
		gems.setImage(R.drawable.ic_m_free_gems);
		mData.add(gems);

        MainMenu xp = new MainMenu();
        xp.setId("xp");
        xp.setTitle("XP Calculator");
        xp.setImage(R.drawable.ic_m_xp);
        mData.add(xp);

    }

    /**
     * "Later" only dismisses the dialog; "Rate" dismisses it and then opens this app's store page
     * through openApp.
     */
    private void showRatingDialog() {

        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_rating);
        dialog.setTitle("Rate Us");

        Button rate = dialog.findViewById(R.id.rate);
        Button later = dialog.findViewById(R.id.later);
        later.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        rate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                openApp(MainMenuActivity.this,"com.solritec.mapcoc");
            }
        });

        dialog.show();
    }

    /**
     * The base and combo ids both open TownHallListActivity and differ only in the mode extra. Any
     * id that matches no branch, including an empty one, falls through to
     * GemsCalculationModeActivity.
     */
    public void viewContent(MainMenu content){
        mMode = content.getId();
        Intent intent;
        if(mMode.equals("gems")) {
            intent = new Intent(MainMenuActivity.this, GemsCategoryActivity.class);
            startActivity(intent);
        } else if(mMode.equals("guide")){
            intent = new Intent(MainMenuActivity.this, GuideCategoryActivity.class);
            startActivity(intent);
        } else if(mMode.equals("base")){
            intent = new Intent(MainMenuActivity.this, TownHallListActivity.class);
            intent.putExtra("mode","maps");
            startActivity(intent);
        } else if(mMode.equals("builder")){
            intent = new Intent(MainMenuActivity.this, BuilderHallListActivity.class);
            startActivity(intent);
        } else if(mMode.equals("video")){
            intent = new Intent(MainMenuActivity.this, VideoCategoryActivity.class);
            startActivity(intent);
        }else if(mMode.equals("combo")){
            intent = new Intent(MainMenuActivity.this, TownHallListActivity.class);
            intent.putExtra("mode","cc_troops");
            startActivity(intent);
        } else if(mMode.equals("xp")){
            intent = new Intent(MainMenuActivity.this, XPCalculatorActivity.class);
            startActivity(intent);
        } else if(mMode.equals("funny")){
			intent = new Intent(MainMenuActivity.this, FunnyLayoutActivity.class);
			startActivity(intent);
		}
         else {
            intent = new Intent(MainMenuActivity.this, GemsCalculationModeActivity.class);
            startActivity(intent);
        }
    }

	/**
	 * Tries the market URI first; when no installed activity handles it, the same package's store
	 * page is opened over https instead.
	 */
	public void openApp(Context context, String packageName) {

		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
			startActivity(intent);
		} catch (android.content.ActivityNotFoundException anfe) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
		}

	}

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.toolbar_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item other than rate-us opens the policy page.
        if (item.getItemId() == R.id.action_rate_us) {
            openApp(this,"com.solritec.mapcoc");
        } else {
            openPolicy();
        }
        return false;
    }

    private void openPolicy(){
        try {

            // On a device with no browser, the ActivityNotFoundException is caught and printed, so
            // the tap does nothing.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://policy-host.example/app-policy/privacy_policy.html"));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
