/*
 * Binds FunnyLayout entries to rows with a thumbnail, a title, a views-and-downloads line and a
 * download button. Child views are cached in a ViewHolder on the row's tag, so recycled rows skip
 * the lookups. The download button calls back into FunnyLayoutActivity.viewData with the row's
 * layout.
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

public class FunnyLayoutAdapter extends ArrayAdapter<FunnyLayout> {
	private final Activity context;
	private ArrayList<FunnyLayout> values;

	public FunnyLayoutAdapter(Activity context, ArrayList<FunnyLayout> values) {
		super(context, R.layout.map_list_item, values);
		this.context = context;
		this.values = values;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			LayoutInflater inflater = context.getLayoutInflater();
			view = inflater.inflate(R.layout.map_list_item, null);
			// configure view holder
			ViewHolder viewHolder = new ViewHolder();
			viewHolder.image = view.findViewById(R.id.image);

			viewHolder.info = view.findViewById(R.id.info);

			viewHolder.details = view.findViewById(R.id.details);

			viewHolder.download = view.findViewById(R.id.download);

			view.setTag(viewHolder);
		}
		// fill data
		ViewHolder holder = (ViewHolder) view.getTag();

		// The thumbnail path is built from the entry's image name, and the same placeholder
		// appears while loading and on error.
		String image_url = "http://layouts.example/img/uploads/funny_layouts/thumbs/"+ values.get(position).getImage();
		Picasso.get().load(image_url).placeholder(R.drawable.ic_placeholder)
				.error(R.drawable.ic_placeholder).into(holder.image);


		String id = values.get(position).getId();

		// For a layout with view 12 and download 3, this shows "Views: 12, Downloads: 3".
		holder.details.setText("Views: "+values.get(position).getView()+", Downloads: "+
				 values.get(position).getDownload() );

		holder.info.setText(values.get(position).getTitle());

		final FunnyLayout m = values.get(position);

		// The listener is replaced on every bind so recycled rows act on the current entry. The
		// context must be a FunnyLayoutActivity, or the cast throws.
		holder.download.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((FunnyLayoutActivity)context).viewData(m,position);
			}
		});
		return view;
	}

	static class ViewHolder {
		public ImageView image;
		public TextView info;
		public TextView details;
		public Button download;
	}

	@Override
	public int getCount() {
		return values.size();
	}

	@Override
	public FunnyLayout getItem(int position) {
		return values.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The string id is parsed as an int, so "42" gives 42. A non-numeric id, or one beyond int
		// range, throws NumberFormatException.
		return Integer.parseInt(values.get(position).getId());
	}

}
