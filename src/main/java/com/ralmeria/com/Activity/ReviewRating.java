/*
 * Shows the stored user's reviews and ratings in a grid, loading them once when the activity is
 * created. onCreate reuses the activity_subcategory_ layout, sets its title and the grid's look,
 * then starts getReviews. The task's background fetch sends the user id to the server and turns
 * each numbered JSON object into a Service_model that carries rate and review alongside the
 * booking fields. On the UI thread it either binds a ReviewRating_Adapter or shows the no-data
 * image. onPostExecute hides the progress bar and also shows that image whenever no adapter was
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

import com.ralmeria.com.Adapter.ReviewRating_Adapter;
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

public class ReviewRating extends AppCompatActivity {
    GridView grid;
    /**
     * Filled by the background fetch and read by the UI runnable; there is one task per activity
     * instance, so nothing else replaces the list while it is shown.
     */
    ArrayList<Service_model> arrayListTopic;
    ProgressBar progressBar;
    ImageView back,ivNoDataId;
    SharedPreferences.Editor ed;
    SharedPreferences sp;


    TextView name;
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subcategory_);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        progressBar=findViewById(R.id.progressBar);
        back = findViewById(R.id.back);
        ivNoDataId = findViewById(R.id.ivNoDataId);

        name=findViewById(R.id.txt_name);
        grid=findViewById(R.id.grid);

        // The title view comes from the reused layout, so it is set here to this screen's heading.
        name.setText("Review & Rating");

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               onBackPressed();
            }
        });

        // The grid gets a light gray background and fills its parent. The params are
        // RelativeLayout ones, and they have to match the type of the grid's parent in the layout.
        grid.setBackgroundColor(getResources().getColor(R.color.light_gray));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        grid.setLayoutParams(layoutParams);

        // Started straight away with no user input; the only request parameter is the stored user
        // id, read inside the task.
        new getReviews().execute();
    }

    /**
     * Loads the review and rate rows for the stored user id.
     */
    private class getReviews extends AsyncTask<Void, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(Void... unsued) {
            return fetch();

        }

        private String fetch() {
            arrayListTopic = new ArrayList<>();
            sp= PreferenceManager.getDefaultSharedPreferences(ReviewRating.this);
            ed=sp.edit();

            // The user id comes from the default shared preferences key "id", with an empty
            // default when it is missing. It is logged and sent as the only query parameter.
            String id=sp.getString("id","");
            Log.d("review_rate+++",id);

            String responseString = null;
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(getString(R.string.comman_url)+"review_rate_booking.php?user_id="+id);

            try {

                HttpResponse response = httpclient.execute(httppost);
                HttpEntity r_entity = response.getEntity();

                int statusCode = response.getStatusLine().getStatusCode();
                // Only a 200 status is parsed; any other status leaves the grid without an
                // adapter.
                if (statusCode == 200) {
                    // Server response
                    responseString = EntityUtils.toString(r_entity);
                    JSONObject jsonObject =new JSONObject(responseString);
                    // Rows come from members "1" up to length()-1, so 5 members give 4 rows. Any
                    // missing key or field throws JSONException and stops the loop before the
                    // runnable is queued.
                    for (int i = 1; i <jsonObject.length() ; i++) {
                        final Service_model model = new Service_model();
                        JSONObject object = jsonObject.getJSONObject(""+i);
                        model.setId(object.getString("id"));
                        model.setRate(object.getString("rate"));
                        model.setReview(object.getString("review"));
                        model.setBooking_id(object.getString("booking_id"));
                        model.setService_man_id(object.getString("service_man_id"));
                        model.setService_name(object.getString("service_name"));
                        model.setService_man_id(object.getString("service_man_id"));
                        model.setMin_price(object.getString("min_price"));
                        model.setMax_price(object.getString("max_price"));
                        model.setCat_id(object.getString("cat_id"));
                        model.setCat_name(object.getString("cat_name"));
                        model.setSubcat_id(object.getString("subcat_id"));
                        model.setSubcat_name(object.getString("subcat_name"));
                        model.setName(object.getString("name"));
                        model.setMo_no(object.getString("mo_no"));
                        model.setEmail(object.getString("email"));
                        model.setAddress(object.getString("address"));
                        model.setLat(object.getString("lat"));
                        model.setLng(object.getString("lng"));
                        model.setState_id(object.getString("state_id"));
                        model.setState(object.getString("state"));
                        model.setCity_id(object.getString("city_id"));
                        model.setCity(object.getString("city"));
                        model.setExperience(object.getString("experience"));
                        model.setDescription(object.getString("description"));
                        model.setCreated(object.getString("created"));
                        arrayListTopic.add(model);
                    }

                    // Queued before doInBackground returns, so it runs on the main thread ahead of
                    // onPostExecute.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // With no rows, the grid is hidden and left without an adapter.
                            // onPostExecute's null check then shows the image again, to the same
                            // effect.
                            if (arrayListTopic.size() == 0) {
                                grid.setVisibility(View.GONE);
                                ivNoDataId.setVisibility(View.VISIBLE);
                                progressBar.setVisibility(View.GONE);
                            }else {
                                ivNoDataId.setVisibility(View.GONE);
                                grid.setAdapter(new ReviewRating_Adapter(ReviewRating.this,arrayListTopic));
                                progressBar.setVisibility(View.GONE);
                            }
                        }
                    });

                } else {
                    // This message is handed to onPostExecute, which only checks the adapter and
                    // does not display it.
                    responseString = "Error occurred! Http Status Code: "
                            + statusCode;

                }

            } catch (ClientProtocolException e) {
                responseString = e.toString();
            } catch (IOException e) {
                responseString = e.toString();
            } catch (JSONException e) {
                // On a JSON error no runnable is posted; the grid stays without an adapter and
                // onPostExecute shows the no-data image.
                e.printStackTrace();
            }

            return responseString;

        }

        @Override
        protected void onPostExecute(String result) {

            super.onPostExecute(result);
            progressBar.setVisibility(View.GONE);
            // A null adapter covers every outcome in which rows weren't bound: no rows, a non-200
            // status, and network or JSON errors.
            if (grid.getAdapter() == null) {
                ivNoDataId.setVisibility(View.VISIBLE);
            }
        }

    }
}
