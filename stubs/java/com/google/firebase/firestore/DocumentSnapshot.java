// Stand-in for Cloud Firestore (not served here): an in-memory document store seeded from
// stubs/data/firestore-seed.json.
package com.google.firebase.firestore;

import androidx.annotation.Nullable;

import java.util.Map;

/**
 * Stand-in for Cloud Firestore (not served): a document's fields as they were when it was read.
 */
public class DocumentSnapshot {

    private final String id;
    final Map<String, Object> data;

    DocumentSnapshot(String id, @Nullable Map<String, Object> data) {
        this.id = id;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public boolean exists() {
        return data != null;
    }

    @Nullable
    public Map<String, Object> getData() {
        return data == null ? null : DocumentStore.copyMap(data);
    }

    public boolean contains(String field) {
        return contains(FieldPath.fromDotSeparatedPath(field));
    }

    public boolean contains(FieldPath fieldPath) {
        return data != null && DocumentStore.lookup(data, fieldPath) != DocumentStore.MISSING;
    }

    @Nullable
    public <T> T get(FieldPath fieldPath, Class<T> valueType) {
        return DocumentStore.convert(DocumentStore.normalize(field(fieldPath)), valueType, fieldPath.toString());
    }

    @Nullable
    public String getString(String field) {
        return get(FieldPath.fromDotSeparatedPath(field), String.class);
    }

    @Nullable
    public Boolean getBoolean(String field) {
        return get(FieldPath.fromDotSeparatedPath(field), Boolean.class);
    }

    private Object field(FieldPath fieldPath) {
        Object value = data == null ? null : DocumentStore.lookup(data, fieldPath);
        return value == DocumentStore.MISSING ? null : value;
    }
}
