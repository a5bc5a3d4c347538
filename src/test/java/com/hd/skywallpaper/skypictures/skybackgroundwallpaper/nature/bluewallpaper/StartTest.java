/*
 * Launches the app under Robolectric via App.start, then checks the preferences from App.prefs and
 * the activity's gallery.
 */
package com.hd.skywallpaper.skypictures.skybackgroundwallpaper.nature.bluewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherOpensGalleryWithBundledSettings() {
        carb activity = App.start();
        SharedPreferences prefs = App.prefs();
        assertEquals("drawable", prefs.getString("zelda", ""));
        assertFalse(prefs.getString("manpower", "").isEmpty());
        // The ad router is primed: each placement has its october value, the first slot is loaded.
        long october = prefs.getLong("october" + prefs.getString("ramkumar", ""), 0);
        // A missing "tilak" makes Long.parseLong throw, erroring the test before the assertion.
        assertTrue(october >= 1 && october <= Long.parseLong(prefs.getString("tilak", "")));
        assertNotNull(router.admobAd);

        Gallery gallery = activity.findViewById(R.id.messiah);
        assertEquals(3, gallery.getCount());
        // The cast throws ClassCastException unless the selected view is an ImageView.
        assertNotNull(((ImageView) gallery.getSelectedView()).getDrawable());
    }
}
