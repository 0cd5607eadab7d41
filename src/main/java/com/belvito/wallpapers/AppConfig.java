/*
 * Holds the app's settings as plain fields written through setters, with no logic of its own. Each
 * setter stores its argument unchanged, and other classes read the package-private fields
 * directly. The primitive flags default to false, and the strings and categories stay null until
 * set.
 */
package com.belvito.wallpapers;

import java.io.Serializable;

public class AppConfig implements Serializable {
	String title;
	String subtitle;
	String url;
	String instagram;
	String facebook;
	String twitter;
	String privacyUrl;
	boolean rateDialog;
	String website;
	boolean notifications;
	boolean showAds;
	String email;
	/**
	 * Used by the drawer's item 1 as the grid's image list.
	 */
	String[] categories;
	/**
	 * Boxed, unlike the other flags, so it stays null until setPremium is called, and unboxing it
	 * before then throws NullPointerException.
	 */
	Boolean premium;
	public void setTitle(String title) {
		this.title = title;
	}
	public void setShowAds(boolean showAds) {
		this.showAds = showAds;
	}
	public void setCategories(String[] categories) {
		this.categories = categories;
	}
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}
	public void setRateDialog(boolean rateDialog) {
		this.rateDialog = rateDialog;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public void setNotifications(boolean notifications) {
		this.notifications = notifications;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setPremium(boolean premium) {
		this.premium = premium;
	}
	public void setPrivacyUrl(String privacyUrl) {
		this.privacyUrl = privacyUrl;
	}
	public void setTwitter(String twitter) {
		this.twitter = twitter;
	}
	public void setFacebook(String facebook) {
		this.facebook = facebook;
	}
	public void setInstagram(String instagram) {
		this.instagram = instagram;
	}
	public void setWebsite(String website) {
		this.website = website;
	}
}
