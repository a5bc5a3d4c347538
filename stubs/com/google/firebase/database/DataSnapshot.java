// Stand-in for Firebase (not served here): a small in-memory Realtime Database, a tree of JSON
// nodes by path for each initialized app; values are converted with Gson and listeners are called
// on the main thread.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class DataSnapshot {
    private final JsonElement node;

    DataSnapshot(JsonElement node) {
        this.node = node;
    }

    /** The node converted to the class, or null where the node is empty. */
    public <T> T getValue(Class<T> valueType) {
        if (node == null || node.isJsonNull()) return null;
        return new Gson().fromJson(node, valueType);
    }
}
