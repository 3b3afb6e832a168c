/*
 * Fills the activity_details layout from the string extras of the opening intent and loads the
 * image URL with Picasso; back closes the screen. Subclasses call super.onCreate first, so the
 * views they look up already exist in this layout.
 */
package com.ralmeria.com.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmeria.com.R;
import com.squareup.picasso.Picasso;

/**
 * Shows the service offer passed in the extras by the list that opened it.
 */
public class Details_activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        Intent i = getIntent();
        ((TextView) findViewById(R.id.txt_name)).setText(i.getStringExtra("servicename"));
        ((TextView) findViewById(R.id.tvservicename)).setText(i.getStringExtra("servicename"));
        ((TextView) findViewById(R.id.tvname)).setText("Name : " + i.getStringExtra("name"));
        ((TextView) findViewById(R.id.tvprice)).setText("Price Range : ₹ " + i.getStringExtra("min_price")
                + " - ₹ " + i.getStringExtra("max_price"));
        ((TextView) findViewById(R.id.tvrate)).setText("Rating : " + i.getStringExtra("rate"));
        ((TextView) findViewById(R.id.tvcity)).setText("City : " + i.getStringExtra("city"));
        ((TextView) findViewById(R.id.tvaddress)).setText("Address : " + i.getStringExtra("address"));
        ((TextView) findViewById(R.id.tvmobile)).setText("Mobile no : " + i.getStringExtra("mobile"));
        ((TextView) findViewById(R.id.tvexperience)).setText("Experience : " + i.getStringExtra("experience"));
        ((TextView) findViewById(R.id.tvdescription)).setText(i.getStringExtra("description"));
        // An empty image path makes Picasso throw; the layout's logo then stays.
        try {
            // If a load that has started then fails, the logo is set as the error image.
            Picasso.with(this).load(i.getStringExtra("image")).error(R.drawable.logo).into((ImageView) findViewById(R.id.img));
        } catch (Exception e) {
        }
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
