/*
 * Shows a prompt screen whose message and main button rotate among an in-app rating request, an
 * external link and launching the accrued activity, picked from a persisted open counter that each
 * onCreate increments. All texts, link prefixes and package names are read from the
 * "pravaltarachand" SharedPreferences. The "multicast" preference is state shared by onCreate, the
 * click handlers, onResume and onDestroy. It is set to tukaramValue on create and destroy, and to
 * previousValue before leaving for a link or review, so that onResume can decide on return whether
 * to close or reload through router.selectAndLoad.
 */
package com.hd.skywallpaper.skypictures.skybackgroundwallpaper.nature.bluewallpaper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.gson.Gson;

import java.util.List;
import java.util.Objects;

/**
 * Activity whose whole behaviour lives in onCreate and the listeners it installs, plus the
 * onResume and onDestroy handling of "multicast".
 */
public class raider extends AppCompatActivity {

    /**
     * Copied from preferences once in onCreate; the listeners and onResume compare against these
     * snapshots, not against fresh reads.
     */
    String improved,sessionKey,previousValue,officialValue,amiyaValue;
    /**
     * resumeCount counts onResume calls for this instance only; rateClicks is the stored
     * "karunamay" value as read at creation.
     */
    long resumeCount,rateClicks ;
    Activity activity;
    SharedPreferences prefs;
    /**
     * Set after a rate click; from then on the second button closes the screen.
     */
    boolean finished=false;
   /**
    * Persisted under "set_or_save_count" and incremented once per onCreate; drives which prompt is
    * chosen.
    */
   long setOrSaveCount;
   /**
    * Chosen in onCreate; the prompt button's listener acts on whichever are set.
    */
   boolean rateFlag,searchFlag,accruedFlag;
   String tukaramValue,deletedValue, pathikValue;
    /**
     * Asks the review manager for a ReviewInfo asynchronously, so the caller's UI changes run
     * before this listener fires. On success it launches the review flow and ignores its outcome;
     * on failure it toasts the error and falls back to openStoreLink.
     */
    private void requestReviewThenGo(String destination) {
        ReviewManager manager = ReviewManagerFactory.create(this.activity);
        final Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                final ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(this.activity, reviewInfo);
                flow.addOnCompleteListener(task2 -> {
                });
            } else {
                Toast.makeText(this.activity, ((Exception) Objects.requireNonNull(task.getException())).getMessage(), Toast.LENGTH_SHORT).show();
                openStoreLink(this.activity, destination);
            }
        });
    }

    /**
     * Builds a VIEW URI from the "ladyboy" prefix plus destination and starts it in the handler
     * whose package equals "condition". If no resolved handler matches, it starts a new VIEW
     * intent from the "ganaka" prefix plus destination and lets the system pick a handler.
     */
    public void openStoreLink(Context context, String destination) {
        boolean foundApp = false;
        SharedPreferences prefs = getSharedPreferences("pravaltarachand", 0);
        String web = prefs.getString("ganaka", "");
        String favoriteApp = prefs.getString("condition", "");
        String play = prefs.getString("ladyboy", "");
        Intent browseIntent = new Intent("android.intent.action.VIEW", Uri.parse(play + destination));
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> appList = pm.queryIntentActivities(browseIntent, 0);
        for (ResolveInfo appInfo : appList) {
            if (!appInfo.activityInfo.applicationInfo.packageName.equals(favoriteApp)) {
                continue;
            }
            ComponentName componentName = new ComponentName(appInfo.activityInfo.applicationInfo.packageName, appInfo.activityInfo.name);
            // NEW_TASK is needed because context may be a non-Activity Context.
            browseIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            browseIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            browseIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            browseIntent.setComponent(componentName);
            context.startActivity(browseIntent);
            foundApp = true;
            break;
        }
        if (!foundApp) {
            browseIntent = new Intent("android.intent.action.VIEW", Uri.parse(web + destination));
            context.startActivity(browseIntent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // Reset so the first onResume after creation is not treated as a return.
        resumeCount = 0;
        prefs = getSharedPreferences("pravaltarachand", 0);
        improved = prefs.getString("improved", "");
        rateClicks = prefs.getLong("karunamay", 0);
        sessionKey = prefs.getString("suraj", "");
        previousValue = prefs.getString("previously", "");
        setOrSaveCount = prefs.getLong("set_or_save_count", 0);
        officialValue = prefs.getString("official", "");
        amiyaValue = prefs.getString("amiya", "");
        tukaramValue = prefs.getString("tukaram", "");
        deletedValue = prefs.getString("deleted", "");
        pathikValue = prefs.getString("pathik", "");

        // Incremented before selection, so the very first open uses count 1.
        setOrSaveCount = setOrSaveCount + 1;
        prefs.edit().putLong("set_or_save_count", setOrSaveCount).apply();

        SharedPreferences prefs = getSharedPreferences("pravaltarachand", 0);
        // Marks the screen as open; onResume compares "multicast" against three stored values when
        // the user comes back.
        prefs.edit().putString("multicast", tukaramValue).apply();

        setContentView(R.layout.movie);
        Button secondButton = findViewById(R.id.phys);
        RatingBar rb = (RatingBar) findViewById(R.id.trackback);
        rb.setVisibility(View.GONE);

        final TextView titleView = findViewById(R.id.faisal);
        final TextView resultView = findViewById(R.id.sportswear);
        titleView.setText(prefs.getString("successful", ""));
        resultView.setText(prefs.getString("yogurt", ""));


        rateFlag = false;
        searchFlag = false;
        accruedFlag = false;

        // Pick which prompt to show based on how many times this screen has been opened
        if(router.todayShowCount(this,sessionKey)<4 && rateClicks == 0){

            // With the first branch, counts 1,2,3,4,5 give rate, search, rate, accrued, rate.
            if (setOrSaveCount % 4 == 1) {
                rateFlag = true;
            }
            if (setOrSaveCount % 4 == 2) {
                searchFlag = true;
            }
            if (setOrSaveCount % 4 == 3) {
                rateFlag = true;
            }
            if (setOrSaveCount % 4 == 0) {
                accruedFlag = true;
            }
        }

        else{
            // Used once todayShowCount reaches 4 or a rate click was stored; for example count 7
            // picks search and 8 picks accrued.
            if(setOrSaveCount%2 == 1){
                searchFlag = true;
            }
            else{
                accruedFlag = true;
            }

        }


        // Overrides the rotation, forcing the rating prompt with no second button, until a rate
        // click is stored.
        if(!router.adsAllowed && rateClicks ==0){rateFlag=true;  accruedFlag = false;  searchFlag=false;   secondButton.setVisibility(View.GONE);  }



        if(rateFlag){rb.setVisibility(View.VISIBLE);
            // From the fifth open onward the rating prompt shows no second button.
            if(setOrSaveCount>4) {
                secondButton.setVisibility(View.GONE);
            }
        }

        final TextView message = (TextView) findViewById(R.id.transexual);
        if(searchFlag) {message.setText(prefs.getString("adds", "")); }
        if(accruedFlag) {message.setText(prefs.getString("exercising", ""));}
        // Checked last, so its text wins if the override left rateFlag set alongside another flag.
        if(rateFlag) {message.setText(prefs.getString("ciara", "")); }


        // Requires "manpower" to hold a JSON object for AdSettings, because its fields are read
        // directly.
        AdSettings definitions = new Gson().fromJson(prefs.getString("manpower",""), AdSettings.class);
        router.selectAndLoad(activity, improved, definitions.knights21,pathikValue, definitions.knights22, amiyaValue, definitions.knights23, false);
        Button closeButton = findViewById(R.id.lakshmigopal);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });

        secondButton.setText(prefs.getString("passionate",""));
        secondButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                if(finished){
                    activity.finish();
                }
                else{
                    SharedPreferences prefs = getSharedPreferences("pravaltarachand", 0);
                    // Settings are reparsed on every click rather than reusing the ones from
                    // onCreate.
                    AdSettings definitions = new Gson().fromJson(prefs.getString("manpower",""), AdSettings.class);
                    // Closes the screen only when requestShow returns false.
                    if(!router.requestShow(activity, improved, definitions.knights21, pathikValue, definitions.knights22, amiyaValue, definitions.knights23)){
                        activity.finish();
                    }

                }

            }
        });

        final Button promptButton = findViewById(R.id.prone);
        promptButton.setText(prefs.getString("sustain",""));
        final Activity that = this;
        promptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(searchFlag){
                    SharedPreferences settings = getSharedPreferences("pravaltarachand", 0);
                    // Storing previousValue makes onResume finish this screen when the user
                    // returns from the link.
                    settings.edit().putString("multicast", previousValue).apply();
                    String gStlink = prefs.getString("servers", "");
                    openLink(gStlink);
                }

                if(accruedFlag){

                    // "multicast" is left as onCreate set it, so on return onResume reloads unless
                    // tukaramValue equals one of the three compared values.
                    that.startActivity(new Intent(that, accrued.class));
                }


                if (rateFlag) {
                    SharedPreferences settings_ = getSharedPreferences("pravaltarachand", 0);
                    settings_.edit().putString("multicast", previousValue).apply();
                    SharedPreferences settings1 = getSharedPreferences("pravaltarachand", 0);
                    // Makes later opens see a nonzero count, which skips the override and uses the
                    // alternating branch; this instance's rateClicks is not updated.
                    settings1.edit().putLong("karunamay", rateClicks + 1).apply();
                    String destination = getPackageName();

                    // The review flow is tried only on Lollipop and later; older versions go
                    // straight to the store link.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        requestReviewThenGo(destination);
                    } else {
                        openStoreLink(activity, destination);
                    }

                    // The prompt area collapses to a single BACK button once the rate action has
                    // been started.
                    secondButton.setVisibility(View.VISIBLE);
                    secondButton.setText("BACK");
                    secondButton.setBackgroundResource(R.drawable.hammer);
                    rb.setVisibility(View.GONE);
                    message.setVisibility(View.GONE);
                    promptButton.setVisibility(View.GONE);
                    // Makes the other button, now labelled BACK, close the screen instead of
                    // calling requestShow.
                    finished = true;
                }


            }
        });





    }

    @Override
    protected void onResume() {
        super.onResume();

        resumeCount = resumeCount +1;
        // The first resume is the initial display; only later ones are returns from another
        // screen.
        if (resumeCount >1) {

            boolean isOK = false;
            SharedPreferences settings = getSharedPreferences("pravaltarachand", 0);
            String currentValue = settings.getString("multicast", "");
            // Rate and search clicks store previousValue in "multicast" before leaving, so coming
            // back from them closes this screen. Any value other than the three listed keeps it
            // open and re-runs selectAndLoad.
            if(!currentValue.equals(deletedValue) && !currentValue.equals(officialValue) && !currentValue.equals(previousValue))
                isOK = true;
            if(isOK) {
                AdSettings definitions = new Gson().fromJson(settings.getString("manpower",""), AdSettings.class);
                router.selectAndLoad(activity, improved, definitions.knights21, pathikValue, definitions.knights22, amiyaValue, definitions.knights23, false);


            }
            if(!isOK){
                finish();

            }

        }

    }

    @Override
    protected void onDestroy() {
        SharedPreferences settings = getSharedPreferences("pravaltarachand", 0);
        // Restores the same value onCreate stored, so a later instance starts from that state.
        settings.edit().putString("multicast", tukaramValue).apply();
        super.onDestroy();
    }

    /**
     * A digits-only target gets the "satyanarayan" prefix and any other the "violating" prefix;
     * for example "12345" uses the first.
     */
    private void openLink(String gStlink) {
        String link;
        String s = gStlink;
        boolean only_digits = TextUtils.isDigitsOnly(s);
        SharedPreferences prefs = getSharedPreferences("pravaltarachand", 0);
        if (only_digits)
            link = prefs.getString("satyanarayan", "") + gStlink;
        else link = prefs.getString("violating","") + gStlink;

        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        startActivity(browserIntent);

    }




}
