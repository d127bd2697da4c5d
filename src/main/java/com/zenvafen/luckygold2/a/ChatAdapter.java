package com.zenvafen.luckygold2.a;

import android.support.annotation.Nullable;

import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.bean.ChatMessageBean;
import com.solrodex.adapter.BaseMultiItemQuickAdapter;
import com.solrodex.adapter.BaseViewHolder;

import java.util.List;

/**
 * The online help chat: the service's messages (type 1) on the left, the user's (type 0) on the
 * right.
 */
public class ChatAdapter extends BaseMultiItemQuickAdapter<ChatMessageBean, BaseViewHolder> {
    public ChatAdapter(@Nullable List<ChatMessageBean> data) {
        super(data);
        addItemType(0, R.layout.item_chat_right);
        addItemType(1, R.layout.item_chat_left);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatMessageBean item) {
        helper.setText(R.id.tvContent, item.getMessage());
    }
}
