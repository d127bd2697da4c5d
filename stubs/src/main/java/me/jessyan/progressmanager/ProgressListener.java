package me.jessyan.progressmanager;

import me.jessyan.progressmanager.body.ProgressInfo;

/** Stand-in for ProgressManager's listener (not served by any registry): progress of one transfer, or its failure. */
public interface ProgressListener {
    void onProgress(ProgressInfo progressInfo);

    void onError(long id, Exception e);
}
