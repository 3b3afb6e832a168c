package com.ralmeria.com.Model;

/**
 * The server's answer to an update or a delete; Gson fills it.
 */
public class Login_model {
    private String success;

    public String getSuccess() {
        return success;
    }
}
