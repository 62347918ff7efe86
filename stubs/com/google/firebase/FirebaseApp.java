/*
 * Stand-in for Firebase's FirebaseApp, which no registry here serves: the default app holds the
 * database URL of the app's setting, the string resource firebase_database_url.
 */
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp sDefaultApp;
    private final String mDatabaseUrl;

    private FirebaseApp(String databaseUrl) {
        mDatabaseUrl = databaseUrl;
    }

    /** Sets up the default app once; later calls return it. */
    public static synchronized FirebaseApp initializeApp(Context context) {
        if (sDefaultApp == null) {
            int id = context.getResources().getIdentifier("firebase_database_url", "string", context.getPackageName());
            sDefaultApp = new FirebaseApp(context.getString(id));
        }
        return sDefaultApp;
    }

    public static synchronized FirebaseApp getInstance() {
        if (sDefaultApp == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized");
        }
        return sDefaultApp;
    }

    public String getDatabaseUrl() {
        return mDatabaseUrl;
    }
}
