// Stand-in for Firebase (not served here): a small in-memory Realtime Database, a tree of JSON
// nodes by path for each initialized app; values are converted with Gson and listeners are called
// on the main thread.
package com.google.firebase.database;

import com.google.firebase.FirebaseApp;
import com.google.gson.JsonObject;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    private final FirebaseApp app;
    final JsonObject root = new JsonObject();

    private FirebaseDatabase(FirebaseApp app) {
        this.app = app;
    }

    /** The database of the default app. */
    public static FirebaseDatabase getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseDatabase(app);
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }
}
