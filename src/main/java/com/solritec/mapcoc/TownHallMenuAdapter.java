package com.solritec.mapcoc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Grid adapter for town hall levels: each cell shows the hall's name and the drawable named by
 * its icon (such as "h12").
 */
public class TownHallMenuAdapter extends BaseAdapter {

	/**
	 * Any Context will do, since views are inflated through LayoutInflater.from rather than an
	 * Activity's inflater.
	 */
	private Context mContext;
	private ArrayList<TownHall> mList;

	public TownHallMenuAdapter(Context context, ArrayList<TownHall> list) {
		mContext = context;
		mList = list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the TownHall as Object, so callers must cast it back.
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The cell position doubles as the id, so ids change when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// The views are inflated and looked up only for a new cell; a recycled cell reuses the
		// holder kept in its tag.
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(mContext);
			convertView = inflater.inflate(R.layout.town_hall_list_item, parent, false);
			holder = new ViewHolder();
			holder.icon = convertView.findViewById(R.id.icon);
			holder.title = convertView.findViewById(R.id.title);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		TownHall item = mList.get(position);
		holder.title.setText(item.getName());
		// An unknown name gives 0, which leaves the icon empty.
		int icon = mContext.getResources().getIdentifier(item.getIcon(), "drawable",
				mContext.getPackageName());
		holder.icon.setImageResource(icon);

		return convertView;
	}

	// ViewHolder pattern
	static class ViewHolder {
		public ImageView icon;
		public TextView title;
	}
}
