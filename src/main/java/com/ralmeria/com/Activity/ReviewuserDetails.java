/*
 * Asks get_service_review.php for the reviews of the service whose id arrives in the extra "id",
 * which Allservice_Details_activity fills from its own service_id extra. The getReviews task
 * starts once in onCreate and keeps each row's booking id, name, mobile, date, review text and
 * rate in a Service_model. It then posts either the empty image or a Reviewuser_Adapter to the UI
 * thread. onPostExecute hides the progress bar and shows the empty image when no adapter was set.
 */
package com.ralmeria.com.Activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralmeria.com.Adapter.Reviewuser_Adapter;
import com.ralmeria.com.Helper.Utils;
import com.ralmeria.com.Model.Service_model;
import com.ralmeria.com.R;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The reviews of the service in the extra "id".
 */
public class ReviewuserDetails extends AppCompatActivity {
    ImageView back, ivNoDataId;
    ProgressBar progressBar;
    ArrayList<Service_model> arrayListTopic;
    ListView lvServices;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_services);
        progressBar = findViewById(R.id.progressBar);
        back = findViewById(R.id.back);
        ivNoDataId = findViewById(R.id.ivNoDataId);
        lvServices = findViewById(R.id.lvServices);
        ((TextView) findViewById(R.id.txt_name)).setText("Reviews");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        new getReviews().execute();
    }

    private class getReviews extends AsyncTask<Void, Integer, String> {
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
                JSONObject jsonObject = new Utils(ReviewuserDetails.this).post("get_service_review.php?service_id="
                        + getIntent().getStringExtra("id"));
                // Keys "1" to length()-1 are read, so a reply of six keys gives five reviews. A
                // missing key or field throws JSONException, and no list is shown.
                for (int i = 1; i < jsonObject.length(); i++) {
                    JSONObject object = jsonObject.getJSONObject("" + i);
                    Service_model model = new Service_model();
                    model.setBooking_id(object.getString("booking_id"));
                    model.setName(object.getString("name"));
                    model.setMo_no(object.getString("mo_no"));
                    model.setCreated(object.getString("created"));
                    model.setReview(object.getString("review"));
                    model.setRate(object.getString("rate"));
                    arrayListTopic.add(model);
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // With no reviews no adapter is set, and onPostExecute shows the same
                        // empty image.
                        if (arrayListTopic.size() == 0) {
                            ivNoDataId.setVisibility(View.VISIBLE);
                        } else {
                            ivNoDataId.setVisibility(View.GONE);
                            lvServices.setAdapter(new Reviewuser_Adapter(ReviewuserDetails.this, arrayListTopic));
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
            // Reached after an IOException or JSONException, because the UI runnable was never
            // posted.
            if (lvServices.getAdapter() == null) {
                ivNoDataId.setVisibility(View.VISIBLE);
            }
        }
    }
}
