/*
 * Tests router's ad slots through its static methods. A slot spec is eight comma-separated fields
 * parsed by ParsedConfig. selectAndLoad walks up to three placement/spec pairs and loads the first
 * usable slot. requestShow shows the loaded slot or, with nothing loaded, loads and shows at once.
 * Daily counters live in the shared prefs under keys built by today(), so tests set or read them
 * directly. The private listeners that router gives each network are fetched by reflection to play
 * clicks and load errors.
 */
package com.hd.skywallpaper.skypictures.skybackgroundwallpaper.nature.bluewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.unity3d.ads.IUnityAdsShowListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class RouterTest {
    /**
     * Fields in order: max shows, max clicks, october cap, wait, ratio, the arivoli field, network
     * type and unit id. These three specs allow 5 shows and 5 clicks, with wait 0 and a show on
     * every request.
     */
    private static final String ADMOB = "5, 5, 100, 0, 1, 0, AdMob, ca-app-pub-1/1";
    private static final String FACEBOOK = "5, 5, 100, 0, 1, 0, facebook, 11_22";
    private static final String UNITY = "5, 5, 100, 0, 1, 0, unity, 123#place";
    private carb activity;
    private SharedPreferences prefs;

    @Before
    public void startApp() {
        activity = App.start();
        prefs = App.prefs();
    }

    /**
     * java.sql.Date prints yyyy-mm-dd; without the dashes, the key is the counter, eight date
     * digits and the placement. "crazy" counts shows and "students" counts clicks, as the cap
     * checks below show.
     */
    static String today(String counter, String placement) {
        return counter + new java.sql.Date(System.currentTimeMillis()).toString().replace("-", "") + placement;
    }

    private long shows(String placement) {
        return router.todayShowCount(activity, placement);
    }

    /** A listener the router hands to an ad network, taken to play the network's part. */
    @SuppressWarnings("unchecked")
    private static <T> T networkListener(String name) throws Exception {
        Field field = router.class.getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(null);
    }

    /**
     * Idling lets load callbacks posted to the main looper run before the result is checked.
     */
    private boolean load(String one, String two, String three) {
        boolean started = router.selectAndLoad(activity, "p1", one, "p2", two, "p3", three, false);
        App.idle();
        return started;
    }

    private boolean request(String one, String two, String three) {
        boolean result = router.requestShow(activity, "p1", one, "p2", two, "p3", three);
        App.idle();
        return result;
    }

    @Test
    public void slotSpecParsesEightFieldsOrNothing() {
        // Spaces are stripped inside numbers ("2 0" reads as 20), a ratio of 0 reads as 1, the
        // type is lower-cased, the unit id is trimmed and a ninth field is ignored.
        ParsedConfig slot = new ParsedConfig(" 1, 2 0, 3, 4, 0, 6, AdMob , ab#c ,extra");
        assertEquals(1, slot.maxShows);
        assertEquals(20, slot.maxClicks);
        assertEquals(3, slot.octoberCap);
        assertEquals(4, slot.wait);
        assertEquals(1, slot.ratio);
        assertEquals(6, slot.arivoli);
        assertEquals("admob", slot.type);
        assertEquals("ab#c", slot.unitId);
        // An empty id, a letter in any number or a blank number rejects the whole spec: every
        // number is 0 and both strings are empty.
        for (String bad : new String[] {"1, 2, 3, 4, 5, 6, admob,,", "1, x, 3, 4, 5, 6, admob, id",
                "1, 2, 3, , 5, 6, admob, id", "1, 2, 3, 4,  , 6, admob, id", "1, 2, 3, x, 5, 6, admob, id",
                "1, 2, 3, 4, x, 6, admob, id", "1, 2, 3, 4, 5, x, admob, id"}) {
            ParsedConfig empty = new ParsedConfig(bad);
            assertEquals(bad, 0, empty.maxShows + empty.maxClicks + empty.octoberCap + empty.wait + empty.ratio + empty.arivoli);
            assertEquals(bad, "", empty.type + empty.unitId);
        }
    }

    @Test
    public void selectionTakesTheFirstSlotWithAnIdUnderItsCaps() {
        String capped = "2, 1, 100, 0, 1, 0, admob, ca-app-pub-1/1";
        String oneClick = "5, 1, 100, 0, 1, 0, facebook, 11_22";
        // p1 is at its 2 shows and p2 at its 1 click, so selection skips both and loads the unity
        // slot of p3.
        prefs.edit().putLong(today("crazy", "p1"), 2).putLong(today("students", "p2"), 1).commit();
        assertTrue(load(capped, oneClick, UNITY));
        // The slot that loaded shows at once, with no load in between.
        assertTrue(router.requestShow(activity, "p1", capped, "p2", oneClick, "p3", UNITY));
        assertEquals(1, shows("p3"));
        App.idle();

        // Back under its cap, p1 loads, and its show brings p1 to 2.
        prefs.edit().putLong(today("students", "p1"), 0).putLong(today("crazy", "p1"), 1).commit();
        assertTrue(load(capped, "", ""));
        assertTrue(request(capped, "", ""));
        assertEquals(2, shows("p1"));

        // p1 is capped again, the second spec lacks an id and the third allows 0 shows. Nothing
        // loads, and a request shows nothing.
        assertFalse(load(capped, "5, 5, 100, 0, 1, 0, admob", "0, 5, 100, 0, 1, 0, unity, 123#place"));
        assertFalse(request(capped, "", ""));
        assertEquals(2, shows("p1"));
    }

    @Test
    public void showOnLoadCountsShowsAndClicksForEachNetwork() throws Exception {
        String aggregate = prefs.getString("suraj", "");
        String[] specs = {ADMOB, FACEBOOK, UNITY};
        for (int i = 0; i < specs.length; i++) {
            // Cleared so the check below sees the value router writes on each show.
            prefs.edit().putString("multicast", "").commit();
            assertTrue(request(specs[i], "", ""));
            assertEquals(specs[i], i + 1, shows("p1"));
            assertEquals(i + 1, shows(aggregate));
            assertEquals(prefs.getString("official", "?"), prefs.getString("multicast", ""));
        }

        // One click per network lands on both p1 and the aggregate placement, giving 3 each.
        FullScreenContentCallback admob = networkListener("adRequestCallback");
        admob.onAdClicked();
        InterstitialAdListener facebook = networkListener("facebookAdListener");
        facebook.onAdClicked(null);
        IUnityAdsShowListener unity = networkListener("unityShowListener");
        unity.onUnityAdsShowClick("place");
        assertEquals(3, prefs.getLong(today("students", "p1"), 0));
        assertEquals(3, prefs.getLong(today("students", aggregate), 0));
    }

    @Test
    public void loadedAdShowsOnlyWhereWaitRatioAndOctoberAllow() {
        // Wait 2 and ratio 3: requests 1 and 2 are skipped, the 3rd shows and then every 3rd after
        // it, giving counts 0, 0, 1, 1, 1, 2.
        String everyThirdAfterTwo = "9, 9, 100, 2, 3, 0, admob, ca-app-pub-1/1";
        load(everyThirdAfterTwo, "", "");
        long[] expected = {0, 0, 1, 1, 1, 2};
        for (long count : expected) {
            request(everyThirdAfterTwo, "", "");
            assertEquals(count, shows("p1"));
        }

        // "october" plus the placement, with no date, is compared with the cap: 5 against a cap of
        // 5 blocks the show, 5 against 6 allows it.
        prefs.edit().putLong("october" + "p1", 5).commit();
        String octoberBound5 = "9, 9, 5, 0, 1, 0, admob, ca-app-pub-1/1";
        load(octoberBound5, "", "");
        assertFalse(request(octoberBound5, "", ""));
        assertEquals(2, shows("p1"));
        request("9, 9, 6, 0, 1, 0, admob, ca-app-pub-1/1", "", "");
        assertEquals(3, shows("p1"));
    }

    @Test
    public void noFillErrorsMoveToTheNextSlot() throws Exception {
        load(ADMOB, FACEBOOK, UNITY);
        InterstitialAdLoadCallback admob = networkListener("admobLoadCallback");
        // Error code 0 leaves the slot in place. Code 3 marks p1 with 9999 shows today, over any
        // cap, so selection moves to the facebook slot; its error 1001 marks p2 the same way.
        admob.onAdFailedToLoad(new LoadAdError(0, "internal error"));
        App.idle();
        assertEquals(0, shows("p1"));

        admob.onAdFailedToLoad(new LoadAdError(3, "no fill"));
        App.idle();
        assertEquals(9999, shows("p1"));
        InterstitialAdListener facebook = networkListener("facebookAdListener");
        facebook.onError(null, new com.facebook.ads.AdError(1001, "no fill"));
        App.idle();
        assertEquals(9999, shows("p2"));

        // The third slot is the one loaded now: it shows without another load.
        router.requestShow(activity, "p1", ADMOB, "p2", FACEBOOK, "p3", UNITY);
        assertEquals(1, shows("p3"));
    }
}
