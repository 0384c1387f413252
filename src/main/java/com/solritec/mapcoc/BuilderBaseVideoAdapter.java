/*
 * Binds a list of videos to rows that each show a title, a thumbnail and a play button. Rows are
 * recycled through a ViewHolder kept in the view tag, so the child views are looked up only when a
 * row is first inflated. A tap on play hands the video and its position back to the hosting
 * VideoActivity.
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

public class BuilderBaseVideoAdapter extends ArrayAdapter<Video> {
	private final Activity context;
	private ArrayList<Video> values;
    private Typeface font;

	public BuilderBaseVideoAdapter(Activity context, ArrayList<Video> values) {
		super(context, R.layout.video_list_item, values);
		this.context = context;
		this.values = values;
        this.font = font;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// A null convertView means the list has no recycled row to reuse, so a new one is inflated
		// and its holder is attached; reused rows already carry a holder.
		if (view == null) {
			LayoutInflater inflater = context.getLayoutInflater();
			view = inflater.inflate(R.layout.video_list_item, null);
			// configure view holder
			ViewHolder viewHolder = new ViewHolder();
			viewHolder.play = view.findViewById(R.id.play);
            viewHolder.thumb = view.findViewById(R.id.thumb);
            viewHolder.text = view.findViewById(R.id.text);
			view.setTag(viewHolder);
		}
		// fill data
		ViewHolder holder = (ViewHolder) view.getTag();

		holder.text.setText(values.get(position).getTitle());

		// Builds the YouTube high-quality thumbnail address from the video id, so an empty or
		// wrong id only yields a failed image load.
		String ytImage = "http://img.youtube.com/vi/"+values.get(position).getVideoId() + "/hqdefault.jpg";
        Picasso.get().load(ytImage).into(holder.thumb);

		final Video v = values.get(position);
        // The listener is set again on every bind so that a recycled row always points to the
        // video now at this position. The cast requires the adapter to be created with a
        // VideoActivity, or a tap throws ClassCastException.
        holder.play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                ((VideoActivity)context).viewContent(v,position);
            }
        });
		return view;
	}

	static class ViewHolder {
		public Button play;
        public ImageView thumb;
        public TextView text;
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
		// The row position doubles as the id, so ids shift when the list changes.
		return position;
	}

}
