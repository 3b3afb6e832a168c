/*
 * Loads the category list and the top-category list in one background task and shows them in two
 * RecyclerViews: categories in a vertical list and top categories in a horizontal strip. The task
 * fills arrayListCategory from get_category.php and then arrayListTop from get_topcategory.php.
 * onPostExecute then sets both adapters and hides the progress bar. Both lists load only once, in
 * onCreate, and the search and booking controls only open other screens.
 */
package com.ralmeria.com.Activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import com.ralmeria.com.Adapter.Home_RecyclerView1;
import com.ralmeria.com.Adapter.Home_RecyclerView_MainPage;
import com.ralmeria.com.Helper.Utils;
import com.ralmeria.com.Model.Category_model;
import com.ralmeria.com.Model.TopCatgeory_model;
import com.ralmeria.com.R;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The launcher: top categories and categories from the server, with controls that open the
 * search and the booking menu.
 */
public class Home extends AppCompatActivity {
    RecyclerView rvCategory, rvTopCategory;
    ProgressBar progressBar;
    ArrayList<Category_model> arrayListCategory;
    ArrayList<TopCatgeory_model> arrayListTop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        progressBar = findViewById(R.id.progressBar);
        rvCategory = findViewById(R.id.rvCategory);
        rvTopCategory = findViewById(R.id.rvTopCategory);
        rvCategory.setLayoutManager(new LinearLayoutManager(this));
        // The false flag keeps the normal item order, so row "1" appears at the left of the strip.
        rvTopCategory.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        findViewById(R.id.search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Home.this, Searching_Activity.class));
            }
        });
        findViewById(R.id.booking).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Home.this, Booking.class));
            }
        });

        // This starts after both layout managers are set, because a RecyclerView shows nothing
        // without one.
        new getCategory().execute();
    }

    /**
     * Loads the categories, then the top categories, rows keyed "1", "2", ... as in the other
     * screens.
     */
    private class getCategory extends AsyncTask<Void, Integer, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(Void... params) {
            String responseString = null;
            // Both lists are created fresh before any request, so the adapters never receive null,
            // even when the first request fails.
            arrayListCategory = new ArrayList<>();
            arrayListTop = new ArrayList<>();
            try {
                JSONObject obj = new Utils(Home.this).post("get_category.php");
                // Keys "1" to length()-1 are read, so a reply with five keys gives four
                // categories. A missing key or field throws JSONException and stops the parse at
                // that row.
                for (int i = 1; i < obj.length(); i++) {
                    JSONObject row = obj.getJSONObject("" + i);
                    Category_model model = new Category_model();
                    model.setId(row.getString("id"));
                    model.setCategory_name(row.getString("category_name"));
                    model.setCategory_img(row.getString("category_img"));
                    arrayListCategory.add(model);
                }
                // This is reached only after the category reply parsed fully. A failure in the
                // first request skips this one, and the top-category strip stays empty.
                obj = new Utils(Home.this).post("get_topcategory.php");
                for (int i = 1; i < obj.length(); i++) {
                    JSONObject row = obj.getJSONObject("" + i);
                    TopCatgeory_model model = new TopCatgeory_model();
                    model.setId(row.getString("id"));
                    model.setCat_name(row.getString("cat_name"));
                    model.setCat_img(row.getString("cat_img"));
                    arrayListTop.add(model);
                }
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
            // Both adapters are set in every case, over whatever rows were parsed before a
            // failure, possibly none.
            rvCategory.setAdapter(new Home_RecyclerView1(Home.this, arrayListCategory));
            rvTopCategory.setAdapter(new Home_RecyclerView_MainPage(Home.this, arrayListTop));
            progressBar.setVisibility(View.GONE);
        }
    }
}
