/*
 * A single shared instance holding a string-keyed map of values of any type.
 */
package app.player.listeners;

import java.util.HashMap;

public class SessionStore {

   public HashMap<String, Object> cache = new HashMap<String,Object>();
   public static final SessionStore instance = new SessionStore();
}
