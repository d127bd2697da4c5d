/*
 * Downloads the "url" argument into update.apk in the app's external cache while a horizontal
 * ProgressDialog shows the percent. The download runs on an io thread inside an Observable whose
 * percentages are delivered on the main thread. On completion the dialog closes and the file is
 * opened with the package installer; on any error it closes and a toast is shown. onDestroy
 * cancels the download through the kept subscription.
 */
package com.zenvafen.luckygold.ui.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Downloads the new version from the "url" argument, showing the progress in percent, and hands the
 * file to the package installer when it is complete.
 */
public class DownloadProgessDialog extends DialogFragment {

    /**
     * Set in onCreateDialog, so the download starts as soon as the dialog is created.
     */
    private Subscription download;

    /**
     * Use this factory: onCreateDialog reads the "url" argument, and without a Bundle
     * getArguments() is null.
     */
    public static DownloadProgessDialog newInstance(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        DownloadProgessDialog dialog = new DownloadProgessDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog stays open until the download ends in success or failure.
        setCancelable(false);
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle("正在下载新版本");
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMax(100);
        // The toast and the installer intent use the application context, which stays valid after
        // the fragment's activity is gone.
        final Context context = getActivity().getApplicationContext();
        // Always the same name, so each download overwrites the previous file.
        final File file = new File(context.getExternalCacheDir(), "update.apk");
        download = Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                try {
                    Response response = new OkHttpClient().newCall(new Request.Builder().url(getArguments().getString("url")).build()).execute();
                    // A non-2xx response closes its body and becomes an IOException, which the
                    // catch turns into onError.
                    if (!response.isSuccessful()) {
                        response.body().close();
                        throw new IOException("HTTP " + response.code());
                    }
                    ResponseBody body = response.body();
                    // contentLength is -1 when the server sends no length. Then no percent is
                    // emitted, and the bar stays at 0 until completion.
                    long total = body.contentLength();
                    InputStream in = body.byteStream();
                    OutputStream out = new FileOutputStream(file);
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        if (total > 0) {
                            // Multiplying before dividing, in long, keeps the percent from
                            // truncating to 0: 4096 done of 8192 gives 409600 / 8192 = 50.
                            subscriber.onNext((int) (done * 100 / total));
                        }
                    }
                    out.close();
                    in.close();
                    // Reached only after the whole body is written and the file closed, so the
                    // installer opens a complete file.
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onNext(Integer percent) {
                        dialog.setProgress(percent);
                    }

                    @Override
                    public void onCompleted() {
                        dismissAllowingStateLoss();
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from
                        // the application context.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // dismissAllowingStateLoss is used because the result may arrive after the
                        // activity has saved its state.
                        dismissAllowingStateLoss();
                        Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
                    }
                });
        return dialog;
    }

    @Override
    public void onDestroy() {
        // Null if onCreateDialog never ran.
        if (download != null) {
            download.unsubscribe();
        }
        super.onDestroy();
    }
}
