/*
 * A dialog fragment that shows a fixed message and two actions, and reports the chosen action to
 * its host. Its layout comes from the createContentView hook and its message from setupViews, both
 * overridden from BaseDialogFragment. onAttach keeps the host as a ReliefListener only if it
 * implements that interface. onClick dismisses and then calls the matching listener method.
 */
package com.zenvafen.luckygold.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.ui.BaseDialogFragment;
import com.zenvafen.luckygold.ui.views.UITextView;

/**
 * 类描述:破产补贴
 */
public class ReliefDialog extends BaseDialogFragment {
    @Bind(R.id.tvInfo)
    TextView mTvInfo;
    @Bind(R.id.tvTake)
    UITextView mTvTake;
    @Bind(R.id.tvGo)
    UITextView mTvGo;
    ReliefListener listener;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_relief, container);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement ReliefListener leaves listener null, and both actions
        // then do nothing, not even close the dialog.
        if (context instanceof ReliefListener){
            listener = (ReliefListener) context;
        }
    }

    @Override
    protected void setupViews() {
        mTvInfo.setText(Html.fromHtml("玩得正嗨，没有金豆怎么行！"));
    }

    @OnClick({R.id.tvTake, R.id.tvGo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvTake:
                // The dialog is dismissed before the callback runs, so the host reacts with the
                // dialog already closing.
                if (listener != null) {
                    dismiss();
                    listener.onTakeClicked();
                }
                break;
            case R.id.tvGo:
                if (listener != null) {
                    dismiss();
                    listener.onGoClicked();
                }
                break;
        }
    }

    public interface ReliefListener {
        void onTakeClicked();

        void onGoClicked();
    }
}
