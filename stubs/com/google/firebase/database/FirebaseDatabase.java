/*
 * Stand-in for the Firebase Realtime Database client, which no registry here serves: references to
 * the nodes of the default app's database.
 */
package com.google.firebase.database;

import com.google.firebase.FirebaseApp;

public class FirebaseDatabase {
    private final String mUrl;

    private FirebaseDatabase(String url) {
        mUrl = url;
    }

    public static FirebaseDatabase getInstance() {
        return new FirebaseDatabase(FirebaseApp.getInstance().getDatabaseUrl());
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(mUrl + "/" + path);
    }
}
