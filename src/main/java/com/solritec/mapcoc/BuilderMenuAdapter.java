/*
 * Feeds a list of TownHall entries to a grid, with each cell showing the entry's name and an icon
 * chosen by position from a fixed drawable array. A new cell view is inflated on every call.
 */
package com.solritec.mapcoc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class BuilderMenuAdapter extends BaseAdapter {

	Context context;
    ArrayList<TownHall> mList;
	LayoutInflater inflater;

	public BuilderMenuAdapter(Context context, ArrayList<TownHall> list) {
		this.context = context;
		this.mList = list; 
	}
	/**
	 * Ordered from bh10 down to bh3 with eight entries. The list must use the same order and hold
	 * no more than eight items, or icons mismatch or the array index overflows. The icon name
	 * stored on each TownHall is not read here.
	 */
	int images[] = {
			R.drawable.bh10,
			R.drawable.bh9,
			R.drawable.bh8,
            R.drawable.bh7,
            R.drawable.bh6,
            R.drawable.bh5,
            R.drawable.bh4,
            R.drawable.bh3,
	};
	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView titleText;
		ImageView iconImage;
	 
		// convertView is ignored, so every call inflates a fresh cell.
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View itemView = inflater.inflate(R.layout.town_hall_list_item, parent, false);
	 
		titleText = itemView.findViewById(R.id.title);
		iconImage = itemView.findViewById(R.id.icon);
	 
		// get title at current position
		titleText.setText(mList.get(position).getName());
	  
		iconImage.setImageResource(images[position]);
	  
		return itemView;
	}

}
