/*
 * Shows Service_model search results as subcategory_item rows, each with image, service name,
 * city, provider name, minimum price and rating. The constructor copies the initial entries into
 * values, which acts as the unfiltered source. filter clears the caller's own list object and
 * refills it from that copy, then notifies the ListView so getCount and getView read the new
 * contents. Tapping a row's more1 area starts Search_Details_activity with that entry's fields as
 * extras.
 */
package com.ralmeria.com.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralmeria.com.Activity.Search_Details_activity;
import com.ralmeria.com.Model.Service_model;
import com.ralmeria.com.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Locale;

public class Search_Adapter extends BaseAdapter {
    ArrayList<Service_model> arrayListTopic;
    Context context;
    ArrayList<Service_model> values;

    /**
     * Because values is filled only here, filter can only ever restore entries that were in the
     * list at construction time.
     */
    public Search_Adapter(Context context, ArrayList<Service_model> arrayListTopic) {
        this.context = context;
        this.arrayListTopic = arrayListTopic;
        this.values = new ArrayList<Service_model>();
        this.values.addAll(arrayListTopic);
    }

    @Override
    public int getCount() {
        return arrayListTopic.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position, not the model; getItemId also returns the position.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A new view is inflated for every row, and the passed-in recycled view is never reused.
        View event_view = LayoutInflater.from(context).inflate(R.layout.subcategory_item, null, true);



        TextView txt_city=event_view.findViewById(R.id.txt_city);

        TextView tvservicename=event_view.findViewById(R.id.Service_name);

        TextView name=event_view.findViewById(R.id.name);

        TextView mini_price =event_view.findViewById(R.id.mini_price);

        TextView rate=event_view.findViewById(R.id.rate);

        RelativeLayout more1=event_view.findViewById(R.id.more1);
        ImageView imageView = event_view.findViewById(R.id.img);
       // Any exception thrown while starting the Picasso request is caught, so the row still shows
       // its text; load failures after that point show logo instead.
       try {
           Picasso.with(context).load(arrayListTopic.get(position).getImage()).error(R.drawable.logo).into(imageView);
       }
       catch (Exception e)
       {

       }

        tvservicename.setText(arrayListTopic.get(position).getService_name());
        txt_city.setText(arrayListTopic.get(position).getCity());
            // The minimum price is turned into text with a suffix; for example, 300 shows as "300
            // per order".
            mini_price.setText(""+arrayListTopic.get(position).getMin_price()+" per order");
        // The rating is shown as the raw string the model holds.
        rate.setText(arrayListTopic.get(position).getRate());
        name.setText(arrayListTopic.get(position).getName());
        // The click reads arrayListTopic at the position captured here, which refers to the
        // filtered list as it stood when this view was built.
        more1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context, Search_Details_activity.class);
                intent.putExtra("city_id",arrayListTopic.get(position).getCity_id());
                intent.putExtra("state_id",arrayListTopic.get(position).getState_id());
                intent.putExtra("cat_id",arrayListTopic.get(position).getCat_id());
                intent.putExtra("subcat_id",arrayListTopic.get(position).getSubcat_id());
                intent.putExtra("address",arrayListTopic.get(position).getAddress());
                intent.putExtra("email",arrayListTopic.get(position).getEmail());
                intent.putExtra("city",arrayListTopic.get(position).getCity());
                intent.putExtra("description",arrayListTopic.get(position).getDescription());
                intent.putExtra("experience",arrayListTopic.get(position).getExperience());
                intent.putExtra("name",arrayListTopic.get(position).getName());
                intent.putExtra("mobile",arrayListTopic.get(position).getMo_no());
                intent.putExtra("mobile1",arrayListTopic.get(position).getMo_no1());
                intent.putExtra("max_price",arrayListTopic.get(position).getMax_price());
                intent.putExtra("min_price",arrayListTopic.get(position).getMin_price());
                // The same getId value is sent under both "id" and "service_id".
                intent.putExtra("id",arrayListTopic.get(position).getId());
                intent.putExtra("servicename",arrayListTopic.get(position).getService_name());
                intent.putExtra("service_id",arrayListTopic.get(position).getId());
                intent.putExtra("service_main_id",arrayListTopic.get(position).getService_man_id());
                intent.putExtra("rate",arrayListTopic.get(position).getRate());
                intent.putExtra("review",arrayListTopic.get(position).getReview());
                intent.putExtra("image",arrayListTopic.get(position).getImage());
                // status is always sent as an empty string, and book_status is converted to a
                // String with the "" prefix, so a value of 1 arrives as "1".
                intent.putExtra("status","");
                intent.putExtra("book_status",""+arrayListTopic.get(position).getBook());
                context.startActivity(intent);
            }
        });

        return event_view;

    }
    // Filter the list by service name
    public void filter(String charText) {
        // A null query leaves the list as it is and sends no notification.
        if (charText == null)
            return;
        // Both the query and each service name are lowercased with the default locale, so matching
        // ignores case; for example, "Plumb" matches "Plumbing Repair".
        charText = charText.toLowerCase(Locale.getDefault());
        arrayListTopic.clear();
        // An empty query restores every entry from the unfiltered copy.
        if (charText.length() == 0) {
            arrayListTopic.addAll(values);
        } else {
            for (Service_model wp : values) {
                // Substring match on the service name; an entry whose service name is null makes
                // this throw.
                if (wp.getService_name().toLowerCase(Locale.getDefault()).contains(charText)) {
                    arrayListTopic.add(wp);
                }
            }
        }
        // Notifying makes the ListView call getCount and getView again against the refilled list.
        notifyDataSetChanged();
    }
}
