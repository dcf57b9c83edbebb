package me.obteno.io.data;

/**
 * The app's foreground session: when it came to the foreground and whether it is there now. The
 * application marks the start when the first activity starts, the stop when the last one stops,
 * and resets it when the last activity is destroyed.
 */
public final class AppSession {

    private static long startedAt = 0L;

    private static boolean foreground = false;

    private AppSession() {
    }

    public static synchronized void onStarted() {
        foreground = true;
        startedAt = System.currentTimeMillis();
    }

    public static synchronized void onStopped() {
        foreground = false;
    }

    public static synchronized void reset() {
        foreground = false;
        startedAt = 0L;
    }
}
