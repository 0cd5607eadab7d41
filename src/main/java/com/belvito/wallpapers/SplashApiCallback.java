/*
 * Handles the reply to the config request. On success it takes the raw response body, saves it and
 * parses it as config. On failure it parses the previously saved body instead, and reports the
 * failure only when none is stored. The raw Callback type makes success receive an Object, which
 * is then cast to JsonElement.
 */
package com.belvito.wallpapers;

import android.util.Log;

import com.google.gson.JsonElement;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

class SplashApiCallback implements Callback {

	final SplashActivity activity;
	
	SplashApiCallback(SplashActivity activity) {
		this.activity = activity;
	}
	
	public void handleResponse(JsonElement json, Response response) {
	    
	    // The raw bytes are decoded with the platform's default charset.
	    String body = new String(((TypedByteArray)response.getBody()).getBytes());

	    activity.saveResponse(body);
	    activity.parseConfig(body);
		
	}

	@Override
	public void failure(RetrofitError retrofitError) {
		retrofitError.printStackTrace();
        Log.e("Fail", "Fail");
        String existingData = activity.getSavedResponse();
		// Null or empty saved data counts as nothing stored.
		if (existingData != null && !existingData.isEmpty()) {
            activity.parseConfig(existingData);
            return;
        }
        activity.onRequestFailed();
	}

	@Override
    public void success(Object o, Response response) {
		this.handleResponse((JsonElement) o, response);
    }

}
