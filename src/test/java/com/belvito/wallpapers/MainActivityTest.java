/*
 * Runs Robolectric tests of the grid screen, built from a config with a title and two image URLs
 * on the Harness server. They check that both cells load and that a tap starts the pager with the
 * position, the full array and the config. They also check that the favorites item swaps in the
 * stored favorites, or shows a message when there are none, that the first item restores all
 * wallpapers, and that the store items open the market link or the web page.
 */
package com.belvito.wallpapers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private AppConfig config;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        String server = Harness.startServer();
        config = new AppConfig();
        config.setTitle("Title");
        config.setCategories(new String[]{server + "/images/red.png", server + "/images/blue.png"});
        main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("config", config)).setup().get();
    }

    @After
    public void tearDown() {
        Harness.stopServer();
    }

    private void clickDrawerItem(int identifier) {
        // Opening without animation and idling lets the RecyclerView lay out its rows;
        // findViewHolderForAdapterPosition returns null for a row that has not been laid out.
        main.drawer.getDrawerLayout().openDrawer(main.drawer.getSlider(), false);
        shadowOf(Looper.getMainLooper()).idle();
        main.drawer.getRecyclerView().findViewHolderForAdapterPosition(identifier - 1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void gridShowsTheWallpapersAndATapOpensThePager() throws Exception {
        GridView grid = main.findViewById(R.id.grid);
        assertEquals(2, grid.getAdapter().getCount());
        Harness.idleUntil(() -> grid.getChildCount() == 2
                && ((ImageView) grid.getChildAt(1).findViewById(R.id.image)).getDrawable() != null
                && grid.getChildAt(1).findViewById(R.id.progress).getVisibility() == View.GONE);

        // Clicks the second cell with position 1 and id 1.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent pager = shadowOf(main).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), pager.getComponent().getClassName());
        assertEquals(1, pager.getIntExtra("position", -1));
        assertArrayEquals(config.categories, pager.getStringArrayExtra("wallpapers"));
        assertNotNull(pager.getSerializableExtra("config"));
    }

    @Test
    public void drawerShowsTheFavoritesOrAllWallpapers() throws Exception {
        clickDrawerItem(2);
        Harness.idleUntil(() -> "No favorites found.".equals(Harness.snackbarText(main)));
        // With no favorites stored, the array is expected to stay unchanged.
        assertArrayEquals(config.categories, main.wallpapers);

        main.saveFavorites(new String[]{"favorite"}, main);
        clickDrawerItem(2);
        assertArrayEquals(new String[]{"favorite"}, main.wallpapers);
        assertEquals(1, main.gridAdapter.getCount());

        clickDrawerItem(1);
        assertArrayEquals(config.categories, main.wallpapers);
        assertEquals(2, main.gridAdapter.getCount());
    }

    @Test
    public void storeItemsOpenTheStorePage() {
        // Before checkActivities is turned on, Robolectric records a started intent whether or not
        // any activity can handle it.
        clickDrawerItem(3);
        assertEquals(Uri.parse("market://details?id=com.belvito.wallpapers"), shadowOf(main).getNextStartedActivity().getData());

        String page = "https://play.google.com/store/apps/details?id=com.belvito.wallpapers";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
        // From here on, starting an intent that no registered activity resolves throws
        // ActivityNotFoundException. Only the web page has been registered, so item 4 is expected
        // to end on that page.
        shadowOf(main.getApplication()).checkActivities(true);
        clickDrawerItem(4);
        assertEquals(Uri.parse(page), shadowOf(main).getNextStartedActivity().getData());
    }
}
