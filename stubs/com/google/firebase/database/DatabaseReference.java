// Stand-in for Firebase Realtime Database: a node of the JSON file that the system property
// firebase.database names.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.nio.file.Files;
import java.nio.file.Paths;

public class DatabaseReference {
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    /**
     * Reads the file and delivers this node once, posted to the main Looper; a file that can't be
     * read or parsed ends in onCancelled.
     */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            DataSnapshot node;
            try {
                // Reads a local file, not the Firebase server.
                String file = System.getProperty("firebase.database");
                if (file == null) {
                    throw new IllegalStateException("the system property firebase.database names no file");
                }
                node = new DataSnapshot(new JSONObject(Files.readString(Paths.get(file)))).child(path);
            } catch (Exception e) {
                listener.onCancelled(new DatabaseError(e.toString()));
                return;
            }
            listener.onDataChange(node);
        });
    }
}
