/*
 * Turns each Service_model in the given list into a booking_item row, using only the model's
 * getters. Any list that fills those booking fields can use it.
 */
package com.ralmeria.com.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralmeria.com.Model.Service_model;
import com.ralmeria.com.R;

import java.util.ArrayList;

/**
 * Read-only booking rows on booking_item: service, name, mobile, address, price range and date.
 * The layout keeps its action rows hidden. status names the calling list ("", "complete", "report"
 * or "service").
 */
public class Booking_Adapter extends BaseAdapter {
    Context context;
    ArrayList<Service_model> arrayListTopic;
    String status;

    public Booking_Adapter(Context context, ArrayList<Service_model> arrayListTopic, String status) {
        this.context = context;
        this.arrayListTopic = arrayListTopic;
        this.status = status;
    }

    @Override
    public int getCount() {
        // There is one row per model. An empty list gives zero rows, and the calling screens then
        // show their empty image.
        return arrayListTopic.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the Service_model at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated for every position, because convertView is not reused.
        convertView = LayoutInflater.from(context).inflate(R.layout.booking_item, null, true);
        Service_model model = arrayListTopic.get(position);
        ((TextView) convertView.findViewById(R.id.tvservicename)).setText(model.getService_name());
        ((TextView) convertView.findViewById(R.id.tvname)).setText(model.getName());
        ((TextView) convertView.findViewById(R.id.tvmobile)).setText(model.getMo_no());
        ((TextView) convertView.findViewById(R.id.tvaddress)).setText(model.getAddress());
        ((TextView) convertView.findViewById(R.id.tvPayableAmountId)).setText("₹ " + model.getMin_price()
                + "  -  ₹ " + model.getMax_price());
        ((TextView) convertView.findViewById(R.id.tvOrderDateId)).setText(model.getCreated());
        return convertView;
    }
}
