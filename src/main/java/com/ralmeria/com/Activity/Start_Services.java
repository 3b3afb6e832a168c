/*
 * Prefills five EditTexts from the intent extras, checks that a name was entered, and sends the
 * trimmed values through Retrofit for the service id in the "service_id" extra. A progress dialog
 * covers the request. Only a 200 reply with success "1" shows a toast and closes the screen. Any
 * other reply or a failure just dismisses the dialog and leaves the form as typed.
 */
package com.ralmeria.com.Activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralmeria.com.Helper.ApiInterface;
import com.ralmeria.com.Helper.Utils;
import com.ralmeria.com.Model.Login_model;
import com.ralmeria.com.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Edits one of the user's services. Service_Adapter opens it with status "Update" and the
 * service's extras; saving sends the fields for "service_id" and closes on success.
 */
public class Start_Services extends AppCompatActivity {
    EditText etServiceName, etMinPrice, etMaxPrice, etExperience, etDescription;
    Utils utils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_services);
        utils = new Utils(this);
        ((TextView) findViewById(R.id.txt_name)).setText(getIntent().getStringExtra("status") + " Service");
        etServiceName = findViewById(R.id.etServiceName);
        etMinPrice = findViewById(R.id.etMinPrice);
        etMaxPrice = findViewById(R.id.etMaxPrice);
        etExperience = findViewById(R.id.etExperience);
        etDescription = findViewById(R.id.etDescription);
        // A missing extra passes null to setText, which leaves the field empty.
        etServiceName.setText(getIntent().getStringExtra("servicename"));
        etMinPrice.setText(getIntent().getStringExtra("min_price"));
        etMaxPrice.setText(getIntent().getStringExtra("max_price"));
        etExperience.setText(getIntent().getStringExtra("experience"));
        etDescription.setText(getIntent().getStringExtra("description"));
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the name is required, so empty prices, experience or description are sent
                // as empty strings.
                if (etServiceName.getText().toString().trim().isEmpty()) {
                    utils.showTost("Please enter service name");
                } else {
                    getUpdate();
                }
            }
        });
    }

    /**
     * Sends the edited fields behind a progress dialog, as Service_Adapter sends its delete.
     */
    void getUpdate() {
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("Loading...");
        dialog.show();
        // A new Retrofit instance is built for each save, with its base URL taken from the string
        // resource comman_url.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.comman_url))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // The arguments go in the order service id, name, min price, max price, experience and
        // description. The method declared in ApiInterface must take them in the same order.
        Call<Login_model> call = retrofit.create(ApiInterface.class).getUpdate(getIntent().getStringExtra("service_id"),
                etServiceName.getText().toString().trim(), etMinPrice.getText().toString().trim(),
                etMaxPrice.getText().toString().trim(), etExperience.getText().toString().trim(),
                etDescription.getText().toString().trim());
        call.enqueue(new Callback<Login_model>() {
            @Override
            public void onResponse(Call<Login_model> call, Response<Login_model> response) {
                dialog.dismiss();
                // Both checks must pass to close the screen. Closing returns to the screen that
                // opened this one; when that is All_Services, its onResume reloads the list with
                // the new values.
                if (response.code() == 200 && response.body().getSuccess().equals("1")) {
                    utils.showTost("Service Updated");
                    finish();
                }
            }

            @Override
            public void onFailure(Call<Login_model> call, Throwable t) {
                // A network failure only closes the dialog, with no message, and keeps the edits
                // on screen.
                dialog.dismiss();
            }
        });
    }
}
