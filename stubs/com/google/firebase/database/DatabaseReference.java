/*
 * Stand-in for the Firebase Realtime Database client's DatabaseReference: it reads the node once over
 * the database's REST form, GET <url>/<path>.json, off the main thread, and answers on the main thread
 * unless the listener was removed first.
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
import java.util.HashSet;
import java.util.Set;

public class DatabaseReference {
    private final String mUrl;
    private final Set<ValueEventListener> mListeners = new HashSet<>();

    DatabaseReference(String url) {
        mUrl = url;
    }

    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        mListeners.add(listener);
        new Thread(() -> {
            try (Reader in = new InputStreamReader(new URL(mUrl + ".json").openStream(), StandardCharsets.UTF_8)) {
                JsonElement json = JsonParser.parseReader(in);
                main.post(() -> {
                    if (mListeners.contains(listener)) {
                        listener.onDataChange(new DataSnapshot(json));
                    }
                });
            } catch (Exception e) {
                main.post(() -> {
                    if (mListeners.contains(listener)) {
                        listener.onCancelled(new DatabaseError(e));
                    }
                });
            }
        }).start();
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        mListeners.remove(listener);
    }
}
