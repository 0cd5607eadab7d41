/*
 * One API call, a POST with pkg and cc query parameters, whose JSON reply arrives through the
 * Callback.
 */
package com.belvito.wallpapers;

import com.google.gson.JsonElement;

import retrofit.Callback;
import retrofit.http.POST;
import retrofit.http.Query;

public interface ApiService {

    @POST("/api/v1/hello")
    void sendHello(@Query("pkg") String pkg, @Query("cc") String cc, Callback<JsonElement> cb);

}
