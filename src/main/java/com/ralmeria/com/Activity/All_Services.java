/*
 * Asks get_myService.php for the services of the user whose id is stored under "id" in the default
 * shared preferences, and shows them with Service_Adapter. A new getServices task starts on every
 * onResume, including the first one after onCreate. The background step turns each row into a
 * Service_model and posts the adapter to the UI thread itself. onPostExecute then hides the
 * progress bar, and it shows the empty image if no adapter was ever set.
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

import com.ralmeria.com.Adapter.Service_Adapter;
import com.ralmeria.com.Helper.Utils;
import com.ralmeria.com.Model.Service_model;
import com.ralmeria.com.R;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The stored user's own services, with edit, delete and details on each row. The list is loaded
 * again on every resume, so an edit made in Start_Services shows on return.
 */
public class All_Services extends AppCompatActivity {
    ImageView back, ivNoDataId;
    SharedPreferences sp;
    ProgressBar progressBar;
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
        txt_name.setText("All Service");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // This must be set here because onCreate always runs before the first onResume, and the
        // task reads the stored id on each resume.
        sp = PreferenceManager.getDefaultSharedPreferences(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume starts a fresh task, so the list is refetched every time the user returns to
        // this screen.
        new getServices().execute();
    }

    private class getServices extends AsyncTask<Void, Integer, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(Void... params) {
            String responseString = null;
            final ArrayList<Service_model> list = new ArrayList<>();
            try {
                JSONObject jsonObject = new Utils(All_Services.this).post("get_myService.php?user_id="
                        + sp.getString("id", ""));
                // Rows are keyed "1" up to length()-1, so an object with four keys yields rows 1
                // to 3. A missing key in that range, or any missing field, throws JSONException.
                // That skips the UI runnable, so no new list is set.
                for (int i = 1; i < jsonObject.length(); i++) {
                    JSONObject catlist = jsonObject.getJSONObject("" + i);
                    Service_model model = new Service_model();
                    model.setId(catlist.getString("id"));
                    model.setService_man_id(catlist.getString("service_man_id"));
                    model.setService_name(catlist.getString("service_name"));
                    model.setMin_price(catlist.getString("min_price"));
                    model.setMax_price(catlist.getString("max_price"));
                    model.setCat_id(catlist.getString("cat_id"));
                    model.setSubcat_id(catlist.getString("subcat_id"));
                    model.setName(catlist.getString("name"));
                    model.setMo_no(catlist.getString("mo_no"));
                    model.setMo_no1(catlist.getString("mo_no1"));
                    model.setEmail(catlist.getString("email"));
                    model.setAddress(catlist.getString("address"));
                    model.setState_id(catlist.getString("state_id"));
                    model.setCity_id(catlist.getString("city_id"));
                    model.setCity(catlist.getString("city"));
                    model.setExperience(catlist.getString("experience"));
                    model.setDescription(catlist.getString("description"));
                    model.setCreated(catlist.getString("created"));
                    model.setRate(catlist.getString("rate"));
                    model.setReview(catlist.getString("review"));
                    model.setImage(catlist.getString("image"));
                    list.add(model);
                }
                // Views may only be changed on the UI thread, so the list is handed over here. An
                // empty list still gets an adapter, and the empty image is shown beside it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ivNoDataId.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                        lvServices.setAdapter(new Service_Adapter(All_Services.this, list, ""));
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
            // There is no adapter only when no load has succeeded yet. After a failed reload the
            // previous adapter stays and the empty image stays hidden.
            if (lvServices.getAdapter() == null) {
                ivNoDataId.setVisibility(View.VISIBLE);
            }
        }
    }
}
