package com.solritec.mapcoc;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Drawer rows of hall levels: the icon is looked up by the item's drawable name, so the list
 * kind ("hall" or "builder") is already carried by the names and is not needed here.
 */
public class MenuAdapter extends ArrayAdapter<TownHall> {
    private final Activity mContext;
    /**
     * The same list the ArrayAdapter was built with; getCount and getItem read it directly.
     */
    private ArrayList<TownHall> mList;

    /**
     * kind is neither stored nor read; the icon names already tell hall levels from builder
     * levels.
     */
    public MenuAdapter(Activity context, ArrayList<TownHall> list, String kind) {
        super(context, R.layout.drawer_list_item, list);
        mContext = context;
        mList = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The views are inflated and looked up only for a new row; a recycled row reuses the
        // holder kept in its tag.
        if (convertView == null) {
            LayoutInflater inflater = mContext.getLayoutInflater();
            convertView = inflater.inflate(R.layout.drawer_list_item, parent, false);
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

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public TownHall getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids change when the list changes.
        return position;
    }

    // ViewHolder pattern
    static class ViewHolder {
        public ImageView icon;
        public TextView title;
    }
}
