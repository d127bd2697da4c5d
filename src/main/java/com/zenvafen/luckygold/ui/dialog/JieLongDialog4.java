/*
 * Shows a single result popup with an avatar, a title and a result text, all read from the
 * fragment arguments when initView runs, and tapping outside the dialog closes it.
 */
package com.zenvafen.luckygold.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.ui.BaseDialogFragment;
import com.zenvafen.luckygold.ui.views.RoundImageView;
import com.zenvafen.luckygold.utils.ImageLoader;

public class JieLongDialog4 extends BaseDialogFragment {
    @Bind(R.id.ivAvatar) RoundImageView mIvAvatar;
    @Bind(R.id.tvTitle) TextView mTvTitle;
    @Bind(R.id.tvMsg) TextView mTvMsg;
    @Bind(R.id.tvResult) TextView mTvResult;
    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_jielong4, container, false);
    }

    @Override
    protected void initView() {
        getDialog().setCanceledOnTouchOutside(true);
        // Each string is read by key, and a missing key yields null, which setText shows as empty
        // text.
        String result = getArguments().getString("result");
        String title = getArguments().getString("title");
        String avatar = getArguments().getString("avatar");
        mTvResult.setText(result);
        mTvTitle.setText(title);
        // The avatar URL is loaded into the round image view through the app's ImageLoader.
        ImageLoader.load(mContext, avatar, mIvAvatar, 0);
    }
}
