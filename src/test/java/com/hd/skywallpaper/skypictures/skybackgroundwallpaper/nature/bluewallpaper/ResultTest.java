/*
 * Covers the result screen raider, which opens after a wallpaper is set, and the cards screen
 * accrued that it can open. Each test starts the app afresh and reaches raider through openResult.
 * The tests steer what raider shows through stored prefs counters and router's static fields
 * adsAllowed and admobAd. They then check texts, visibilities, started intents and whether a
 * screen finishes. R.id.prone runs the prompt's action, R.id.phys is the second button and
 * R.id.lakshmigopal closes the screen.
 */
package com.hd.skywallpaper.skypictures.skybackgroundwallpaper.nature.bluewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ResultTest {
    /**
     * The started gallery activity; every openResult is launched from it.
     */
    private carb gallery;
    private SharedPreferences prefs;

    @Before
    public void startApp() {
        gallery = App.start();
        prefs = App.prefs();
    }

    /** Sets the selected wallpaper on the home screen, which opens the result screen. */
    private ActivityController<raider> openResult() {
        // Sets the selected picture as the home wallpaper through the dialog. App.open then fails
        // unless that set started raider.
        gallery.findViewById(R.id.tina).performClick();
        App.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.supposedly).performClick();
        return App.open(gallery, raider.class);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Each call consumes one started intent, so a second call returns the next intent or null.
     */
    private static Intent nextStarted(Activity screen) {
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Makes the store app (the "condition" package) the handler of the given link. */
    private void installStoreFor(String link) {
        // Registers a fake activity, store.Main, in the package named by "condition" as the
        // handler of the link, so the app can resolve the link to that package.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.name = "store.Main";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = prefs.getString("condition", "");
        info.activityInfo.packageName = info.activityInfo.applicationInfo.packageName;
        shadowOf(gallery.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), info);
    }

    /**
     * Checks that the link was sent explicitly to store.Main, not as a bare view intent.
     */
    private void assertStoreApp(String link, Intent opened) {
        assertEquals(Uri.parse(link), opened.getData());
        assertEquals(new ComponentName(prefs.getString("condition", ""), "store.Main"), opened.getComponent());
    }

    @Test
    public void promptFollowsTheOpenCounterTheAggregateShowsAndTheGate() {
        String rate = prefs.getString("ciara", "");
        String search = prefs.getString("adds", "");
        String moreApps = prefs.getString("exercising", "");
        // Four results in a row read rate, search, rate and more apps, each with the second button
        // shown. The other tests store set_or_save_count directly and get rate for 0, search for 1
        // and more apps for 3.
        for (String expected : new String[] {rate, search, rate, moreApps}) {
            raider result = openResult().get();
            assertEquals(expected, text(result, R.id.transexual));
            assertEquals(View.VISIBLE, result.findViewById(R.id.phys).getVisibility());
        }
        // The fifth result falls back to rate with the second button hidden, and shows the texts
        // stored under "successful" and "monuments".
        raider fifth = openResult().get();
        assertEquals(rate, text(fifth, R.id.transexual));
        assertEquals(View.GONE, fifth.findViewById(R.id.phys).getVisibility());
        assertEquals(prefs.getString("successful", "?"), text(fifth, R.id.faisal));
        assertEquals(prefs.getString("monuments", "?"), text(fifth, R.id.sportswear));

        // Four shows today on the aggregate placement turn the prompt to more apps. With no shows
        // and "karunamay" at 1, which a rate click stores, the prompt turns to search.
        prefs.edit().putLong(RouterTest.today("crazy", prefs.getString("suraj", "")), 4).commit();
        assertEquals(moreApps, text(openResult().get(), R.id.transexual));
        prefs.edit().putLong(RouterTest.today("crazy", prefs.getString("suraj", "")), 0).putLong("karunamay", 1).commit();
        assertEquals(search, text(openResult().get(), R.id.transexual));

        // With router's gate closed, the prompt falls back to rate and the second button is
        // hidden, whatever the counters say.
        router.adsAllowed = false;
        prefs.edit().putLong("karunamay", 0).commit();
        raider gateOff = openResult().get();
        assertEquals(rate, text(gateOff, R.id.transexual));
        assertEquals(View.GONE, gateOff.findViewById(R.id.phys).getVisibility());
    }

    @Test
    public void rateAsksForAReviewThenOpensTheStoreAndBackCloses() {
        raider result = openResult().get();
        // A rate click stores "karunamay" as 1, shows a toast and opens the web link built from
        // "ganaka" and the package name.
        result.findViewById(R.id.prone).performClick();
        App.idle();
        assertEquals(1, prefs.getLong("karunamay", 0));
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertEquals(Uri.parse(prefs.getString("ganaka", "") + result.getPackageName()), nextStarted(result).getData());
        // The second read proves that exactly one intent was started.
        assertNull("the store opens once", nextStarted(result));

        // After rating, the second button reads BACK and finishes the screen.
        Button back = result.findViewById(R.id.phys);
        assertEquals("BACK", back.getText().toString());
        back.performClick();
        assertTrue(result.isFinishing());

        String storeLink = prefs.getString("ladyboy", "") + result.getPackageName();
        installStoreFor(storeLink);
        // Resetting both counters brings the rate prompt back. With the store app installed, the
        // link from the other prefix key goes to that app explicitly.
        prefs.edit().putLong("karunamay", 0).putLong("set_or_save_count", 0).commit();
        raider again = openResult().get();
        again.findViewById(R.id.prone).performClick();
        App.idle();
        assertStoreApp(storeLink, nextStarted(again));
    }

    @Test
    public void searchOpensTheStudioLinkAndMoreAppsOpensTheCards() {
        // A count of 1 gives the search prompt, whose link joins "violating" with the id stored
        // under "servers".
        prefs.edit().putLong("set_or_save_count", 1).commit();
        raider search = openResult().get();
        search.findViewById(R.id.prone).performClick();
        assertEquals(Uri.parse(prefs.getString("violating", "") + prefs.getString("servers", "")), nextStarted(search).getData());
        // Storing 4711 as the id switches the prefix to the one under "satyanarayan". The same
        // screen is clicked again without reopening it.
        prefs.edit().putString("servers", "4711").commit();
        search.findViewById(R.id.prone).performClick();
        assertEquals(Uri.parse(prefs.getString("satyanarayan", "") + "4711"), nextStarted(search).getData());

        // A count of 3 gives more apps, whose action opens accrued.
        prefs.edit().putLong("set_or_save_count", 3).commit();
        raider moreApps = openResult().get();
        moreApps.findViewById(R.id.prone).performClick();
        App.open(moreApps, accrued.class);
    }

    @Test
    public void otherButtonShowsAnAdOrClosesAndCloseCloses() {
        raider result = openResult().get();
        // With ads allowed, the second button shows one ad on the "improved" placement and keeps
        // the screen open.
        result.findViewById(R.id.phys).performClick();
        App.idle();
        assertFalse(result.isFinishing());
        assertEquals(1, router.todayShowCount(result, prefs.getString("improved", "")));

        // With the gate closed, the same button just finishes the screen.
        router.adsAllowed = false;
        result.findViewById(R.id.phys).performClick();
        assertTrue(result.isFinishing());

        raider other = openResult().get();
        other.findViewById(R.id.lakshmigopal).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void returningAfterAnActionClosesAndAnyOtherReturnPreloads() {
        // router.admobAd is emptied before the return. A plain pause and resume then loads a new
        // ad and leaves the screen open.
        ActivityController<raider> result = openResult();
        router.admobAd = null;
        result.pause().resume();
        App.idle();
        assertFalse(result.get().isFinishing());
        assertNotNull(router.admobAd);

        // "multicast" records what last took the user away. When it matches one of these three
        // stored values, returning finishes the screen. Router writes the "official" value on a
        // show, and opening the cards writes the "deleted" one.
        for (String left : new String[] {"official", "previously", "deleted"}) {
            ActivityController<raider> again = openResult();
            prefs.edit().putString("multicast", prefs.getString(left, "?")).commit();
            again.pause().resume();
            assertTrue(left, again.get().isFinishing());
        }
    }

    @Test
    public void moreAppsShowsTheCardsAndOpensTheirLinks() {
        prefs.edit().putLong("set_or_save_count", 3).commit();
        raider result = openResult().get();
        result.findViewById(R.id.prone).performClick();
        accrued cards = App.open(result, accrued.class).get();

        // Opening the cards stored the "deleted" value under "multicast", which the return check
        // reads.
        assertEquals(prefs.getString("deleted", "?"), prefs.getString("multicast", ""));
        assertEquals(prefs.getString("abhimani", "?"), text(cards, R.id.summit));
        assertEquals(prefs.getString("partisan", "?"), text(cards, R.id.massacre));
        assertEquals(prefs.getString("directed", "?"), text(cards, R.id.kinky));
        // The card area's background is opaque black.
        assertEquals(0xFF000000, ((ColorDrawable) cards.findViewById(R.id.riches).getBackground()).getColor());

        // The first card opens a web link; the second opens the store app once a handler is
        // installed.
        cards.findViewById(R.id.multiplied).performClick();
        assertEquals(Uri.parse(prefs.getString("ganaka", "") + prefs.getString("refunds", "")), nextStarted(cards).getData());
        String storeLink = prefs.getString("ladyboy", "") + prefs.getString("itinerary", "");
        installStoreFor(storeLink);
        cards.findViewById(R.id.unnat).performClick();
        assertStoreApp(storeLink, nextStarted(cards));

        // R.id.aggressive finishes the cards screen; the screen is then opened again to try the
        // other close control.
        cards.findViewById(R.id.aggressive).performClick();
        assertTrue(cards.isFinishing());
        result.findViewById(R.id.prone).performClick();
        accrued again = App.open(result, accrued.class).get();
        // Collects every view whose text is "Close", drops R.id.aggressive and clicks the first
        // remaining one, which must also finish the screen.
        ArrayList<View> closeControls = new ArrayList<>();
        again.getWindow().getDecorView().findViewsWithText(closeControls, "Close", View.FIND_VIEWS_WITH_TEXT);
        closeControls.remove(again.findViewById(R.id.aggressive));
        closeControls.get(0).performClick();
        assertTrue(again.isFinishing());
    }
}
