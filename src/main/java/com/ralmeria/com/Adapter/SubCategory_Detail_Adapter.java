/*
 * Shows the services in a subcategory as cards built from Service_model entries, with image,
 * service name, city, minimum price, rate and provider name. Tapping a card opens Details_activity
 * and passes nearly every field of that record as extras, including location, booking status and
 * review, with status set to an empty string. The adapter only reads its list; it never adds to or
 * removes from it.
 */
package com.ralmeria.com.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ralmeria.com.Activity.Details_activity;
import com.ralmeria.com.Model.Service_model;
import com.ralmeria.com.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SubCategory_Detail_Adapter extends BaseAdapter {
    Context context;
    ArrayList<Service_model> arrayListTopic;
    /**
     * Copy of the starting list taken in the constructor; the rows are always bound from
     * arrayListTopic, not from this copy.
     */
    ArrayList<Service_model> values;

    public SubCategory_Detail_Adapter(Context context, ArrayList<Service_model> arrayListTopic) {
        this.context = context;
        this.arrayListTopic = arrayListTopic;
        values = new ArrayList<>();
        values.addAll(arrayListTopic);
    }

    @Override
    public int getCount() {
        return arrayListTopic.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        // A new row is inflated on every call and convertView is not reused, so each card is bound
        // from scratch.
        convertView = LayoutInflater.from(context).inflate(R.layout.subcategory_item, null, true);

        TextView txtcity = convertView.findViewById(R.id.txt_city);
        TextView txtservicename = convertView.findViewById(R.id.Service_name);
        TextView txtmoneyvalue = convertView.findViewById(R.id.mini_price);
        TextView txtname = convertView.findViewById(R.id.name);
        RatingBar rating = convertView.findViewById(R.id.rating);
        TextView rate = convertView.findViewById(R.id.rate);
        CardView card = convertView.findViewById(R.id.card);
        ImageView img = convertView.findViewById(R.id.img);

        // Exceptions thrown while starting the image load are ignored so the card still binds; a
        // failed load shows R.drawable.logo.
        try {
            Picasso.with(context).load(arrayListTopic.get(position).getImage()).error(R.drawable.logo).into(img);

        } catch (Exception e) {
        }
        txtservicename.setText(arrayListTopic.get(position).getService_name());
        txtcity.setText(arrayListTopic.get(position).getCity());
        // Shows only the minimum price with a suffix, for example "150" becomes "150 per order";
        // the maximum price appears only in the extras.
        txtmoneyvalue.setText(arrayListTopic.get(position).getMin_price() + " per order");

        // The rate value is shown as plain text in its own TextView.
        rate.setText(arrayListTopic.get(position).getRate());
        txtname.setText(arrayListTopic.get(position).getName());


        // The whole card takes the click. The handler reads arrayListTopic at the captured
        // position when tapped, so the extras describe the record at that index at that moment.
        card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, Details_activity.class);
                i.putExtra("city_id", arrayListTopic.get(position).getCity_id());
                i.putExtra("state_id", arrayListTopic.get(position).getState_id());
                i.putExtra("cat_id", arrayListTopic.get(position).getCat_id());
                i.putExtra("subcat_id", arrayListTopic.get(position).getSubcat_id());

                i.putExtra("address", arrayListTopic.get(position).getAddress());
                i.putExtra("email", arrayListTopic.get(position).getEmail());
                i.putExtra("city", arrayListTopic.get(position).getCity());
                i.putExtra("description", arrayListTopic.get(position).getDescription());
                i.putExtra("experience", arrayListTopic.get(position).getExperience());
                i.putExtra("name", arrayListTopic.get(position).getName());
                i.putExtra("mobile", arrayListTopic.get(position).getMo_no());
                i.putExtra("mobile1", arrayListTopic.get(position).getMo_no1());
                i.putExtra("max_price", arrayListTopic.get(position).getMax_price());
                i.putExtra("min_price", arrayListTopic.get(position).getMin_price());
                i.putExtra("id", arrayListTopic.get(position).getId());
                i.putExtra("servicename", arrayListTopic.get(position).getService_name());
                // service_id carries the same record id as id.
                i.putExtra("service_id", arrayListTopic.get(position).getId());
                // Here the key is "service_man_id"; the booking adapter passes the same value
                // under "service_main_id", so a receiving screen must use the key its sender uses.
                i.putExtra("service_man_id", arrayListTopic.get(position).getService_man_id());
                // Coordinates are passed only from this adapter, not from the booking rows.
                i.putExtra("lat", arrayListTopic.get(position).getLat());
                i.putExtra("lng", arrayListTopic.get(position).getLng());
                i.putExtra("rate", arrayListTopic.get(position).getRate());
                // The record's book value travels under the key "book_status".
                i.putExtra("book_status", arrayListTopic.get(position).getBook());
                i.putExtra("review", arrayListTopic.get(position).getReview());
                i.putExtra("image", arrayListTopic.get(position).getImage());
                // An empty status marks this as the plain details view, unlike the "Update" and
                // "service" values set by the booking adapter.
                i.putExtra("status", "");
                context.startActivity(i);

            }
        });


        return convertView;
    }


}
