/*
 * Binds Video objects to list rows that each show a title, a Picasso-loaded thumbnail and a play
 * button. The play button hands that row's video and position to the hosting activity. Rows are
 * recycled, and a ViewHolder kept as each row's tag saves repeated view lookups.
 */
package com.solritec.mapcoc;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class VideoAdapter extends ArrayAdapter<Video> {

    private final Activity context;
	private ArrayList<Video> values;
	private Typeface font;

	/**
	 * The context must be a VideoCategoryActivity, because each play button casts it to that type.
	 */
	public VideoAdapter(Activity context, ArrayList<Video> values) {
		super(context, R.layout.video_list_item, values);
		this.context = context;
		this.values = values;
        this.font = font;
	}

	static class ViewHolder {
        public TextView text;
        public Button play;
        public ImageView thumb;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		View rowView = view;
		// Only a new row is inflated and given a holder; a recycled row reuses the holder in its
		// tag.
		if (rowView == null) {
			LayoutInflater inflater = context.getLayoutInflater();
			rowView = inflater.inflate(R.layout.video_list_item, null);
			ViewHolder viewHolder = new ViewHolder();
			viewHolder.play = rowView.findViewById(R.id.play);
            viewHolder.thumb = rowView.findViewById(R.id.thumb);
			viewHolder.text = rowView.findViewById(R.id.text);
			rowView.setTag(viewHolder);
		}

		ViewHolder holder = (ViewHolder) rowView.getTag();
		final String value = values.get(position).getTitle();

        holder.text.setText(value);

        // Builds the hqdefault thumbnail URL from the video id, and Picasso loads it
        // asynchronously into the reused ImageView.
        String imgURL = "http://img.youtube.com/vi/" + values.get(position).getVideoId() + "/hqdefault.jpg";

        Picasso.get().load(imgURL).into(holder.thumb);

		final Video v = values.get(position);

		// A fresh listener is set on every bind, so a recycled button reports this row's position,
		// not the one it showed before.
		holder.play.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				((VideoCategoryActivity) context).viewContent(
						values.get(position), position);
			}
		});
		return rowView;
	}

	@Override
	public int getCount() {
		return values.size();
	}

	@Override
	public Video getItem(int position) {
		return values.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they change whenever the list changes.
		return position;
	}
}
