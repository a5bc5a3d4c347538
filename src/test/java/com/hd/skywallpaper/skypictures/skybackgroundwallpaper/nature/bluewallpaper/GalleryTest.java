/*
 * Drives the gallery screen carb through its Gallery and buttons, then checks what the app leaves
 * behind: decoded bitmaps, files in Downloads, WallpaperManager bitmaps, MediaStore writes,
 * started intents and values in the shared prefs. Each test gets a fresh activity from @Before
 * with both storage permissions granted. Every selection or click is followed by App.idle(), so
 * main-looper work such as the preview decode has finished before anything is asserted. Pictures
 * are recognised by their width and one sampled colour through assertPicture.
 */
package com.hd.skywallpaper.skypictures.skybackgroundwallpaper.nature.bluewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Gallery;
import android.widget.ImageView;

import com.karumi.dexter.DexterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Native graphics makes bitmaps decode, draw and compress with real pixels. The colour checks and
 * the byte-for-byte JPEG comparison in the share test depend on this.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {
    private static final String[] STORAGE = {
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Colours expected at gallery positions 0, 1 and 2. The saved file names and the share test
     * tie these positions to the blue, dusk and night pictures.
     */
    private static final int BLUE = Color.rgb(79, 163, 224);
    private static final int DUSK = Color.rgb(240, 138, 75);
    private static final int NIGHT = Color.rgb(26, 35, 126);

    private carb activity;
    private Gallery gallery;

    /**
     * Permissions are granted before App.start, so the activity is created with storage already
     * allowed.
     */
    @Before
    public void grantStorageAndStart() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        activity = App.start();
        gallery = activity.findViewById(R.id.messiah);
    }

    /**
     * Idling after setSelection lets the selection callback and the preview decode finish, so the
     * preview already shows the new picture when the caller asserts.
     */
    private void select(int position) {
        gallery.setSelection(position);
        App.idle();
    }

    /** The picture by its size and colour; a JPEG's colour may be a step off. */
    private static void assertPicture(int colour, int width, Bitmap bitmap) {
        // Width is checked first because it alone tells a 54-pixel thumbnail from the 270-pixel
        // preview of the same picture.
        assertEquals(width, bitmap.getWidth());
        // The sample sits at half the width and 10 pixels down; for the preview that is pixel
        // (135, 10).
        int pixel = bitmap.getPixel(width / 2, 10);
        // Sum of the absolute channel differences. For example, a pixel (81, 162, 225) against
        // BLUE (79, 163, 224) gives 2 + 1 + 1 = 4, within the limit of 6 below.
        int off = Math.abs(Color.red(pixel) - Color.red(colour)) + Math.abs(Color.green(pixel) - Color.green(colour))
                + Math.abs(Color.blue(pixel) - Color.blue(colour));
        assertTrue("colour " + Integer.toHexString(pixel), off <= 6);
    }

    /**
     * Assumes the view holds a BitmapDrawable; any other drawable fails the test with a
     * ClassCastException.
     */
    private static Bitmap bitmapOf(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void browseShowsThumbnailsAndPreviewsTheSelectedPicture() {
        int[] colours = {BLUE, DUSK, NIGHT};
        for (int i = 0; i < colours.length; i++) {
            // A null convertView makes the adapter build each thumbnail anew instead of recycling
            // one.
            assertPicture(colours[i], 54, bitmapOf((ImageView) gallery.getAdapter().getView(i, null, gallery)));
        }
        ImageView preview = activity.findViewById(R.id.boil);
        // Right after start, position 0 is selected, so the preview already shows the blue
        // picture.
        assertPicture(BLUE, 270, bitmapOf(preview));
        select(1);
        assertPicture(DUSK, 270, bitmapOf(preview));
    }

    @Test
    public void saveWritesToDownloadsAndOpensTheResult() {
        select(1);
        // R.id.nations saves the selected picture.
        activity.findViewById(R.id.nations).performClick();
        App.idle();

        // The saved name has the form SkyWallpapers_<picture>.jpg in the public Downloads
        // directory; position 1 gives the dusk file.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "SkyWallpapers_dusk_sky.jpg");
        assertPicture(DUSK, 270, BitmapFactory.decodeFile(saved.getPath()));
        // "yogurt" holds the status message of the last action; the wallpaper test sees it
        // replaced by "Wallpaper set".
        assertEquals("Saved to Downloads as SkyWallpapers_dusk_sky.jpg", App.prefs().getString("yogurt", ""));
        // App.open fails unless raider was the activity started last, so a save must end by
        // opening the result screen.
        App.open(activity, raider.class);
    }

    @Test
    public void deniedStoragePermissionsSaveNothing() {
        // Denied after start, so the click finds storage refused and Dexter starts its own prompt
        // activity instead.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(STORAGE);
        activity.findViewById(R.id.nations).performClick();
        App.idle();
        Intent ask = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The prompt activity is built from the intent Dexter started and given two denials,
        // playing the user's part.
        DexterActivity prompt = Robolectric.buildActivity(DexterActivity.class, ask).setup().get();
        prompt.onRequestPermissionsResult(42, STORAGE,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        App.idle();

        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        assertFalse(new File(downloads, "SkyWallpapers_blue_sky.jpg").exists());
        // Drains every started intent. Each must lack a component, so no explicit screen of the
        // app, such as raider, was opened.
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            assertNull(started.getComponent());
        }
    }

    /**
     * Selects a picture, clicks R.id.tina and returns the dialog that click opened, which offers
     * the wallpaper targets.
     */
    private Dialog chooseWallpaperTarget(int position) {
        select(position);
        activity.findViewById(R.id.tina).performClick();
        App.idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void setAppliesHomeLockOrBothAndCancelSetsNothing() {
        WallpaperManager manager = WallpaperManager.getInstance(activity);
        Dialog dialog = chooseWallpaperTarget(0);
        // R.id.nishad cancels: the dialog closes, no lock wallpaper is set and no screen opens.
        dialog.findViewById(R.id.nishad).performClick();
        assertTrue(shadowOf(dialog).hasBeenDismissed());
        assertNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // R.id.sensor sets the lock screen only; home stays unset.
        chooseWallpaperTarget(0).findViewById(R.id.sensor).performClick();
        assertPicture(BLUE, 270, shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK));
        assertNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
        App.open(activity, raider.class);

        // R.id.supposedly sets home only, so the lock screen still holds the blue picture from the
        // previous step.
        chooseWallpaperTarget(1).findViewById(R.id.supposedly).performClick();
        assertPicture(DUSK, 270, shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertPicture(BLUE, 270, shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK));
        App.open(activity, raider.class);

        // R.id.pyramid sets both screens to the same picture.
        chooseWallpaperTarget(2).findViewById(R.id.pyramid).performClick();
        assertPicture(NIGHT, 270, shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertPicture(NIGHT, 270, shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK));
        App.open(activity, raider.class);

        // Both counters reach 3 for the three sets; the cancelled choice is not counted.
        assertEquals(3, App.prefs().getLong("sandwiches", 0));
        assertEquals(3, App.prefs().getLong("corners", 0));
        assertEquals("Wallpaper set", App.prefs().getString("yogurt", ""));
    }

    @Test
    public void shareWritesTheJpegAndOffersItToSend() {
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        // The first insert of a test gets id 1.
        Uri expected = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1");
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        // Registering the stream on that uri captures whatever the activity writes after its
        // insert.
        resolver.registerOutputStream(expected, written);

        select(2);
        activity.findViewById(R.id.latch).performClick();
        App.idle();

        // Exactly one MediaStore row is inserted per share.
        assertEquals(1, resolver.getInsertStatements().size());
        Bitmap picture = BitmapFactory.decodeResource(activity.getResources(), R.drawable.night_sky);
        ByteArrayOutputStream atQuality = new ByteArrayOutputStream();
        // The JPEG is rebuilt from the night_sky drawable at the quality stored under "tilak".
        // Equal bytes show that the app compressed the full picture at that quality.
        picture.compress(Bitmap.CompressFormat.JPEG, Integer.parseInt(App.prefs().getString("tilak", "")), atQuality);
        assertTrue(written.size() > 0);
        assertEquals(atQuality.toString(), written.toString());

        // The share goes out as a chooser that wraps ACTION_SEND, whose stream is the inserted
        // uri.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(expected, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /**
     * Calls getView the given number of times, then returns today's show count for the placement
     * stored under "ramkumar".
     */
    private long viewGallery(int views) {
        for (int i = 0; i < views; i++) {
            gallery.getAdapter().getView(0, null, gallery);
        }
        // Each getView call counted here adds one to pageCount, so the value is read before
        // idling.
        int counted = activity.pageCount;
        App.idle();
        // Layout passes during idle view the gallery too: only the views above are counted.
        activity.pageCount = counted;
        return router.todayShowCount(activity, App.prefs().getString("ramkumar", ""));
    }

    @Test
    public void browsingShowsAnInterstitialOnView33ThenEvery26th() {
        // Reset so that views made during start do not count. Calls accumulate: 32 views give no
        // show, the 33rd gives the first, 25 more (58 in all) give none, and the 59th gives the
        // second, 26 views after the first.
        activity.pageCount = 0;
        assertEquals(0, viewGallery(32));
        assertEquals(1, viewGallery(1));
        assertEquals(1, viewGallery(25));
        assertEquals(2, viewGallery(1));
    }
}
