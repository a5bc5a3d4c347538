/*
 * Picks, loads and shows interstitial ads from AdMob, Audience Network or Unity Ads for a
 * placement, choosing the first of three configured slots that is still under its daily show and
 * click caps. australian fills the shared preferences from a bundled raw resource. initialize then
 * reads SDK type names, placement keys and numbers from those preferences. start applies the
 * stored settings JSON, begins the first load and, when online, compares a Firebase Realtime
 * Database version number to decide whether to pull newer settings. loadSlot records the chosen
 * slot in static fields that the SDK callbacks read to mark an ad loaded, optionally show it
 * through skipShow and showLoadedAd, count clicks and rerun selection after certain load errors.
 * All state is static and shared across activities, and daily counters live under preference keys
 * that embed the current date.
 */
package com.hd.skywallpaper.skypictures.skybackgroundwallpaper.nature.bluewallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.Random;

/**
 * Every field and method is static, so the process has one selection state and, through the
 * loading flag, at most one ad load in flight at a time.
 */
public class router {

    /**
     * Config keys, the settings JSON, the version number and every show, click and skip counter
     * live in this one preferences file, always opened with mode 0 (MODE_PRIVATE).
     */
    private static final String PREFS_NAME = "pravaltarachand";

    /**
     * Set when an AdMob load succeeds. It is cleared when the ad starts showing, when a load fails
     * and at the start of every loadSlot, and isLoaded treats null as not loaded.
     */
    public static com.google.android.gms.ads.interstitial.InterstitialAd admobAd;
    private static com.facebook.ads.InterstitialAd facebookAd;
    /**
     * Both Unity strings come from splitting the slot id on '#' in loadSlot and stay empty when
     * the id does not split into exactly two parts.
     */
    private static String unityPlacement = "";
    private static String unityGameId = "";
    /**
     * initialize sets this to true, and each applySettings call then replaces it with a fresh
     * random draw against the settings' beacon percentage.
     */
    public static boolean adsAllowed;

    /**
     * adUnitId and adType describe the slot that loadSlot last started, and isLoaded compares
     * requests against them. adOne to adThree keep the slot configs from the last selectAndLoad
     * call so failure callbacks can retry with them.
     */
    private static String adUnitId, adOne, adTwo, adThree, errorSuffix, emptyDefault;
    /**
     * bestAd is the candidate of selectAndLoad. selectedAd is shared by both selection methods and
     * is overwritten by whichever ran last.
     */
    private static ParsedConfig bestAd,selectedAd;
    /**
     * The slot of the load in flight. The load callbacks read its type and skip parameters, so a
     * show-on-load uses the slot that was loaded, not a later selection.
     */
    private static ParsedConfig chosenAd;
    private static String adType;
    /**
     * The three type names are read from preferences in initialize, and a slot's type is compared
     * with them to pick the SDK. A type matching none of them reaches only the debug toast
     * branches.
     */
    private static String jairamValue, admobType, facebookType, unityType;
    private static Context appContext, toastContext;
    /**
     * loading blocks a second load until a callback clears it. showInProgress blocks a second show
     * until a show callback clears it.
     */
    private static boolean loading, adPending, showInProgress, debugMode, admobLoaded, unityLoaded;
    /**
     * activityRef serves the Firebase callbacks. currentActivity is the activity whose preferences
     * the SDK callbacks write counters to.
     */
    private static Activity activityRef, lastActivity, adActivity, currentActivity;
    private static String dash, placement;
    private static SharedPreferences prefs;
    /**
     * storedMenu mirrors the "whats" version in preferences, and remoteMenu is the version read
     * from the database.
     */
    private static Long storedMenu, remoteMenu;
    private static long arivoliValue, defaultMenu;
    private  static boolean showOnLoad;
    private static AdRequest adRequest;
    /**
     * Copied from the showing argument of loadSlot. The load callbacks read it to decide whether
     * to show the ad as soon as it arrives, and failure retries pass it on.
     */
    private static boolean showWhenLoaded;

    /**
     * Load results for AdMob requests started by loadSlot.
     */
    private static InterstitialAdLoadCallback admobLoadCallback = new InterstitialAdLoadCallback() {
        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            Log.i("nabhij",loadAdError.getMessage());
            // Dropping the handle makes isLoaded report not loaded, so a later requestShow starts
            // a fresh load.
            admobAd = null;
            // This must happen before the retry below, otherwise loadSlot would see a load still
            // in flight and return without loading anything.
            loading = false;
            // For these two codes, today's show count for the placement is set to 9999, so
            // the daily cap in selectAndLoad rejects it for any cap of 9999 or less. Selection
            // then reruns over the same three slots, which moves on to the next slot. The retries
            // stop once every slot fails its caps or the random gate is off.
            if (loadAdError.getCode() == 3 || loadAdError.getCode() == 1) {
                // currentActivity was set by loadSlot (or requestShow) before the load began, so
                // the counter lands in the same preferences file that selection reads.
                SharedPreferences prefs = currentActivity.getSharedPreferences(PREFS_NAME, 0);
                SharedPreferences.Editor ed = prefs.edit();
                java.sql.Date date = new java.sql.Date(System.currentTimeMillis());
                // java.sql.Date.toString yields the yyyy-mm-dd form. With the dashes removed, the
                // key matches the one that todayShowCount builds for the same day.
                String calDate = date.toString();
                if (calDate == null) {
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    java.util.Date d = new java.util.Date();
                    calDate = df.format(d);
                }

                ed.putLong("crazy" + calDate.replace("-", "") + placement, 9999);
                ed.apply();
                selectAndLoad(currentActivity, keyOne, adOne, keyTwo, adTwo, keyThree, adThree, showWhenLoaded);
            }
        }

        @Override
        public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {

            loading = false;
            // Stored before any show, because showLoadedAd reads admobAd and does nothing if it is
            // null.
            admobAd = interstitialAd;
            // isLoaded returns this flag for AdMob. It stays true after the show, but the null
            // admobAd check in isLoaded comes first.
            admobLoaded = true;

            // Without this callback, show, dismiss and click events would not reach
            // adRequestCallback, and showInProgress would stay true and block every later show.
            admobAd.setFullScreenContentCallback(adRequestCallback);

            // With show-on-load, skipShow decides whether this request is one that shows. False
            // means show now.
            if (showWhenLoaded) {
                // show on load
                prefs = currentActivity.getSharedPreferences(PREFS_NAME, 0);
                // skipShow increments the placement's all-time attempt counter on every call, so
                // even an arrival that does not show moves the show pattern forward.
                if (!skipShow(currentActivity, placement,chosenAd.wait, chosenAd.ratio, chosenAd.octoberCap)) {
                    showLoadedAd(currentActivity, chosenAd.type, placement);
                }
            }
        }
    };

    /**
     * Returns true only when the last started load matches the requested type and unit id and the
     * matching SDK handle says an ad is ready. It also records the activity for later callbacks.
     * For example, if the last load was an AdMob slot and the request is for a Facebook slot, it
     * returns false and requestShow starts a new load.
     */
    private static boolean isLoaded(Activity activity, String type, String id) {
        currentActivity = activity;
        // adType is null before any load and after a selection that found no eligible slot, so
        // nothing counts as loaded then.
        if (adType == null) return false;
        if (!adType.equals(type)) return false;
        if (!adUnitId.equals(id)) return false;
        if (adActivity == null) return false;
        if (activity == null) return false;

        try {
            // loadCount stays 0 until loadSlot has run once after initialize, so nothing counts as
            // loaded before that.
            if (loadCount == 0) return false;
            if (type.equals(admobType)) {
                if (admobAd == null) {
                    return false;
                }
                return admobLoaded;
            }
            if (type.equals(facebookType)) {
                if (facebookAd == null) return false;
                // Audience Network keeps no local loaded flag, so the SDK is asked directly.
                return facebookAd.isAdLoaded();
            }
            if (type.equals(unityType)) {
                // unityShowListener is created only when loadSlot parsed a two-part Unity id, so a
                // null listener means no valid Unity load was started.
                if (unityShowListener == null) return false;
                return unityLoaded;
            }
            return false;
        } catch (Exception e) {
            Log.e("covington", e.getMessage()+errorSuffix);
            if(debugMode)Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
        }
        return false;
    }

    private static int loadCount;
    /**
     * Shows the ready ad of the given type and raises today's show counts before display. For
     * example, the second show on a placement leaves its "crazy" count at 2, which selection
     * compares with maxShows. If a show is already in progress it returns after copying "official"
     * to "multicast" but before counting.
     */
    private static void showLoadedAd(Activity activity, String type, String placement) {

        SharedPreferences prefs = activity.getSharedPreferences(PREFS_NAME, 0);
        // Set before any show so that click callbacks credit this placement and lastPlacement
        // reports it.
        clickKey = placement;
        try {
            // Read once here and written to "multicast" in each SDK branch below, before the
            // in-progress guard.
            String shareText = prefs.getString("official", emptyDefault);

            if (type.equals(admobType)) {
                if (admobAd != null) {
                    prefs.edit().putString("multicast", shareText).apply();
                    // Only one show may run at a time. The show callbacks reset this flag, and
                    // nothing else here does except initialize.
                    if (showInProgress) return;
                    showInProgress = true;
                    SharedPreferences.Editor ed = prefs.edit();
                    Date date = new Date(System.currentTimeMillis());
                    String calDate = date.toString();
                    if (calDate == null) {
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                        java.util.Date d = new java.util.Date();
                        calDate = df.format(d);
                    }
                    String dateCountStr = "crazy" + calDate.replace("-", "") + placement;
                    // The per-placement daily count that todayShowCount reads for the slot caps.
                    ed.putLong(dateCountStr, prefs.getLong(dateCountStr, 0L) + 1);

                    // A second daily count is kept under the key whose name is stored at "suraj",
                    // so every placement also adds to that aggregate.
                    dateCountStr = "crazy" + calDate.replace("-", "") +prefs.getString("suraj", emptyDefault);
                    ed.putLong(dateCountStr, prefs.getLong(dateCountStr, 0L) + 1);

                    ed.apply();
                    // The handle stays set until onAdShowedFullScreenContent clears it.
                    admobAd.show(activity);
                }
            } else if (type.equals(facebookType)) {
                if (facebookAd != null) {
                    prefs.edit().putString("multicast", shareText).apply();
                    if (showInProgress) return;
                    showInProgress = true;
                    SharedPreferences.Editor ed = prefs.edit();
                    Date date = new Date(System.currentTimeMillis());
                    String calDate = date.toString();
                    if (calDate == null) {
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                        java.util.Date d = new java.util.Date();
                        calDate = df.format(d);
                    }
                    String dateCountStr = "crazy" + calDate.replace("-", "") + placement;
                    ed.putLong(dateCountStr, prefs.getLong(dateCountStr, 0L) + 1);

                    dateCountStr = "crazy" + calDate.replace("-", "") +prefs.getString("suraj", emptyDefault);
                    ed.putLong(dateCountStr, prefs.getLong(dateCountStr, 0L) + 1);

                    ed.apply();
                    facebookAd.show();
                }
            } else if (type.equals(unityType)) {
                // The Unity branch checks no ad handle. It shows the placement id parsed by the
                // last Unity loadSlot with the listener created there.
                prefs.edit().putString("multicast", shareText).apply();
                if (showInProgress) return;
                showInProgress = true;
                SharedPreferences.Editor ed = prefs.edit();
                Date date = new Date(System.currentTimeMillis());
                String calDate = date.toString();
                if (calDate == null) {
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    java.util.Date d = new java.util.Date();
                    calDate = df.format(d);
                }
                String dateCountStr = "crazy" + calDate.replace("-", "") + placement;
                ed.putLong(dateCountStr, prefs.getLong(dateCountStr, 0L) + 1);

                dateCountStr = "crazy" + calDate.replace("-", "") +prefs.getString("suraj", emptyDefault);
                ed.putLong(dateCountStr, prefs.getLong(dateCountStr, 0L) + 1);

                ed.apply();
                UnityAds.show(activity, unityPlacement, new UnityAdsShowOptions(), unityShowListener);
            }
            else {
                // A type matching none of the three names only produces a toast in debug mode and
                // counts nothing.
                if(debugMode)Toast.makeText(appContext, prefs.getString("folders", emptyDefault), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Log.e("covington", e.getMessage());
            if(debugMode)Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Main entry point. initialize must run first, because it sets emptyDefault, the three type
     * names and defaultMenu, and everything after reads them. A slot is chosen from the locally
     * stored settings before the network check, so ads still run offline. When connected, the
     * remote "menu" version is compared with the stored one.
     */
    public static void start(Activity activity, boolean showOnLoad) {
        initialize(activity);
        SharedPreferences prefs = activity.getSharedPreferences(PREFS_NAME, 0);

        // Must be stored before applySettings below, because applySettings passes showOnLoad to
        // the first selectAndLoad.
        router.showOnLoad = showOnLoad;
        // Kept for the asynchronous database callbacks, which run after this method has returned.
        activityRef = activity;

        Gson gson = new Gson();

        storedMenu = 0L;
        // A version is read only when the settings JSON exists. If "manpower" is absent,
        // storedMenu stays 0 and the defaults are seeded below.
        if (!prefs.getString("manpower", emptyDefault).equals(emptyDefault))
            storedMenu = prefs.getLong("whats", 0L);

        if (storedMenu == 0L) {
            // Writes the settings JSON built from bundled values and stores defaultMenu as its
            // version, so the next start reads "whats" directly.
            seedDefaultSettings(activity);
            storedMenu = defaultMenu;
        }

        // Runs the random gate and starts the first load from local settings, which is why the
        // offline return below still leaves an ad loading.
        applySettings(activity);

        if (!isConnected(activity)) {
            return;
        }

        try {

            // Cleared so that a value from an earlier start is never compared in this run's
            // callback.
            remoteMenu = null;
            FirebaseApp.initializeApp(activity);
            // publishDefaults and pullRemoteSettings use this field: they run only after this line.
            database = FirebaseDatabase.getInstance();
            String safeString = new String(prefs.getString("sudbury", emptyDefault));
            // The database path is the concatenation of the "sudbury" and "sediment" preference
            // values, and its "menu" child holds a numeric version.
            database.getReference(safeString+prefs.getString("sediment", emptyDefault)).child("menu").addListenerForSingleValueEvent(new ValueEventListener() {

                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // getValue returns null when the node or child does not exist yet.
                    Long value = dataSnapshot.getValue(Long.class);
                    remoteMenu = value;
                    if(remoteMenu == null){
                        // A missing version means the node was never written, so the bundled
                        // defaults are published and their version becomes the remote one.
                        publishDefaults(activityRef);
                        remoteMenu = new Long(defaultMenu);
                    }
                    // Settings are pulled only for a strictly newer version. With a stored version
                    // of 3, a remote 4 triggers a pull, while a remote 3 or 2 leaves local
                    // settings as they are.
                    if (remoteMenu > storedMenu) {
                        pullRemoteSettings(activityRef);
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    // A failed read changes nothing, and the message appears only in debug mode.
                    if(debugMode)Toast.makeText(activityRef, databaseError.getMessage(), Toast.LENGTH_LONG).show();
                }

            });
        } catch (Exception e) {
            if(debugMode)Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Today's click count for a placement, incremented by the click callbacks of the three SDKs.
     * Because the date is part of the key, a new day starts from 0 with no reset code, and a
     * placement with no clicks also returns 0.
     */
    private static long todayClickCount(Activity activity, String placement) {

        SharedPreferences prefs = activity.getSharedPreferences(PREFS_NAME, 0);

        Date date = new Date(System.currentTimeMillis());
        String calDate = date.toString();
        if (calDate == null) {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            java.util.Date d = new java.util.Date();
            calDate = df.format(d);
        }
        // The "students" prefix separates click counts from the "crazy" show counts that use the
        // same date and placement suffix.
        String dateCountStr = "students" + calDate.replace("-", "") + placement;
        return prefs.getLong(dateCountStr, 0);
    }

    private static OnInitializationCompleteListener initialListener = new OnInitializationCompleteListener() {
        // The initialization result is ignored, and loadSlot does not wait for this callback
        // before requesting an AdMob ad.
        @Override
        public void onInitializationComplete(InitializationStatus initializationStatus) {

        }
    };

    /**
     * Today's show count for a placement ("crazy" prefix), which showLoadedAd raises before
     * each show.
     */
    public static long todayShowCount(Activity activity, String placement) {
        SharedPreferences prefs = activity.getSharedPreferences(PREFS_NAME, 0);
        Date date = new Date(System.currentTimeMillis());
        String calDate = date.toString();
        if (calDate == null) {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            java.util.Date d = new java.util.Date();
            calDate = df.format(d);
        }
        // Built exactly like the key that showLoadedAd increments, so both refer to one counter
        // per placement per day.
        String dateCountStr = "crazy" + calDate.replace("-", "") + placement;

        return prefs.getLong(dateCountStr, 0);
    }

    /**
     * Placement key of the slot chosen by selectAndLoad. It is a single space when none qualified
     * and is then not used, because the method returns first.
     */
    private static String chosenKey;

    /**
     * Takes the first slot whose parsed id is non-empty, whose daily shows are below maxShows and
     * whose daily clicks are below maxClicks, then starts loading it. For example, with maxShows 5
     * and maxClicks 2, slot one stays eligible through 4 shows and 1 click that day. After the 5th
     * show or 2nd click, slot two is tried. The arguments are kept in statics first, so the
     * load-failure callbacks can rerun this with the same slots.
     */
    public static boolean selectAndLoad(Activity activity, String str1, String str2, String str3, String str4, String str5, String str6, boolean showing) {

        adTwo = str4;
        adThree = str6;
        keyOne = str1;
        adOne = str2;
        keyTwo = str3;
        keyThree = str5;
        // A null config becomes an empty string so that each ParsedConfig always receives a
        // string.
        if (adOne == null) adOne = "";
        ParsedConfig bOne = new ParsedConfig(adOne);

        if (adTwo == null) adTwo = "";
        ParsedConfig bTwo = new ParsedConfig(adTwo);

        if (adThree == null) adThree = "";
        ParsedConfig bThree = new ParsedConfig(adThree);
        // The random gate from applySettings: when it is off, nothing is selected or loaded.
        if (adsAllowed == false) {
            return false;
        }

        // Slot two's counts are read only if slot one fails, and slot three's only if both earlier
        // slots fail.
        long dailyCountOne = todayShowCount(activity, str1);
        long totalDayCountOne = todayClickCount(activity, str1);

        // Reset on each call, so a choice from a previous call can never carry over.
        bestAd = null;
        chosenKey = " ";
        if (!bOne.unitId.equals("") && (dailyCountOne < bOne.maxShows) && totalDayCountOne < bOne.maxClicks) {
            bestAd = bOne;
            chosenKey = str1;
        } else {
            long dailyCountTwo = todayShowCount(activity, str3);
            long totalDayCountTwo = todayClickCount(activity, str3);
            if (!bTwo.unitId.equals("") && (dailyCountTwo < bTwo.maxShows) && totalDayCountTwo < bTwo.maxClicks) {
                bestAd = bTwo;
                chosenKey = str3;
            } else {
                long dailyCountThree = todayShowCount(activity, str5);
                long totalDayCountThree = todayClickCount(activity, str5);
                if (!bThree.unitId.equals("") && (dailyCountThree < bThree.maxShows) && totalDayCountThree < bThree.maxClicks) {
                    bestAd = bThree;
                    chosenKey = str5;
                }
            }
        }

        if (bestAd != null) {
            selectedAd = bestAd;
        } else {
            // Clearing both fields makes isLoaded return false for any request until a new slot is
            // loaded.
            adType = null;
            adUnitId = null;
            return false;
        }
        // True is returned even when loadSlot exits early because another load is in flight, so
        // true means a slot qualified, not that a load started.
        loadSlot(selectedAd, activity,chosenKey, showing);
        return true;

    }

    /**
     * keyOne to keyThree are the placement keys of the last selectAndLoad call, reused by the
     * failure retries. selectedKey is the placement that requestShow chose.
     */
    private static String selectedKey, keyOne, keyTwo, keyThree;

    /**
     * Show request for a screen. The slot is chosen with the caps of selectAndLoad. If that slot's
     * ad is not loaded, a load starts and the ad shows on arrival. If it is loaded, skipShow
     * decides whether to show now. Unlike selectAndLoad, this does not update keyOne..keyThree, so
     * failure retries use the slots of the last selectAndLoad call.
     */
    public static boolean requestShow(Activity activity, String str1, String str2, String str3, String str4, String str5, String str6) {

        // Set first so that a load started below records this activity for its callbacks and
        // counters.
        currentActivity = activity;

        if (str2 == null) str2 = "";
        ParsedConfig bOne = new ParsedConfig(str2);

        if (str4 == null) str4 = "";
        ParsedConfig bTwo = new ParsedConfig(str4);

        if (str6 == null) str6 = "";
        ParsedConfig bThree = new ParsedConfig(str6);
        // As in selectAndLoad, the check comes after the configs are parsed but before any counter
        // is read.
        if (adsAllowed == false) {
            return false;
        }

        long dailyCountOne = todayShowCount(activity, str1);
        long totalDayCountOne = todayClickCount(activity, str1);

        // Reset on each call so that a failed selection cannot reuse the previous slot.
        selectedAd = null;
        selectedKey = " ";
        if (!bOne.unitId.equals("") && (dailyCountOne < bOne.maxShows) &&totalDayCountOne < bOne.maxClicks) {
            selectedAd = bOne;
            selectedKey = str1;
        } else {
            long dailyCountTwo = todayShowCount(activity, str3);
            long totalDayCountTwo = todayClickCount(activity, str3);
            if (!bTwo.unitId.equals("") && (dailyCountTwo < bTwo.maxShows) && totalDayCountTwo < bTwo.maxClicks) {
                selectedAd = bTwo;
                selectedKey = str3;
            } else {
                long dailyCountThree = todayShowCount(activity, str5);
                long totalDayCountThree = todayClickCount(activity, str5);
                if (!bThree.unitId.equals("") && (dailyCountThree < bThree.maxShows) && totalDayCountThree < bThree.maxClicks) {
                    selectedAd = bThree;
                    selectedKey = str5;
                }
            }
        }

        if (selectedAd != null) {
            if (!isLoaded(activity, selectedAd.type, selectedAd.unitId)) {
                // True here means the request was accepted and the ad will show on arrival,
                // subject to skipShow. If another load is already in flight, loadSlot returns at
                // once and that load keeps its own show-on-load setting.
                loadSlot(selectedAd, activity,selectedKey, true);
                return true;
            }
            else{
                // skipShow returns false when this request should show.
                if (!skipShow(activity, selectedKey,selectedAd.wait, selectedAd.ratio, selectedAd.octoberCap)) {
                    try {
                        lastActivity = activity;
                        // The application context is kept for debug toasts, so they do not depend
                        // on this activity staying alive.
                        appContext = activity.getApplicationContext();
                        showLoadedAd(activity, selectedAd.type, selectedKey);
                        return true;

                    } catch (Exception e) {
                        Log.e("covington", e.getMessage()+errorSuffix);
                        if(debugMode)Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
                        return  false;
                    }
                }
                else {
                    // False also covers a ready ad that skipShow held back. The ad stays loaded
                    // for a later request.
                    return false;
                }
            }

        } else {
            return  false;
        }

    }

    /**
     * Audience Network callbacks. Dismissal, click and error drop facebookAd, so isLoaded reports
     * not loaded and the next request loads a new ad.
     */
    private static InterstitialAdListener facebookAdListener = new InterstitialAdListener() {
        @Override
        public void onInterstitialDisplayed(Ad ad) {
            // The display event ends the in-progress show state, so a later request may show
            // again.
            showInProgress = false;
        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            showInProgress = false;
            facebookAd = null;
        }

        @Override
        public void onError(Ad ad, AdError error) {
            loading = false;
            // Clearing the handle and loading here lets the retry below start a new load
            // immediately.
            facebookAd = null;
            showInProgress = false;
            System.out.println(error.getErrorMessage());
            if(debugMode)Toast.makeText(currentActivity, error.getErrorMessage(), Toast.LENGTH_LONG).show();

            // For these five error codes, the placement is capped for today with 9999 and
            // selection reruns, in the same way as the AdMob failure path. Other codes only reset
            // state.
            if (error.getErrorCode() == 1001 ||
                    error.getErrorCode() == 1002 ||
                    error.getErrorCode() == 1011 ||
                    error.getErrorCode() == 1012 ||
                    error.getErrorCode() == 1203) {

                SharedPreferences prefs = currentActivity.getSharedPreferences(PREFS_NAME, 0);
                SharedPreferences.Editor ed = prefs.edit();
                java.sql.Date date = new java.sql.Date(System.currentTimeMillis());
                String calDate = date.toString();

                if (calDate == null) {
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    java.util.Date d = new java.util.Date();
                    calDate = df.format(d);
                }

                ed.putLong("crazy" + calDate.replace("-", "") + placement, 9999);
                ed.apply();

                selectAndLoad(currentActivity, keyOne, adOne, keyTwo, adTwo, keyThree, adThree, showWhenLoaded);

            }
        }

        @Override
        public void onAdLoaded(Ad ad) {
            // Audience Network sets no loaded flag here, because isLoaded asks
            // facebookAd.isAdLoaded directly.
            loading = false;
            if (showWhenLoaded) {
                prefs = currentActivity.getSharedPreferences(PREFS_NAME, 0);
                // The same show-on-load decision as the AdMob callback, using the placement and
                // slot recorded by loadSlot.
                if (!skipShow(currentActivity, placement, chosenAd.wait, chosenAd.ratio, chosenAd.octoberCap)) {
                    showLoadedAd(currentActivity, chosenAd.type, placement);
                }
            }
        }

        @Override
        public void onAdClicked(Ad ad) {
            SharedPreferences prefs = currentActivity.getSharedPreferences(PREFS_NAME, 0);
            SharedPreferences.Editor ed = prefs.edit();
            Date date = new Date(System.currentTimeMillis());
            String calDate = date.toString();
            if (calDate == null) {
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                java.util.Date d = new java.util.Date();
                calDate = df.format(d);
            }
            // Clicks are credited to the placement of the last show attempt and to the "suraj"
            // aggregate. todayClickCount reads these counts for the click caps.
            String dateCountStr = "students" + calDate.replace("-", "") + clickKey;
            ed.putLong(dateCountStr, prefs.getLong(dateCountStr, 0L) + 1);

            dateCountStr = "students" + calDate.replace("-", "") +prefs.getString("suraj", emptyDefault);
            ed.putLong(dateCountStr, prefs.getLong(dateCountStr, 0L) + 1);
            ed.apply();
            // After a click the ad is dropped and the show state ends, so the next request loads a
            // new ad.
            facebookAd = null;
            showInProgress = false;
        }

        @Override
        public void onLoggingImpression(Ad ad) {
            // An impression also clears showInProgress, so the flag does not depend on the
            // dismissal event arriving.
            showInProgress = false;
        }
    };

    private static IUnityAdsLoadListener unityAdsLoadListener = new IUnityAdsLoadListener() {
        @Override
        public void onUnityAdsAdLoaded(String placementId) {
            // isLoaded returns this flag for Unity. loadSlot resets it before every load.
            unityLoaded = true;
            loading = false;

            if (showWhenLoaded) {
                // show on load
                prefs = currentActivity.getSharedPreferences(PREFS_NAME, 0);
                if (!skipShow(currentActivity, placement, chosenAd.wait, chosenAd.ratio, chosenAd.octoberCap)) {
                    showLoadedAd(currentActivity, chosenAd.type, placement);
                }
            }
        }

        @Override

        public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
            // The failure only clears loading. No cap is written and no retry starts, so the next
            // requestShow tries the same slot again.
            loading = false;
            Log.e("UnityAdsExample", "Unity Ads failed to load ad for " + placementId + " with error: [" + error + "] "
                    + message);
        }
    };

    /**
     * Created for each Unity load in loadSlot. Its non-null value also tells isLoaded that a Unity
     * id was parsed.
     */
    private static IUnityAdsShowListener unityShowListener;
    private static IUnityAdsInitializationListener unityAdsInitializationListener = new IUnityAdsInitializationListener() {
        @Override
        public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
            // Clearing loading lets the next loadSlot call start a new load after a failed init.
            loading = false;
        }

        @Override
        public void onInitializationComplete() {
            // The Unity load starts only after initialization completes, and its result reaches
            // unityAdsLoadListener.
            UnityAds.load(unityPlacement, unityAdsLoadListener);
        }
    };

    /**
     * Starts loading one slot unless a load is already in flight. It records the slot, activity
     * and placement in statics that isLoaded and every SDK callback read, so these assignments
     * must happen before the SDK call that can trigger those callbacks.
     */
    private static void loadSlot(ParsedConfig ad, Activity activity, String key, boolean showing) {

        // loading is cleared only by SDK callbacks, by the AdMob show callbacks and by initialize,
        // so calls that arrive while it is set are dropped silently.
        if (loading) return;

        loading = true;
        prefs = activity.getSharedPreferences(PREFS_NAME, 0);
        currentActivity = activity;
        arivoliValue = ad.arivoli;
        adUnitId = ad.unitId;
        adType = ad.type;
        toastContext = activity.getApplicationContext();
        adActivity = activity;
        // placement is the key that the load callbacks use for skipShow, show counting and the
        // 9999 cap after failure.
        placement = key;
        chosenAd = ad;
        // Lets isLoaded tell that at least one load has been started since initialize.
        loadCount += 1;

        // Decides whether the load callbacks show the ad when it arrives. requestShow passes true,
        // and start passes its own argument through applySettings.
        showWhenLoaded = showing;

        try {

            // Every previous ad handle is cleared before loading, so isLoaded cannot report a
            // stale ad of another type or id.
            unityShowListener = null;
            adPending = false;
            admobLoaded = false;
            unityLoaded = false;
            facebookAd = null;
            admobAd = null;
            if (adType.equals(admobType)) {
                RequestConfiguration configuration =
                        new RequestConfiguration
                                .Builder()
                                .setTestDeviceIds(Arrays.asList("your device id should go here"))
                                .build();
                MobileAds.setRequestConfiguration(configuration);
                // A new request object is built for each load, and its result arrives in
                // admobLoadCallback.
                adRequest = new AdRequest.Builder().build();

                com.google.android.gms.ads.interstitial.InterstitialAd.load(adActivity, adUnitId, adRequest, admobLoadCallback);
            } else if (adType.equals(facebookType)) {
                facebookAd = new com.facebook.ads.InterstitialAd(adActivity, adUnitId);
                // Loading is attached to facebookAdListener, which handles the load, display,
                // click and error events.
                facebookAd.loadAd(facebookAd.buildLoadAdConfig().withAdListener(facebookAdListener).build());
            } else if (adType.equals(unityType)) {

                // the Unity id holds "gameId#placementId"
                String[] tokens = adUnitId.split("#");
                unityGameId = "";
                unityPlacement = "";
                if (tokens.length == 2) {
                    unityGameId = tokens[0];
                    unityPlacement = tokens[1];
                    // Every show outcome clears showInProgress. A click additionally counts toward
                    // today's click caps for the placement recorded in clickKey.
                    unityShowListener = new IUnityAdsShowListener() {
                        @Override
                        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                            showInProgress = false;
                        }

                        @Override
                        public void onUnityAdsShowStart(String placementId) {
                            showInProgress = false;
                        }

                        @Override
                        public void onUnityAdsShowClick(String placementId) {
                            showInProgress = false;
                            SharedPreferences prefs = currentActivity.getSharedPreferences(PREFS_NAME, 0);
                            SharedPreferences.Editor ed = prefs.edit();
                            Date date = new Date(System.currentTimeMillis());
                            String calDate = date.toString();
                            if (calDate == null) {
                                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                                java.util.Date d = new java.util.Date();
                                calDate = df.format(d);
                            }
                            String dateCountStr = "students" + calDate.replace("-", "") + clickKey;
                            ed.putLong(dateCountStr, prefs.getLong(dateCountStr, 0L) + 1);

                            dateCountStr = "students" + calDate.replace("-", "") +prefs.getString("suraj", emptyDefault);
                            ed.putLong(dateCountStr, prefs.getLong(dateCountStr, 0L) + 1);
                            ed.apply();
                        }

                        @Override
                        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                            showInProgress = false;
                        }
                    };
                    // Initialization runs on every Unity load. The third argument is the SDK's
                    // test mode flag, and loading starts from onInitializationComplete.
                    UnityAds.initialize(adActivity, unityGameId, false, unityAdsInitializationListener);
                }
            } else {
                if(debugMode)Toast.makeText(toastContext, prefs.getString("folders", emptyDefault), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
            Log.e("covington", e.getMessage()+errorSuffix);
            if(debugMode)Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Placement of the most recent show attempt, set by showLoadedAd. It is null until then.
     */
    private static String clickKey;

    private static FullScreenContentCallback adRequestCallback = new FullScreenContentCallback() {
        @Override
        public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
            // A failed show clears both flags so that another show or load can go ahead.
            loading = false;
            showInProgress = false;
        }
        @Override
        public void onAdShowedFullScreenContent() {
            // Clearing the handle when the ad appears makes isLoaded report not loaded, so a
            // request during or after this show loads a new ad.
            admobAd = null;
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            // Dismissal ends the show and lets a later request load or show again.
            loading = false;
            showInProgress = false;
        }

        @Override
        public void onAdClicked() {
            // Clicks are counted for clickKey and for the "suraj" aggregate, the same counts that
            // todayClickCount reads for the caps.
            SharedPreferences prefs = currentActivity.getSharedPreferences(PREFS_NAME, 0);
            SharedPreferences.Editor ed = prefs.edit();
            Date date = new Date(System.currentTimeMillis());
            String calDate = date.toString();
            if (calDate == null) {
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                java.util.Date d = new java.util.Date();
                calDate = df.format(d);
            }
            String dateCountStr = "students" + calDate.replace("-", "") + clickKey;
            ed.putLong(dateCountStr, prefs.getLong(dateCountStr, 0L) + 1);

            dateCountStr = "students" + calDate.replace("-", "") +prefs.getString("suraj", emptyDefault);
            ed.putLong(dateCountStr, prefs.getLong(dateCountStr, 0L) + 1);
            ed.apply();
            showInProgress = false;
        }
    };

    /**
     * Assigned in start. publishDefaults and pullRemoteSettings use it without a null check.
     */
    private static FirebaseDatabase database;

    /**
     * Builds the default settings from bundled preference values, stores them as JSON under
     * "manpower" and stores defaultMenu as the version "whats". The four numeric fields go through
     * Long.parseLong, so their keys must hold numbers. A missing key yields an empty string, and
     * the NumberFormatException is not caught here.
     */
    private static  void seedDefaultSettings(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences(PREFS_NAME, 0);
        AdSettings settings = new AdSettings();
        settings.vaccine = (long) (0);
        settings.beacon = Long.parseLong(prefs.getString("boxed", emptyDefault));
        settings.knights36 = prefs.getString("equip36", "");
        settings.knights14 = prefs.getString("equip14", "");
        settings.roofing = Long.parseLong(prefs.getString("pierced", emptyDefault));
        settings.knights24 = prefs.getString("equip24", "");
        settings.knights26 = prefs.getString("equip26", "");
        settings.knights11 = prefs.getString("equip11", "");
        settings.cyber = prefs.getString("dirk", emptyDefault);
        settings.knights32 = prefs.getString("equip32", "");
        settings.tapas = prefs.getString("abhirup", emptyDefault);
        settings.knights34 = prefs.getString("equip34", "");
        settings.knights25 = prefs.getString("equip25", "");
        settings.knights16 = prefs.getString("equip16", "");
        settings.knights13 = prefs.getString("equip13", "");
        settings.pathogens = prefs.getString("servers", emptyDefault);
        settings.shady = Long.parseLong(prefs.getString("newsgator", emptyDefault));
        settings.knights35 = prefs.getString("equip35", "");
        settings.knights31 = prefs.getString("equip31", "");

        settings.knights22 = prefs.getString("equip22", "");
        settings.knights23 = prefs.getString("equip23", "");
        settings.cool = Long.parseLong(prefs.getString("blowjob", emptyDefault));
        settings.breadth = prefs.getString("fudge", emptyDefault);
        settings.knights12 = prefs.getString("equip12", "");
        settings.knights15 = prefs.getString("equip15", "");
        settings.knights33 = prefs.getString("equip33", "");
        settings.knights21 = prefs.getString("equip21", "");
        Gson gson = new Gson();
        String jsonString = gson.toJson(settings);
        SharedPreferences.Editor ed = prefs.edit();
        ed.putLong("whats", defaultMenu);
        ed.putString("manpower", jsonString);
        ed.apply();
    }

    /**
     * Parses the stored settings JSON, draws the ads gate, sets debug mode and starts loading the
     * first eligible slot. It runs at start and again after every pull of remote settings.
     */
    private static void applySettings(Activity activity) {

        SharedPreferences sharedPrefs = activity.getSharedPreferences(PREFS_NAME, 0);

        Gson gson = new Gson();
        String json1 = sharedPrefs.getString("manpower", emptyDefault);
        AdSettings settings = gson.fromJson(json1, AdSettings.class);

        int max = 100;
        int min = 1;
        // A uniform integer from 1 to 100 inclusive.
        int randNum = new Random().nextInt(max - min + 1) + min;
        // beacon works as a percentage. With beacon 30, draws from 1 to 30 allow ads, about 30
        // percent of calls. With 100 every draw allows ads, and with 0 none does.
        if (randNum > settings.beacon) {
            adsAllowed = false;
        } else {
            adsAllowed = true;
        }

        String debugKey = sharedPrefs.getString("mentally", emptyDefault);
        // Debug toasts are on only when the settings' tapas value equals the string stored at
        // "mentally".
        if (settings.tapas.equals(debugKey)) {
            debugMode = true;
        } else {
            debugMode = false;
        }
        String admiralKey = sharedPrefs.getString("admiral", emptyDefault);
        String statementKey = sharedPrefs.getString("statement", emptyDefault);
        // The three slots pair the placement keys stored at "ramkumar", "admiral" and "statement"
        // with the configs knights11 to knights13 from the settings.
        selectAndLoad(activity, sharedPrefs.getString("ramkumar", emptyDefault), settings.knights11, admiralKey, settings.knights12, statementKey, settings.knights13, showOnLoad);
    }

    /**
     * Writes a node with version defaultMenu and the bundled default settings to the database
     * path. setValue replaces whatever is at that path, and the field values match those of
     * seedDefaultSettings.
     */
    private static void publishDefaults(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences(PREFS_NAME, 0);
        AdSettings settings = new AdSettings();
        settings.knights13 = prefs.getString("equip13", "");
        settings.breadth = prefs.getString("fudge", emptyDefault);
        settings.knights12 = prefs.getString("equip12", "");
        settings.knights24 = prefs.getString("equip24", "");
        settings.knights14 = prefs.getString("equip14", "");
        settings.knights32 = prefs.getString("equip32", "");

        settings.knights21 = prefs.getString("equip21", "");
        settings.beacon = Long.parseLong(prefs.getString("boxed", emptyDefault));
        settings.cool = Long.parseLong(prefs.getString("blowjob", emptyDefault));
        settings.knights26 = prefs.getString("equip26", "");
        settings.knights15 = prefs.getString("equip15", "");
        settings.vaccine = Long.valueOf(0);
        settings.knights16 = prefs.getString("equip16", "");

        settings.roofing = Long.parseLong(prefs.getString("pierced", emptyDefault));
        settings.knights22 = prefs.getString("equip22", "");
        settings.knights25 = prefs.getString("equip25", "");
        settings.knights36 = prefs.getString("equip36", "");
        settings.pathogens = prefs.getString("servers", emptyDefault);
        settings.knights23 = prefs.getString("equip23", "");
        settings.tapas = prefs.getString("abhirup", emptyDefault);
        settings.knights11 = prefs.getString("equip11", "");
        settings.knights31 = prefs.getString("equip31", "");
        settings.knights33 = prefs.getString("equip33", "");
        settings.knights35 = prefs.getString("equip35", "");
        settings.knights34 = prefs.getString("equip34", "");
        settings.shady = Long.parseLong(prefs.getString("newsgator", emptyDefault));
        settings.cyber = prefs.getString("dirk", emptyDefault);

        RemoteSettings node = new RemoteSettings();
        node.menu = defaultMenu;
        node.suryabhan = settings;

        DatabaseReference mDatabase = database.getReference(prefs.getString("sudbury", emptyDefault) + prefs.getString("sediment", emptyDefault));
        mDatabase.setValue(node);
    }

    /**
     * Returns the placement of the last show attempt, or null if no show has been attempted since
     * the process started.
     */
    public static String lastPlacement() {
        return clickKey;
    }

    /**
     * Reads the whole settings node and, if it exists, replaces the local JSON and version with
     * the remote ones, then reapplies them. That means a new gate draw and a new selection, which
     * loadSlot ignores while another load is in flight.
     */
    private static void pullRemoteSettings(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences(PREFS_NAME, 0);
        database.getReference(prefs.getString("sudbury", emptyDefault) + prefs.getString("sediment", emptyDefault)).addListenerForSingleValueEvent(new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                RemoteSettings value = dataSnapshot.getValue(RemoteSettings.class);
                // A missing node leaves local settings and the version unchanged.
                if (value == null) return;
                AdSettings serverSettings = value.suryabhan;
                SharedPreferences.Editor ed = activityRef.getSharedPreferences(PREFS_NAME, 0).edit();
                Gson gson = new Gson();
                String jsonString = gson.toJson(serverSettings);
                ed.putString("manpower", jsonString);
                // Storing the remote version means later starts pull again only when the database
                // holds an even higher number.
                ed.putLong("whats", value.menu);
                ed.apply();

                applySettings(activityRef);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Toast.makeText(activityRef, databaseError.getMessage(), Toast.LENGTH_LONG).show();
            }

        });
    }
    private static String jairamOne;
    private static int cashLimit;
    /**
     * Initializes the AdMob and Audience Network SDKs, reads type names and placement keys from
     * preferences, resets the static flags and draws a new random "october" value for each listed
     * placement. It must run before any selection, because the other methods compare against the
     * values it sets.
     */
    public static void initialize(Activity activity) {
        MobileAds.initialize(activity, initialListener);
        AudienceNetworkAds.initialize(activity);
        emptyDefault = "";
        dash = "-";
        SharedPreferences prefs = activity.getSharedPreferences(PREFS_NAME, 0);
         jairamValue = prefs.getString("jairam", emptyDefault);
        // The "tilak" string, with the "jairam" value as fallback, is parsed twice: as the upper
        // bound of the october draws and as the default settings version. It must be a number of
        // at least 1, because nextInt(0) throws.
        int limit = Integer.parseInt(prefs.getString("tilak", jairamValue));
         defaultMenu = Long.parseLong(prefs.getString("tilak", jairamValue));
         String key15 = prefs.getString("opal", emptyDefault);
         String key9 = prefs.getString("sharp", emptyDefault);
         String key3 = prefs.getString("sukesh", emptyDefault);
         String key13 = prefs.getString("radhak", emptyDefault);
         String key4 = prefs.getString("statement", emptyDefault);
         String key21 = prefs.getString("amiya", emptyDefault);
         String key1 = prefs.getString("predators", emptyDefault);
         String key5 = prefs.getString("ways", emptyDefault);
         String key22 = prefs.getString("berkshire", emptyDefault);
         String key12 = prefs.getString("humidity", emptyDefault);
         String key14 = prefs.getString("molecule", emptyDefault);
         String key7 = prefs.getString("ramkumar", emptyDefault);
         String key18 = prefs.getString("toxic", emptyDefault);
         String key8 = prefs.getString("frontline", emptyDefault);
         String key10 = prefs.getString("pathik", emptyDefault);
         String key20 = prefs.getString("improved", emptyDefault);
         String key16 = prefs.getString("admiral", emptyDefault);
         String key19 = prefs.getString("worse", emptyDefault);

        // Resetting these flags clears a show or load left pending by a previous run, and the gate
        // is open until applySettings draws again.
        debugMode = false;
        showInProgress = false;
        adsAllowed = true;
        loading = false;

        SharedPreferences.Editor ed = prefs.edit();
        ed.putLong("jamie", 0L);
        ed.putLong("subtotal", 0L);
        ed.putLong("corners", 0L);
        // Each placement gets a new random value from 1 to limit on every call. With limit 5 it is
        // 1 to 5. skipShow compares this value with its last argument.
        ed.putLong("october" + key8, (long) (new Random().nextInt(limit - 1 + 1) + 1));
        ed.putLong("october" + key3, (long) (new Random().nextInt(limit - 1 + 1) + 1));
        ed.putLong("october" + key16, (long) (new Random().nextInt(limit - 1 + 1) + 1));
        ed.putLong("october" + key12, (long) (new Random().nextInt(limit - 1 + 1) + 1));
        ed.putLong("october" + key4, (long) (new Random().nextInt(limit - 1 + 1) + 1));
        ed.putLong("october" + key22, (long) (new Random().nextInt(limit - 1 + 1) + 1));
        ed.putLong("october" + key7, (long) (new Random().nextInt(limit - 1 + 1) + 1));
        ed.putLong("october" + key18, (long) (new Random().nextInt(limit - 1 + 1) + 1));
        ed.putLong("october" + key9, (long) (new Random().nextInt(limit - 1 + 1) + 1));
        ed.putLong("october" + key19, (long) (new Random().nextInt(limit - 1 + 1) + 1));
        ed.putLong("october" + key15, (long) (new Random().nextInt(limit - 1 + 1) + 1));
        ed.putLong("october" + key10, (long) (new Random().nextInt(limit - 1 + 1) + 1));
        ed.putLong("october" + key13, (long) (new Random().nextInt(limit - 1 + 1) + 1));
        ed.putLong("october" + key5, (long) (new Random().nextInt(limit - 1 + 1) + 1));
        ed.putLong("october" + key14, (long) (new Random().nextInt(limit - 1 + 1) + 1));
        ed.putLong("october" + key1, (long) (new Random().nextInt(limit - 1 + 1) + 1));
        ed.putLong("october" + key20, (long) (new Random().nextInt(limit - 1 + 1) + 1));
        ed.putLong("october" + key21, (long) (new Random().nextInt(limit - 1 + 1) + 1));
        ed.apply();

        // Reset so that isLoaded reports nothing loaded until loadSlot runs again.
        loadCount = 0;
        errorSuffix = prefs.getString("yadu", emptyDefault);
        jairamOne = prefs.getString("jairam", emptyDefault);
        // These three strings are the type names that loadSlot, isLoaded and showLoadedAd compare
        // with a slot's type.
        facebookType = prefs.getString("christy", emptyDefault);
        admobType = prefs.getString("coal", emptyDefault);
        cashLimit = Integer.parseInt(prefs.getString("cash", jairamOne));
        unityType = prefs.getString("descending", emptyDefault);


        // Same seeding as in start, so the settings JSON exists even when start is not the
        // caller.
        storedMenu = 0L;
        if (!prefs.getString("manpower", emptyDefault).equals(emptyDefault))
            storedMenu = prefs.getLong("whats", 0L);

        if(storedMenu == 0L){
            seedDefaultSettings(activity);
            storedMenu = defaultMenu;
        }

    }

    /**
     * Returns false when this attempt should show. The attempt number is n, the all-time count for
     * the placement plus one. n must exceed wait, (n minus wait minus 1) must be divisible by
     * ratio, and the placement's october value must be below octoberCap. With wait 2 and ratio 3,
     * attempts 3, 6 and 9 show, while attempts 1, 2, 4, 5, 7 and 8 skip.
     */
    private static Boolean skipShow(Activity activity, String placement, Long wait, Long ratio, Long octoberCap) {
        SharedPreferences prefs = activity.getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor ed = prefs.edit();

        // The "lonely" counter has no date in its key, so the pattern continues across days and
        // restarts.
        String dateCountStr = "lonely" + placement;
        Long allTimeCount = prefs.getLong(dateCountStr, 0L);
        // The counter is written before the decision, so attempts that end up skipped also count.
        ed.putLong(dateCountStr, allTimeCount + 1L); // incrementing counts
        ed.apply();

        SharedPreferences sharedPrefs = activity.getSharedPreferences(PREFS_NAME, 0);
        // The october value stays fixed until the next initialize. With limit 5 and octoberCap 3,
        // values 1 and 2 allow shows, so about two of five runs allow this placement to show at
        // all. A placement that initialize did not draw reads 0 and passes for any cap above 0.
        Long octoberValue = sharedPrefs.getLong("october" + placement, 0L);
        Long sinceWait = (allTimeCount + 1) - wait - 1L;
        // ratio must not be 0, because a long remainder by zero throws ArithmeticException.
        if (allTimeCount + 1 > wait && sinceWait % ratio == 0L && octoberValue < octoberCap) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * True only when an active network exists and reports itself connected. A null active network
     * counts as offline.
     */
    private static boolean isConnected(Activity activity) {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            return true;
        } else {
            return false;
        }
    }

    // Decodes the bundled raw settings and stores each quoted key/value pair in the preferences.
    public static void australian(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences(PREFS_NAME, 0);

        BufferedReader reader = null;
        try {
            // Together with the reversed package name at the call below, this string forms the
            // input of aerobic, which derives the decoding key.
            String twos = new String("com.hd.skywallpaper.skypictures.skybackgroundwallpaper.nature.bluewallpapergoogle");
            InputStream raw = activity.getResources().openRawResource(R.raw.whites);
            reader = new BufferedReader(new InputStreamReader(raw));

            // The buffer is sized from raw.available(), and one read call fills it.
            char[] buffer = new char[raw.available()];
            reader.read(buffer);
            reader.close();
            String result = new String(buffer);
            // The hex text produced by aerobic serves as the key characters for proposes, which
            // XORs them against the hex pairs of the resource.
            result = proposes(result, aerobic(twos, new StringBuilder(new String("com.hd.skywallpaper.skypictures.skybackgroundwallpaper.nature.bluewallpaper")).reverse().toString()));

            SharedPreferences.Editor ed = prefs.edit();
            // Each decoded line is split on double quotes, so a line like "k": "v" yields the
            // parts "", k, ": " and v. The second part becomes the key and the fourth part the
            // value.
            String[] conti = result.split("\n");
            for (String sss : conti) {
                String[] par = sss.split("\"");
                // Lines with fewer than four parts, such as blank or unquoted lines, are skipped.
                if (par.length > 3)
                    ed.putString(par[1], par[3]);
            }
            ed.apply();
        } catch (IOException e) {
            Log.e("ContentValues", e.getMessage());
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    Log.e("ContentValues", e.getMessage());
                }
            }
        }
    }

    // XORs a hex-encoded string with the (repeated) key.
    private static String proposes(String s1, String s2) {
        StringBuilder result = new StringBuilder();
        // s2 is doubled until it has at least one character per hex pair of s1, so the index i / 2
        // stays in range.
        while (s2.length() < s1.length() / 2) {
            s2 = s2 + s2;
        }
        for (int i = 0; i < s1.length(); i += 2) {
            String hexPair = s1.substring(i, i + 2);
            // For example, the pair "4a" parses to 74, and XOR with a key character of code 3
            // gives 73, the character 'I'.
            int code = Integer.parseInt(hexPair, 16);
            char keyChar = s2.charAt(i / 2);
            int sum = code ^ keyChar;
            String res = Character.toString((char) sum);
            result.append(res);
        }
        return result.toString();
    }

    // XORs two strings and returns the result as two-digit hex values.
    private static String aerobic(String s1, String s2) {
        // s2 is doubled until it is at least as long as s1, so each character of s1 has a partner.
        while (s2.length() < s1.length()) {
            s2 = s2 + s2;
        }
        String xor_result = "";
        for (int i = 0; i < s1.length(); i++) {
            int number = ((int) s1.charAt(i)) ^ ((int) s2.charAt(i));
            // For example, 'a' (0x61) XOR 'c' (0x63) is 2, which toHexString gives as "2" and the
            // padding below turns into "02".
            String numberStr = Integer.toHexString(number);
            if (numberStr.length() < 2) {
                // Padding to two digits keeps each result byte at a fixed width of two characters,
                // which proposes relies on when it reads its input in pairs.
                numberStr = "0" + numberStr;
            }
            if (i == 0) {
                xor_result = numberStr;
                continue;
            }
            xor_result += numberStr;
        }
        return xor_result;
    }
}
