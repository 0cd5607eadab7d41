package com.belvito.wallpapers;

import retrofit.RequestInterceptor;

/**
 * Runs on every request built by ApiClient's RestAdapter.
 */
final class CookieInterceptor implements RequestInterceptor {

    @Override
    public void intercept(RequestFacade request) {

        // Attach the session cookie when one is set
        if (ApiClient.cookie != null && ApiClient.cookie.length() > 0) {
            request.addHeader("Cookie", ApiClient.cookie);
        }

    }
}
