package com.solritec.mapcoc;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Rows show one TroopCombo title each; the activity passed in must be a ComboActivity, because a
 * tap on a row casts it to that type.
 */
public class TroopComboAdapter extends ArrayAdapter<TroopCombo> {
    private final Activity mContext;
    /**
     * The same list passed to ArrayAdapter, so getCount and getItem here read the adapter's own
     * data.
     */
    private ArrayList<TroopCombo> mList;

    public TroopComboAdapter(Activity context, ArrayList<TroopCombo> list) {
        super(context, R.layout.troop_combo_list_item, list);
        mContext = context;
        mList = list;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = mContext.getLayoutInflater();
            // attachToRoot is false because the list view adds the row itself, and an AdapterView
            // throws on addView.
            convertView = inflater.inflate(R.layout.troop_combo_list_item, parent, false);
            holder = new ViewHolder();
            holder.title = convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        } else {
            // A recycled row keeps the holder from its inflation, so its child views are not
            // looked up again.
            holder = (ViewHolder) convertView.getTag();
        }

        // The position comes from the list view and must be below mList's size.
        final TroopCombo item = mList.get(position);
        holder.title.setText(item.getTitle());

        // Set again on every bind so a recycled row opens its current item.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ComboActivity) mContext).viewContent(item, position);
            }
        });

        return convertView;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public TroopCombo getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever items move in the list.
        return position;
    }

    // ViewHolder pattern
    static class ViewHolder {
        public TextView title;
    }
}
