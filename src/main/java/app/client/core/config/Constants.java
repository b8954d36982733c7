package app.client.core.config;

/**
 * These are plain static fields, so every screen reads and writes the same copy for the life of
 * the process.
 */
public class Constants {
    /** The home screen's data JSON from master_hit/get_home; cleared to make it load again. */
    public static String HOME_DATA = "";
    /** Seconds between the home footer's slides, as the home data gives it. */
    public static String footer_slider_interval = "";
}
