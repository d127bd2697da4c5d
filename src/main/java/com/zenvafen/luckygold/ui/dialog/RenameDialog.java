/*
 * Runs a nickname-edit dialog fragment. The confirm button trims the input and, if something is
 * left, sends it through ApiClient. On success it updates the cached user info on the application
 * object, posts a RefreshEvent over EventBus and closes itself. On empty input, and on failure
 * (this class handles only success), the dialog stays open.
 */
package com.zenvafen.luckygold.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zenvafen.luckygold.BaseApplication;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.event.RefreshEvent;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.http.subscriber.JsonSubscriber;
import com.zenvafen.luckygold.ui.BaseDialogFragment;
import com.zenvafen.luckygold.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改昵称：保存成功后更新当前账号的昵称并发 RefreshEvent，资料页随之刷新
 */
public class RenameDialog extends BaseDialogFragment {

    private EditText etName;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_rename, container, false);
        etName = (EditText) view.findViewById(R.id.etName);
        ((TextView) view.findViewById(R.id.tvTitle)).setText("修改昵称");
        view.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.tvOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming means input made only of spaces counts as empty and is ignored.
                rename(etName.getText().toString().trim());
            }
        });
        return view;
    }

    private void rename(final String name) {
        // Returns without a request or feedback, leaving the dialog open for another try.
        if (StringUtils.isEmpty(name)) {
            return;
        }
        ApiClient.getInstance().updateNickname(mContext, name).subscribe(new JsonSubscriber(mContext) {
            @Override
            public void onSuccess(JSONObject data) {
                BaseApplication application = (BaseApplication) mContext.getApplicationContext();
                // userInfo may be null when no account info is cached; the server change still
                // stands and the event is still posted.
                if (application.userInfo != null) {
                    application.userInfo.setNick_name(name);
                }
                EventBus.getDefault().post(new RefreshEvent());
                // The network callback can arrive after the host has saved its state, when a plain
                // dismiss would throw, so the state-loss variant is used.
                dismissAllowingStateLoss();
            }
        });
    }
}
