/*
 * Stand-in for the Firebase Realtime Database client's DatabaseReference: it reads the node once over
 * the database's REST form, GET <url>/<path>.json, off the main thread, and answers on the main thread.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class DatabaseReference {
    private final String mUrl;

    DatabaseReference(String url) {
        mUrl = url;
    }

    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try (Reader in = new InputStreamReader(new URL(mUrl + ".json").openStream(), StandardCharsets.UTF_8)) {
                JsonElement json = JsonParser.parseReader(in);
                main.post(() -> listener.onDataChange(new DataSnapshot(json)));
            } catch (Exception e) {
                main.post(() -> listener.onCancelled(new DatabaseError(e)));
            }
        }).start();
        return listener;
    }
}
