/*
 * Resolves the manifest's launcher activity, runs it through its full lifecycle, then idles the
 * main looper until it either starts another activity or shows an alert dialog. A dialog ends the
 * run with its message printed. Otherwise the started intent builds MainActivity, and its toolbar
 * texts, its wallpaper array and its drawer item names are printed.
 */
package com.belvito.wallpapers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;

import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.Nameable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The app's start, with Robolectric as its host: launches what the manifest launches, lets its
 * config request run against api.endpoint, starts the activity that it asks for and prints what the
 * screen then shows. Not a test (surefire's default run skips the name):
 * mvn -q test -Dtest=AppStart -Dapi.endpoint=http://127.0.0.1:8080/
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // A one-element array, because the lambda below may only capture effectively final locals
        // and has to hand back the intent it finds.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns from Robolectric's queue, so the
        // result is kept here rather than fetched again.
        Harness.idleUntil(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null
                || ShadowAlertDialog.getLatestAlertDialog() != null);
        if (next[0] == null) {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            System.out.println("Dialog: " + shadowOf(dialog).getMessage());
            return;
        }
        // The cast assumes the splash started MainActivity; any other activity throws
        // ClassCastException here.
        MainActivity main = (MainActivity) Robolectric.buildActivity(
                Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0]).setup().get();
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        System.out.println("Title: " + toolbar.getTitle() + "\nSubtitle: " + toolbar.getSubtitle());
        for (String wallpaper : main.wallpapers) {
            System.out.println("Wallpaper: " + wallpaper);
        }
        for (IDrawerItem item : main.drawer.getDrawerItems()) {
            System.out.println("Drawer: " + ((Nameable) item).getName().getText());
        }
    }
}
