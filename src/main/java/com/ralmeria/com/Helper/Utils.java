package com.ralmeria.com.Helper;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.ralmeria.com.R;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Small helpers of the screens: a short toast, a debug log line, and a server call.
 */
public class Utils {
    Context context;

    public Utils(Context context) {
        this.context = context;
    }

    public void showTost(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public void showLog(String tag, String message) {
        Log.d(tag, message);
    }

    /**
     * Posts to path under R.string.comman_url, as the screens do, and returns the answer's JSON
     * object. Off the main thread only; a status other than 200 is an IOException.
     */
    public JSONObject post(String path) throws IOException, JSONException {
        HttpResponse response = new DefaultHttpClient().execute(new HttpPost(context.getString(R.string.comman_url) + path));
        if (response.getStatusLine().getStatusCode() != 200) {
            throw new IOException("Http Status Code: " + response.getStatusLine().getStatusCode());
        }
        return new JSONObject(EntityUtils.toString(response.getEntity()));
    }
}
