/*
 * Lists system messages one page at a time. initData sets the empty-state text and loads page 1.
 * loadMessages requests the current page, replaces or extends the shared messages list, and calls
 * setupList. The first setupList call builds the adapter and the refresh, load-more and item-click
 * listeners; later calls only notify the adapter. Pull-to-refresh resets page to 1, load-more
 * raises it by one, and tapping a row opens SystemMsgDetailActivity with that message's id.
 */
package com.zenvafen.luckygold.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.http.subscriber.JsonSubscriber;
import com.zenvafen.luckygold.model.SystemMessage;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.ui.adapter.BaseRecyclerAdapter;
import com.zenvafen.luckygold.ui.adapter.ViewHolder;
import com.zenvafen.luckygold.ui.views.HeadBar;
import com.zenvafen.luckygold.ui.views.PaddingItemDecoration;
import com.zenvafen.luckygold.utils.DensityUtils;
import com.zenvafen.luckygold.utils.JsonUtils;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;
import rx.subscriptions.CompositeSubscription;

public class SystemMsgActivity extends BaseActivity{


    @Bind(R.id.headbar)
    HeadBar mHeadbar;
    @Bind(R.id.tvEmpty)
    TextView tvEmpty;
    @Bind(R.id.srv)
    SuperRecyclerView mSrv;
    /**
     * The same list instance is given to the adapter, so it must be changed in place
     * (clear/addAll) and never replaced.
     */
    private ArrayList<SystemMessage> messages = new ArrayList<>();
    private CompositeSubscription subscriptions;
    private SystemMsgAdapter adapter;
    /**
     * Page number (starting at 1) sent with the next request.
     */
    int page=1;

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_system_msg);
    }

    @Override
    protected void initData() {
        subscriptions=new CompositeSubscription();
        tvEmpty.setText("暂无系统消息");
        loadMessages();
    }

    private void loadMessages() {
        subscriptions.add(ApiClient.getInstance().getSystemMessages(this,page)
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mSrv.setRefreshing(false);
                    }
                })
                .subscribe(new JsonSubscriber(this) {
                    @Override
                    public void onSuccess(JSONObject data) {
                        JSONArray messages = data.getJSONArray("message");
                        // Page 1 replaces the list instead of extending it. Example: refreshing
                        // after pages 1–3 were loaded empties the list and fills it with page 1
                        // only.
                        if(page==1){
                            SystemMsgActivity.this.messages.clear();
                        }
                        // A missing or empty array adds nothing, but setupList still runs so the
                        // adapter is built or refreshed.
                        if(messages!=null&&messages.size()>0){
                            SystemMsgActivity.this.messages.addAll(JsonUtils.parseArray(messages.toJSONString(),SystemMessage.class));
                        }
                        setupList();
                    }
                }));
    }

    private void setupList() {
        // The adapter is null only on the first successful load, so the listeners and decoration
        // are added once.
        if(adapter==null){
            final LinearLayoutManager manager = new LinearLayoutManager(this);
            mSrv.setRefreshingColorResources(R.color.red, R.color.red, R.color.red, R.color.red);
            adapter = new SystemMsgAdapter(this,messages);
            mSrv.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
            mSrv.setLayoutManager(manager);
            mSrv.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    page=1;
                    loadMessages();
                }
            });
            // Asks for more when the list is scrolled to within 1 item of its end.
            mSrv.setupMoreListener(new OnMoreListener() {
                @Override
                public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
                    // page is raised before the request, so the load uses the next page.
                    page++;
                    loadMessages();
                }
            }, 1);
            int spacing = DensityUtils.dp2px(this, 10);
            // Adds 10 dp of space above each row.
            mSrv.addItemDecoration(new PaddingItemDecoration(0,spacing,0,0));
            mSrv.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(ViewHolder holder, int position) {
                    // position indexes the same list the adapter shows, so it matches the row that
                    // was tapped.
                    SystemMessage systemMessage = messages.get(position);
                    Intent intent=new Intent(SystemMsgActivity.this,SystemMsgDetailActivity.class);
                    intent.putExtra("messageId",systemMessage.getId());
                    startActivity(intent);
                }
            });
        }else{
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initHeadBar() {
        mHeadbar.initTitle("系统消息");
        mHeadbar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // subscriptions is only created in initData, so it may be null here.
        if(subscriptions!=null){
            subscriptions.unsubscribe();
        }
    }

    /**
     * Fills each row's tvDate with create_at and tvContent with the message title; the full
     * content is left for the detail screen.
     */
    static class SystemMsgAdapter extends BaseRecyclerAdapter<SystemMessage>{

        public SystemMsgAdapter(Context context, List<SystemMessage> data) {
            super(context, data);
        }

        @Override
        protected ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_sys_msg, parent, false);
            return new ViewHolder(view,this);
        }

        @Override
        protected void onBindHolder(ViewHolder holder, int position) {
            SystemMessage systemMessage = getItem(position);
            TextView tvDate = (TextView) holder.getView(R.id.tvDate);
            TextView tvContent = (TextView) holder.getView(R.id.tvContent);
            tvDate.setText(systemMessage.getCreate_at());
            tvContent.setText(systemMessage.getTitle());
        }
    }
}
