/*
 * Binds Guide items to guide_list_item rows for the guide list screen. getView reuses recycled
 * rows through a ViewHolder kept in each row's tag, sets the title text, and wires the row's
 * button to send the item and its position back to the owning activity's viewData.
 */
package com.solritec.mapcoc;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class GuideAdapter extends ArrayAdapter<Guide> {

    /**
     * Caches a row's child views, so findViewById runs only when that row is first inflated.
     */
    static class ViewHolder {
        public TextView text;
        public ImageView image;
        public Button view;
    }

    private final Activity context;
    /**
     * The same list is passed to the superclass; getCount and getItem read this field directly.
     */
    private ArrayList<Guide> values;

    public GuideAdapter(Activity context, ArrayList<Guide> values) {
        super(context, R.layout.guide_list_item, values);
        this.context = context;
        this.values = values;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View rowView = convertView;
        if (rowView == null) {
            LayoutInflater inflater = context.getLayoutInflater();
            // The row is inflated without a parent, so layout parameters declared on the row's
            // root are not applied.
            rowView = inflater.inflate(R.layout.guide_list_item, null);
            // configure view holder
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.text = rowView.findViewById(R.id.text);
            viewHolder.image = rowView.findViewById(R.id.image);
            viewHolder.view = rowView.findViewById(R.id.view);

            rowView.setTag(viewHolder);
        }

        // fill data
        ViewHolder holder = (ViewHolder) rowView.getTag();

        int type = values.get(position).getType();

        holder.text.setText(values.get(position).getTitle());
        String image = values.get(position).getImage();

        final Guide guide = values.get(position);

        // A new listener is set on every bind, replacing the one left from the row's previous
        // item, so a recycled row reports its current item and position. The cast requires the
        // context to be a GuideActivity; any other activity throws ClassCastException on click.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((GuideActivity)context).viewData(guide, position);
            }
        });




        return rowView;
    }

    @Override
    public int getCount() {
        return values.size();
    }

    @Override
    public Guide getItem(int position) {
        return values.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id stays tied to a position and does not follow an item
        // if the list changes.
        return position;
    }


}
