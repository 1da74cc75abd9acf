// Stand-in for Cloud Firestore (not served here): an in-memory document store seeded from
// stubs/data/firestore-seed.json.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Cloud Firestore (not served): filters and orders the documents of one collection
 * of the in-memory store. As in Firestore, a range filter matches only values of the same type,
 * an ordered field must exist, and ties are ordered by document id.
 */
public class Query {

    public enum Direction {
        ASCENDING,
        DESCENDING
    }

    private interface Filter {
        boolean matches(Object value);
    }

    final FirebaseFirestore firestore;
    final String path;
    private final List<FieldPath> filterFields;
    private final List<Filter> filters;
    private final List<FieldPath> orderFields;
    private final List<Direction> directions;

    Query(FirebaseFirestore firestore, String path) {
        this(firestore, path, new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
    }

    private Query(FirebaseFirestore firestore, String path, List<FieldPath> filterFields, List<Filter> filters,
                  List<FieldPath> orderFields, List<Direction> directions) {
        this.firestore = firestore;
        this.path = path;
        this.filterFields = filterFields;
        this.filters = filters;
        this.orderFields = orderFields;
        this.directions = directions;
    }

    public Query whereEqualTo(String field, Object value) {
        Object wanted = DocumentStore.normalize(value);
        return where(field, actual -> sameType(actual, wanted) && DocumentStore.compare(actual, wanted) == 0);
    }

    public Query whereLessThanOrEqualTo(String field, Object value) {
        Object bound = DocumentStore.normalize(value);
        return where(field, actual -> sameType(actual, bound) && DocumentStore.compare(actual, bound) <= 0);
    }

    public Query whereGreaterThanOrEqualTo(String field, Object value) {
        Object bound = DocumentStore.normalize(value);
        return where(field, actual -> sameType(actual, bound) && DocumentStore.compare(actual, bound) >= 0);
    }

    public Query orderBy(String field) {
        return orderBy(field, Direction.ASCENDING);
    }

    public Query orderBy(String field, Direction direction) {
        Query query = copy();
        query.orderFields.add(FieldPath.fromDotSeparatedPath(field));
        query.directions.add(direction);
        return query;
    }

    public Task<QuerySnapshot> get() {
        return get(Source.DEFAULT);
    }

    /**
     * The source argument is ignored here: every source runs the same query over the in-memory
     * store. Firestore differs: Source.CACHE reads only the local cache, and Source.SERVER fails
     * when the server cannot be reached.
     */
    public Task<QuerySnapshot> get(Source source) {
        return firestore.store().answer(() -> {
            List<QueryDocumentSnapshot> documents = run();
            return new QuerySnapshot(documents, DocumentChange.between(Collections.emptyList(), documents));
        });
    }

    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        return firestore.store().watch(new Runnable() {
            private List<QueryDocumentSnapshot> last;

            @Override
            public void run() {
                List<QueryDocumentSnapshot> documents = Query.this.run();
                List<DocumentChange> changes = DocumentChange.between(
                        last == null ? Collections.emptyList() : last, documents);
                if (last != null && changes.isEmpty()) {
                    return;
                }
                last = documents;
                // The error argument is always null in this stub, so a listener never takes its
                // error branch. Firestore can deliver a FirebaseFirestoreException here instead of
                // a snapshot, for example when access is denied.
                listener.onEvent(new QuerySnapshot(documents, changes), null);
            }
        });
    }

    private Query where(String field, Filter filter) {
        Query query = copy();
        query.filterFields.add(FieldPath.fromDotSeparatedPath(field));
        query.filters.add(filter);
        return query;
    }

    private static boolean sameType(Object a, Object b) {
        return DocumentStore.typeRank(a) == DocumentStore.typeRank(b);
    }

    private Query copy() {
        return new Query(firestore, path, new ArrayList<>(filterFields), new ArrayList<>(filters),
                new ArrayList<>(orderFields), new ArrayList<>(directions));
    }

    private List<QueryDocumentSnapshot> run() {
        List<QueryDocumentSnapshot> result = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> document : firestore.store().children(path).entrySet()) {
            if (accepts(document.getValue())) {
                result.add(new QueryDocumentSnapshot(document.getKey(), document.getValue()));
            }
        }
        boolean descendingIds = !directions.isEmpty() && directions.get(directions.size() - 1) == Direction.DESCENDING;
        result.sort((a, b) -> {
            for (int i = 0; i < orderFields.size(); i++) {
                int order = DocumentStore.compare(DocumentStore.lookup(a.data, orderFields.get(i)),
                        DocumentStore.lookup(b.data, orderFields.get(i)));
                if (order != 0) {
                    return directions.get(i) == Direction.DESCENDING ? -order : order;
                }
            }
            int byId = a.getId().compareTo(b.getId());
            return descendingIds ? -byId : byId;
        });
        return result;
    }

    private boolean accepts(Map<String, Object> data) {
        for (int i = 0; i < filters.size(); i++) {
            Object value = DocumentStore.lookup(data, filterFields.get(i));
            if (value == DocumentStore.MISSING || !filters.get(i).matches(value)) {
                return false;
            }
        }
        for (FieldPath field : orderFields) {
            if (DocumentStore.lookup(data, field) == DocumentStore.MISSING) {
                return false;
            }
        }
        return true;
    }
}
