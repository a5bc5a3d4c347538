/*
 * Shows a horizontal gallery of wallpaper thumbnails with a full-size preview of the selected one,
 * plus buttons to share it, save it as a JPEG in Downloads, or set it as wallpaper. Resource names
 * from two string arrays resolve into parallel id lists, and one gallery position indexes both, so
 * the lists must line up. Selecting an item starts an ImageLoadTask that decodes off the main
 * thread and hands the bitmap back to the activity, which owns and recycles it. Settings and
 * counters live in the "pravaltarachand" preferences, and the JSON under "manpower" supplies
 * AdSettings for the router calls made from getView and onResume. Saving or setting a wallpaper
 * stores a message under "yogurt" and then opens raider.
 */
package com.hd.skywallpaper.skypictures.skybackgroundwallpaper.nature.bluewallpaper;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own gallery selection listener and as the click listener for the three buttons,
 * switching on the clicked view's id.
 */
public class carb extends AppCompatActivity implements
        AdapterView.OnItemSelectedListener, View.OnClickListener {
    SharedPreferences prefs;
    String emptyValue;
    String officialValue;
    String defaultSizeValue;
    String hoganValue;
    String admiralValue;
    String tukaramValue;
    String admiralValue2;
    String appName;
    String packagePrefix;
    int jpegQuality;
    /**
     * Full-size wallpaper resource ids in the order of R.array.wrong, without the names that did
     * not resolve.
     */
    private ArrayList<Integer> wallpaperIds;
    /**
     * Thumbnail resource ids from R.array.automated; their count is the gallery's item count.
     */
    private ArrayList<Integer> thumbnailIds;
    private Gallery gallery;
    private ImageView previewView;
    /**
     * Bitmap now shown in previewView; it is recycled when a newer decode replaces it.
     */
    private Bitmap currentBitmap;
    /**
     * Decode still in flight, or null once its result has been shown.
     */
    private ImageLoadTask imageLoadTask;
    /**
     * Resource type handed to getIdentifier; it is read from "zelda" before loadResourceIds needs
     * it.
     */
    String defType;
    AppCompatActivity activity;
    SharedPreferences.Editor editor;
    /**
     * Counts onResume calls since onCreate, so the first resume can be told apart from later ones.
     */
    long resumeCount;
    /**
     * Counts getView calls since the last requestShow or resume; it is compared with 32 or 25.
     */
    int pageCount;
    /**
     * Counts the requestShow calls made by this activity instance.
     */
    long adShownCount;
    String ramkumarValue;
    /**
     * Read in onItemSelected; while it holds its default of false, each selection starts a decode.
     */
    boolean followed;
    Activity activeActivity;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        resumeCount = 0;
        adShownCount = 0;

        activity = this;
        // The three router calls run in this order, before preferences are read or the layout is
        // set.
        router.australian(this);
        router.initialize(this);
        router.start(this, false);
        prefs = getSharedPreferences("pravaltarachand", MODE_PRIVATE);
        editor = prefs.edit();

        emptyValue = "";

        defaultSizeValue = prefs.getString("jairam", "");
        officialValue = prefs.getString("official", emptyValue);
        hoganValue = prefs.getString("hogan", emptyValue);
        admiralValue = prefs.getString("admiral", emptyValue);
        tukaramValue = prefs.getString("tukaram", emptyValue);
        admiralValue2 = prefs.getString("admiral", emptyValue);
        pageCount = 0;
        appName = prefs.getString("unix", emptyValue);
        // Spaces are removed to form the saved file's prefix, e.g. "Sky Blue" becomes "SkyBlue".
        packagePrefix = appName.replace(" ","");
        // Both "tilak" and its fallback "jairam" must hold an integer string, because
        // Integer.parseInt throws NumberFormatException on the empty default. Bitmap.compress
        // expects the result to be between 0 and 100.
        jpegQuality = Integer.parseInt(prefs.getString("tilak", defaultSizeValue));
        defType = prefs.getString("zelda", emptyValue);
        ramkumarValue = prefs.getString("ramkumar", emptyValue);

        editor = prefs.edit();
        // Copies "hogan" into "multicast" and counts this creation in "ratios", e.g. 4 becomes 5.
        editor.putString("multicast", hoganValue);
        editor.putLong("ratios", prefs.getLong("ratios", 0) + 1);
        editor.apply();
        prefs = getSharedPreferences("pravaltarachand", MODE_PRIVATE);

        final String packageName = getApplication().getPackageName();

        wallpaperIds = new ArrayList<Integer>(24);

        Resources resources = getResources();
        // The layout must be set before any of the findViewById calls below.
        setContentView(R.layout.mime);
        // Both lists must exist before loadResourceIds fills them.
        thumbnailIds = new ArrayList<Integer>(24);

        AdView mAdView = (AdView) findViewById(R.id.staple);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Runs after defType is read, since defType is the type passed to getIdentifier.
        loadResourceIds(resources, packageName, R.array.wrong, R.array.automated);

        gallery = (Gallery) findViewById(R.id.messiah);
        gallery.setAdapter(new ImageAdapter(this));
        gallery.setOnItemSelectedListener(this);
        // With this off, onItemSelected fires only when a fling comes to rest, not for each item
        // it passes, so fewer decodes start.
        gallery.setCallbackDuringFling(false);

        findViewById(R.id.latch).setOnClickListener(this);
        findViewById(R.id.nations).setOnClickListener(this);
        findViewById(R.id.tina).setOnClickListener(this);

        previewView = (ImageView) findViewById(R.id.boil);
    }

    private void loadResourceIds(Resources res, String packageName,
            int defValueDescription, int defTypeDescription) {
        final String[] extras = res.getStringArray(defValueDescription);
        for (String extra : extras) {
            int resId = res.getIdentifier(extra, defType, packageName);
            // getIdentifier returns 0 for a name with no resource of that type, and such names are
            // dropped. A dropped name shifts every later index, so the two lists stay aligned only
            // when both arrays resolve in the same order.
            if (resId != 0) {
                wallpaperIds.add(resId);
            }
        }

        final String[] thumbs = res.getStringArray(defTypeDescription);

        for (String thumb : thumbs) {
            int resId = res.getIdentifier(thumb, defType, packageName);
            if (resId != 0) {
                thumbnailIds.add(resId);
            }
        }
    }
    @Override
    public void onItemSelected(AdapterView parent, View v, int position, long id) {
        // Load the full-size preview for the selected item
        if (imageLoadTask != null && imageLoadTask.getStatus() != AsyncTask.Status.FINISHED) {
            // Stops the previous decode so an older selection cannot overwrite the newer preview;
            // cancelDecode also asks BitmapFactory to abort.
            imageLoadTask.cancelDecode();
        }

        if (followed == false) {
            // The position reaches doInBackground as args[0] and indexes wallpaperIds there.
            imageLoadTask = (ImageLoadTask) new ImageLoadTask(this).execute(position);
        }

    }

    public void onNothingSelected(AdapterView parent) {
    }

    /**
     * Supplies one ImageView per thumbnail; getItem and getItemId both return the position itself.
     */
    private class ImageAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        carb activity;

        ImageAdapter(carb activity) {
            this.activity = activity;
            inflater = activity.getLayoutInflater();
        }

        public int getCount() {
            return activity.thumbnailIds.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // Every call counts, including redraws of an item already shown.
            pageCount = pageCount + 1;
            // && binds tighter than ||. So the first requestShow comes on the 33rd getView, when
            // pageCount passes 32, and each later one on the 26th call since the last reset.
            if (adShownCount == 0 && activity.pageCount > 32 || adShownCount != 0 && activity.pageCount > 25) {
                SharedPreferences sharedPreferences = getSharedPreferences("pravaltarachand", MODE_PRIVATE);

                Gson gson = new Gson();

                String json = sharedPreferences.getString("manpower", "");

                // "manpower" must hold JSON for AdSettings. Gson returns null for an empty string, and
                // the field reads below would then throw.
                AdSettings obj = gson.fromJson(json, AdSettings.class);

                router.requestShow(carb.this.activity, ramkumarValue, obj.knights11, admiralValue2, obj.knights12, admiralValue, obj.knights13);

                // This reset and the one in onResume restart the count toward the next call.
                activity.pageCount = 0;
                adShownCount = adShownCount + 1;
            }
            int thumbnailResId = thumbnailIds.get(position);
            ImageView imageView;
            // Reuses the recycled view when the Gallery offers one; the root of the inflated
            // layout must be an ImageView for the cast to work.
            if (convertView == null) {
                imageView = (ImageView) inflater.inflate(R.layout.anuttam, parent, false);
            } else {
                imageView = (ImageView) convertView;
            }
            imageView.setImageResource(thumbnailResId);
            Drawable thumbDrawable = imageView.getDrawable();
            // Dithering is set on the drawable just loaded from the resource; when there is no
            // drawable, the item is only logged.
            if (thumbDrawable != null) {
                thumbDrawable.setDither(true);
            } else {
                Log.e("mainstream", String.format(
                        "pauline", thumbnailResId, position));
            }
            return imageView;
        }
    }

    /**
     * Decodes one full-size wallpaper off the main thread and puts it into the activity's preview.
     */
    class ImageLoadTask extends AsyncTask<Integer, Void, Bitmap> {
	    final BitmapFactory.Options options;
		carb activity;

        ImageLoadTask(carb activity) {
            // Each task has its own Options, so requestCancelDecode stops only this task's decode.
            options = new BitmapFactory.Options();
			this.activity = activity;
            options.inDither = false;
            // ARGB_8888 keeps full colour at 4 bytes per pixel, so a 1080 by 1920 image takes
            // 8,294,400 bytes.
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        @Override
        protected Bitmap doInBackground(Integer... args) {
            // A task cancelled before it runs skips the decode entirely.
            if (isCancelled())
                return null;
            try {
                return BitmapFactory.decodeResource(activity.getResources(),
                        activity.wallpaperIds.get(args[0]), options);
            } catch (java.lang.OutOfMemoryError e) {
                // Running out of memory gives null, and onPostExecute then leaves the preview as
                // it was.
                return null;
            }
        }

        void cancelDecode() {
            options.requestCancelDecode();
            // cancel(true) also interrupts the worker thread, and AsyncTask then calls onCancelled
            // instead of onPostExecute.
            super.cancel(true);
        }

        @Override
        protected void onPostExecute(Bitmap b) {
            if (b == null) {
                return;
            }

            // The bitmap of a cancelled decode is freed here rather than shown.
            if (isCancelled() || options.mCancel) {
                b.recycle();
                return;
            }

            // The old bitmap is recycled before the new one is shown, so the activity holds only
            // the latest.
            if (activity.currentBitmap != null) {
                activity.currentBitmap.recycle();
            }

            ImageView view = activity.previewView;
            view.setImageBitmap(b);

            activity.currentBitmap = b;

            Drawable drawable = view.getDrawable();

            // Filtering and dithering apply to the drawable that setImageBitmap created, so they
            // must come after that call.
            drawable.setFilterBitmap(true);
            drawable.setDither(true);
            view.postInvalidate();

            // Cleared so that onItemSelected finds no pending task.
            activity.imageLoadTask = null;
        }
    }

    @Override
    public void onClick(View v) {
        // Every button acts on the gallery's selected position. With nothing selected that
        // position is -1, and wallpaperIds.get then throws.
        final int selectedIndex = gallery.getSelectedItemPosition();
        switch (v.getId()) {
            case R.id.latch:
                int resId = wallpaperIds.get(selectedIndex);
                // The bitmap is decoded before permissions are asked, and it is used only if they
                // are granted.
                Bitmap bitmap = decodeWallpaper(resId);

                Dexter.withContext(activity)
                        .withPermissions(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                        ).withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            // Sharing needs both storage permissions; if either is denied, nothing
                            // happens.
                            shareBitmap(bitmap);
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Goes on with the request without showing any explanation first.
                        token.continuePermissionRequest();
                    }
                }).check();
                break;

            case R.id.nations:
                final String fullname = prefs.getString("rican", emptyValue);
                int resourceId2 = wallpaperIds.get(selectedIndex);
                final String ad = prefs.getString("champak", emptyValue);
                final Bitmap wallpaper = decodeWallpaper(resourceId2);
                String[] fileNames2 = getResources().getStringArray(R.array.wrong);
                // Joins the prefix, "rican", the selected name from R.array.wrong and "champak",
                // e.g. "SkyBlue" + "_" + "sky1" + ".jpg" gives "SkyBlue_sky1.jpg". This index
                // matches wallpaperIds only when every name resolved.
                final String filename = packagePrefix + fullname + fileNames2[selectedIndex] + ad;

                Dexter.withContext(activity)
                        .withPermissions(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                        ).withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // The empty extension saves straight into Downloads rather than a
                        // subfolder.
                        if (report.areAllPermissionsGranted() && saveBitmap(wallpaper, filename, "")) {
                            // Runs only after the JPEG was written; a failed write is only printed.
                            final SharedPreferences.Editor editor = activity.getSharedPreferences("pravaltarachand", MODE_PRIVATE).edit();
                            String message = prefs.getString("trojan", emptyValue) + filename;
                            editor.putString("yogurt", message).apply();
                            Intent resultsActivityIntent = new Intent(activity, raider.class);
                            activity.startActivity(resultsActivityIntent);
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).check();
                break;
            case R.id.tina:
                int androidVersion = Build.VERSION.SDK_INT;
                // WallpaperManager.setBitmap with home and lock flags arrived in API 24, so only
                // those devices get the choice dialog.
                if (androidVersion >= 24) {
                    showChoiceDialog();
                } else {
                    int resourceId = wallpaperIds.get(selectedIndex);
                    // Older devices set the home wallpaper from the raw stream, and
                    // try-with-resources closes it.
                    try (InputStream raw = getResources().openRawResource(resourceId)) {
                        setWallpaper(raw);
                        setResult(RESULT_OK);
                    } catch (IOException e) {
                        // An IOException is only logged; the counters are still updated and raider
                        // still opens.
                        Log.e("booth", e.getMessage());
                    }
                    editor = prefs.edit();
                    editor.putString("yogurt", prefs.getString("monuments", emptyValue));
                    // "corners" and "sandwiches" each go up by one per applied wallpaper, e.g. 2
                    // becomes 3.
                    editor.putLong("corners", prefs.getLong("corners", 0) + 1);
                    editor.putLong("sandwiches", prefs.getLong("sandwiches", 0) + 1);
                    editor.apply();
                    prefs = getSharedPreferences("pravaltarachand", MODE_PRIVATE);
                    Intent intent = new Intent(carb.this, raider.class);
                    startActivity(intent);
                }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // pageCount restarts on every resume, so the getView count begins again whenever the
        // screen returns.
        resumeCount = resumeCount + 1;
        pageCount = 0;
        // The first resume follows onCreate directly. selectAndLoad runs only when returning to
        // this screen.
        if (resumeCount > 1) {
            SharedPreferences sharedPreferences = getSharedPreferences("pravaltarachand", MODE_PRIVATE);

            sharedPreferences.getString("multicast", "");

            Gson gson = new Gson();

            String json = sharedPreferences.getString("manpower", "");

            // As in getView, "manpower" must hold AdSettings JSON for the field reads below.
            AdSettings obj = gson.fromJson(json, AdSettings.class);
            // Takes the same arguments as requestShow in getView, plus a trailing false.
            router.selectAndLoad(activity, ramkumarValue, obj.knights11, admiralValue2, obj.knights12, admiralValue, obj.knights13, false);
        }
    }

    /**
     * Sets the selected wallpaper on home, lock or both, by the string from showChoiceDialog. Any
     * other string decodes the bitmap and then does nothing.
     */
    private void applyWallpaper(String wallpaperLocation){
        final WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
        final int selectedIndex = gallery.getSelectedItemPosition();

        int resId = wallpaperIds.get(selectedIndex);
        Bitmap bitmap = decodeWallpaper(resId);
        try {
            switch (wallpaperLocation) {
                case "home":
                    // A null crop hint uses the whole bitmap, and false does not allow the OS to
                    // back up this wallpaper.
                    wallpaperManager.setBitmap(bitmap, null, false, WallpaperManager.FLAG_SYSTEM);
                    editor = prefs.edit();
                    editor.putString("yogurt", prefs.getString("monuments", emptyValue));
                    editor.putLong("sandwiches", prefs.getLong("sandwiches", 0) + 1);
                    editor.putLong("corners", prefs.getLong("corners", 0) + 1);
                    editor.apply();
                    prefs = getSharedPreferences("pravaltarachand", MODE_PRIVATE);
                    Intent intent3 = new Intent(carb.this, raider.class);
                    startActivity(intent3);
                    break;
                case "home_and_lock":
                    // These are two separate calls, so if the first throws, the lock screen is not
                    // set.
                    wallpaperManager.setBitmap(bitmap, null, false, WallpaperManager.FLAG_SYSTEM);
                    wallpaperManager.setBitmap(bitmap, null, false, WallpaperManager.FLAG_LOCK);
                    editor = prefs.edit();
                    editor.putString("yogurt", prefs.getString("monuments", emptyValue));
                    editor.putLong("corners", prefs.getLong("corners", 0) + 1);
                    editor.putLong("sandwiches", prefs.getLong("sandwiches", 0) + 1);
                    editor.apply();
                    prefs = getSharedPreferences("pravaltarachand", MODE_PRIVATE);
                    Intent intent4 = new Intent(carb.this, raider.class);
                    startActivity(intent4);
                    break;
                case "lock":
                    wallpaperManager.setBitmap(bitmap, null, false, WallpaperManager.FLAG_LOCK);
                    editor = prefs.edit();
                    editor.putString("yogurt", prefs.getString("monuments", emptyValue));
                    editor.putLong("sandwiches", prefs.getLong("sandwiches", 0) + 1);
                    editor.putLong("corners", prefs.getLong("corners", 0) + 1);
                    editor.apply();
                    prefs = getSharedPreferences("pravaltarachand", MODE_PRIVATE);
                    Intent intent5 = new Intent(carb.this, raider.class);
                    startActivity(intent5);
                    break;
            }
        }catch (IOException e){
                // An IOException skips the counters and raider, and only shows its message.
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /** Decodes the full-size wallpaper resource and closes its stream. */
    private Bitmap decodeWallpaper(int resId) {
        InputStream raw = getResources().openRawResource(resId);
        // decodeStream returns null for a resource it cannot decode.
        Bitmap bitmap = BitmapFactory.decodeStream(raw);
        try { raw.close(); } catch (IOException ignored) { }
        return bitmap;
    }

    /**
     * Each call inserts a new MediaStore image, writes the JPEG into it and offers its content URI
     * through a chooser. A failed insert or write is only printed, and then no chooser opens.
     */
    private void shareBitmap(Bitmap wallpaper){

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "title");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try
        {
            OutputStream outstream;
            outstream = getContentResolver().openOutputStream(uri);
            boolean written = wallpaper.compress(Bitmap.CompressFormat.JPEG, jpegQuality, outstream);
            outstream.close();
            if (!written) return;
        }
        catch (Exception e)
        {
            System.err.println(e.toString());
            return;
        }

        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // The chooser makes the user pick the receiving app each time instead of using a default.
        startActivity(Intent.createChooser(intent, "Share Image"));
    }

    /**
     * Writes a JPEG into the public Downloads folder, or into a subfolder named by extension when
     * it is not blank. A file with the same name is replaced. Failures are only printed, and return
     * false.
     */
    private boolean saveBitmap(Bitmap wallpaper, String wallpaperFileName, String extension){
        File file;
        String dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        // A null, empty or whitespace-only extension all mean Downloads itself.
        if (extension == null || extension.equals("") || extension.trim().equals("")) {
            file = new File(dirPath);
        } else {
            dirPath = dirPath + "/" + extension;
            file = new File(dirPath);
        }

        try {
            // mkdirs also creates any missing parent folders; its result is not checked, so a
            // folder that could not be made only shows up when the file is opened.
            if (!file.exists())
                file.mkdirs(); //make dirs
        }
        catch (Exception e) { e.printStackTrace(); }

        try {
            File wallpaperFile = new File(file, wallpaperFileName);
            if(wallpaperFile.exists()) {
                wallpaperFile.delete();
            }
            FileOutputStream out = new FileOutputStream(wallpaperFile);
            // The result of compress is returned, so true means the JPEG was written and the
            // stream closed.
            boolean written = wallpaper.compress(Bitmap.CompressFormat.JPEG, jpegQuality, out);
            out.flush();
            out.close();
            return written;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Opens a full-width, transparent dialog at the bottom of the screen with three wallpaper
     * choices and a cancel icon. Each choice calls applyWallpaper and then dismisses the dialog.
     */
    private void showChoiceDialog(){
        final Dialog dialog = new Dialog(carb.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.appetizers);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        // The buttons are looked up after show; their ids come from R.layout.appetizers.
        dialog.show();
        Button lockScreen = (Button) dialog.findViewById(R.id.sensor);
        ImageView cancel = (ImageView) dialog.findViewById(R.id.nishad);
        Button mainScreen = (Button) dialog.findViewById(R.id.supposedly);
        Button mainLockScreen = (Button) dialog.findViewById(R.id.pyramid);

        mainScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyWallpaper("home");
                dialog.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        mainLockScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyWallpaper("home_and_lock");
                dialog.dismiss();
            }
        });

        lockScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyWallpaper("lock");
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // A decode that is still running is cancelled, so its result is never put into the
        // destroyed activity's view.
        if (imageLoadTask != null && imageLoadTask.getStatus() != AsyncTask.Status.FINISHED) {
            imageLoadTask.cancel(true);
            imageLoadTask = null;
        }
    }
}
