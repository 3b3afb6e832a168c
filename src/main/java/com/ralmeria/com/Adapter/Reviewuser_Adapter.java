/*
 * Lists Service_model reviews in item_reviewuser rows, each showing booking id, name, mobile
 * number, order date, review text and a star rating. getView inflates a fresh row for each
 * position, and all data is read from the list given to the constructor.
 */
package com.ralmeria.com.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ralmeria.com.Activity.ReviewuserDetails;
import com.ralmeria.com.Model.Service_model;
import com.ralmeria.com.R;

import java.util.ArrayList;

public class Reviewuser_Adapter extends BaseAdapter {
    ArrayList<Service_model> arrayListTopic;
    Context context;

    /**
     * Only a ReviewuserDetails can be passed in; it is stored as a plain Context and used just to
     * inflate rows.
     */
    public Reviewuser_Adapter(ReviewuserDetails context, ArrayList<Service_model> arrayListTopic) {
        this.context = context;
        this.arrayListTopic = arrayListTopic;
    }

    @Override
    public int getCount() {
        return arrayListTopic.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // The recycled view argument is ignored, so every call inflates a new row with no parent
        // layout params applied.
        View event_view = LayoutInflater.from(context).inflate(R.layout.item_reviewuser, null, true);

        TextView tvOrderId=event_view.findViewById(R.id.tvOrderId);

        TextView name=event_view.findViewById(R.id.tvname);

        TextView mobile=event_view.findViewById(R.id.tvmobile);

        TextView tvOrderDate=event_view.findViewById(R.id.tvOrderDateId);

        TextView tvReview=event_view.findViewById(R.id.tvReview);

        RatingBar ratingBar = event_view.findViewById(R.id.ratingBar);
        tvOrderId.setText("Order Id : "+arrayListTopic.get(i).getBooking_id());
        name.setText("Name : "+arrayListTopic.get(i).getName());
        mobile.setText("Mobile no : "+arrayListTopic.get(i).getMo_no());
        tvOrderDate.setText("Order Date : "+arrayListTopic.get(i).getCreated());
        tvReview.setText("Review : "+arrayListTopic.get(i).getReview());
        // setIsIndicator is not called here, so any read-only setting on the bar must come from
        // the item_reviewuser layout; getRate has to parse as a float, or parseFloat throws.
        ratingBar.setRating(Float.parseFloat(arrayListTopic.get(i).getRate()));

        return event_view;

    }
}
