/*
 * Runs Robolectric tests of the pager screen, each against a fresh Harness server with three URLs,
 * the last of which names no file and gets a 404. WallpaperShadow records wallpapers instead of
 * setting them and is cleared before each test. The InterstitialAd used here reports loaded as
 * soon as loadAd is called, so showAds makes an ad ready at start. The tests cover the starting
 * page, the duplicate favorite, download and apply reaching the wallpaper manager, the failed
 * download message and closing.
 */
package com.belvito.wallpapers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.WallpaperManager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperShadow.class)
public class ImagePagerActivityTest {
    private AppConfig config;
    private String[] urls;

    @Before
    public void setUp() throws Exception {
        String server = Harness.startServer();
        urls = new String[]{server + "/images/red.png", server + "/images/blue.png", server + "/images/missing.png"};
        config = new AppConfig();
        config.setShowAds(true);
        config.setRateDialog(true);
        // The field is static, so a bitmap from an earlier test in the same JVM would otherwise
        // still be there.
        WallpaperShadow.bitmap = null;
    }

    @After
    public void tearDown() {
        Harness.stopServer();
    }

    private ImagePagerActivity open(int position) {
        return Robolectric.buildActivity(ImagePagerActivity.class, new Intent()
                .putExtra("wallpapers", urls).putExtra("position", position).putExtra("config", config)).setup().get();
    }

    /** Set on the home and the lock screen, the screens that ImagePagerActivity.wallpaperFlags(8) names. */
    private static boolean wallpaperSet() {
        // FLAG_SYSTEM | FLAG_LOCK is 1 | 2 = 3.
        return WallpaperShadow.bitmap != null && WallpaperShadow.which == (WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK);
    }

    @Test
    public void opensAtTheTappedImageAndLoadsItsPages() throws Exception {
        ImagePagerActivity pager = open(1);
        assertEquals(1, pager.viewPager.getCurrentItem());
        // The third URL has no file, and this toast text is expected before the pages are counted.
        Harness.idleUntil(() -> "Input/Output error".equals(ShadowToast.getTextOfLatestToast()));
        Harness.idleUntil(() -> {
            int loaded = 0;
            for (int i = 0; i < pager.viewPager.getChildCount(); i++) {
                ViewGroup page = (ViewGroup) pager.viewPager.getChildAt(i);
                if (((ImageView) page.findViewById(R.id.image)).getDrawable() != null
                        && page.findViewById(R.id.loading).getVisibility() == View.GONE) {
                    loaded++;
                }
            }
            // Starting at page 1 with ViewPager's default of one offscreen page on each side
            // creates all three pages; only the two existing images can finish loading.
            return pager.viewPager.getChildCount() == 3 && loaded == 2;
        });
    }

    @Test
    public void favoriteIsAddedOnceThenRefusedAsADuplicate() throws Exception {
        ImagePagerActivity pager = open(0);
        pager.findViewById(R.id.favorite).performClick();
        // The favorite is stored during the click itself, so it is checked before the looper runs.
        assertArrayEquals(new String[]{urls[0]}, pager.getFavorites(pager));
        Harness.idleUntil(() -> "Wallpaper added to favorites.".equals(Harness.snackbarText(pager)));

        pager.findViewById(R.id.favorite).performClick();
        assertArrayEquals(new String[]{urls[0]}, pager.getFavorites(pager));
        Harness.idleUntil(() -> "This wallpaper is already in your favorites.".equals(Harness.snackbarText(pager)));
    }

    @Test
    public void downloadSetsTheDeviceWallpaper() throws Exception {
        ImagePagerActivity pager = open(1);
        pager.findViewById(R.id.download).performClick();
        Harness.idleUntil(() -> wallpaperSet());
    }

    @Test
    public void failedDownloadShowsTheErrorSnackbar() throws Exception {
        ImagePagerActivity pager = open(2);
        pager.findViewById(R.id.download).performClick();
        Harness.idleUntil(() -> "There was an error downloading this wallpaper.".equals(Harness.snackbarText(pager)));
        assertNull(WallpaperShadow.bitmap);
    }

    @Test
    public void applySetsTheWallpaperShowsTheInterstitialAndLoadsTheNext() throws Exception {
        ImagePagerActivity pager = open(0);
        boolean[] closed = {false};
        // show() here calls onAdClosed synchronously, so closed[0] is already true when
        // performClick returns.
        pager.interstitialAd.setAdListener(new ImagePagerAdListener(pager) {
            @Override
            public void onAdClosed() {
                closed[0] = true;
                super.onAdClosed();
            }
        });
        // The ad is ready because setUp turned showAds on.
        assertTrue(pager.interstitialAd.isLoaded());
        pager.findViewById(R.id.apply).performClick();
        assertTrue(closed[0]);
        // The test expects the close handling to have loaded the next ad right away.
        assertTrue(pager.interstitialAd.isLoaded());
        Harness.idleUntil(() -> "Wallpaper applied.".equals(Harness.snackbarText(pager)));
        Harness.idleUntil(() -> wallpaperSet());
    }

    @Test
    public void closeFinishesThePager() {
        ImagePagerActivity pager = open(0);
        pager.findViewById(R.id.close).performClick();
        assertTrue(pager.isFinishing());
    }
}
