/*
 * Downloads each file on its own thread and reports progress by changing and re-posting the same
 * DownloadModel that build returned. Builder fills the model, build assigns an id and starts the
 * thread, and download streams the body to disk. post sets progress and status before every
 * EventBus post, so subscribers get events from the download thread.
 */
package com.zenvafen.luckygold.http.download;

import com.zenvafen.luckygold.database.DownloadModel;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 安装包下载。build() 建好下载记录并在后台开始下载，下载中每当进度变化就把这条记录发到 EventBus：
 * download_status 0 下载中，1 已下载，-1 失败
 */
public class DownloadManager {

    private static DownloadManager instance;

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    /**
     * Ids start at 1 and go up by one per build for the life of the process; nextId() hands them
     * out under the instance lock.
     */
    private int nextId = 1;

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    public Builder getBuilder() {
        return new Builder();
    }

    private synchronized int nextId() {
        return nextId++;
    }

    private void start(final DownloadModel model) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(model);
            }
        }, "download-" + model.getDownloadId()).start();
    }

    private void download(DownloadModel model) {
        Request request = new Request.Builder().url(model.getUrl()).build();
        try (Response response = client.newCall(request).execute()) {
            ResponseBody body = response.body();
            // A non-2xx status or a missing body becomes an IOException, so it ends in the same
            // failure post as network and file errors.
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code() + " " + model.getUrl());
            }
            File file = new File(model.getPath());
            if (file.getParentFile() != null) {
                // Parent directories are created first. If the file still can't be opened,
                // FileOutputStream throws and the download is posted as failed.
                file.getParentFile().mkdirs();
            }
            long total = body.contentLength();
            long done = 0;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    // The percentage uses long math: with 2,000,000 bytes in total, 1,000,000 done
                    // gives 50. An unknown length (contentLength -1) keeps it at 0 until
                    // completion.
                    int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    // Posting only when the percent changes caps events at about one hundred. 100
                    // is held back so that it is only ever posted with status 1, after the file
                    // has closed.
                    if (progress != model.getProgress() && progress < 100) {
                        post(model, progress, 0);
                    }
                }
            }
            post(model, 100, 1);
        } catch (IOException e) {
            // A failure keeps the last reported progress.
            post(model, model.getProgress(), -1);
        }
    }

    private void post(DownloadModel model, int progress, int status) {
        model.setProgress(progress);
        model.setDownload_status(status);
        EventBus.getDefault().post(model);
    }

    public class Builder {

        private final DownloadModel model = new DownloadModel();

        public Builder setUrl(String url) {
            model.setUrl(url);
            return this;
        }

        public Builder setName(String name) {
            model.setName(name);
            return this;
        }

        public Builder setPath(String path) {
            model.setPath(path);
            return this;
        }

        public DownloadModel build() {
            model.setDownloadId(nextId());
            start(model);
            return model;
        }
    }
}
