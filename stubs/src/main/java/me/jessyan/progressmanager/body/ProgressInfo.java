package me.jessyan.progressmanager.body;

/** Stand-in for ProgressManager's progress report (not served by any registry); {@code f/g/h} are the short names some callers use. */
public class ProgressInfo {
    private final long id;
    long currentBytes;
    long contentLength;
    long speed;
    boolean finish;

    ProgressInfo(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    /** Bytes per second since the previous report. */
    public long getSpeed() {
        return speed;
    }

    public boolean isFinish() {
        return finish;
    }

    /** 0..100, or 0 while the length is unknown. */
    public int getPercent() {
        // A finished body of unknown length gives 100 here, while ProgressManager's ProgressInfo
        // gives 0 whenever the length is not positive.
        if (contentLength <= 0) {
            return finish ? 100 : 0;
        }
        return (int) (currentBytes * 100 / contentLength);
    }

    public boolean f() {
        return isFinish();
    }

    public int g() {
        return getPercent();
    }

    public long h() {
        return getSpeed();
    }

    @Override
    public String toString() {
        return "ProgressInfo{id=" + id + ", currentBytes=" + currentBytes + ", contentLength=" + contentLength
                + ", speed=" + speed + ", finish=" + finish + "}";
    }
}
