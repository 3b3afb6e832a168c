/*
 * Shows TopCatgeory_model entries as home_rcyclvw rows, each with the category name and image.
 * When the image path is present, Picasso loads it with logo1 as the error image. When it is null
 * or empty, any pending load for that view is cancelled and logo1 is set directly. Tapping the
 * row's liner layout starts Service_list with the entry's id and name.
 */
package com.ralmeria.com.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmeria.com.Activity.Service_list;
import com.ralmeria.com.Model.TopCatgeory_model;
import com.ralmeria.com.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Home_RecyclerView_MainPage extends RecyclerView.Adapter<Home_RecyclerView_MainPage.ViewHolder> {
    private ArrayList<TopCatgeory_model> values;
    Context context;

    /**
     * The dataset reference is stored directly, so later changes the caller makes to it also
     * change what this adapter shows.
     */
    public Home_RecyclerView_MainPage(Context context, ArrayList<TopCatgeory_model> myDataset) {
        values = myDataset;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.home_rcyclvw, parent, false);

        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    /**
     * Looks up the layout's views once for each inflated row, using the ids from home_rcyclvw,
     * which differ from those in receiclerview1_item.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public View layout;
        public ImageView rcyclvw_img;
        public TextView rcyclvw_text;
        LinearLayout liner;

        public ViewHolder(View v) {
            super(v);
            layout = v;
            rcyclvw_img = v.findViewById(R.id.rcyclvw_img);
            rcyclvw_text = v.findViewById(R.id.rcyclvw_text);
            liner=v.findViewById(R.id.liner);
        }
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The text is set on every bind, so a recycled holder never keeps the previous row's name.
        holder.rcyclvw_text.setText(values.get(position).getCat_name());

        // Picasso rejects an empty path, so a null or empty image skips loading; a recycled holder
        // then drops its pending load and shows logo1.
        if (values.get(position).getCat_img() != null && !values.get(position).getCat_img().equals("")) {
            Picasso.with(context)
                    .load(values.get(position).getCat_img())
                    .error(R.drawable.logo1)
                    .into(holder.rcyclvw_img);
        } else {
            Picasso.with(context).cancelRequest(holder.rcyclvw_img);
            holder.rcyclvw_img.setImageResource(R.drawable.logo1);
        }
       // The listener is rebound on each bind and captures this position, so each tap reads the
       // list entry at the index bound here.
       holder.liner.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               Intent i   =new Intent(context, Service_list.class);
               // Unlike Home_RecyclerView1, the id and name go into the Intent with the types
               // their getters return, so Service_list has to read them with matching extra types.
               i.putExtra("id",values.get(position).getId());
               i.putExtra("name",values.get(position).getCat_name());
               context.startActivity(i);
           }
       });


    }

    /**
     * The count follows the shared list, so an empty list gives zero rows.
     */
    @Override
    public int getItemCount() {
        return values.size();
    }
}
