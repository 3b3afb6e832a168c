package com.ralmeria.com.Helper;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/**
 * Small helpers of the screens: a short toast and a debug log line.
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
}
