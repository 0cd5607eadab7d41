/*
 * Builds one Retrofit client for the API service and offers helpers that pull fields out of JSON
 * text. Every request passes through CookieInterceptor, which reads the static cookie field, so
 * setting that field affects requests from every ApiClient instance. The endpoint comes from the
 * api.endpoint system property and falls back to a built-in address when the property is unset.
 * getJsonString and getJsonArray first run isValidJson, then parse the text as an object and read
 * one key, returning null instead of throwing when anything fails.
 */
package com.belvito.wallpapers;

import android.util.Log;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.android.AndroidLog;

public class ApiClient implements Serializable {

    /**
     * Shared by all instances and read by CookieInterceptor on each request; null or empty means
     * no Cookie header is sent.
     */
    static String cookie = null;

    private static final RequestInterceptor cookieInterceptor = new CookieInterceptor();

    /**
     * FULL log level writes request and response headers and bodies to the Android log under the
     * given tag.
     */
    RestAdapter restAdapter = new RestAdapter.Builder()
            .setLogLevel(RestAdapter.LogLevel.FULL)
            .setLog(new AndroidLog("Retrofit Tag"))
            .setEndpoint(System.getProperty("api.endpoint", "http://api.service.example/"))
            .setRequestInterceptor(cookieInterceptor)
            .build();

    /**
     * Retrofit generates the ApiService implementation from its annotations, and its calls use
     * this adapter's endpoint and interceptor.
     */
    ApiService service = restAdapter.create(ApiService.class);

    /** Extract a string from a json tree **/
    public String getJsonString(String jsonString, String key) {

        String target = null;
        // Text that is a valid array passes this check but fails new JSONObject below, so it still
        // ends in the catch and returns null.
        if (this.isValidJson(jsonString)) {
            try {
                final JSONObject jsonObj = new JSONObject(jsonString);
                // getString throws when the key is missing, which is logged and leaves null; a
                // number value comes back as its text.
                target = jsonObj.getString(key);
            } catch (JSONException e) {
                Log.e("Yparser Error", e.getMessage());
                e.printStackTrace();
            }
        }
        return target;
    }

    /** Checks if a string contains a valid json tree **/
    public boolean isValidJson(String  jsonString) {
        // The text counts as valid if it parses as an object, or failing that as an array.
        try {
            new JSONObject(jsonString);
        } catch (JSONException ex) {
            try {
                new JSONArray(jsonString);
            } catch (JSONException e) {
                return false;
            }
        }
        return true;
    }

    /** Extract a json array from a json tree **/
    public JSONArray getJsonArray(String jsonString, String key) {

        JSONArray target = null;
        if (this.isValidJson(jsonString)) {
            try {
                final JSONObject jsonObj = new JSONObject(jsonString);
                // A missing key or a value that is not an array throws here and leaves null.
                target = jsonObj.getJSONArray(key);
            } catch (JSONException e) {
                Log.e("Yparser Error", e.getMessage());
                e.printStackTrace();
            }
        }
        return target;
    }
}
