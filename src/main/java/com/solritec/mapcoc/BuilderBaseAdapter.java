/*
 * Binds BuilderBase items to rows of map_list_item, reusing each row's child views through a
 * ViewHolder kept in the view's tag. Each row loads a thumbnail with Picasso and shows the title
 * and a views and downloads line. Its button calls BuilderBaseActivity.viewData, so the adapter
 * must be created with that activity as its context.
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

public class BuilderBaseAdapter extends ArrayAdapter<BuilderBase> {

    private final Activity context;
    private ArrayList<BuilderBase> values;

    /**
     * Caches the row's child views, so findViewById runs only when a row is first inflated.
     */
    static class ViewHolder {

        public ImageView image;
        public TextView info;
        public TextView details;
        public Button download;
    }

    public BuilderBaseAdapter(Activity context, ArrayList<BuilderBase> values) {
        super(context, R.layout.map_list_item, values);

        this.context = context;
        this.values = values;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View rowView = convertView;

        // reuse views
        if (rowView == null) {
            LayoutInflater inflater = context.getLayoutInflater();
            rowView = inflater.inflate(R.layout.map_list_item, null);
            // configure view holder
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.image = rowView.findViewById(R.id.image);
            viewHolder.info = rowView.findViewById(R.id.info);
            viewHolder.details = rowView.findViewById(R.id.details);
            viewHolder.download = rowView.findViewById(R.id.download);
            rowView.setTag(viewHolder);
        }

        // fill data
        ViewHolder holder = (ViewHolder) rowView.getTag();

        String baseUrl = "http://layouts.example/img/uploads/builder_bases/thumbs/";
        String hall = "hall" + values.get(position).getHall();
        String image = values.get(position).getImage();

        // For hall "5" and image "a.png" the URL is the thumbs base path followed by hall5/a.png.
        String url = baseUrl + hall + "/" + image;

        // The placeholder shows while the image loads and stays in place when the download fails.
        Picasso.get().load(url).placeholder(R.drawable.ic_placeholder).error(R.drawable.ic_placeholder).into(holder.image);

        String info = values.get(position).getTitle();
        holder.info.setText(info);

        String views = values.get(position).getView();
        String downloads = values.get(position).getDownload();

        holder.details.setText("Views: " + views + ", Downloads: " + downloads);

        final BuilderBase base = values.get(position);
        // The listener is set on every bind, because a recycled row must open the base it now
        // shows, not the one it was first inflated for.
        holder.download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BuilderBaseActivity) context).viewData(base, position);
            }
        });

        return rowView;
    }

    @Override
    public int getCount() {
        return values.size();
    }

    @Override
    public BuilderBase getItem(int position) {
        return values.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids arrive as strings and are parsed here; a non-numeric id throws
        // NumberFormatException.
        return Integer.parseInt(values.get(position).getId());
    }
}
