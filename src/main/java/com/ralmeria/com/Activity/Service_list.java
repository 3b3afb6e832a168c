/*
 * Lists the services for the subcategory given by the launching intent's "id" extra in a grid
 * titled with its "name" extra, and loads a banner ad. onCreate binds the views, makes the grid
 * fill its parent, starts getServices and then initialises Mobile Ads. fetch runs on a worker
 * thread. It reads the user id and coordinates from default shared preferences and sends them with
 * the subcategory id in an HTTP POST query string. It then parses the JSON reply into a new list
 * and, on the UI thread, either binds a SubCategory_Detail_Adapter or hides the grid when the list
 * is empty. onPostExecute hides the progress bar and shows the no-data image when no adapter was
 * bound.
 */
package com.ralmeria.com.Activity;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralmeria.com.Adapter.SubCategory_Detail_Adapter;
import com.ralmeria.com.Helper.Utils;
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

public class Service_list extends AppCompatActivity {
    GridView grid;
    ProgressBar progressBar;
    ImageView back, ivNoDataId;
    ArrayList<Service_model> arrayListTopic;
    TextView name;
    SharedPreferences sp;
    SharedPreferences.Editor ed;
    Utils utils;
    Double preflatitude, preflongitude;

    /**
     * The annotation only tells lint that onCreate needs API level 23 or above; it adds no runtime
     * check.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subcategory1);
        utils = new Utils(Service_list.this);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        progressBar = findViewById(R.id.progressBar);
        back = findViewById(R.id.back);
        ivNoDataId = findViewById(R.id.ivNoDataId);
        name = findViewById(R.id.txt_name);
        grid = findViewById(R.id.grid);
        // A missing "name" extra passes null to setText, which leaves the title empty.
        name.setText(getIntent().getStringExtra("name"));

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Replaces the grid's layout parameters with match-parent ones that carry no
        // RelativeLayout rules, so any alignment from the layout file no longer applies to the
        // grid.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        grid.setLayoutParams(params);

        // The fetch is started before the ad setup; the task's callbacks touch only the grid,
        // no-data image and progress bar, so the two do not depend on each other.
        new getServices().execute();


        // Initialises Mobile Ads with the app id from resources before the banner makes its first
        // request.
        MobileAds.initialize(this, getString(R.string.admob_app_id));
        AdView mAdView = findViewById(R.id.adView1);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    private class getServices extends AsyncTask<Void, Integer, String> {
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
            // sp and ed are first assigned here, on the worker thread, rather than in onCreate.
            sp = PreferenceManager.getDefaultSharedPreferences(Service_list.this);
            ed = sp.edit();
            String user_id = sp.getString("id", "");
            String lati = sp.getString("lat", "");
            // Longitude is stored under the "lan" key; a missing coordinate is sent as an empty
            // string in the query.
            String longi = sp.getString("lan", "");
            Log.e("latlog11", lati + " : " + longi);
            // A fresh list for each fetch. It is filled on this thread and read by the UI runnable
            // only after the loop ends.
            arrayListTopic = new ArrayList<>();
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(getString(R.string.comman_url) +
                    "get_allService.php?subcat_id=" + getIntent().getStringExtra("id") + "&lat=" + lati + "&lng=" + longi + "&user_id=" + user_id);
            try {
                HttpResponse response1 = httpclient.execute(httppost);
                HttpEntity httpEntity = response1.getEntity();
                int statusCode = response1.getStatusLine().getStatusCode();
                if (statusCode == 200) {
                    responseString = EntityUtils.toString(httpEntity);
                    JSONObject jsonObject = new JSONObject(responseString);
                    // Reads keys "1" up to the key count minus one, so an object with six keys
                    // gives entries "1" through "5". Any missing entry or field raises
                    // JSONException and skips the grid update.
                    for (int i = 1; i < jsonObject.length(); i++) {
                        Service_model model = new Service_model();
                        JSONObject catlist = jsonObject.getJSONObject("" + i);
                        model.setId(catlist.getString("id"));
                        model.setService_name(catlist.getString("service_name"));
                        model.setService_man_id(catlist.getString("service_man_id"));
                        model.setMin_price(catlist.getString("min_price"));
                        model.setMax_price(catlist.getString("max_price"));
                        model.setCat_id(catlist.getString("cat_id"));
                        model.setCat_name(catlist.getString("cat_name"));
                        model.setSubcat_id(catlist.getString("subcat_id"));
                        model.setSubcat_name(catlist.getString("subcat_name"));
                        model.setName(catlist.getString("name"));
                        model.setMo_no(catlist.getString("mo_no"));
                        model.setMo_no1(catlist.getString("mo_no1"));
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
                        model.setRate(catlist.getString("rate"));
                        model.setBook(catlist.getString("book_status"));
                        model.setReview(catlist.getString("review"));
                        model.setImage(catlist.getString("image"));
                        arrayListTopic.add(model);
                    }
                    // Queued before fetch returns, so it runs before onPostExecute, whose
                    // null-adapter check then reflects what happened here.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (arrayListTopic.size() == 0) {
                                // Only this empty-result path hides the grid; on error paths the
                                // grid stays visible but empty, next to the no-data image.
                                grid.setVisibility(View.GONE);
                                ivNoDataId.setVisibility(View.VISIBLE);
                                progressBar.setVisibility(View.GONE);
                            } else {
                                ivNoDataId.setVisibility(View.GONE);
                                // Each fetch builds a new adapter over its own list rather than
                                // updating an earlier one.
                                grid.setAdapter(new SubCategory_Detail_Adapter(Service_list.this, arrayListTopic));
                                progressBar.setVisibility(View.GONE);
                            }
                        }
                    });

                } else {
                    // On a non-200 status the grid stays empty; onPostExecute shows the no-data image.
                    responseString = "Error occurred! Http Status Code: "
                            + statusCode;
                }
            } catch (ClientProtocolException e) {
                // Network and protocol failures return the exception text, which onPostExecute
                // ignores; only the missing adapter drives the no-data image.
                responseString = e.toString();
            } catch (IOException e) {
                responseString = e.toString();
            } catch (JSONException e) {
                // responseString keeps the raw body after a parse failure, and entries parsed
                // before the failure are never shown because the runnable is not queued.
                e.printStackTrace();
            }
            return responseString;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressBar.setVisibility(View.GONE);
            // Covers non-200 statuses and network and parse failures, all of which leave the grid
            // without an adapter.
            if (grid.getAdapter() == null) {
                ivNoDataId.setVisibility(View.VISIBLE);
            }
        }
    }
}
