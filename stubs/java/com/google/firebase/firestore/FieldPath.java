// Stand-in for Cloud Firestore (not served here): an in-memory document store seeded from
// stubs/data/firestore-seed.json.
package com.google.firebase.firestore;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for Cloud Firestore (not served): a path to a field, one name per level of nested
 * maps.
 */
public final class FieldPath {

    final List<String> segments;

    private FieldPath(List<String> segments) {
        this.segments = segments;
    }

    public static FieldPath of(String... fieldNames) {
        if (fieldNames.length == 0) {
            throw new IllegalArgumentException("Invalid field path. Provided path must not be empty.");
        }
        return new FieldPath(Arrays.asList(fieldNames.clone()));
    }

    /** A field given as a string in a filter or order is split at its dots, as Firestore does. */
    static FieldPath fromDotSeparatedPath(String path) {
        return of(path.split("\\.", -1));
    }

    @Override
    public String toString() {
        return String.join(".", segments);
    }
}
