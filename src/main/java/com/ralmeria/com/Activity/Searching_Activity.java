/*
 * Loads the services near the stored location, fills a searchable grid with them and filters the
 * grid as the user types. onCreate binds the views, creates the shared list and starts getService.
 * Its fetch runs on a worker thread. It sends an HTTP POST whose query string carries the user id
 * and coordinates from default shared preferences, parses the JSON reply into Service_model
 * entries, and hands them to a Search_Adapter on the UI thread. The text watcher filters only once
 * that adapter exists, and onPostExecute treats a still-null adapter as the sign that nothing was
 * shown.
 */
package com.ralmeria.com.Activity;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.ralmeria.com.Adapter.Search_Adapter;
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

public class Searching_Activity extends AppCompatActivity {
    EditText txt_name;
    ImageView back, nodata;
    SharedPreferences sp;
    SharedPreferences.Editor ed;
    /**
     * Created once in onCreate and only appended to by fetch on the worker thread; the adapter is
     * built over this same list object.
     */
    ArrayList<Service_model> arrayListTopic;
    /**
     * Stays null until a fetch yields at least one entry; both the text watcher and onPostExecute
     * rely on that null.
     */
    Search_Adapter adapter;
    private GridView allcat_rcy;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searching_);
        txt_name = findViewById(R.id.txt_name);
        allcat_rcy = findViewById(R.id.recyclerview);
        nodata = findViewById(R.id.nodata);
        back = findViewById(R.id.back);
        progressBar = findViewById(R.id.progressBar);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });



        arrayListTopic = new ArrayList<>();
        sp = PreferenceManager.getDefaultSharedPreferences(this);
        ed = sp.edit();
        txt_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                try {
                    // onTextChanged receives the whole current text, not just the changed part, so
                    // each call passes the full query to the adapter.
                    adapter.filter(charSequence.toString());
                } catch (Exception e) {
                    // adapter is not set until the services have loaded
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Started last, so every view and the list exist before the worker thread or the task's
        // callbacks use them.
        new getService().execute();
    }


    /**
     * Each instance runs one fetch. The progress bar is shown before the fetch and hidden after
     * it, while the grid or no-data image is set from the worker thread through runOnUiThread.
     */
    private class getService extends AsyncTask<Void, Integer, String> {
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

            HttpClient httpclient = new DefaultHttpClient();
            // Preferences are fetched again here on the worker thread, and the shared fields sp
            // and ed are reassigned.
            sp = PreferenceManager.getDefaultSharedPreferences(Searching_Activity.this);
            ed = sp.edit();
            // Missing "lat" or "lan" keys become empty strings and are still sent as empty lat and
            // lng parameters.
            String lati = sp.getString("lat", "");
            String longi = sp.getString("lan", "");
            HttpPost httppost = new HttpPost(getString(R.string.comman_url)
                    + "get_services.php?user_id=" + sp.getString("id", "") + "&lat=" + lati + "&lng=" + longi);
            try {
                HttpResponse response1 = httpclient.execute(httppost);
                HttpEntity httpEntity = response1.getEntity();
                int statusCode = response1.getStatusLine().getStatusCode();
                if (statusCode == 200) {
                    responseString = EntityUtils.toString(httpEntity);
                    JSONObject jsonObject = new JSONObject(responseString);
                    // Entries are read under the keys "1", "2" and so on, up to one less than the
                    // object's key count: with four top-level keys it reads "1" to "3". A missing
                    // key or field throws JSONException, which skips the UI update below.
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
                        model.setRate(catlist.getString("rate"));
                        model.setReview(catlist.getString("review"));
                        model.setImage(catlist.getString("image"));
                        model.setBook(catlist.getString("book_status"));
                        model.setMo_no1(catlist.getString("mo_no1"));
                        arrayListTopic.add(model);
                    }
                    // Queued before fetch returns, so it runs on the main thread ahead of
                    // onPostExecute and has already set the adapter when that method checks it.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (arrayListTopic.size() == 0) {
                                nodata.setVisibility(View.VISIBLE);
                                progressBar.setVisibility(View.GONE);
                            } else {
                                nodata.setVisibility(View.GONE);
                                // The adapter receives the complete fetched list, so later
                                // filtering always starts from the full set.
                                adapter = new Search_Adapter(Searching_Activity.this, arrayListTopic);
                                allcat_rcy.setAdapter(adapter);
                                progressBar.setVisibility(View.GONE);
                            }
                        }
                    });

                } else {
                    // On this path only onPostExecute hides the progress bar and shows the no-data
                    // image.
                    responseString = "Error occurred! Http Status Code: "
                            + statusCode;
                }
            } catch (ClientProtocolException e) {
                // The exception text becomes the task result, but onPostExecute does not display
                // it; it only checks the adapter.
                responseString = e.toString();
            } catch (IOException e) {
                responseString = e.toString();
            } catch (JSONException e) {
                // After a parse failure, responseString still holds the raw body, and any entries
                // parsed before the failure stay in the list without being shown.
                e.printStackTrace();
            }
            return responseString;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Runs on every outcome. The no-data image appears whenever no adapter was set, which
            // covers HTTP errors, I/O failures, parse failures and an empty result.
            progressBar.setVisibility(View.GONE);
            if (adapter == null) {
                nodata.setVisibility(View.VISIBLE);
            }
        }
    }
}
