// Stand-in for Cloud Firestore (not served here): an in-memory document store seeded from
// stubs/data/firestore-seed.json.
package com.google.firebase.firestore;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.Timestamp;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;

/**
 * Stand-in for the Cloud Firestore backend (not served): an in-memory document store shared by
 * every FirebaseFirestore instance of one application, seeded from firestore-seed.json on the
 * class path. Documents are kept by path ("collection/doc/collection/doc"); answers and snapshot
 * events are delivered on the main thread.
 *
 * Seed format: {"documents": {"path": {fields}}}. Whole JSON numbers become Long, others Double;
 * {"$timestamp": "2030-01-01T00:00:00Z"} or {"$timestamp": "-3d"} (days from when the store is
 * seeded) becomes a Timestamp.
 */
final class DocumentStore {

    private static final String SEED = "firestore-seed.json";
    static final Object MISSING = new Object();

    private static Context sContext;
    private static DocumentStore sStore;

    final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Map<String, Object>> documents = new TreeMap<>();
    private final List<Watcher> watchers = new CopyOnWriteArrayList<>();

    /** One store per running application, the way one backend serves one app process. */
    static synchronized DocumentStore forApplication(Context appContext) {
        // A new store, freshly seeded and without earlier writes, is made whenever the application
        // context differs, so writes last only as long as one store does, while Firestore keeps
        // written documents on its backend.
        if (sStore == null || sContext != appContext) {
            sContext = appContext;
            sStore = new DocumentStore();
        }
        return sStore;
    }

    @SuppressWarnings("unchecked")
    private DocumentStore() {
        InputStream in = DocumentStore.class.getClassLoader().getResourceAsStream(SEED);
        if (in == null) {
            throw new IllegalStateException(SEED + " is not on the class path");
        }
        long now = System.currentTimeMillis();
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonObject docs = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("documents");
            for (Map.Entry<String, JsonElement> doc : docs.entrySet()) {
                documents.put(doc.getKey(), (Map<String, Object>) fromJson(doc.getValue(), now));
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException("Cannot read " + SEED, e);
        }
    }

    synchronized Map<String, Object> read(String path) {
        Map<String, Object> data = documents.get(path);
        return data == null ? null : copyMap(data);
    }

    /** Documents directly inside a collection, by document id. */
    synchronized Map<String, Map<String, Object>> children(String collectionPath) {
        Map<String, Map<String, Object>> result = new TreeMap<>();
        String prefix = collectionPath + "/";
        for (Map.Entry<String, Map<String, Object>> doc : documents.entrySet()) {
            String path = doc.getKey();
            if (path.startsWith(prefix) && path.indexOf('/', prefix.length()) < 0) {
                result.put(path.substring(prefix.length()), copyMap(doc.getValue()));
            }
        }
        return result;
    }

    void write(String path, Map<String, Object> data) {
        synchronized (this) {
            documents.put(path, copyMap(data));
        }
        // Every watcher is re-run after any write, whatever its path, so each check must compare
        // with its last result to skip unchanged ones; Firestore notifies only the listeners whose
        // results a write affects.
        for (Watcher watcher : watchers) {
            mainHandler.post(watcher);
        }
    }

    /** Answers through a Task that completes on the main thread, after the call returns. */
    <T> Task<T> answer(Supplier<T> result) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        mainHandler.post(() -> source.setResult(result.get()));
        return source.getTask();
    }

    /** Runs check on the main thread now and after every write, until removed. */
    ListenerRegistration watch(Runnable check) {
        Watcher watcher = new Watcher(check);
        watchers.add(watcher);
        mainHandler.post(watcher);
        return watcher;
    }

    private final class Watcher implements Runnable, ListenerRegistration {
        private final Runnable check;
        private volatile boolean removed;

        Watcher(Runnable check) {
            this.check = check;
        }

        @Override
        public void run() {
            if (!removed) {
                check.run();
            }
        }

        @Override
        public void remove() {
            removed = true;
            watchers.remove(this);
        }
    }

    // ---- values -------------------------------------------------------------------------------

    private static Object fromJson(JsonElement json, long now) {
        if (json.isJsonNull()) {
            return null;
        }
        if (json.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : json.getAsJsonArray()) {
                list.add(fromJson(item, now));
            }
            return list;
        }
        if (json.isJsonObject()) {
            JsonObject object = json.getAsJsonObject();
            if (object.size() == 1 && object.has("$timestamp")) {
                return timestamp(object.get("$timestamp").getAsString(), now);
            }
            Map<String, Object> map = new HashMap<>();
            for (Map.Entry<String, JsonElement> field : object.entrySet()) {
                map.put(field.getKey(), fromJson(field.getValue(), now));
            }
            return map;
        }
        JsonPrimitive primitive = json.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isNumber()) {
            String text = primitive.getAsString();
            boolean whole = text.indexOf('.') < 0 && text.indexOf('e') < 0 && text.indexOf('E') < 0;
            return whole ? (Object) primitive.getAsLong() : (Object) primitive.getAsDouble();
        }
        return primitive.getAsString();
    }

    private static Timestamp timestamp(String value, long now) {
        if (value.matches("[+-]\\d+d")) {
            long days = Long.parseLong(value.substring(0, value.length() - 1).replace("+", ""));
            return new Timestamp(new Date(now + days * 24L * 60L * 60L * 1000L));
        }
        return new Timestamp(Date.from(Instant.parse(value)));
    }

    /** Copies a value into the types Firestore stores: Long, Double, Timestamp, List, Map. */
    @SuppressWarnings("unchecked")
    static Object normalize(Object value) {
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float) {
            return ((Float) value).doubleValue();
        }
        if (value instanceof Date) {
            return new Timestamp((Date) value);
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object item : (List<Object>) value) {
                list.add(normalize(item));
            }
            return list;
        }
        if (value instanceof Map) {
            return copyMap((Map<String, Object>) value);
        }
        // Any other object, such as an instance of a custom class, is stored here as it is,
        // whereas Firestore would store a custom object as a map of its properties.
        return value;
    }

    static Map<String, Object> copyMap(Map<String, Object> map) {
        Map<String, Object> copy = new HashMap<>();
        for (Map.Entry<String, Object> field : map.entrySet()) {
            copy.put(field.getKey(), normalize(field.getValue()));
        }
        return copy;
    }

    /** The value at a field path, or MISSING. */
    @SuppressWarnings("unchecked")
    static Object lookup(Map<String, Object> data, FieldPath path) {
        Object current = data;
        for (String segment : path.segments) {
            if (!(current instanceof Map) || !((Map<String, Object>) current).containsKey(segment)) {
                return MISSING;
            }
            current = ((Map<String, Object>) current).get(segment);
        }
        return current;
    }

    /** Firestore's order of value types: null, booleans, numbers, timestamps, strings, arrays, maps. */
    static int typeRank(Object value) {
        if (value == null) return 0;
        if (value instanceof Boolean) return 1;
        if (value instanceof Number) return 2;
        if (value instanceof Timestamp) return 3;
        if (value instanceof String) return 4;
        if (value instanceof List) return 5;
        // Any value not ranked above ranks as a map here, while Firestore places blobs, references
        // and geo points between strings and arrays.
        return 6;
    }

    @SuppressWarnings("unchecked")
    static int compare(Object a, Object b) {
        int byType = Integer.compare(typeRank(a), typeRank(b));
        if (byType != 0) {
            return byType;
        }
        switch (typeRank(a)) {
            case 1: return Boolean.compare((Boolean) a, (Boolean) b);
            // Numbers compare as doubles here, so NaN sorts above every number and longs beyond
            // 2^53 can compare equal; Firestore puts NaN before all numbers and compares longs
            // exactly.
            case 2: return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            case 3: return ((Timestamp) a).compareTo((Timestamp) b);
            case 4: return ((String) a).compareTo((String) b);
            case 5:
                List<Object> left = (List<Object>) a;
                List<Object> right = (List<Object>) b;
                for (int i = 0; i < Math.min(left.size(), right.size()); i++) {
                    int byItem = compare(left.get(i), right.get(i));
                    if (byItem != 0) {
                        return byItem;
                    }
                }
                return Integer.compare(left.size(), right.size());
            case 6:
                // Maps compare first by size, then by their key-sorted string form, unlike
                // Firestore, which compares sorted keys and values one by one and uses size only
                // to break a tie.
                int bySize = Integer.compare(((Map<?, ?>) a).size(), ((Map<?, ?>) b).size());
                return bySize != 0 || a.equals(b) ? bySize
                        : new TreeMap<>((Map<String, Object>) a).toString().compareTo(new TreeMap<>((Map<String, Object>) b).toString());
            default: return 0;
        }
    }

    /** Converts a stored value to the type a reader asks for, as Firestore's mapper does. */
    @SuppressWarnings("unchecked")
    static <T> T convert(Object value, Class<T> type, String field) {
        if (value == null) {
            return null;
        }
        Class<?> boxed = box(type);
        if (boxed.isInstance(value)) {
            return (T) value;
        }
        if (value instanceof Number && (boxed == Integer.class || boxed == Long.class)) {
            double number = ((Number) value).doubleValue();
            double min = boxed == Integer.class ? Integer.MIN_VALUE : Long.MIN_VALUE;
            double max = boxed == Integer.class ? Integer.MAX_VALUE : Long.MAX_VALUE;
            if (number < min || number > max) {
                throw new RuntimeException("Field '" + field + "' is out of range for " + boxed.getSimpleName());
            }
            return (T) (boxed == Integer.class ? (Object) ((Number) value).intValue() : (Object) ((Number) value).longValue());
        }
        if (value instanceof Number && boxed == Double.class) {
            return (T) (Double) ((Number) value).doubleValue();
        }
        if (value instanceof Timestamp && boxed == Date.class) {
            return (T) ((Timestamp) value).toDate();
        }
        if (value instanceof Map && !boxed.getName().startsWith("java.")) {
            return toObject((Map<String, Object>) value, type);
        }
        throw new RuntimeException("Field '" + field + "' is not a " + type.getName());
    }

    /** Fills a new object's public fields from a document's fields of the same names. */
    static <T> T toObject(Map<String, Object> data, Class<T> type) {
        try {
            T object = type.getDeclaredConstructor().newInstance();
            for (Map.Entry<String, Object> entry : data.entrySet()) {
                Field field;
                try {
                    // Only public fields, found by name, are filled, and a key with no such field
                    // is skipped; Firestore's mapper also sets values through setter methods.
                    field = type.getField(entry.getKey());
                } catch (NoSuchFieldException e) {
                    continue;
                }
                Object value = convert(entry.getValue(), field.getType(), entry.getKey());
                if (value != null || !field.getType().isPrimitive()) {
                    field.set(object, value);
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not deserialize object of class " + type.getName(), e);
        }
    }

    private static Class<?> box(Class<?> type) {
        if (type == boolean.class) return Boolean.class;
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == double.class) return Double.class;
        return type;
    }
}
