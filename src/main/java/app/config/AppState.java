package app.config;

/** Values the app's screens share while it runs (not kept across starts). */
public class AppState {
    /** "1" turns on the developer-options gate of DebouncedClickListener. */
    public static String mode = "";

    /** Wallet: the coin balance, the rupee value of a coin and the balance that must stay. */
    public static double coins;
    /**
     * Rupees per coin, so a balance in rupees is coins times coinValue; for example, 50 coins at
     * 0.5 come to 25.
     */
    public static double coinValue;
    public static double minCoins;

    /** Social links of the side menu. */
    public static String telegram = "";
    public static String YOUTUBE = "";
    public static String instagram = "";
    public static String linkedin = "";
    public static String facebook = "";
    public static String twitter = "";

    /** "true" after a test is submitted, until a course list that shows results refreshes. */
    public static String testSubmitted = "";
    /**
     * CourseContentAdapter sets this to the serialised solution report just before it launches the
     * solution screen.
     */
    public static String reportJson = "";
    public static double score;

    /** Video watch time: "1" limits it; seconds watched since the last report. */
    public static String timerEnabled = "";
    public static long watchedTime;
    public static long elapsedSeconds;
    public static String timeSyncPending = "";
    public static String pausedState = "";
    public static String groupChat = "";

    /** Largest answer sheet a subjective test takes. */
    public static int MAX_FILE_SIZE_MB = 10;
}
