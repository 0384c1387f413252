/*
 * Backs a list of main-menu entries with rows built from one layout, each showing an entry's title
 * on a button and its image beside it. Recycled rows are reused through a ViewHolder kept in the
 * row's tag. A tap on either the button or the image sends that row's entry to the host activity's
 * viewContent.
 */
package com.solritec.mapcoc;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;

import java.util.ArrayList;

public class MainMenuAdapter extends ArrayAdapter<MainMenu> {
    /**
     * Used both to inflate rows and as the target of clicks, so it must be a MainMenuActivity or a
     * tap throws ClassCastException.
     */
    private final Activity context;
    private ArrayList<MainMenu> values;

    public MainMenuAdapter(Activity context, ArrayList<MainMenu> values)
    {
        super(context,R.layout.main_menu_list_item,values);
        this.context = context;
        this.values = values;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // ViewHolder buffer
        ViewHolder holder;
        // A null convertView means no recycled row is available, so a new one is inflated and its
        // child views looked up once; otherwise the holder cached in the tag is reused and
        // findViewById is skipped.
        if(convertView == null)
        {
            LayoutInflater inflater = context.getLayoutInflater();
            convertView=inflater.inflate(R.layout.main_menu_list_item, null);
            // Cache views
            holder=new ViewHolder();
            holder.image = convertView.findViewById(R.id.image);
            holder.action = convertView.findViewById(R.id.action);
            // link ViewHolder to the row
            convertView.setTag(holder);
        } else {
            // Recycle ViewHolder's items
            holder=(ViewHolder)convertView.getTag();
        }

        // Set the contents
        holder.action.setText(values.get(position).getTitle());
        holder.image.setImageResource(values.get(position).getImage());

        // Captured as final so each listener keeps the entry bound on this call; both listeners
        // are replaced on every bind, so a recycled row never opens the entry it showed before.
        final MainMenu m = values.get(position);

        // take an action when the button is pressed
        holder.action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainMenuActivity)context).viewContent(m);
            }
        });

        // take an action when the image is pressed
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainMenuActivity)context).viewContent(m);
            }
        });

        return convertView;
    }

    @Override
    public int getCount() {
        return values.size();
    }

    @Override
    public MainMenu getItem(int position) {
        return values.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so an item's id changes if the list is reordered.
        return position;
    }

    // ViewHolder pattern
    static class ViewHolder {
        public ImageView image;
        public Button action;
    }
}
