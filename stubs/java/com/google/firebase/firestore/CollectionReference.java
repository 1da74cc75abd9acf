// Stand-in for Cloud Firestore (not served here): an in-memory document store seeded from
// stubs/data/firestore-seed.json.
package com.google.firebase.firestore;

/**
 * Stand-in for Cloud Firestore (not served): a collection of the in-memory store.
 */
public class CollectionReference extends Query {

    CollectionReference(FirebaseFirestore firestore, String path) {
        super(firestore, path);
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(firestore, path + "/" + documentPath);
    }
}
