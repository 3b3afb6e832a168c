/*
 * Builds one booking row per Service_model, showing contact details, address, service name, price
 * range, order date and an image loaded with Picasso. Each row has three actions: edit opens
 * Start_Services with the record's fields and status "Update", more opens
 * Allservice_Details_activity with status "service", and delete asks for confirmation before
 * calling getDelete. getDelete sends the delete through Retrofit and, once the server reports
 * success, removes the model from arrayListTopic and refreshes the list. arrayListTopic is the
 * same list object the caller passed in, so that removal also shows in the caller's list.
 */
package com.ralmeria.com.Adapter;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralmeria.com.Activity.Allservice_Details_activity;
import com.ralmeria.com.Activity.Start_Services;
import com.ralmeria.com.Helper.ApiInterface;
import com.ralmeria.com.Model.Login_model;
import com.ralmeria.com.Model.Service_model;
import com.ralmeria.com.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Service_Adapter extends BaseAdapter {
    Context context;
    /**
     * Rows are bound from this list and deleted rows are removed from it, so it decides what
     * getCount reports.
     */
    ArrayList<Service_model> arrayListTopic;
    String status;
    /**
     * Copy of the starting list taken in the constructor; getDelete removes from arrayListTopic
     * only, so this copy keeps every original entry.
     */
    ArrayList<Service_model> values;

    public Service_Adapter(Context context, ArrayList<Service_model> arrayListTopic, String status) {
        this.context = context;
        this.status = status;
        this.arrayListTopic = arrayListTopic;
        values = new ArrayList<>();
        values.addAll(arrayListTopic);
    }

    @Override
    public int getCount() {
        // Counts the live list, so after a confirmed delete the count drops by one and the list
        // view shows one row fewer.
        return arrayListTopic.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the index itself, not the model; code that needs the record has to read
        // arrayListTopic at that index.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        // A fresh row is inflated on every call and convertView is not reused, so no visibility or
        // listener state carries over from an earlier row.
        convertView = LayoutInflater.from(context).inflate(R.layout.booking_item, null, true);

        TextView txtmobile = convertView.findViewById(R.id.tvmobile);
        TextView txtname = convertView.findViewById(R.id.tvname);

        TextView tvaddress = convertView.findViewById(R.id.tvaddress);
        TextView tvPayableAmount = convertView.findViewById(R.id.tvPayableAmountId);
        TextView tvOrderDate = convertView.findViewById(R.id.tvOrderDateId);

        TextView txtservicename = convertView.findViewById(R.id.tvservicename);
        TextView tv_Del = convertView.findViewById(R.id.tv_delete);
        TextView tv_more = convertView.findViewById(R.id.tv_more);
        TextView tv_edit = convertView.findViewById(R.id.tv_edit);
        TextView tvAccept = convertView.findViewById(R.id.tv_acept);
        ImageView rating = convertView.findViewById(R.id.rating);
        ImageView ivMap = convertView.findViewById(R.id.ivmap);
        ImageView viewz = convertView.findViewById(R.id.img);
        rating.setVisibility(View.GONE);
        View div = convertView.findViewById(R.id.view);
        View div1 = convertView.findViewById(R.id.view1);
        RelativeLayout liner = convertView.findViewById(R.id.liner);
        LinearLayout liner1 = convertView.findViewById(R.id.liner1);
        ivMap.setVisibility(View.GONE);
        // Any exception thrown while starting the Picasso load is swallowed so the row still
        // binds; a failed download shows R.drawable.logo instead.
        try {
            Picasso.with(context).load(arrayListTopic.get(position).getImage()).error(R.drawable.logo).into(viewz);

        } catch (Exception e) {
        }

        tvOrderDate.setText(arrayListTopic.get(position).getCreated());
        txtmobile.setText(arrayListTopic.get(position).getMo_no());
        txtname.setText(arrayListTopic.get(position).getName());
        tvaddress.setText(arrayListTopic.get(position).getAddress());
        txtservicename.setText(arrayListTopic.get(position).getService_name());
        // Joins both prices into one range, for example min "200" and max "500" give "₹ 200  -  ₹
        // 500".
        tvPayableAmount.setText("₹ " + arrayListTopic.get(position).getMin_price()
                + "  -  ₹ " + arrayListTopic.get(position).getMax_price());
        // Fixed layout for this list: the first divider and liner are shown, while the second
        // divider, liner1 and the rating icon stay hidden.
        div.setVisibility(View.VISIBLE);
        div1.setVisibility(View.GONE);
        rating.setVisibility(View.GONE);
        liner.setVisibility(View.VISIBLE);
        liner1.setVisibility(View.GONE);


        // The listeners capture position and read arrayListTopic when clicked, so they send
        // whatever record sits at that index at click time.
        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(context, Start_Services.class);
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
                // service_id carries the same value as id; the record's own id is used for both
                // keys.
                i.putExtra("service_id", arrayListTopic.get(position).getId());
                i.putExtra("image", arrayListTopic.get(position).getImage());
                // The key is spelled "service_main_id" but carries getService_man_id.
                i.putExtra("service_main_id", arrayListTopic.get(position).getService_man_id());
                // "Update" tells Start_Services to edit this existing record.
                i.putExtra("status", "Update");
                context.startActivity(i);
            }
        });
        tv_Del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The delete runs only after the user confirms; the negative button just closes
                // the dialog.
                AlertDialog.Builder alert = new AlertDialog.Builder(context);
                alert.setTitle("");

                alert.setMessage("Are you sure you want to Delete ?");

                alert.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        // getDelete only queues the request and returns; the row is removed once
                        // the server confirms the delete.
                        getDelete(arrayListTopic.get(position));
                    }
                });

                alert.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Canceled.
                        dialog.cancel();
                    }
                });

                alert.show();


            }
        });

        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Sends much the same fields as edit, but adds rate and review, leaves out mobile1
                // and sets status to "service".
                Intent i = new Intent(context, Allservice_Details_activity.class);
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
                i.putExtra("max_price", arrayListTopic.get(position).getMax_price());
                i.putExtra("min_price", arrayListTopic.get(position).getMin_price());
                i.putExtra("id", arrayListTopic.get(position).getId());
                i.putExtra("servicename", arrayListTopic.get(position).getService_name());
                i.putExtra("service_id", arrayListTopic.get(position).getId());
                i.putExtra("service_main_id", arrayListTopic.get(position).getService_man_id());
                i.putExtra("rate", arrayListTopic.get(position).getRate());
                i.putExtra("review", arrayListTopic.get(position).getReview());
                i.putExtra("image", arrayListTopic.get(position).getImage());
                i.putExtra("status", "service");

                context.startActivity(i);

            }
        });


        return convertView;
    }

    /**
     * Sends the delete request for the given booking behind a modal progress dialog. A new
     * Retrofit instance is built on each call, from the base URL in R.string.comman_url.
     */
    public void getDelete(final Service_model model) {

         // The dialog is shown before the request is queued, and each callback branch below
         // dismisses it.
         final ProgressDialog dialog = new ProgressDialog(context);

        dialog.setMessage("Loading...");
        dialog.show();


        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(context.getString(R.string.comman_url))

                .addConverterFactory(GsonConverterFactory.create());


        Retrofit retrofit = builder.build();

        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        // The server finds the booking to delete by the model's id alone.
        Call<Login_model> call = apiInterface.getDelete(model.getId());
        // Every outcome dismisses the dialog: success, any other success flag, a non-200 code, or
        // a network failure. Only HTTP 200 with success "1" removes the row and shows the toast.
        call.enqueue(new Callback<Login_model>() {
            @Override
            public void onResponse(Call<Login_model> call, Response<Login_model> response) {

                if (response.code() == 200) {
                    // This reads the parsed body, so a 200 response needs a body with a non-null
                    // success field; only the exact string "1" counts as success.
                    if (response.body().getSuccess().equals("1")) {
                        dialog.dismiss();
                        // ArrayList.remove(Object) removes the first element equal to model, so
                        // the row is found by the model object rather than by the position it was
                        // shown at.
                        arrayListTopic.remove(model);
                        // Needed so the list view queries getCount and getView again and drops the
                        // removed row.
                        notifyDataSetChanged();
                        Toast.makeText(context, "Booking Deleted", Toast.LENGTH_SHORT).show();
                    } else {
                        dialog.dismiss();
                    }


                } else {
                    dialog.dismiss();
                }

            }

            @Override
            public void onFailure(Call<Login_model> call, Throwable t) {
                // Network or parsing failures only close the dialog; the user gets no message and
                // the row stays in the list.
                dialog.dismiss();
            }
        });

    }
}
