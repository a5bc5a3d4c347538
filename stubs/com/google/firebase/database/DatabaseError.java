// Stand-in for Firebase (not served here): a small in-memory Realtime Database, a tree of JSON
// nodes by path for each initialized app; values are converted with Gson and listeners are called
// on the main thread.
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    public DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
