/*
 * Shows a six-tile menu grid, with a banner ad under it. Each tile opens a separate
 * booking-related screen. onCreate hands three arrays to Adapter_Home to build the grid. The click
 * listener maps the tapped position to a target activity in the same index order as itemname. The
 * back button opens Home instead of closing this screen.
 */
package com.ralmeria.com.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmeria.com.Adapter.Adapter_Home;
import com.ralmeria.com.Helper.Utils;
import com.ralmeria.com.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class Booking extends AppCompatActivity {
    /**
     * Tile labels. The index of each label is the position that onItemClick compares against, so
     * reordering labels here means reordering the if chain below to match.
     */
    String[] itemname = {
            "New Booking", "Complete Booking","Cancel Booking", "Review & Rating", "All Service" ,"Reports"
    };
    Integer[] imgid = {
            R.drawable.new_request,
            R.drawable.service_complete,
            R.drawable.service_cancel,
            R.drawable.notification,
            R.drawable.review1,
            R.drawable.settlement,
    };
    String[] gridColor = {
            "#54d2b7",
            "#9775d9",
            "#e8a950",
            "#4567b4",
            "#F17F74",
            "#f1cbd4",
            "#808080",
            "#999999",
    };
    ImageView back;
    TextView name;
    Utils utils;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        utils= new Utils(Booking.this);
        back=findViewById(R.id.back);
        name=findViewById(R.id.txt_name);
        name.setText("Booking");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
// Starts Home as a new activity rather than finishing this one, so by default Home is pushed on
// top of the back stack.
startActivity(new Intent(Booking.this,Home.class));
            }
        });
        GridView gridView = findViewById(R.id.list_item);
        Adapter_Home adapter2 = new Adapter_Home(Booking.this, itemname, imgid, gridColor);
        gridView.setAdapter(adapter2);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
// Positions 0 to 5 follow itemname: tapping "Reports" at index 5 opens Reports. At most one test
// can match, and any other position starts nothing.
if(position==0){
                startActivity(new Intent(Booking.this,New_Bookings.class));
}
                if(position==1){
                    startActivity(new Intent(Booking.this,Complete_bookings.class));
                }
                if(position==2){
                    startActivity(new Intent(Booking.this,Cancel_bookings.class));
                }
                if(position==3){
                    startActivity(new Intent(Booking.this,ReviewRating.class));
                }
                if(position==4){
                    startActivity(new Intent(Booking.this,All_Services.class));
                }
                if(position==5){
                    startActivity(new Intent(Booking.this,Reports.class));
                }
            }
        });
        /* ADD APP ID and load ADD */

        MobileAds.initialize(this, getString(R.string.admob_app_id));


        // The SDK is initialised with the app id from resources just above. Then a default
        // AdRequest with no extra targeting is loaded into the adView1 banner.
        AdView mAdView = findViewById(R.id.adView1);

        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);
    }
}
