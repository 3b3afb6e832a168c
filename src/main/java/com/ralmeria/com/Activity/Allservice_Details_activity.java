package com.ralmeria.com.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralmeria.com.R;

/**
 * The offer details screen for the service's owner, with controls that open the service's new
 * bookings and its reviews.
 */
public class Allservice_Details_activity extends Details_activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        open(R.id.btnBookings, Service_Bookings.class);
        open(R.id.btnReviews, ReviewuserDetails.class);
    }

    private void open(int button, final Class<?> screen) {
        View view = findViewById(button);
        view.setVisibility(View.VISIBLE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Allservice_Details_activity.this, screen)
                        .putExtra("id", getIntent().getStringExtra("service_id")));
            }
        });
    }
}
