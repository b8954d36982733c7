/*
 * Each call here builds a new immutable Query, and FirebaseDatabase fills its listeners from
 * view(). A second orderByChild or startAt silently replaces the first, where the real client
 * throws.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Part of the in-memory Realtime Database replacement (see FirebaseDatabase): a location with an
 * optional order (by key, or by a child's value), a start value and a limit, and its listeners.
 */
public class Query {
    final FirebaseDatabase database;
    final List<String> path;
    final String orderByChild;
    final Object startAt;
    final int limitToLast;

    Query(FirebaseDatabase database, List<String> path, String orderByChild, Object startAt, int limitToLast) {
        this.database = database;
        this.path = Collections.unmodifiableList(path);
        this.orderByChild = orderByChild;
        this.startAt = startAt;
        this.limitToLast = limitToLast;
    }

    DatabaseReference getRef() {
        return new DatabaseReference(database, path);
    }

    public Query orderByChild(String child) {
        return new Query(database, path, child, startAt, limitToLast);
    }

    public Query startAt(double value) {
        return new Query(database, path, orderByChild, value, limitToLast);
    }

    /**
     * A limit of zero or less means no limit in this stub, while the real client throws
     * IllegalArgumentException for a limit that is not positive.
     */
    public Query limitToLast(int limit) {
        return new Query(database, path, orderByChild, startAt, limit);
    }

    /** Tells the listener the value once, as it is when the listener is added. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.register(new Registration(this, listener));
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        database.register(new Registration(this, listener));
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.unregister(listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        database.unregister(listener);
    }

    /** The value at this location as the query sees it: the chosen children, in query order. */
    Object view() {
        Object value = database.read(path);
        if (!(value instanceof Map)) return value;
        List<Map.Entry<String, Object>> children = new ArrayList<>(((Map<String, Object>) value).entrySet());
        children.sort((a, b) -> {
            int byValue = orderByChild == null ? 0 : compareValues(childOf(a.getValue()), childOf(b.getValue()));
            return byValue != 0 ? byValue : compareKeys(a.getKey(), b.getKey());
        });
        if (startAt != null && orderByChild != null)
            children.removeIf(e -> compareValues(childOf(e.getValue()), startAt) < 0);
        if (limitToLast > 0 && children.size() > limitToLast)
            children = children.subList(children.size() - limitToLast, children.size());
        Map<String, Object> ordered = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : children) ordered.put(e.getKey(), e.getValue());
        return ordered.isEmpty() ? null : ordered;
    }

    private Object childOf(Object node) {
        return node instanceof Map ? ((Map<?, ?>) node).get(orderByChild) : null;
    }

    /** Firebase's order of values: none, false, true, numbers, strings, then nodes. */
    private static int compareValues(Object a, Object b) {
        int rank = Integer.compare(rank(a), rank(b));
        if (rank != 0) return rank;
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof Boolean) return Boolean.compare((Boolean) a, (Boolean) b);
        if (a instanceof String) return ((String) a).compareTo((String) b);
        return 0;
    }

    private static int rank(Object v) {
        if (v == null) return 0;
        if (v instanceof Boolean) return (Boolean) v ? 2 : 1;
        if (v instanceof Number) return 3;
        if (v instanceof String) return 4;
        return 5;
    }

    /** Keys that are 32-bit integers come first, in numeric order, then the others as strings. */
    static int compareKeys(String a, String b) {
        Integer ia = intKey(a), ib = intKey(b);
        if (ia != null && ib != null) return Integer.compare(ia, ib);
        if (ia != null) return -1;
        if (ib != null) return 1;
        return a.compareTo(b);
    }

    private static Integer intKey(String key) {
        try {
            return Integer.valueOf(key);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** One listener on this query and what it was last told. */
    static final class Registration {
        final Query query;
        final Object listener;
        volatile boolean removed;
        private Object last;

        Registration(Query query, Object listener) {
            this.query = query;
            this.listener = listener;
        }

        /** Runs on the main thread: tells the listener what changed since it was last told. */
        void update() {
            Object now = query.view();
            if (listener instanceof ValueEventListener) {
                query.database.unregister(listener);
                ((ValueEventListener) listener).onDataChange(new DataSnapshot(query.getRef(), now));
                return;
            }
            ChildEventListener children = (ChildEventListener) listener;
            Map<?, ?> before = last instanceof Map ? (Map<?, ?>) last : Collections.emptyMap();
            Map<?, ?> after = now instanceof Map ? (Map<?, ?>) now : Collections.emptyMap();
            last = now;
            for (Map.Entry<?, ?> e : before.entrySet())
                if (!after.containsKey(e.getKey()) && !removed)
                    children.onChildRemoved(snapshot((String) e.getKey(), e.getValue()));
            String previous = null;
            // Only added and changed children are reported here, in query order. A child whose
            // position moved gets no onChildMoved in this stub, though the real client sends one.
            for (Map.Entry<?, ?> e : after.entrySet()) {
                String key = (String) e.getKey();
                if (removed) return;
                if (!before.containsKey(key)) children.onChildAdded(snapshot(key, e.getValue()), previous);
                else if (!Objects.equals(before.get(key), e.getValue()))
                    children.onChildChanged(snapshot(key, e.getValue()), previous);
                previous = key;
            }
        }

        private DataSnapshot snapshot(String key, Object value) {
            return new DataSnapshot(query.getRef().child(key), value);
        }
    }
}
