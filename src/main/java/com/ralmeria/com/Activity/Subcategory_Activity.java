/*
 * Asks get_subcategory.php for the subcategories of the category id in the extra "id" and shows
 * them in a GridView through SubCategory_Adapter. The getSubCategory task starts once in onCreate
 * and keeps the id and subcat_name of each row. It then posts either the empty image or the
 * adapter to the UI thread. onPostExecute hides the progress bar and shows the empty image
 * whenever the grid has no adapter.
 */
package com.ralmeria.com.Activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralmeria.com.Adapter.SubCategory_Adapter;
import com.ralmeria.com.Helper.Utils;
import com.ralmeria.com.Model.Subcategory_model;
import com.ralmeria.com.R;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The subcategories of the category in the extra "id", titled with the extra "name".
 */
public class Subcategory_Activity extends AppCompatActivity {
    GridView grid;
    ProgressBar progressBar;
    ImageView back, ivNoDataId;
    ArrayList<Subcategory_model> arrayListTopic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subcategory_);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        progressBar = findViewById(R.id.progressBar);
        back = findViewById(R.id.back);
        ivNoDataId = findViewById(R.id.ivNoDataId);
        grid = findViewById(R.id.grid);
        ((TextView) findViewById(R.id.txt_name)).setText(getIntent().getStringExtra("name"));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        new getSubCategory().execute();
    }

    private class getSubCategory extends AsyncTask<Void, Integer, String> {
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
                JSONObject jsonObject = new Utils(Subcategory_Activity.this).post("get_subcategory.php?cat_id="
                        + getIntent().getStringExtra("id"));
                // Keys "1" to length()-1 are read, so a reply of four keys gives three
                // subcategories. A missing key or field throws JSONException, and the grid stays
                // without an adapter.
                for (int i = 1; i < jsonObject.length(); i++) {
                    JSONObject object = jsonObject.getJSONObject("" + i);
                    Subcategory_model model = new Subcategory_model();
                    model.setId(object.getString("id"));
                    model.setSubcat_name(object.getString("subcat_name"));
                    arrayListTopic.add(model);
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty reply sets no adapter, so the check in onPostExecute shows the
                        // same empty image.
                        if (arrayListTopic.size() == 0) {
                            ivNoDataId.setVisibility(View.VISIBLE);
                        } else {
                            ivNoDataId.setVisibility(View.GONE);
                            grid.setAdapter(new SubCategory_Adapter(Subcategory_Activity.this, arrayListTopic));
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
            // This also covers an IOException or JSONException, where no UI runnable was posted.
            if (grid.getAdapter() == null) {
                ivNoDataId.setVisibility(View.VISIBLE);
            }
        }
    }
}
