// Stand-in for the Firebase Realtime Database: what the tree holds at one path.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class DataSnapshot {
    private final String path;

    DataSnapshot(String path) {
        this.path = path;
    }

    public String getKey() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * Returns the very object that was stored, unlike Firebase, which builds a new instance from
     * the stored data.
     */
    public <T> T getValue(Class<T> type) {
        return type.cast(DatabaseReference.values.get(path));
    }

    public Iterable<DataSnapshot> getChildren() {
        Set<String> names = new LinkedHashSet<>();
        for (String key : DatabaseReference.values.subMap(path + "/", path + "0").keySet()) {
            names.add(key.substring(path.length() + 1).split("/")[0]);
        }
        List<DataSnapshot> children = new ArrayList<>();
        for (String name : names) {
            children.add(new DataSnapshot(path + "/" + name));
        }
        return children;
    }
}
