/*
 * Runs a chat-style question screen: the user's messages are added locally and submitted to the
 * presenter as feedback, and replies arrive through addReceivedMessage. Both paths append to the
 * same messages list that ChatAdapter shows, then notify the adapter and scroll to the newest
 * entry. initData must run before any send or reply, because it creates that list and adapter and
 * seeds the list with a greeting.
 */
package com.zenvafen.luckygold2.ui.mine;

import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.a.ChatAdapter;
import com.zenvafen.luckygold2.databinding.ActivityOnlineBinding;
import com.zenvafen.luckygold2.bean.ChatMessageBean;
import com.zenvafen.luckygold2.bean.OnlineBean;
import com.zenvafen.luckygold2.presenter.FeedbackPresenter;
import com.solrodex.mvp.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class OnlineActivity extends BaseActivity<ActivityOnlineBinding, FeedbackPresenter> {


    @Override
    protected FeedbackPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_online;
    }

    @Override
    protected void toolBarTitle(String title) {
        super.toolBarTitle("在线答疑");
    }


    protected FeedbackPresenter newPresenter() {
        return new FeedbackPresenter();
    }

    @Override
    protected void initData() {
        // The seeded greeting keeps the list from ever being empty, so messages.size() - 1 is
        // always a valid scroll position.
        messages = new ArrayList<>();
        //这个是客服给的一个默认消息
        ChatMessageBean bean = new ChatMessageBean(1, "您好，很高兴为您服务！！");
        messages.add(bean);

        chatAdapter = new ChatAdapter(messages);
        mDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mDataBinding.recyclerView.setAdapter(chatAdapter);

        mDataBinding.sendButton.setOnClickListener(this);

        // Only the send button's background reacts to the text: it is grey while the field is
        // empty and orange otherwise. The button can still be clicked either way, and
        // onNoDoubleClick rejects empty input.
        mDataBinding.messageEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s.toString())) {
                    mDataBinding.sendButton.setBackgroundResource(R.drawable.shape_corner_fill_grey_online);
                } else {
                    mDataBinding.sendButton.setBackgroundResource(R.drawable.shape_orange_button_online);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    private List<ChatMessageBean> messages;
    private ChatAdapter chatAdapter;

    @Override
    protected void onNoDoubleClick(View v) {
        switch (v.getId()) {
            case R.id.bt_online_mine:
                String sendMessage = mDataBinding.messageEditText.getText().toString();
                // Empty input shows a toast and stops before anything is added or submitted.
                if (TextUtils.isEmpty(sendMessage)) {
                    toast("输入不能为空");
                    break;
                }

                // Item type 0 marks the user's own message; type 1 is used for the greeting and
                // for received replies.
                ChatMessageBean chatMessage = new ChatMessageBean();
                chatMessage.setMessage(sendMessage);
                chatMessage.setItemType(0);
                messages.add(chatMessage);
                chatAdapter.notifyDataSetChanged();

                mDataBinding.recyclerView.scrollToPosition(messages.size() - 1);
                // 清空输入框
                mDataBinding.messageEditText.setText("");
                // sendMessage was read before the field was cleared, so the typed text is
                // submitted even though the view is now empty; the local echo has already been
                // added, independent of the submission.
                getPresenter().submitFeedback(sendMessage);

                break;
        }
    }

    public void addReceivedMessage(OnlineBean bean) {
        ChatMessageBean message = new ChatMessageBean(1, bean.getMessage());
        messages.add(message);
        chatAdapter.notifyDataSetChanged();
        mDataBinding.recyclerView.scrollToPosition(messages.size() - 1);

    }
}
