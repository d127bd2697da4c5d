/*
 * Displays one claimed reward: avatar, nickname, formatted amount and a blessing line that differs
 * for the owner. The constructor binds the views but does not show the dialog, so the caller fills
 * it with showResult and then calls show. dismiss unbinds the views, so showResult must run before
 * the dialog is dismissed.
 */
package com.zenvafen.luckygold.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.model.SolitaireBean;
import com.zenvafen.luckygold.ui.views.RoundImageView;
import com.zenvafen.luckygold.utils.ImageLoader;
import com.zenvafen.luckygold.utils.StringUtils;

public class SolitaireDetailDialog extends Dialog implements View.OnClickListener {
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tvHint)
    TextView tvHint;
    @Bind(R.id.ivIcon)
    RoundImageView ivIcon;
    @Bind(R.id.tvNickName)
    TextView tvNickName;
    @Bind(R.id.tvGoldCount)
    TextView tvGoldCount;
    @Bind(R.id.ivGoldMaster)
    ImageView ivGoldMaster;
    @Bind(R.id.viewHidden)
    View viewHidden;
    @Bind(R.id.tvBless)
    TextView tvBless;

    public SolitaireDetailDialog(Context context) {
        super(context, R.style.custom_dialog_style);
        setContentView(R.layout.dialog_solitaire_detail);
        ButterKnife.bind(this);
    }

    public void showResult(SolitaireBean bean, String is_owner) {
        tvTitle.setText("红包领取");
        ImageLoader.load(getContext(), bean.getUserAvatar(), ivIcon, 0);
        tvNickName.setText(bean.getUserNick());
        tvGoldCount.setText(StringUtils.formatBean(bean.getBean_number()));
        // The owner look needs both a non-empty is_owner argument and bean.getIs_owner() equal to
        // 1; the argument's content is never compared. For example, is_owner "0" with an owner
        // bean still shows the badge, while null or "" hides it and shows viewHidden.
        if (TextUtils.isEmpty(is_owner)||(bean.getIs_owner() != 1)) {
            ivGoldMaster.setVisibility(View.GONE);
            viewHidden.setVisibility(View.VISIBLE);
            tvBless.setText("恭喜发财，大吉大利！！");
        } else {
            ivGoldMaster.setVisibility(View.VISIBLE);
            viewHidden.setVisibility(View.GONE);
            tvBless.setText("恭喜您，成为金主！！");
        }
    }


    @Override
    @OnClick({R.id.rlClose, R.id.rlOk})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlClose:
            case R.id.rlOk:
                dismiss();
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        ButterKnife.unbind(this);
    }
}
