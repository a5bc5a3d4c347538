/*
 * Shows a screen of eight entries whose texts and link values come from the "pravaltarachand"
 * shared preferences, and tapping an entry's image opens its link. openLink joins a stored URL
 * prefix to the entry's value and starts the first matching activity of the stored target package.
 * If no such activity resolves, it opens the stored fallback prefix plus the value instead. In
 * onCreate and again in onDestroy, the value under "deleted" is copied to "multicast". The close
 * button and exits both just finish the activity.
 */
package com.hd.skywallpaper.skypictures.skybackgroundwallpaper.nature.bluewallpaper;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Iterator;
import java.util.List;

public class accrued extends AppCompatActivity {

    /**
     * Read in onCreate and again inside every click listener, so link values are looked up when
     * tapped rather than at creation.
     */
    SharedPreferences prefs;
    /**
     * Default for every lookup, so an absent key gives a blank label or an empty link value.
     */
    String defaultValue;
    /**
     * Read once from "deleted" in onCreate and written to "multicast" both there and in onDestroy.
     */
    String savedValue;
    /**
     * Joined to a link value when no activity of targetPackage handles the URI built from
     * urlPrefix.
     */
    String fallbackUrlPrefix;
    /**
     * openLink compares this to each resolving package name by exact string equality.
     */
    String targetPackage;

    /**
     * Joined in front of each link value to form the URI tried first.
     */
    String urlPrefix;



    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reset);
        Button closeButton = findViewById(R.id.aggressive);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Mode 0 is Context.MODE_PRIVATE.
        prefs =
                getSharedPreferences(
                        "pravaltarachand", 0);
        defaultValue = "";
        urlPrefix = prefs.getString("ladyboy", defaultValue);
        savedValue =
                prefs.getString(
                        "deleted", defaultValue);
        fallbackUrlPrefix = prefs.getString("ganaka", defaultValue);
        targetPackage = prefs.getString("condition", defaultValue);
        // apply writes asynchronously, so the stored copy may land after onCreate returns.
        getSharedPreferences("pravaltarachand", 0).edit().putString("multicast", savedValue).apply();

        // Each of the eight blocks sets a title from its own key, a subtitle from the shared
        // "directed" key, and an image click that opens the link stored under a third key.
        TextView t0 = findViewById(R.id.summit);
        t0.setText(prefs.getString("abhimani", defaultValue));
        TextView t1 = findViewById(R.id.spine);
        t1.setText(prefs.getString("smashing", defaultValue));
        TextView t2 =findViewById(R.id.copier);
        t2.setText(prefs.getString("directed", defaultValue));
        ImageView i0=findViewById(R.id.multiplied);
        i0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLink(accrued.this,prefs.getString("refunds", defaultValue));

            }
        });

        TextView t3 = findViewById(R.id.auth);
        t3.setText(prefs.getString("bouquets", defaultValue));
        TextView t4 =findViewById(R.id.ashamed);
        t4.setText(prefs.getString("directed", defaultValue));
        ImageView i1=findViewById(R.id.columbia);
        i1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLink(accrued.this,prefs.getString("boulder", defaultValue));

            }
        });

        TextView t5 = findViewById(R.id.annals);
        t5.setText(prefs.getString("manik", defaultValue));
        TextView t6 =findViewById(R.id.arteries);
        t6.setText(prefs.getString("directed", defaultValue));
        ImageView i2=findViewById(R.id.journeys);
        i2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLink(accrued.this,prefs.getString("abraham", defaultValue));

            }
        });


        TextView t7 = findViewById(R.id.winners);
        t7.setText(prefs.getString("ironic", defaultValue));
        TextView t8 = findViewById(R.id.emission);
        t8.setText(prefs.getString("directed", defaultValue));
        ImageView i3=findViewById(R.id.activity);
        i3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLink(accrued.this,prefs.getString("cheers", defaultValue));

            }
        });


        TextView t9 = findViewById(R.id.composite);
        t9.setText(prefs.getString("packing", defaultValue));
        TextView t10 = findViewById(R.id.lyon);
        t10.setText(prefs.getString("directed", defaultValue));
        ImageView i4=findViewById(R.id.mineral);
        i4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLink(accrued.this,prefs.getString("seasoned", defaultValue));

            }
        });


        TextView t11 = findViewById(R.id.haul);
        t11.setText(prefs.getString("matrix", defaultValue));
        TextView t12 = findViewById(R.id.rock);
        t12.setText(prefs.getString("directed", defaultValue));
        ImageView i5=findViewById(R.id.blazer);
        i5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLink(accrued.this,prefs.getString("prabal", defaultValue));

            }
        });


         TextView t13 = findViewById(R.id.fitness);
        t13.setText(prefs.getString("japesh", defaultValue));
        TextView t14 = findViewById(R.id.willow);
        t14.setText(prefs.getString("directed", defaultValue));
        ImageView i6=findViewById(R.id.handsome);
        i6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLink(accrued.this,prefs.getString("ensemble", defaultValue));

            }
        });

        TextView t15 = findViewById(R.id.massacre);
        t15.setText(prefs.getString("partisan", defaultValue));
        TextView t16 = findViewById(R.id.kinky);
        t16.setText(prefs.getString("directed", defaultValue));
        ImageView i7=findViewById(R.id.unnat);
        i7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLink(accrued.this,prefs.getString("itinerary", defaultValue));

            }
        });

        // Replaces any background the layout sets with opaque black.
        RelativeLayout g= findViewById(R.id.riches);
        g.setBackgroundColor(Color.rgb(0,0,0));
    }
    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy and stores the value read at creation, so "multicast" ends
        // equal to "deleted" as it was in onCreate, even if "deleted" changed since.
        getSharedPreferences("pravaltarachand", 0).edit().putString("multicast", savedValue).apply();
        super.onDestroy();

    }

    /**
     * The View parameter gives it the signature that an onClick attribute in a layout needs; it
     * finishes the activity just like the close button.
     */
    public void exits(View v) {
        finish();
    }


    // Opens the link in the target package's app if installed, otherwise via the fallback prefix.
    public void openLink(Context _context, String _link) {

        // Plain string concatenation, so prefix "ab" and link "cd" give the URI "abcd"; any
        // separator must already be part of the stored values.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlPrefix + _link));
        // Lists the activities able to handle the view intent; the loop takes the first whose
        // package equals targetPackage and stops.
        List lManager = _context.getPackageManager().queryIntentActivities(intent, 0);
        boolean found = false;
        Iterator it = lManager.iterator();
        while (it.hasNext()) {
            ResolveInfo resolveInfoObj = (ResolveInfo) it.next();
            if (resolveInfoObj.activityInfo.applicationInfo.packageName.equals(targetPackage)) {
                ComponentName componentNameObj = new ComponentName(resolveInfoObj.activityInfo.applicationInfo.packageName,
                        resolveInfoObj.activityInfo.name);
                // These flags start the target in its own task and clear activities above it, and
                // the explicit component keeps the system from offering a chooser.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(componentNameObj);
                (_context).startActivity(intent);
                found = true;
                break;
            }
        }
        // The fallback is a fresh intent with no component or flags, so the system picks the
        // handler, and startActivity throws ActivityNotFoundException if none exists.
        if(!found) {
            _context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fallbackUrlPrefix + _link)));
        }
    }
}
