// Stand-in for Cloud Firestore (not served here): an in-memory document store seeded from
// stubs/data/firestore-seed.json.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.Map;
import java.util.Objects;

/**
 * Stand-in for Cloud Firestore (not served): a document of the in-memory store, whether or not it
 * exists yet.
 */
public class DocumentReference {

    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(firestore, path + "/" + collectionPath);
    }

    public Task<DocumentSnapshot> get() {
        return firestore.store().answer(this::snapshot);
    }

    /** Replaces the document's fields; listeners on it and on its collection see the change. */
    @SuppressWarnings("unchecked")
    public Task<Void> set(Object data) {
        if (!(data instanceof Map)) {
            throw new IllegalArgumentException("Document data must be a Map");
        }
        firestore.store().write(path, (Map<String, Object>) data);
        return firestore.store().answer(() -> null);
    }

    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        return firestore.store().watch(new Runnable() {
            private DocumentSnapshot last;

            @Override
            public void run() {
                DocumentSnapshot current = snapshot();
                if (last != null && Objects.equals(last.data, current.data)) {
                    return;
                }
                last = current;
                listener.onEvent(current, null);
            }
        });
    }

    private DocumentSnapshot snapshot() {
        return new DocumentSnapshot(path.substring(path.lastIndexOf('/') + 1), firestore.store().read(path));
    }
}
