// Stand-in for Firebase Realtime Database: a node of the JSON tree, or of nothing where it is absent.
package com.google.firebase.database;

import org.json.JSONObject;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value == JSONObject.NULL ? null : value;
    }

    /** The node at a path of names joined by '/'. */
    public DataSnapshot child(String path) {
        Object node = value;
        for (String name : path.split("/")) {
            node = node instanceof JSONObject ? ((JSONObject) node).opt(name) : null;
        }
        return new DataSnapshot(node);
    }

    /** The text, boolean, number or object held here; null where the node is absent. */
    public Object getValue() {
        return value;
    }
}
