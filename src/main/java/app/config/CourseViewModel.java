package app.config;

import e.t.k0;
import e.t.x;

public final class CourseViewModel extends k0 {
    /**
     * Holds a message string for observers; starts with no value set.
     */
    public x<String> message = new x<>();
}
