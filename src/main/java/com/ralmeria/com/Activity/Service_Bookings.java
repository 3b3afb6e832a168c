/*
 * Shows, in a list, the bookings for one service belonging to the user whose id is stored under
 * "id". onCreate sets the title, hides the no-data image and starts getBookings. Its fetch builds
 * a fresh list and sends an HTTP POST with a fixed status of 1, that user id and the launching
 * intent's "id" extra as service_id. It then parses the JSON reply into Service_model entries. A
 * non-empty result is bound to a Booking_Adapter on the UI thread; onPostExecute then hides the
 * progress bar and shows the no-data image whenever the list view still has no adapter.
 */
package com.ralmeria.com.Activity;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralmeria.com.Adapter.Booking_Adapter;
import com.ralmeria.com.Model.Service_model;
import com.ralmeria.com.R;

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

public class Service_Bookings extends AppCompatActivity {
    ImageView back, ivNoDataId;
    TextView txt_name;
    SharedPreferences sp;
    SharedPreferences.Editor ed;
    /**
     * Replaced with a new list at the start of each fetch, so a repeated fetch starts from empty
     * instead of adding to earlier entries.
     */
    ArrayList<Service_model> arrayListTopic;
    ProgressBar progressBar;
    ListView lvServices;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_service);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        progressBar = findViewById(R.id.progressBar);
        ivNoDataId = findViewById(R.id.ivNoDataId);
        back = findViewById(R.id.back);
        lvServices = findViewById(R.id.lvServices);
        txt_name = findViewById(R.id.txt_name);
        txt_name.setText("Service Bookings");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // fetch reads sp from the worker thread without fetching it again, so it must be set here
        // before the task starts.
        sp = PreferenceManager.getDefaultSharedPreferences(this);
        ed = sp.edit();

        // The no-data image stays hidden until a fetch returns zero entries or fails.
        ivNoDataId.setVisibility(View.GONE);
        // Started only after every view is bound, since the task's callbacks touch the progress
        // bar, list view and no-data image.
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
            return fetch();
        }

        private String fetch() {
            String responseString = null;
            // Assigned on the worker thread; the UI runnable below reads this same field after the
            // loop has filled it.
            arrayListTopic = new ArrayList<>();
            String service_man_id = sp.getString("id", "");
            HttpClient httpclient = new DefaultHttpClient();
            // The intent's "id" extra is concatenated as is; when it is absent, string
            // concatenation sends the text "null" as service_id.
            HttpPost httppost = new HttpPost(getString(R.string.comman_url) + "get_sman_booking.php?status=1" + "&service_man_id=" + service_man_id
                    + "&service_id=" + getIntent().getStringExtra("id"));
            try {
                HttpResponse response1 = httpclient.execute(httppost);
                HttpEntity httpEntity = response1.getEntity();
                int statusCode = response1.getStatusLine().getStatusCode();
                if (statusCode == 200) {
                    responseString = EntityUtils.toString(httpEntity);
                    JSONObject jsonObject = new JSONObject(responseString);
                    // Reads entries "1" up to the key count minus one, so an object with three
                    // keys gives entries "1" and "2". Only these fields are taken; rate, review,
                    // image, booking status and the second phone number are not read here.
                    for (int i = 1; i < jsonObject.length(); i++) {
                        Service_model model = new Service_model();
                        JSONObject catlist = jsonObject.getJSONObject("" + i);
                        model.setId(catlist.getString("id"));
                        model.setService_man_id(catlist.getString("service_man_id"));
                        model.setService_name(catlist.getString("service_name"));
                        model.setMin_price(catlist.getString("min_price"));
                        model.setMax_price(catlist.getString("max_price"));
                        model.setCat_id(catlist.getString("cat_id"));
                        model.setCat_name(catlist.getString("cat_name"));
                        model.setSubcat_id(catlist.getString("subcat_id"));
                        model.setSubcat_name(catlist.getString("subcat_name"));
                        model.setName(catlist.getString("name"));
                        model.setMo_no(catlist.getString("mo_no"));
                        model.setEmail(catlist.getString("email"));
                        model.setAddress(catlist.getString("address"));
                        model.setLat(catlist.getString("lat"));
                        model.setLng(catlist.getString("lng"));
                        model.setState_id(catlist.getString("state_id"));
                        model.setState(catlist.getString("state"));
                        model.setCity_id(catlist.getString("city_id"));
                        model.setCity(catlist.getString("city"));
                        model.setExperience(catlist.getString("experience"));
                        model.setDescription(catlist.getString("description"));
                        model.setCreated(catlist.getString("created"));
                        arrayListTopic.add(model);
                    }
                    // Queued before fetch returns, so it runs before onPostExecute and the adapter
                    // is already in place when that method checks for it.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (arrayListTopic.size() == 0) {
                                ivNoDataId.setVisibility(View.VISIBLE);
                                progressBar.setVisibility(View.GONE);
                            } else {
                                ivNoDataId.setVisibility(View.GONE);
                                lvServices.setAdapter(new Booking_Adapter(Service_Bookings.this, arrayListTopic, "service"));
                                progressBar.setVisibility(View.GONE);
                            }
                        }
                    });

                } else {
                    // A non-200 status leaves the list empty; onPostExecute shows the no-data image.
                    responseString = "Error occurred! Http Status Code: "
                            + statusCode;
                }
            } catch (ClientProtocolException e) {
                // Network and protocol failures return the exception text; no adapter is set, so
                // onPostExecute shows the no-data image.
                responseString = e.toString();
            } catch (IOException e) {
                responseString = e.toString();
            } catch (JSONException e) {
                // On a parse failure the runnable is never queued, so the list view keeps no
                // adapter even if some entries were parsed.
                e.printStackTrace();
            }
            return responseString;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressBar.setVisibility(View.GONE);
            // Checks the list view itself rather than a field: an adapter is present only when the
            // runnable above ran with at least one entry.
            if (lvServices.getAdapter() == null) {
                ivNoDataId.setVisibility(View.VISIBLE);
            }
        }
    }
}
