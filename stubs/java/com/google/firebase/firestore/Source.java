// Stand-in for Cloud Firestore (not served here): an in-memory document store seeded from
// stubs/data/firestore-seed.json.
package com.google.firebase.firestore;

/**
 * Stand-in for Cloud Firestore (not served). The stand-in's store lives in memory and is its own
 * cache, so every source reads the same documents.
 */
public enum Source {
    DEFAULT,
    SERVER,
    CACHE
}
