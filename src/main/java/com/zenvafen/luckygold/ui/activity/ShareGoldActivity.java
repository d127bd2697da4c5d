/*
 * Lists share tasks fetched from the server and opens a tapped task's share link in
 * WebLinkActivity. setRootView builds the head bar and list in code. initData wires the adapter to
 * the tasks list and starts the request, whose result replaces the list's contents in place. The
 * request's subscription is kept so onDestroy can cancel it.
 */
package com.zenvafen.luckygold.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.http.subscriber.JsonSubscriber;
import com.zenvafen.luckygold.model.ShareTaskBean;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.ui.adapter.BaseRecyclerAdapter2;
import com.zenvafen.luckygold.ui.adapter.BaseViewHolder;
import com.zenvafen.luckygold.ui.views.HeadBar;
import com.zenvafen.luckygold.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

/**
 * Share tasks: articles to share for a commission; a tap opens the article to share.
 */
public class ShareGoldActivity extends BaseActivity {

    private HeadBar headBar;
    private RecyclerView recyclerView;
    /**
     * The adapter is given this same list object, so the list is cleared and refilled in place
     * rather than replaced.
     */
    private final List<ShareTaskBean> tasks = new ArrayList<>();
    /**
     * Collects the screen's requests so onDestroy can cancel them all at once.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    protected void setRootView() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        headBar = new HeadBar(this);
        recyclerView = new RecyclerView(this);
        root.addView(headBar);
        // A height of 0 with a weight of 1 makes the list take all the height left under the head
        // bar.
        root.addView(recyclerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    @Override
    protected void initData() {
        final BaseRecyclerAdapter2<ShareTaskBean> adapter = new BaseRecyclerAdapter2<ShareTaskBean>(R.layout.item_ad_task, tasks) {
            @Override
            protected void bindItem(BaseViewHolder holder, int position) {
                ShareTaskBean task = getItem(position);
                // The price is divided by 10000 to show yuan, e.g. a price of 25000 shows
                // "佣金：2.5元"; a missing task number info shows an empty text.
                holder.setText(R.id.tvTitle, task.getTask_name())
                        .setImageUrl(R.id.ivIcon, task.getTask_banner())
                        .setText(R.id.tvPrice, "佣金：" + task.getPrice() / 10000f + "元")
                        .setText(R.id.tvRemain, task.getTaskNumberInfo() == null ? "" : task.getTaskNumberInfo());
            }
        };
        adapter.setOnItemClickListener(new BaseRecyclerAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Bundle bundle = new Bundle();
                // The position is the holder's adapter position at click time, which matches the
                // row's index in tasks.
                bundle.putString("url", tasks.get(position).getShare_url());
                showActivity(WebLinkActivity.class, bundle);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        subscriptions.add(ApiClient.getInstance().getShareTasks(this)
                .subscribe(new JsonSubscriber(this) {
                    @Override
                    public void onSuccess(JSONObject data) {
                        // Clearing before adding makes each load replace the old list;
                        // notifyDataSetChanged then redraws every row.
                        tasks.clear();
                        tasks.addAll(JsonUtils.parseArray(data.getString("list"), ShareTaskBean.class));
                        adapter.notifyDataSetChanged();
                    }
                }));
    }

    @Override
    protected void initHeadBar() {
        headBar.initTitle("分享赚金币");
        headBar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super so a late response does not update a destroyed screen.
        subscriptions.unsubscribe();
        super.onDestroy();
    }
}
