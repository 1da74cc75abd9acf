// Stand-in for Cloud Firestore (not served here): an in-memory document store seeded from
// stubs/data/firestore-seed.json.
package com.google.firebase.firestore;

/**
 * Stand-in for Cloud Firestore (not served): stops a snapshot listener.
 */
public interface ListenerRegistration {
    void remove();
}
