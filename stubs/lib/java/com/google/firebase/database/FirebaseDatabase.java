package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Replacement of Firebase Realtime Database (the service is not served to this build): one
 * in-memory JSON tree per database URL, shared by everyone in this process. Writes change the tree
 * at once; value and child listeners get their events on the main thread, as the real client
 * delivers them. Only the members the app calls are here.
 */
public class FirebaseDatabase {
    private static final Map<String, FirebaseDatabase> INSTANCES = new HashMap<>();

    private final Map<String, Object> root = new LinkedHashMap<>();
    private final List<Query.Registration> registrations = new ArrayList<>();
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    public static synchronized FirebaseDatabase getInstance(String url) {
        FirebaseDatabase database = INSTANCES.get(url);
        if (database == null) {
            database = new FirebaseDatabase();
            INSTANCES.put(url, database);
        }
        return database;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<>());
    }

    /** A copy of the value at the path (a Map for a node with children), or null. */
    synchronized Object read(List<String> path) {
        Object node = root;
        for (String key : path) {
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(key);
        }
        return CustomClassMapper.convertToPlainJavaTypes(node);
    }

    /** Replaces the value at the path (null removes it) and lets the listeners know. */
    @SuppressWarnings("unchecked")
    void write(List<String> path, Object value) {
        Object plain = resolveServerValues(CustomClassMapper.convertToPlainJavaTypes(value));
        synchronized (this) {
            if (path.isEmpty()) {
                root.clear();
                // A value that is not a Map leaves the root empty here; the real database keeps a
                // plain value at its root.
                if (plain instanceof Map) root.putAll((Map<String, Object>) plain);
            } else {
                Map<String, Object> node = root;
                List<Map<String, Object>> parents = new ArrayList<>();
                for (String key : path.subList(0, path.size() - 1)) {
                    parents.add(node);
                    Object next = node.get(key);
                    if (!(next instanceof Map)) {
                        next = new LinkedHashMap<String, Object>();
                        node.put(key, next);
                    }
                    node = (Map<String, Object>) next;
                }
                String last = path.get(path.size() - 1);
                if (plain == null || (plain instanceof Map && ((Map<?, ?>) plain).isEmpty())) node.remove(last);
                else node.put(last, plain);
                // a node without children does not exist: prune the emptied parents
                for (int i = parents.size() - 1; i >= 0 && node.isEmpty(); i--) {
                    parents.get(i).remove(path.get(i));
                    node = parents.get(i);
                }
            }
        }
        dispatch(null);
    }

    @SuppressWarnings("unchecked")
    private static Object resolveServerValues(Object value) {
        if (!(value instanceof Map)) return value;
        Map<String, Object> map = (Map<String, Object>) value;
        if ("timestamp".equals(map.get(".sv"))) return System.currentTimeMillis();
        for (Map.Entry<String, Object> entry : map.entrySet()) entry.setValue(resolveServerValues(entry.getValue()));
        return map;
    }

    synchronized void register(Query.Registration registration) {
        registrations.add(registration);
        dispatch(registration);
    }

    synchronized void unregister(Object listener) {
        for (Query.Registration registration : registrations)
            if (registration.listener == listener) registration.removed = true;
        registrations.removeIf(r -> r.removed);
    }

    /** Brings one listener (or all) up to date with the tree, on the main thread. */
    private void dispatch(Query.Registration only) {
        mainThread.post(() -> {
            List<Query.Registration> targets;
            synchronized (this) {
                targets = only != null ? List.of(only) : new ArrayList<>(registrations);
            }
            for (Query.Registration registration : targets) {
                if (!registration.removed) registration.update();
            }
        });
    }
}
