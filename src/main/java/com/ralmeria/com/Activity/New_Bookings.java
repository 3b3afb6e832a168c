/*
 * Asks get_userBooking.php once, in onCreate, for the stored user's bookings with status 1, and
 * lists them with Booking_Adapter on the shared activity_all_services layout. The getBookings task
 * builds a Service_model from each row's booking fields. It then posts to the UI thread either the
 * empty image or the adapter. onPostExecute hides the progress bar and shows the empty image
 * whenever no adapter was set, which covers both an empty reply and a failed request or parse.
 */
package com.ralmeria.com.Activity;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralmeria.com.Adapter.Booking_Adapter;
import com.ralmeria.com.Helper.Utils;
import com.ralmeria.com.Model.Service_model;
import com.ralmeria.com.R;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the stored user's bookings with status=1, as Complete_bookings does for status=2.
 */
public class New_Bookings extends AppCompatActivity {
    ImageView back, ivNoDataId;
    SharedPreferences sp;
    ProgressBar progressBar;
    ArrayList<Service_model> arrayListTopic;
    ListView lvServices;
    TextView txt_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_services);
        progressBar = findViewById(R.id.progressBar);
        back = findViewById(R.id.back);
        ivNoDataId = findViewById(R.id.ivNoDataId);
        lvServices = findViewById(R.id.lvServices);
        txt_name = findViewById(R.id.txt_name);
        txt_name.setText("New Booking");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        sp = PreferenceManager.getDefaultSharedPreferences(this);
        // The load runs once per activity instance, so the list is not refreshed when the user
        // comes back to it.
        new getBookings().execute();
    }

    private class getBookings extends AsyncTask<Void, Integer, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(Void... params) {
            String responseString = null;
            arrayListTopic = new ArrayList<>();
            try {
                JSONObject obj = new Utils(New_Bookings.this).post("get_userBooking.php?user_id="
                        + sp.getString("id", "") + "&status=1");
                // Keys "1" to length()-1 are read, so a reply of three keys gives two bookings.
                // Any missing key or field throws JSONException, and then no adapter is set.
                for (int i = 1; i < obj.length(); i++) {
                    JSONObject topic = obj.getJSONObject("" + i);
                    Service_model pojo = new Service_model();
                    pojo.setId(topic.getString("id"));
                    pojo.setBooking_id(topic.getString("booking_id"));
                    pojo.setService_name(topic.getString("service_name"));
                    pojo.setMin_price(topic.getString("min_price"));
                    pojo.setMax_price(topic.getString("max_price"));
                    pojo.setName(topic.getString("name"));
                    pojo.setMo_no(topic.getString("mo_no"));
                    pojo.setAddress(topic.getString("address"));
                    pojo.setCreated(topic.getString("created"));
                    pojo.setStatus(topic.getString("status"));
                    arrayListTopic.add(pojo);
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty list gets no adapter, so the null check in onPostExecute shows
                        // the empty image again, with the same result.
                        if (arrayListTopic.size() == 0) {
                            ivNoDataId.setVisibility(View.VISIBLE);
                        } else {
                            ivNoDataId.setVisibility(View.GONE);
                            lvServices.setAdapter(new Booking_Adapter(New_Bookings.this, arrayListTopic, ""));
                        }
                    }
                });
            } catch (IOException e) {
                responseString = e.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return responseString;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressBar.setVisibility(View.GONE);
            // This also covers an IOException or JSONException, where the UI runnable was never
            // posted.
            if (lvServices.getAdapter() == null) {
                ivNoDataId.setVisibility(View.VISIBLE);
            }
        }
    }
}
