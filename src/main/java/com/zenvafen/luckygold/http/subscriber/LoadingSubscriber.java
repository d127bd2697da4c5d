/*
 * Subscriber for data that is already unwrapped: subclasses override onNext. The dialog opened in
 * onStart is closed in onFinish, which both onCompleted and onError call.
 */
package com.zenvafen.luckygold.http.subscriber;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.zenvafen.luckygold.http.ApiException;
import com.zenvafen.luckygold.ui.dialog.LoadingDialog;
import com.zenvafen.luckygold.utils.LogUtils;

import java.io.IOException;

import rx.Subscriber;

/**
 * 请求进行时可显示加载框；onNext 收到回复的 data，服务器拒绝或网络错误时提示原因；结束时调 onFinish
 */
public class LoadingSubscriber<T> extends Subscriber<T> {

    protected Context context;
    private final boolean showLoading;
    private LoadingDialog loadingDialog;

    public LoadingSubscriber(Context context, boolean showLoading) {
        this.context = context;
        this.showLoading = showLoading;
    }

    @Override
    public void onStart() {
        // Without a FragmentActivity there is no fragment manager, so no dialog is shown even when
        // showLoading is true.
        if (showLoading && context instanceof FragmentActivity) {
            loadingDialog = new LoadingDialog();
            loadingDialog.show(((FragmentActivity) context).getSupportFragmentManager(), "loading");
        }
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onCompleted() {
        onFinish();
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.log(e);
        // An ApiException shows the server's msg, an IOException shows a generic network notice,
        // and anything else is only logged.
        String text = e instanceof ApiException ? e.getMessage()
                : e instanceof IOException ? "网络连接失败，请稍后再试" : null;
        if (text != null && text.length() > 0) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
        onFinish();
    }

    public void onFinish() {
        if (loadingDialog != null) {
            // dismissAllowingStateLoss avoids a crash when the activity has already saved its
            // state. Clearing the field makes a second onFinish do nothing, and overrides must
            // call super to close the dialog.
            loadingDialog.dismissAllowingStateLoss();
            loadingDialog = null;
        }
    }
}
