/*
 * Serializable holder for a track's title, language and url strings, with no logic.
 */
package app.player.dialog;

import java.io.Serializable;

public class TrackLabel implements Serializable {
    public String title;
    public String language;
    public String url;
}
