/* Stand-in for the Firebase Realtime Database client's DataSnapshot: a node's JSON, mapped by Gson. */
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class DataSnapshot {
    private final JsonElement mJson;

    DataSnapshot(JsonElement json) {
        mJson = json;
    }

    /** The node mapped to the class, or null for a node that does not exist (JSON null). */
    public <T> T getValue(Class<T> valueClass) {
        return new Gson().fromJson(mJson, valueClass);
    }
}
