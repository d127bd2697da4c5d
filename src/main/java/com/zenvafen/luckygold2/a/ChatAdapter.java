/*
 * Binds each message into item_problem; both types use that one layout and differ only in the
 * speaker label.
 */
package com.zenvafen.luckygold2.a;

import android.support.annotation.Nullable;

import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.bean.ChatMessageBean;
import com.solrodex.adapter.BaseMultiItemQuickAdapter;
import com.solrodex.adapter.BaseViewHolder;

import java.util.List;

/**
 * The online help chat: the user's questions (type 0) and the help's answers (type 1), each
 * under who said it.
 */
public class ChatAdapter extends BaseMultiItemQuickAdapter<ChatMessageBean, BaseViewHolder> {
    public ChatAdapter(@Nullable List<ChatMessageBean> data) {
        super(data);
        addItemType(0, R.layout.item_problem);
        addItemType(1, R.layout.item_problem);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatMessageBean item) {
        // Type 0 shows "我", every other type "客服", then the message text below.
        helper.setText(R.id.tvTitle, item.getItemType() == 0 ? "我" : "客服")
                .setText(R.id.tvContent, item.getMessage());
    }
}
