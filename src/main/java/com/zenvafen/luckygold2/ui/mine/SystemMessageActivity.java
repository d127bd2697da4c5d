/*
 * Lists system messages page by page. AdapterHelper wires the adapter to the swipe-refresh layout
 * and RecyclerView, and its first-load, refresh and load-more callbacks each call
 * SystemMessagePresenter.loadMessages with the adapter's page. Tapping a row toggles its content
 * between one truncated line and full text. Expanding an unread row hides its red dot and marks
 * the item read locally. It also posts a SystemMessageEvent, which this activity receives on the
 * main thread and passes to the presenter as markMessageRead.
 */
package com.zenvafen.luckygold2.ui.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.bean.SystemMessageBean;
import com.zenvafen.luckygold2.databinding.ActivitySystemMessageBinding;
import com.zenvafen.luckygold2.presenter.SystemMessagePresenter;
import com.zenvafen.luckygold2.event.SystemMessageEvent;
import com.solrodex.adapter.AdapterHelper;
import com.solrodex.adapter.BaseQuickAdapter;
import com.solrodex.adapter.BaseViewHolder;
import com.solrodex.adapter.entity.AdapterEventListener;
import com.solrodex.mvp.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SystemMessageActivity extends BaseActivity<ActivitySystemMessageBinding, SystemMessagePresenter> {

    private MessageAdapter messageAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_message;
    }

    @Override
    protected void toolBarTitle(String title) {
        super.toolBarTitle("系统消息");
    }

    @Override
    protected SystemMessagePresenter createPresenter() {
        return new SystemMessagePresenter();
    }

    @Override
    public boolean useEventBus() {
        // Opts this activity into event-bus delivery so onMessageEvent receives the events the
        // adapter posts.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SystemMessageEvent messageEvent) {
        // The event's message is the id of the expanded item, as posted by the adapter.
        String messageId = messageEvent.getMessage();
        getPresenter().markMessageRead(messageId);
    }

    @Override
    protected void initData() {
        // Starts empty; rows arrive through showMessages.
        messageAdapter = new MessageAdapter(new ArrayList<SystemMessageBean.ListsBean>());
        AdapterHelper.getInstance(getContext()).setUpAdapter(messageAdapter, mDataBinding.srlSma,
                mDataBinding.rvSma, false, new AdapterEventListener() {
                    @Override
                    public void onLoadMore() {
                        getPresenter().loadMessages(messageAdapter.getPage());
                    }

                    @Override
                    public void onRefresh() {
                        // Refresh resets to page 1 before loading; first load and load more use
                        // whatever page the adapter currently holds.
                        messageAdapter.setPage(1);
                        getPresenter().loadMessages(messageAdapter.getPage());
                    }

                    @Override
                    public void onFirstLoad() {
                        getPresenter().loadMessages(messageAdapter.getPage());
                    }
                });
    }

    public void showRefresh(boolean showOrHide) {
        mDataBinding.srlSma.setRefreshing(showOrHide);
    }

    public void showMessages(SystemMessageBean data) {
        List<SystemMessageBean.ListsBean> lists = data.getLists();
        // Only the lists part of the response is handed to the adapter together with the
        // RecyclerView.
        messageAdapter.setData(lists, mDataBinding.rvSma);
    }

    public void onLoadEmpty() {

    }

    class MessageAdapter extends BaseQuickAdapter<SystemMessageBean.ListsBean, BaseViewHolder> {

        public MessageAdapter(List<SystemMessageBean.ListsBean> data) {
            super(R.layout.item_system_message, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, SystemMessageBean.ListsBean item) {
            // The date shown is the text before the first space of create_time, e.g. "day time"
            // becomes "day"; a null or empty value leaves it blank.
            String timeString = item.getCreate_time();
            String time = "";
            if (!TextUtils.isEmpty(timeString)) {
                time = timeString.substring(0, timeString.indexOf(" "));
            }

            // The casts pick the CharSequence overload of setText.
            holder.setText(R.id.tv_title_message, (CharSequence) item.getTitle())
                    .setText(R.id.tv_content_system, (CharSequence) item.getContent())
                    .setText(R.id.tv_time_system, (CharSequence) time);

            // 0 shows the unread dot and 1 hides it; any other value leaves the dot as the view
            // already had it.
            if (item.getIsread() == 0) {
                holder.setVisibility(R.id.iv_dot_red, View.VISIBLE);
            } else if (item.getIsread() == 1) {
                holder.setVisibility(R.id.iv_dot_red, View.GONE);
            }
            // Looked up once per bind and captured, together with item, by the click listener
            // below.
            TextView textView = (TextView) holder.itemView.findViewById(R.id.tv_content_system);
            ImageView ivBottom = (ImageView) holder.itemView.findViewById(R.id.iv_bottom_system);
            ImageView ivDot = (ImageView) holder.itemView.findViewById(R.id.iv_dot_red);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row is collapsed while its content is cut to one line with an ellipsis.
                    if (textView.getEllipsize() != null) {
                        ivBottom.setImageResource(R.mipmap.mine_system_top);
                        textView.setEllipsize(null);
                        textView.setSingleLine(false);
                        // Only unread items post the event; setting isread to 1 stops later
                        // expansions and rebinds from posting again.
                        if (item.getIsread() == 0) {
                            ivDot.setVisibility(View.GONE);
                            EventBus.getDefault().post(new SystemMessageEvent(item.getId()));
                            item.setIsread(1);
                        }
                    } else {
                        // Collapses back to a single line cut with an ellipsis at the end, which
                        // the next tap reads as collapsed.
                        ivBottom.setImageResource(R.mipmap.mine_system_bottom);
                        textView.setEllipsize(TextUtils.TruncateAt.END);
                        textView.setSingleLine(true);
                    }
                }
            });
        }
    }
}
