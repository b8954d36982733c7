/*
 * Serializing reads getters first and then public fields a getter did not already cover.
 * Deserializing matches setters to keys without regard to case, so a key such as "Name" finds
 * setName.
 */
package com.google.firebase.database.core.utilities.encoding;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Part of the in-memory Realtime Database replacement (see com.google.firebase.database
 * .FirebaseDatabase): turns the app's objects into the tree's plain values (String, Long, Double,
 * Boolean, Map) by their public getters and fields, and plain values back into objects by their
 * no-argument constructor and public setters or fields.
 */
public class CustomClassMapper {

    public static Object convertToPlainJavaTypes(Object o) {
        if (o == null || o instanceof String || o instanceof Boolean) return o;
        if (o instanceof Number) {
            Number n = (Number) o;
            if (o instanceof Double || o instanceof Float) {
                double d = n.doubleValue();
                return d == Math.rint(d) && !Double.isInfinite(d) ? (Object) (long) d : (Object) d;
            }
            return n.longValue();
        }
        Map<String, Object> out = new LinkedHashMap<>();
        if (o instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) put(out, String.valueOf(e.getKey()), e.getValue());
        } else if (o instanceof Collection) {
            // A collection becomes a map keyed "0", "1" and so on here. The real client writes a
            // List as a list and rejects other collections.
            int i = 0;
            for (Object item : (Collection<?>) o) put(out, String.valueOf(i++), item);
        } else {
            for (Method m : o.getClass().getMethods()) {
                String name = propertyOfGetter(m);
                if (name != null) put(out, name, invoke(m, o));
            }
            for (Field f : o.getClass().getFields())
                if (!Modifier.isStatic(f.getModifiers()) && !out.containsKey(f.getName())) put(out, f.getName(), read(f, o));
        }
        // An empty map, collection or bean gives null in this stub, where the real client returns
        // an empty map.
        return out.isEmpty() ? null : out;
    }

    @SuppressWarnings("unchecked")
    public static <T> T convertToCustomClass(Object o, Class<T> clazz) {
        if (o == null) return null;
        if (clazz == Object.class || clazz.isInstance(o) && !(o instanceof Map)) return (T) o;
        if (o instanceof Number) {
            Number n = (Number) o;
            if (clazz == Long.class || clazz == long.class) return (T) (Long) n.longValue();
            if (clazz == Integer.class || clazz == int.class) return (T) (Integer) n.intValue();
            if (clazz == Double.class || clazz == double.class) return (T) (Double) n.doubleValue();
            if (clazz == Float.class || clazz == float.class) return (T) (Float) n.floatValue();
        }
        if (o instanceof Boolean && clazz == boolean.class) return (T) o;
        if (o instanceof Map && Map.class.isAssignableFrom(clazz)) return (T) o;
        if (!(o instanceof Map))
            throw new RuntimeException("Failed to convert value of type " + o.getClass().getName() + " to " + clazz.getName());
        try {
            T bean = clazz.getDeclaredConstructor().newInstance();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) set(bean, (String) e.getKey(), e.getValue());
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Class " + clazz.getName() + " can't be made from a database value", e);
        }
    }

    private static void put(Map<String, Object> out, String key, Object value) {
        Object plain = convertToPlainJavaTypes(value);
        if (plain != null) out.put(key, plain);
    }

    /** "getProfile_picture" gives "profile_picture", "isSelected" gives "selected". */
    private static String propertyOfGetter(Method m) {
        if (Modifier.isStatic(m.getModifiers()) || m.getParameterCount() != 0 || m.getDeclaringClass() == Object.class) return null;
        String n = m.getName();
        int prefix = n.startsWith("get") ? 3 : n.startsWith("is") && m.getReturnType() == boolean.class ? 2 : 0;
        if (prefix == 0 || n.length() == prefix) return null;
        return n.substring(prefix, prefix + 1).toLowerCase(Locale.ROOT) + n.substring(prefix + 1);
    }

    private static void set(Object bean, String key, Object value) throws ReflectiveOperationException {
        for (Method m : bean.getClass().getMethods())
            if (m.getParameterCount() == 1 && !Modifier.isStatic(m.getModifiers()) && m.getName().equalsIgnoreCase("set" + key)) {
                m.invoke(bean, convertToCustomClass(value, m.getParameterTypes()[0]));
                return;
            }
        for (Field f : bean.getClass().getFields())
            if (f.getName().equals(key) && !Modifier.isStatic(f.getModifiers())) {
                f.set(bean, convertToCustomClass(value, f.getType()));
                return;
            }
        // the real client too skips a value that has no setter or field in the class
    }

    private static Object invoke(Method m, Object o) {
        try {
            return m.invoke(o);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    private static Object read(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
