/*
 * Checks how settings reach the shared prefs. router.australian writes the bundled pairs, and a
 * start compares a Firebase Realtime Database node, read and written as RemoteSettings, with the
 * local version. The node path joins the prefs values "sudbury" and "sediment". The version is
 * menu, mirrored locally under "whats", and the slots travel as AdSettings, stored as JSON under
 * "manpower".
 */
package com.hd.skywallpaper.skypictures.skybackgroundwallpaper.nature.bluewallpaper;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.SharedPreferences;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private static final String REMOTE_SLOT = "9, 9, 100, 0, 1, 0, facebook, 33_44";

    private static DatabaseReference node() {
        SharedPreferences prefs = App.prefs();
        return FirebaseDatabase.getInstance().getReference(prefs.getString("sudbury", "") + prefs.getString("sediment", ""));
    }

    /**
     * The one-element array lets the anonymous listener hand back its value; it stays null if the
     * node is empty or the read is cancelled. Idling delivers the callback before the return.
     */
    private static RemoteSettings read() {
        RemoteSettings[] value = new RemoteSettings[1];
        node().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue(RemoteSettings.class);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        App.idle();
        return value[0];
    }

    private static AdSettings stored() {
        return new Gson().fromJson(App.prefs().getString("manpower", ""), AdSettings.class);
    }

    @Test
    public void bundledSettingsLoadEveryPair() {
        Activity plain = Robolectric.buildActivity(Activity.class).create().get();
        // Any activity will do: australian loads exactly 96 pairs, with equip11 among them as an
        // admob slot.
        router.australian(plain);
        SharedPreferences prefs = App.prefs();
        assertEquals(96, prefs.getAll().size());
        assertEquals("drawable", prefs.getString("zelda", ""));
        assertEquals("admob", new ParsedConfig(prefs.getString("equip11", "")).type);
    }

    @Test
    public void firstOnlineStartPublishesTheBundledDefaults() {
        App.start();
        RemoteSettings published = read();
        // The default version is the number stored as the string under "tilak", and the first
        // start writes it both to the node and locally.
        long defaultMenu = Long.parseLong(App.prefs().getString("tilak", ""));
        assertEquals(defaultMenu, published.menu);
        assertEquals(defaultMenu, App.prefs().getLong("whats", 0));
        assertEquals(App.prefs().getString("equip11", ""), published.suryabhan.knights11);
    }

    @Test
    public void newerRemoteSettingsReplaceTheLocalOnesAndSelectAgain() {
        App.start();
        RemoteSettings remote = read();
        // One more than the local version makes the node newer, so the next start adopts it.
        remote.menu = remote.menu + 1;
        remote.suryabhan.knights11 = REMOTE_SLOT;
        node().setValue(remote);

        carb restarted = App.start();
        assertEquals(remote.menu, App.prefs().getLong("whats", 0));
        assertEquals(REMOTE_SLOT, stored().knights11);
        // Selection ran again on the new settings: their slot is loaded and shows at once.
        String placement = App.prefs().getString("ramkumar", "");
        // The remote slot shows at once, which proves the restart had already loaded it.
        router.requestShow(restarted, placement, REMOTE_SLOT, "", "", "", "");
        assertEquals(1, router.todayShowCount(restarted, placement));
    }

    @Test
    public void remoteSettingsOfTheSameVersionChangeNothing() {
        App.start();
        RemoteSettings remote = read();
        // Same version with a changed slot: the local slot stays the bundled equip11.
        remote.suryabhan.knights11 = REMOTE_SLOT;
        node().setValue(remote);

        App.start();
        assertEquals(remote.menu, App.prefs().getLong("whats", 0));
        assertEquals(App.prefs().getString("equip11", ""), stored().knights11);
    }
}
