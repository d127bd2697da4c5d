package me.jessyan.progressmanager;

import me.jessyan.progressmanager.body.ProgressInfo;

/** Stand-in for ProgressManager's listener under the short names one caller implements ({@code a} = onProgress / onError). */
public interface a_2 extends ProgressListener {
    void a(ProgressInfo progressInfo);

    void a(long id, Exception e);

    @Override
    default void onProgress(ProgressInfo progressInfo) {
        a(progressInfo);
    }

    @Override
    default void onError(long id, Exception e) {
        a(id, e);
    }
}
