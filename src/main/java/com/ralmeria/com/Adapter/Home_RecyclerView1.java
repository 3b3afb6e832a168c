/*
 * Binds a list of Category_model entries to receiclerview1_item rows. Each row shows the category
 * name and an image that Picasso loads, with logo1 shown if the load fails. Tapping the row's
 * LinearLayout starts Subcategory_Activity and passes the category's id and name as string extras.
 * getItemCount reads the size of the list passed to the constructor, so changes to that list show
 * up only after the adapter is notified.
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

import com.ralmeria.com.Activity.Subcategory_Activity;
import com.ralmeria.com.Model.Category_model;
import com.ralmeria.com.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Home_RecyclerView1 extends RecyclerView.Adapter<Home_RecyclerView1.ViewHolder> {
    ArrayList<Category_model> arrayListTopic;
    Context context;


    /**
     * The caller's list object is kept as given, not copied, so this adapter and the caller share
     * one list.
     */
    public Home_RecyclerView1(Context context, ArrayList<Category_model> arrayListTopic) {
        this.context = context;
        this.arrayListTopic = arrayListTopic;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.receiclerview1_item, parent, false);

        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.rcyclvw_text.setText(arrayListTopic.get(position).getCategory_name());

        // Picasso loads asynchronously into the row's ImageView and puts logo1 there if the load
        // fails.
        Picasso.with(context)
                .load(arrayListTopic.get(position).getCategory_img())
                .error(R.drawable.logo1)
                .into(holder.rcyclvw_img);

                // A new listener replaces the old one on each bind, so a recycled row never opens
                // the category it showed before.
                holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       Intent i   =new Intent(context, Subcategory_Activity.class);
                       // Prefixing with "" turns each value into a String, so the receiver reads
                       // both extras as strings; for example, id 7 arrives as "7".
                       i.putExtra("id",""+arrayListTopic.get(position).getId());
                       i.putExtra("name",""+arrayListTopic.get(position).getCategory_name());
                       context.startActivity(i);
                    }
                });
    }

    @Override
    public int getItemCount() {
        return arrayListTopic.size();
    }

    /**
     * Looks up the image, text and clickable LinearLayout once for each inflated row, so binding
     * needs no repeated findViewById calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public View layout;
        public ImageView rcyclvw_img;
        public TextView rcyclvw_text;
        LinearLayout linearLayout;

        public ViewHolder(View v) {
            super(v);
            layout = v;
            rcyclvw_img = v.findViewById(R.id.img);
            rcyclvw_text = v.findViewById(R.id.txt);
            linearLayout=v.findViewById(R.id.liner);
        }
    }
}
