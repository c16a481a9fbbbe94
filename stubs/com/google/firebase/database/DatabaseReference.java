// Stand-in for the Firebase Realtime Database: the tree, as values by path, and its listeners.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

public class DatabaseReference {
    static final TreeMap<String, Object> values = new TreeMap<>();
    private static final Map<ValueEventListener, String> listeners = new LinkedHashMap<>();
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(path + "/" + name);
    }

    public DatabaseReference push() {
        return child(Long.toString(System.nanoTime()));
    }

    /**
     * Notifies only listeners at or above this path, and does so at once inside this call, unlike
     * Firebase, which also notifies listeners below and delivers events later.
     */
    public void setValue(Object value) {
        values.remove(path);
        values.subMap(path + "/", path + "0").clear();
        if (value != null) {
            values.put(path, value);
        }
        for (Map.Entry<ValueEventListener, String> listener : new ArrayList<>(listeners.entrySet())) {
            if ((path + "/").startsWith(listener.getValue() + "/")) {
                listener.getKey().onDataChange(new DataSnapshot(listener.getValue()));
            }
        }
    }

    public void addValueEventListener(ValueEventListener listener) {
        listeners.put(listener, path);
        listener.onDataChange(new DataSnapshot(path));
    }
}
