/*
 * Lists the user's bookings that the server returns for status 3, under the "Cancel Booking"
 * title. onCreate reads the saved "id" from default shared preferences and starts getBookings. Its
 * fetch posts to get_userBooking.php and parses the numbered JSON members into Service_model
 * objects in arrayListTopic. It then posts a Runnable that binds a Booking_Adapter to the list
 * view. onPostExecute finally hides the spinner and falls back to the no-data image whenever no
 * adapter was bound.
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
import com.ralmeria.com.Model.Service_model;
import com.ralmeria.com.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class Cancel_bookings extends AppCompatActivity {
    ImageView back;
    /**
     * Default preferences. Their "id" entry becomes the user_id query parameter in fetch.
     */
    SharedPreferences sp;
    SharedPreferences.Editor ed;
    /**
     * Rebuilt by every fetch call and read afterwards by the UI Runnable, which binds this same
     * list to the adapter.
     */
    ArrayList<Service_model> arrayListTopic;
    ProgressBar progressBar;
    ImageView ivNoDataId;
    TextView txt_name;
    ListView lvServices;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_services);
        progressBar=findViewById(R.id.progressBar);
        back=findViewById(R.id.back);
        ivNoDataId=findViewById(R.id.ivNoDataId);
        lvServices=findViewById(R.id.lvServices);
        txt_name=findViewById(R.id.txt_name);
        txt_name.setText("Cancel Booking");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the normal back behaviour, which finishes this activity, unlike Booking's
                // back button, which starts Home.
                Cancel_bookings.this.onBackPressed();
            }
        });

        // sp must be assigned before the task starts, because fetch reads it on the
        // background thread.
        sp= PreferenceManager.getDefaultSharedPreferences(Cancel_bookings.this);
        ed=sp.edit();
        // Hidden at start so that only the spinner shows until the task settles on either the list
        // or the image.
        ivNoDataId.setVisibility(View.GONE);
        new getBookings().execute();
        /* ADD APP ID and load ADD */

        MobileAds.initialize(this, getString(R.string.admob_app_id));


        AdView mAdView = findViewById(R.id.adView1);

        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);
    }

    /**
     * Fetches and parses on a background thread. onPostExecute ignores the returned string; it
     * hides the progress bar and shows the no-data image when no list was set.
     */
    private class getBookings extends AsyncTask<Void,Integer,String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(Void... params) {
            return fetch();
        }

        private String fetch() {
            String responseString = null;
            // A fresh list per call, so a repeated fetch never appends to items left from an
            // earlier one.
            arrayListTopic = new ArrayList<>();

            // Falls back to an empty string when no id was saved, which sends user_id with no
            // value.
            String id_sp=sp.getString("id","");

            HttpClient httpclient = new DefaultHttpClient();
            // Parameters go in the query string, and the POST has no body. status=3 is the only
            // request difference from Complete_bookings, which sends 2.
            HttpPost httppost = new HttpPost(getString(R.string.comman_url) + "get_userBooking.php?user_id="+id_sp+"&status=3");
            try {
                HttpResponse response = httpclient.execute(httppost);
                HttpEntity r_entity = response.getEntity();
                int statusCode = response.getStatusLine().getStatusCode();
                if (statusCode == 200) {

                    responseString = EntityUtils.toString(r_entity);
                    JSONObject obj = new JSONObject(responseString);
                    // bookings are keyed "1", "2", ... in the response object
                    for (int i = 1; i < obj.length(); i++) {
                        Service_model pojo = new Service_model();

                        // obj.length() counts all members, so with 4 members i runs from 1 to 3
                        // and reads keys "1", "2" and "3". A missing key here, or any missing
                        // field below, throws JSONException, which abandons the whole parse even
                        // if earlier items were already added.
                        JSONObject topic = obj.getJSONObject("" + i);

                        pojo.setId(topic.getString("id"));
                        pojo.setBooking_id(topic.getString("booking_id"));
                        pojo.setService_man_id(topic.getString("service_man_id"));
                        pojo.setService_name(topic.getString("service_name"));
                        pojo.setMin_price(topic.getString("min_price"));
                        pojo.setMax_price(topic.getString("max_price"));
                        pojo.setCat_id(topic.getString("cat_id"));
                        pojo.setCat_name(topic.getString("cat_name"));
                        pojo.setSubcat_id(topic.getString("subcat_id"));
                        pojo.setSubcat_name(topic.getString("subcat_name"));
                        pojo.setName(topic.getString("name"));
                        pojo.setMo_no(topic.getString("mo_no"));
                        pojo.setEmail(topic.getString("email"));
                        pojo.setAddress(topic.getString("address"));
                        pojo.setLat(topic.getString("lat"));
                        pojo.setLng(topic.getString("lng"));
                        pojo.setState_id(topic.getString("state_id"));
                        pojo.setState(topic.getString("state"));
                        pojo.setCity_id(topic.getString("city_id"));
                        pojo.setCity(topic.getString("city"));
                        pojo.setExperience(topic.getString("experience"));
                        pojo.setDescription(topic.getString("description"));
                        pojo.setCreated(topic.getString("created"));
                        // The server field read is "user_name1", not "user_name"; getString throws
                        // if it is absent.
                        pojo.setUser_name(topic.getString("user_name1"));
                        pojo.setUser_mobile(topic.getString("user_mobile"));
                        pojo.setUser_address(topic.getString("user_address"));
                        pojo.setUser_lat(topic.getString("user_lat"));
                        pojo.setUser_lan(topic.getString("user_lan"));
                        pojo.setStatus(topic.getString("status"));
                        pojo.setService_image(topic.getString("service_image"));
                        arrayListTopic.add(pojo);
                    }
                    // Views may only be touched on the main thread, while fetch runs on the
                    // background thread, so the binding is posted there. It is reached only after
                    // the whole loop succeeded.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Reached with an empty list when the object has at most one member,
                            // since the loop starts at key "1" and stops below obj.length().
                            if (arrayListTopic.size() == 0) {
                                ivNoDataId.setVisibility(View.VISIBLE);
                                progressBar.setVisibility(View.GONE);
                            } else {
                                ivNoDataId.setVisibility(View.GONE);
                                // This screen passes an empty third argument where
                                // Complete_bookings passes "complete".
                                lvServices.setAdapter(new Booking_Adapter(Cancel_bookings.this, arrayListTopic,""));
                                progressBar.setVisibility(View.GONE);
                            }
                        }
                    });

                } else {
                    // On a non-200 status no list is set; onPostExecute shows the no-data image.
                    responseString = "Error occurred! Http Status Code: " + statusCode;
                }

            } catch (ClientProtocolException e) {
                // ClientProtocolException extends IOException, so its catch must come first. Both
                // branches only store the exception text, which nothing displays.
                responseString = e.toString();
            } catch (IOException e) {
                responseString = e.toString();
            } catch (JSONException e) {
                // Here responseString keeps the raw body. The UI block was skipped, so
                // onPostExecute shows the no-data image.
                e.printStackTrace();
            }

            return responseString;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressBar.setVisibility(View.GONE);
            // The Runnable from fetch is posted to the main thread before the task result, so on
            // success the adapter is already set when this check runs.
            if (lvServices.getAdapter() == null) {
                ivNoDataId.setVisibility(View.VISIBLE);
            }
        }
    }
}
