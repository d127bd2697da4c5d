/*
 * Base RxJava subscriber for ApiClient calls. It optionally shows a loading dialog while a request
 * runs and closes it on completion or error. Failures become user feedback: ApiException codes
 * drive the login handling, and other exceptions map to short Chinese toast messages. Subclasses
 * override onNext for results and onFinish for error-side cleanup.
 */
package com.zenvafen.luckygold2.net;

import android.content.Context;
import android.net.ParseException;
import android.text.TextUtils;

import com.zenvafen.luckygold2.ui.login.LoginActivity;
import com.zenvafen.luckygold2.ui.login.RetrievePasswordActivity;
import com.zenvafen.luckygold2.utils.NetworkUtils;
import com.solrodex.dialog.HintDialog;
import com.solrodex.dialog.LoadingDialog;
import com.solrodex.json.error.ApiException;
import com.solrodex.mvp.view.BaseActivity;
import com.solrodex.utils.ToastUtils;
import com.solrodex.utils.logger.LogUtils;

import java.io.NotSerializableException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

/**
 * @ClassName: ErrorHandlingSubscriber
 * @Description: 错误信息的处理者
 */
public class ErrorHandlingSubscriber<T> extends Subscriber<T> {

    /**
     * Null unless the two-argument constructor got showDialog true; every dialog call checks for
     * null first.
     */
    private LoadingDialog loadingDialog;
    /**
     * Cast to BaseActivity on the LOGOUT and password-reset paths, so it must be one whenever
     * those can run.
     */
    private Context mContext;

    public ErrorHandlingSubscriber(Context context) {
        mContext = context;
    }

    public ErrorHandlingSubscriber(Context context, boolean showDialog) {
        mContext = context;
        if (showDialog)
            loadingDialog = new LoadingDialog(context, false);
    }

    public void dismissDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onCompleted() {
        dismissDialog();
    }

    @Override
    public void onStart() {
        // Subscriber.onStart runs on the thread that calls subscribe, so subscribing from the main
        // thread is needed for the dialog to show.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void onError(Throwable e) {
        dismissDialog();
        // onFinish runs only here; onCompleted does not call it.
        onFinish();
        String str = e.getMessage();
        // ApiException异常处理区
        if (e instanceof ApiException) {
            if ("OTHER_LOGIN".equals(((ApiException) e).getCode())) {// 该账户在其他地方
                showReloginDialog();
            } else if ("LOGOUT".equals(((ApiException) e).getCode())) {
                ((BaseActivity) mContext).showActivity(LoginActivity.class);
            } else {
                ToastUtils.showLong(mContext, e.getMessage());
                LogUtils.d(((ApiException) e).getPath() + "\t" + e.toString());
            }
            // ApiExceptions return here and never reach the generic mapping below.
            return;
        }

        // 其他异常处理区
        if (e instanceof HttpException) {
            str = e.getMessage();
        } else if (e instanceof JSONException
                || e instanceof NotSerializableException
                || e instanceof ParseException) {
            str = "解析错误";
        } else if (e instanceof ClassCastException) {
            str = "类型转换错误";
        } else if (e instanceof ConnectException) {
            str = "连接失败";
        } else if (e instanceof SSLHandshakeException) {// ssl 证书错误
            str = "证书验证失败";
        } else if (e instanceof ConnectTimeoutException) {//  请求超时
            str = "网络连接超时";
        } else if (e instanceof SocketTimeoutException) {
            str = "网络连接超时";
        } else if (e instanceof UnknownHostException) {// 主机地址异常
            str = "无法解析该域名";
        } else if (e instanceof NullPointerException) {// 空指针异常
            str = "NullPointerException";
        } else if (e instanceof IllegalArgumentException) {
            // An empty message suppresses the toast for IllegalArgumentException.
            str = "";
        }

        // Unmatched types keep e.getMessage(), which may be null; for null or empty str no toast
        // is shown, but the exception is still logged.
        if (!TextUtils.isEmpty(str))
            ToastUtils.showLong(mContext, str);
        LogUtils.d(e.toString());
    }

    public void onFinish() {
    }

    @Override
    public void onNext(T t) {
    }

    /**
     * Cannot be dismissed by back press or outside touch, so the user must choose. Button 0 logs
     * in again through NetworkUtils; any other button opens RetrievePasswordActivity.
     */
    public void showReloginDialog() {
        HintDialog reloginDialog = new HintDialog(mContext);
        reloginDialog.setCancelable(false);
        reloginDialog.setCanceledOnTouchOutside(false);
        reloginDialog.setTitle("该账号已在其他设备登录");
        reloginDialog.setButtons("重新登录", "修改密码");
        reloginDialog.setOnHintClickListener(new HintDialog.HintClickListener() {
            @Override
            public void onButtonClick(HintDialog dialog, int whichButton) {
                dialog.dismiss();
                if (whichButton == 0) {
                    NetworkUtils.relogin(mContext);
                } else {
                    ((BaseActivity) mContext).showActivity(RetrievePasswordActivity.class);
                }
            }
        });
        reloginDialog.show();
    }
}
