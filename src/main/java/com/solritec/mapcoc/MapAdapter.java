/*
 * Shows map entries as rows with a remote thumbnail, an id caption, view and download counts, and
 * a download button. getView reuses recycled rows through a ViewHolder stored in the row tag,
 * builds the thumbnail URL from the map's hall, type and image name, and hands loading to Picasso.
 * Tapping download passes the map and its row position to the host MainActivity's viewData, and
 * item ids come from parsing the map's id string.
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

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MapAdapter extends ArrayAdapter<BaseMap> {
    /**
     * Must be a MainActivity, since the download handler casts to it.
     */
    private final Activity context;
    private ArrayList<BaseMap> values;

    public MapAdapter(Activity context, ArrayList<BaseMap> values)
    {
        super(context,R.layout.map_list_item,values);
        this.context = context;
        this.values = values;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // ViewHolder buffer
        ViewHolder holder;
        // Without a recycled row a new one is inflated and its four child views cached; otherwise
        // the cached holder is reused.
        if(convertView == null)
        {
            LayoutInflater inflater = context.getLayoutInflater();
            convertView=inflater.inflate(R.layout.map_list_item, null);
            // Cache views
            holder=new ViewHolder();
            holder.image = convertView.findViewById(R.id.image);
            holder.info = convertView.findViewById(R.id.info);
            holder.details = convertView.findViewById(R.id.details);
            holder.download = convertView.findViewById(R.id.download);
            // link ViewHolder to the row
            convertView.setTag(holder);
        } else {
            // Recycle ViewHolder's items
            holder=(ViewHolder)convertView.getTag();
        }

        // Set the contents
        String hall = "hall" + values.get(position).getHall();
        // The path nests the hall folder, then the type, then the image file name; for example
        // hall 5, type "war" and image "a.jpg" end in "thumbs/hall5/war/a.jpg".
        String url = "http://maps.example/img/uploads/layouts/thumbs/" + hall + "/" + values.get(position).getType() + "/" + values.get(position).getImage();
        // The placeholder shows while loading and stays if the load fails; Picasso replaces an
        // earlier request on this recycled ImageView, so an old thumbnail is not drawn into a
        // reused row.
        Picasso.get().load(url).placeholder(R.drawable.ic_placeholder).error(R.drawable.ic_placeholder).into(holder.image);
        String info = "Map #" + values.get(position).getId();
        holder.info.setText(info);
        holder.details.setText("Views: " + values.get(position).getView() + ", Downloads: " + values.get(position).getDownload());

        // Both the map and the final position are captured per bind, so the listener reports the
        // row as it was when last bound.
        final BaseMap m = values.get(position);

        // take an action when the button is pressed
        holder.download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity)context).viewData(m, position);
            }
        });

        return convertView;
    }

    @Override
    public int getCount() {
        return values.size();
    }

    @Override
    public BaseMap getItem(int position) {
        return values.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Parses the id string, so "42" gives 42, while a non-numeric id throws
        // NumberFormatException.
        return Integer.parseInt(values.get(position).getId());
    }

    // ViewHolder pattern
    static class ViewHolder {
        public ImageView image;
        public TextView info;
        public TextView details;
        public Button download;
    }
}
