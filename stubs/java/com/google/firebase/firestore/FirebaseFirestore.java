// Stand-in for Cloud Firestore (not served here): an in-memory document store seeded from
// stubs/data/firestore-seed.json.
package com.google.firebase.firestore;

import com.google.firebase.FirebaseApp;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Stand-in for Cloud Firestore (not served): one instance per FirebaseApp, all reading and
 * writing the same in-memory store of the running application (see DocumentStore).
 */
public class FirebaseFirestore {

    private static final Map<FirebaseApp, FirebaseFirestore> INSTANCES = new IdentityHashMap<>();

    private final FirebaseApp app;
    private boolean started;

    private FirebaseFirestore(FirebaseApp app) {
        this.app = app;
    }

    public static FirebaseFirestore getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    public static synchronized FirebaseFirestore getInstance(FirebaseApp app) {
        FirebaseFirestore instance = INSTANCES.get(app);
        if (instance == null) {
            instance = new FirebaseFirestore(app);
            INSTANCES.put(app, instance);
        }
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        started = true;
        return new CollectionReference(this, collectionPath);
    }

    /** As in Firestore, settings are accepted only before the instance is first used. */
    public void setFirestoreSettings(FirebaseFirestoreSettings settings) {
        if (started) {
            throw new IllegalStateException("FirebaseFirestore has already been started and its settings can no longer be changed.");
        }
    }

    DocumentStore store() {
        started = true;
        return DocumentStore.forApplication(app.getApplicationContext());
    }
}
