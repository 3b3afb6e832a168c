/*
 * Renders each Service_model as an item_review view showing name, mobile number, booking id, order
 * date, service name, review text, price range and a read-only star rating. getView builds a new
 * view on every call and ignores the view passed in for reuse. The constructor takes a separate
 * copy of the entries, while the count and the row contents come from the list the caller passed.
 */
package com.ralmeria.com.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ralmeria.com.Model.Service_model;
import com.ralmeria.com.R;

import java.util.ArrayList;

public class ReviewRating_Adapter extends BaseAdapter {
    ArrayList<Service_model> arrayListTopic;
    Context context;
    ArrayList<Service_model> values;

    /**
     * values receives the caller's entries at construction time, so later additions to or removals
     * from arrayListTopic do not change it.
     */
    public ReviewRating_Adapter(Context context, ArrayList<Service_model> arrayListTopic) {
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
        // Returns the position itself as a boxed Integer rather than the model; getItemId likewise
        // returns the position.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A null parent means the root layout params from the XML are not applied, and the attach
        // flag has no effect.
        View event_view = LayoutInflater.from(context).inflate(R.layout.item_review, null, true);

        TextView name=event_view.findViewById(R.id.tvname);

        TextView tvOrderId=event_view.findViewById(R.id.tvOrderId);

        TextView tvOrderDate=event_view.findViewById(R.id.tvOrderDateId);

        TextView tvService_name=event_view.findViewById(R.id.tvservicename);

        TextView txt_minPrice =event_view.findViewById(R.id.tvPayableAmountId);


        TextView txt_mobile =event_view.findViewById(R.id.tvmobile);

        TextView txt_review=event_view.findViewById(R.id.tvReview);

        RatingBar ratingBar = event_view.findViewById(R.id.ratingBar);
        // Indicator mode makes the bar display-only, so touches cannot change the shown rating.
        ratingBar.setIsIndicator(true);
        // getRate must be a numeric string; for example, "4.5" shows four and a half stars, while
        // null or non-numeric text makes parseFloat throw.
        ratingBar.setRating(Float.parseFloat(arrayListTopic.get(position).getRate()));
        txt_review.setText("Review : "+arrayListTopic.get(position).getReview());
        tvOrderId.setText("Order Id : "+arrayListTopic.get(position).getBooking_id());
        tvOrderDate.setText("Order Date : "+arrayListTopic.get(position).getCreated());
        tvService_name.setText("Service : "+arrayListTopic.get(position).getService_name());
        name.setText("Name : "+arrayListTopic.get(position).getName());
        txt_mobile.setText("Mobile no : "+arrayListTopic.get(position).getMo_no());
        // With a minimum of 200 and a maximum of 500, this shows "Price Range : ₹ 200 - ₹ 500".
        txt_minPrice.setText("Price Range : ₹ "+arrayListTopic.get(position).getMin_price()+" - "+"₹ "+arrayListTopic.get(position).getMax_price());

        return event_view;

    }


}
