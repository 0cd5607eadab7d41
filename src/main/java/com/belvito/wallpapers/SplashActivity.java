/*
 * Gets the app's config at launch. onCreate posts a SplashRunnable with the device's country code,
 * and requestConfig sends the package and country through ApiClient, with SplashApiCallback taking
 * the answer. A response body can be kept under the preference key "response" and read back later,
 * and parseConfig builds an AppConfig from a JSON body one field at a time. With ads on, an
 * interstitial is loaded and SplashAdRunnable is posted; otherwise proceed starts MainActivity at
 * once and finishes this activity. onRequestFailed shows a dialog with a listener for each button,
 * for cancel and for dismiss.
 */
package com.belvito.wallpapers;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Locale;

/**
 * The launcher: asks the server for this package's config, or starts from the last saved one.
 */
public class SplashActivity extends AppCompatActivity {
	final Handler handler = new Handler();
	InterstitialAd interstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Posting defers the work to the main looper until after onCreate has returned.
		handler.post(new SplashRunnable(this, Locale.getDefault().getCountry()));
	}

	void requestConfig(String pkg, String cc) {
		new ApiClient().service.sendHello(pkg, cc, new SplashApiCallback(this));
	}

	void saveResponse(String body) {
		BaseActivity.preferences(this).put("response", body);
	}

	String getSavedResponse() {
		return BaseActivity.preferences(this).get("response");
	}

	void parseConfig(String json) {
		ApiClient client = new ApiClient();
		AppConfig config = new AppConfig();
		config.setTitle(client.getJsonString(json, "title"));
		config.setSubtitle(client.getJsonString(json, "subtitle"));
		config.setUrl(client.getJsonString(json, "url"));
		config.setInstagram(client.getJsonString(json, "instagram"));
		config.setFacebook(client.getJsonString(json, "facebook"));
		config.setTwitter(client.getJsonString(json, "twitter"));
		config.setPrivacyUrl(client.getJsonString(json, "privacyUrl"));
		config.setWebsite(client.getJsonString(json, "website"));
		config.setEmail(client.getJsonString(json, "email"));
		// Boolean.parseBoolean gives true only for "true" in any case, so "TRUE" turns a flag on,
		// while "yes", "1" or a missing key (null) turns it off.
		config.setRateDialog(Boolean.parseBoolean(client.getJsonString(json, "rateDialog")));
		config.setNotifications(Boolean.parseBoolean(client.getJsonString(json, "notifications")));
		config.setShowAds(Boolean.parseBoolean(client.getJsonString(json, "showAds")));
		config.setPremium(Boolean.parseBoolean(client.getJsonString(json, "premium")));
		config.setCategories(BaseActivity.toStrings(client.getJsonArray(json, "categories")));

		if (config.showAds) {
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdListener(new SplashAdListener(this, config));
			interstitialAd.loadAd(new AdRequest.Builder().build());
			// The runnable runs on a later turn of the main looper, after loadAd has been called.
			handler.post(new SplashAdRunnable(this, config));
		} else {
			proceed(config);
		}
	}

	void proceed(AppConfig config) {
		startActivity(new Intent(this, MainActivity.class).putExtra("config", config));
		// Finishing keeps the back button from returning to the splash.
		finish();
	}

	void onRequestFailed() {
		new AlertDialog.Builder(this)
				.setMessage("Could not reach the server. Check your connection and try again later.")
				.setPositiveButton("OK", new SplashDialogPositiveListener(this))
				.setNegativeButton("Close", new SplashDialogNegativeListener(this))
				.setOnCancelListener(new SplashDialogCancelListener(this))
				.setOnDismissListener(new SplashDialogDismissListener(this))
				.show();
	}
}
