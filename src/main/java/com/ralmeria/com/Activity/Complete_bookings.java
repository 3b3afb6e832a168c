/*
 * Lists the user's bookings that the server returns for status 2, under the "Complete Booking"
 * title, following the same flow as Cancel_bookings. onCreate binds views, loads preferences and
 * starts getBookings. Its fetch builds Service_model items from the numbered JSON members, and a
 * posted Runnable binds a Booking_Adapter flagged "complete". onPostExecute runs last and decides
 * on the no-data image by checking whether any adapter was bound.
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

public class Complete_bookings extends AppCompatActivity {
    ImageView back;
    /**
     * Source of the "id" entry that fetch sends as user_id.
     */
    SharedPreferences sp;
    SharedPreferences.Editor ed;
    ProgressBar progressBar;
    /**
     * Replaced at the start of each fetch, and handed by reference to Booking_Adapter when it is
     * not empty.
     */
    ArrayList<Service_model> arrayListTopic;
    ListView lvServices;
    ImageView ivNoDataId;
    TextView txt_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_services);
        progressBar=findViewById(R.id.progressBar);
        back=findViewById(R.id.back);
        ivNoDataId=findViewById(R.id.ivNoDataId);
        lvServices=findViewById(R.id.lvServices);
        txt_name=findViewById(R.id.txt_name);
        txt_name.setText("Complete Booking");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen through normal back handling rather than opening a new
                // activity.
                Complete_bookings.this.onBackPressed();
            }
        });

        sp= PreferenceManager.getDefaultSharedPreferences(Complete_bookings.this);
        ed=sp.edit();
        // Hidden here so that only onPostExecute or the UI Runnable can reveal the no-data image.
        ivNoDataId.setVisibility(View.GONE);
        // AsyncTask.execute must be called on the main thread, which onCreate satisfies. A task
        // instance can run only once, so each load needs a new getBookings.
        new getBookings().execute();

        /* ADD APP ID and load ADD */

        MobileAds.initialize(this, getString(R.string.admob_app_id));


        AdView mAdView = findViewById(R.id.adView1);

        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);
    }

    /**
     * Runs fetch in doInBackground. It updates views from onPreExecute, the posted Runnable and
     * onPostExecute, all on the main thread. Its String result is never used for display.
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
            arrayListTopic = new ArrayList<>();

            // A missing id yields an empty string, so the request goes out with a blank user_id.
            String id_sp=sp.getString("id","");

            HttpClient httpclient = new DefaultHttpClient();
            // Same request as Cancel_bookings except for status=2.
            HttpPost httppost = new HttpPost(getString(R.string.comman_url) + "get_userBooking.php?user_id="+id_sp+"&status=2");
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
                        // Reads the server's "user_name1" field into the user name.
                        pojo.setUser_name(topic.getString("user_name1"));
                        pojo.setUser_mobile(topic.getString("user_mobile"));
                        pojo.setUser_address(topic.getString("user_address"));
                        pojo.setUser_lat(topic.getString("user_lat"));
                        pojo.setUser_lan(topic.getString("user_lan"));
                        // The setter order differs from Cancel_bookings (image before status).
                        // This changes nothing, since each setter fills its own field.
                        pojo.setService_image(topic.getString("service_image"));
                        pojo.setStatus(topic.getString("status"));
                        arrayListTopic.add(pojo);
                    }
                    // Posted only after every member parsed. A JSONException partway through
                    // leaves arrayListTopic partly filled but never shown.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (arrayListTopic.size() == 0) {
                                ivNoDataId.setVisibility(View.VISIBLE);
                                progressBar.setVisibility(View.GONE);
                            } else {
                                ivNoDataId.setVisibility(View.GONE);
                                // Passes "complete" where Cancel_bookings passes an empty string.
                                lvServices.setAdapter(new Booking_Adapter(Complete_bookings.this, arrayListTopic,"complete"));
                                progressBar.setVisibility(View.GONE);
                            }
                        }
                    });

                } else {
                    // A non-200 status leaves the list unset; onPostExecute shows the no-data image.
                    responseString = "Error occurred! Http Status Code: " + statusCode;
                }

            } catch (ClientProtocolException e) {
                // Network and protocol failures only record the exception text in the unused
                // result. The view state is settled afterwards by onPostExecute.
                responseString = e.toString();
            } catch (IOException e) {
                responseString = e.toString();
            } catch (JSONException e) {
                // A parse failure skips the UI block entirely, so no list appears and
                // onPostExecute shows the no-data image.
                e.printStackTrace();
            }

            return responseString;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Hides the spinner on every path, and shows the no-data image for errors where the UI
            // block never ran.
            progressBar.setVisibility(View.GONE);
            // A null adapter means the Runnable never ran. That covers non-200 replies, network
            // errors and parse errors alike.
            if (lvServices.getAdapter() == null) {
                ivNoDataId.setVisibility(View.VISIBLE);
            }
        }
    }
}
