/*
 * Declares the two Retrofit calls that change a stored service. Each sends its values as query
 * parameters on a POST and returns a Call whose body is read into a Login_model.
 */
package com.ralmeria.com.Helper;

import com.ralmeria.com.Model.Login_model;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The server's update and delete calls, relative to R.string.comman_url. Both answer
 * {"success":"1"} when done.
 */
public interface ApiInterface {
    /**
     * Only the id is sent, and it alone picks the service to delete.
     */
    @POST("delete_service.php")
    Call<Login_model> getDelete(@Query("id") String id);

    /**
     * Every value goes as a query string, so numbers such as prices must be passed as text.
     */
    @POST("update_service.php")
    Call<Login_model> getUpdate(@Query("service_id") String service_id,
                                @Query("service_name") String service_name,
                                @Query("min_price") String min_price,
                                @Query("max_price") String max_price,
                                @Query("experience") String experience,
                                @Query("description") String description);
}
