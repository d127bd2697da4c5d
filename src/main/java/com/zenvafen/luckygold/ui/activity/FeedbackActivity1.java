/*
 * Shows feedback as a chat list, where the presenter owns the message list and the sending, and
 * the activity displays that list through an adapter with two row layouts. initData seeds the list
 * with a hint message. The send button hands non-empty text to the presenter, which reports back
 * through onFeedbackSent; that method clears the box and scrolls to the end. onDestroy destroys
 * the presenter before the base teardown.
 */
package com.zenvafen.luckygold.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.model.FeedBack;
import com.zenvafen.luckygold.mvp.presenter.FeedbackPresenter;
import com.zenvafen.luckygold.mvp.view.FeedbackView;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.ui.adapter.BaseRecyclerAdapter4;
import com.zenvafen.luckygold.ui.adapter.BaseViewHolder;
import com.zenvafen.luckygold.ui.views.HeadBar;
import com.zenvafen.luckygold.utils.DensityUtils;
import com.zenvafen.luckygold.utils.ImageLoader;

import java.util.List;

public class FeedbackActivity1 extends BaseActivity implements View.OnClickListener, FeedbackView {
    @Bind({R.id.headbar})
    HeadBar mHeadbar;
    @Bind({R.id.recycler_feedback})
    RecyclerView recyclerView;
    @Bind({R.id.et_content_feedback})
    EditText mEditText;
    private FeedbackAdapter adapter;
    private FeedbackPresenter presenter;

    /**
     * Maps each FeedBack to one of two row layouts, registered under view types 0 and -1. convert
     * fills in the avatar and text for whichever type the row has.
     */
    class FeedbackAdapter extends BaseRecyclerAdapter4<FeedBack> {
        public FeedbackAdapter(List<FeedBack> list) {
            super(list);
            addItemType(0, (int) R.layout.item_feedback_left);
            addItemType(-1, (int) R.layout.item_feedback_right);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, int i) {
            FeedBack feedBack = (FeedBack) getItem(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) baseViewHolder.itemView.getLayoutParams();
            // Every row gets a 7dp top gap, converted to pixels for the screen density; the left,
            // right and bottom margins are set to zero.
            layoutParams.setMargins(0, DensityUtils.dp2px(FeedbackActivity1.this, 7.0f), 0, 0);
            baseViewHolder.itemView.setLayoutParams(layoutParams);
            ImageView imageView;
            if (getViewType(i) == -1) {
                imageView = (ImageView) baseViewHolder.getView((int) R.id.civ_headIcon_feedbackRight);
                // Right-hand rows load the current user's image, while left-hand rows always show
                // the launcher icon.
                String image = FeedbackActivity1.this.mApplication.userInfo.getImage();
                int i2 = R.mipmap.ic_launcher;
                ImageLoader.load(FeedbackActivity1.this, image, imageView, i2);
                baseViewHolder.setText((int) R.id.tv_content_feedbackRight, (CharSequence) feedBack.getContent());
            } else if (getViewType(i) == 0) {
                imageView = (ImageView) baseViewHolder.getView((int) R.id.civ_headIcon_feedbackLeft);
                imageView.setImageResource(R.mipmap.ic_launcher);
                baseViewHolder.setText((int) R.id.tv_content_feedbackLeft, (CharSequence) feedBack.getContent());
            }
        }

        // Entries of type 0 are shown with the right-hand layout (-1), all others on the left (0)
        @Override
        public int getViewType(int position) {
            return ((FeedBack) data.get(position)).getType() == 0 ? -1 : 0;
        }
    }

    @Override
    protected void setRootView() {
        setContentView((int) R.layout.activity_feedback1);
    }

    @Override
    protected void initData() {
        if (this.presenter == null) {
            this.presenter = new FeedbackPresenter(this);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        // The hint entry has type 1, so getViewType maps it to view type 0 and it appears as a
        // left-hand row with the launcher icon.
        this.presenter.getFeedbackList().add(new FeedBack(getResources().getString(R.string.feedback_hint), 1));
        // onFeedbackSent adds no rows itself and only refreshes this adapter, so new rows must
        // already be in the data the adapter was given here.
        this.adapter = new FeedbackAdapter(this.presenter.getFeedbackList());
        this.recyclerView.setAdapter(this.adapter);
    }

    @Override
    protected void initHeadBar() {
        this.mHeadbar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedbackActivity1.this.finish();
            }
        });
        this.mHeadbar.setRightTitleVisible(View.GONE);
        this.mHeadbar.initTitle("意见反馈");
    }

    @Override
    @OnClick({2131689755})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_send_feedback:
                // TextUtils.isEmpty is true only for empty text, so empty input shows a short
                // toast and sends nothing. Text made only of spaces is still sent.
                if (TextUtils.isEmpty(this.mEditText.getText().toString())) {
                    Toast.makeText(this, "请输入反馈内容", 0).show();
                    return;
                } else {
                    this.presenter.sendFeedback(this, this.mEditText.getText().toString());
                    return;
                }
            default:
        }
    }

    @Override
    public void onFeedbackSent() {
        this.mEditText.setText("");
        this.adapter.notifyDataSetChanged();
        // Scrolls to the last index; with three rows it goes to position 2.
        this.recyclerView.scrollToPosition(this.adapter.getItemCount() - 1);
    }

    @Override
    protected void onDestroy() {
        if (this.presenter != null) {
            this.presenter.destroy();
        }
        super.onDestroy();
    }
}
