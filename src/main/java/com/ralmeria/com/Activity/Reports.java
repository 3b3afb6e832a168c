/*
 * Lets the user pick a start date and an end date, then fetches that user's bookings in the range
 * from the server and lists them. Two text views hold the chosen dates as text. One date picker
 * writes to one or the other, depending on the First flag, and the status flag keeps the end
 * picker closed until a start date exists. The search button checks both texts and starts
 * getReports. Its background fetch builds the request from those same texts and the stored user
 * id, parses numbered JSON objects into Service_model rows and binds them on the UI thread.
 * onPostExecute then hides the progress bar and shows the no-data image whenever no adapter was
 * bound.
 */
package com.ralmeria.com.Activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.icu.util.GregorianCalendar;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ralmeria.com.Adapter.Booking_Adapter;
import com.ralmeria.com.Helper.Utils;
import com.ralmeria.com.Model.Service_model;
import com.ralmeria.com.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class Reports extends Activity {

    TextView tvStart, tvEnd;
    /**
     * Captured once in onCreate. It is both the picker's initial selection and its max date, so no
     * day after the one on which the activity was opened can be picked.
     */
    Calendar now;
    /**
     * Chooses which field the picker serves: true writes the start date and false the end date.
     * Each click handler sets it before calling calender(), and the pick callback reads it later,
     * when the user confirms a date.
     */
    boolean First = true;
    /**
     * Becomes 1 once a start date has been picked; until then the end field refuses to open its
     * picker.
     */
    int status = 0;
    Utils utils;
    ProgressBar progressBar;
    ImageView back,ivNoDataId;
    SharedPreferences.Editor ed;
    SharedPreferences sp;
    ListView lvServices;
    ArrayList<Service_model> arrayListTopic;
    /**
     * month holds the two-digit month of the last picked date, written by the picker callback.
     */
    String month,datedata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reports);

        utils=new Utils(this);

        tvStart=findViewById(R.id.tvStartDateId);
        tvEnd=findViewById(R.id.tvEnDateId);

        now = Calendar.getInstance();

        progressBar=findViewById(R.id.progressBar);
        back = findViewById(R.id.back);
        ivNoDataId = findViewById(R.id.ivNoDataId);

        lvServices=findViewById(R.id.lvServices);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        tvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                First=true;
                calender();
            }
        });

        tvEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Besides guarding the toast, this keeps calender() from splitting the start text
                // before it holds a picked date, since the min-date step parses that text as year,
                // month and day.
                if (status==1){
                    First=false;
                    calender();
                }else{
                    Toast.makeText(Reports.this,"Please Select Starting Date",Toast.LENGTH_SHORT).show();
                }
            }
        });

        findViewById(R.id.tvSearchId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String start=tvStart.getText().toString().trim();
                String enddate=tvEnd.getText().toString().trim();

                // equalsIgnoreCase also matches the "Select Date" text written to the end field
                // after a new start date is picked, so a fresh end date is then required before
                // searching.
                if (start.equalsIgnoreCase("Select date")){
                    utils.showTost("please select start date");
                }else if (enddate.equalsIgnoreCase("Select date")){
                    utils.showTost("please select end date");

                }else {
                    // Each search runs a new task, and the dates are not passed in: the background
                    // fetch reads them again from the two text views.
                    new getReports().execute();
                }
            }
        });


        //Defining Admodbanner
        MobileAds.initialize(this, getString(R.string.admob_app_id));
        AdView mAdView = findViewById(R.id.adView1);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Opens the date picker for whichever field First names. The listener formats the picked date
     * as year, two-digit month and two-digit day joined by hyphens, and writes it to that field.
     * For the end field, the picker's min date is set to the start date, so the range can't run
     * backwards.
     */
    public void calender(){
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

                // Unpadded form, with 1 added because the picker's monthOfYear starts at 0; in
                // this code it is only logged.
                datedata=year + "-"+ (monthOfYear + 1) +"-"+ dayOfMonth;
                utils.showLog("datedata",datedata);
                GregorianCalendar c = new GregorianCalendar(year,monthOfYear,dayOfMonth);

                // The switch maps the zero-based month to two digits, so a March pick arrives as 2
                // and becomes "03". The text then always carries the two-digit month that
                // month(String) expects at the min-date step.
                int month1 = c.get(Calendar.MONTH);
                switch (month1){
                    case 0:
                        month="01";
                        break;
                    case 1:
                        month="02";
                        break;
                    case 2:
                        month="03";
                        break;
                    case 3:
                        month="04";
                        break;
                    case 4:
                        month="05";
                        break;
                    case 5:
                        month="06";
                        break;
                    case 6:
                        month="07";
                        break;
                    case 7:
                        month="08";
                        break;
                    case 8:
                        month="09";
                        break;
                    case 9:
                        month="10";
                        break;
                    case 10:
                        month="11";
                        break;
                    case 11:
                        month="12";
                        break;
                }

                // Day 7 becomes "07", while day 15 stays "15".
                String dayOfM = dayOfMonth > 9 ? ""+dayOfMonth : "0"+dayOfMonth;
                String yearr = ""+year;
                // A new start date sets status and resets the end field, so an end date picked for
                // an earlier range can't be searched together with the new start.
                if (First) {
                    status=1;
                    tvStart.setText(yearr + "-" + month + "-" + dayOfM);
                    tvEnd.setText("Select Date");
                }else {
                    tvEnd.setText(yearr + "-" + month + "-" + dayOfM);
                }
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        // The dialog can't be dismissed by a back press or an outside touch.
        datePickerDialog.setCancelable(false);
        // now was taken in onCreate, so the latest selectable day is the day the activity was
        // opened.
        datePickerDialog.setMaxDate(now);

        Date date = null;
        try
        {
            Date date1 = new Date();
            SimpleDateFormat format1 = new SimpleDateFormat("yyyy-mm-dd");
            String getNxtDate = format1.format(date1);
            date = new SimpleDateFormat("yyyy-mm-dd").parse(getNextDatenew(getNxtDate));
        } catch (ParseException e)
        {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        // For the end picker, the start text is split on '-' into year, month and day, and
        // month(String) turns the two-digit month back into a zero-based Calendar index. A start
        // text with month "03" and day "07" gives a min date of month index 2, day 7.
        if (!First) {
            // start date text is yyyy-MM-dd
            Calendar c = Calendar.getInstance();
            String[] date1 = tvStart.getText().toString().split("-");
            int month = month(date1[1]);
            c.set(Integer.parseInt(date1[0]), month, Integer.parseInt(date1[2]));
            datePickerDialog.setMinDate(c);
        }
        datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
    }

    /**
     * Parses the text with the given pattern and formats it back through a Calendar with the same
     * pattern. On any exception the stack trace is printed and the initial empty result is
     * returned.
     */
    private String getNextDatenew(String crrentdate)
    {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-mm-dd");
        String newdate = "";
        Date Date1;
        try
        {
            Date1 = formatter.parse(crrentdate);

            Calendar calendar = Calendar.getInstance();

            calendar.setTime(Date1);

            newdate = formatter.format(calendar.getTime());
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return newdate;
    }

    /**
     * Inverse of the switch in calender(): "01" gives 0, through "12", which gives 11. Any other
     * text, including a one-digit month, falls through and gives 0.
     */
    int month(String s) {
        int i = 0;
        switch (s) {
            case "01":
                i = 0;
                break;
            case "02":
                i = 1;
                break;
            case "03":
                i = 2;
                break;
            case "04":
                i = 3;
                break;
            case "05":
                i = 4;
                break;
            case "06":
                i = 5;
                break;
            case "07":
                i = 6;
                break;
            case "08":
                i = 7;
                break;
            case "09":
                i = 8;
                break;
            case "10":
                i = 9;
                break;
            case "11":
                i = 10;
                break;
            case "12":
                i = 11;
                break;
        }
        return i;
    }

    /**
     * Background search for the chosen range: it clears the list before starting, binds rows from
     * the UI thread, and settles the empty and failed states when it finishes.
     */
    private class getReports extends AsyncTask<Void, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
            // A failed search then leaves no earlier results on show.
            lvServices.setAdapter(null);
        }

        @Override
        protected String doInBackground(Void... unsued) {
            return fetch();

        }

        private String fetch() {
            // Replaced on every run; the UI runnable binds this run's list, which a later search
            // leaves alone.
            final ArrayList<Service_model> rows = arrayListTopic = new ArrayList<>();
            // The user id is read from the default shared preferences under "id", with an empty
            // default when the key is missing.
            sp= PreferenceManager.getDefaultSharedPreferences(Reports.this);
            ed=sp.edit();
            String id=sp.getString("id","");

            String responseString = null;
            HttpClient httpclient = new DefaultHttpClient();
            // The dates go into the query string as they appear in the fields; being digits and
            // hyphens, they need no escaping. All parameters travel in the URL of a POST that has
            // no body.
            HttpPost httppost = new HttpPost(getString(R.string.comman_url)+"filter_booking.php?request_for=getbooking"+
                    "&user_id="+id+"&from="+tvStart.getText().toString().trim()+
                    "&to="+tvEnd.getText().toString().trim());
            try {

                HttpResponse response = httpclient.execute(httppost);
                HttpEntity r_entity = response.getEntity();

                int statusCode = response.getStatusLine().getStatusCode();
                // Only a 200 status is parsed; any other status skips both the row list and the UI
                // runnable.
                if (statusCode == 200) {
                    // Server response
                    responseString = EntityUtils.toString(r_entity);
                    JSONObject jsonObject =new JSONObject(responseString);
                    Log.d("Display data", String.valueOf(jsonObject));

                    // Rows are the members named "1" up to length()-1, so an object with 4 members
                    // yields rows from keys "1", "2" and "3". A missing key or field throws
                    // JSONException, which ends the loop before the runnable is posted.
                    for (int i = 1; i <jsonObject.length() ; i++) {
                        final Service_model model = new Service_model();
                        JSONObject object = jsonObject.getJSONObject(""+i);
                        model.setId(object.getString("id"));
                        model.setBooking_id(object.getString("booking_id"));
                        model.setService_man_id(object.getString("service_man_id"));
                        model.setService_name(object.getString("service_name"));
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

                    // Views may only be touched on the main thread. This runnable is queued before
                    // doInBackground returns, so it runs ahead of onPostExecute, whose
                    // null-adapter check then sees the bound adapter.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // An empty result still binds an empty adapter, so onPostExecute
                            // leaves the no-data image as it is set here.
                            if (rows.size() == 0) {
                                ivNoDataId.setVisibility(View.VISIBLE);
                                lvServices.setAdapter(new Booking_Adapter(Reports.this,rows,"report"));
                            }else {
                                ivNoDataId.setVisibility(View.GONE);
                                lvServices.setAdapter(new Booking_Adapter(Reports.this,rows,"report"));
                            }
                            progressBar.setVisibility(View.GONE);
                        }
                    });

                } else {
                    // This string is returned, but onPostExecute does not show it.
                    responseString = "Error occurred! Http Status Code: "
                            + statusCode;

                }

            } catch (ClientProtocolException e) {
                // Network and protocol errors become the returned text, and the list stays
                // cleared.
                responseString = e.toString();
            } catch (IOException e) {
                responseString = e.toString();
            } catch (JSONException e) {
                // On a JSON error the runnable is never posted, so the list stays cleared.
                e.printStackTrace();
            }

            return responseString;

        }

        @Override
        protected void onPostExecute(String result) {

            super.onPostExecute(result);
            // Hides the bar on every outcome, and shows the no-data image for the failures where
            // the runnable never ran.
            progressBar.setVisibility(View.GONE);
            // The adapter can only be null here if the runnable never ran, because onPreExecute
            // set it to null before the fetch.
            if (lvServices.getAdapter() == null) {
                ivNoDataId.setVisibility(View.VISIBLE);
            }
        }

    }
}
