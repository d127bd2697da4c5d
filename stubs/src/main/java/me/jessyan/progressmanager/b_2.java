package me.jessyan.progressmanager;

/** Stand-in for ProgressManager under the short name one caller uses: {@code a()} = {@link ProgressManager#getInstance()}. */
public final class b_2 {
    private b_2() {
    }

    public static ProgressManager a() {
        return ProgressManager.getInstance();
    }
}
