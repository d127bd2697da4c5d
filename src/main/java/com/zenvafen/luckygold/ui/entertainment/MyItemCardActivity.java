/*
 * Shows the user's item cards in a swipe-refreshable list with a load-more footer and an
 * empty-state panel. initData builds the list, creates ItemCardPresenter with this activity as its
 * ItemCardView and starts the first load. The presenter then reports back through showRefreshing,
 * setPage, getPage and refreshEmptyState. The adapter is built over presenter.getItemCards(), and
 * the empty check reads the same call.
 */
package com.zenvafen.luckygold.ui.entertainment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.mvp.presenter.ItemCardPresenter;
import com.zenvafen.luckygold.mvp.view.ItemCardView;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.ui.adapter.BaseRecyclerAdapter;
import com.zenvafen.luckygold.ui.adapter.ItemCardAdapter;
import com.zenvafen.luckygold.ui.adapter.SpaceItemDecoration;
import com.zenvafen.luckygold.ui.adapter.ViewHolder;
import com.zenvafen.luckygold.ui.views.HeadBar;
import com.zenvafen.luckygold.utils.DensityUtils;

public class MyItemCardActivity extends BaseActivity implements ItemCardView{

    @Bind(R.id.headbar)
    HeadBar headBar;
    @Bind(R.id.swipeLayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.recyclerItemCard)
    RecyclerView recyclerView;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    @Bind(R.id.ivEmpty)
    ImageView ivEmpty;

    ItemCardPresenter presenter;
    ItemCardAdapter adapter;
    /**
     * Page counter held for the presenter through getPage and setPage; pull-to-refresh resets it
     * to 1.
     */
    private int page=1;

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_my_item_card);
    }

    @Override
    protected void initData() {

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // A spacing of 10 dp is converted to pixels for the current screen density before it is
        // given to the decoration.
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(this, 10)));
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        ivEmpty.setImageResource(R.mipmap.bg_empty);

        presenter = new ItemCardPresenter(this);
        adapter = new ItemCardAdapter(this, presenter.getItemCards());
        recyclerView.setAdapter(adapter);
        // The first load passes true, as pull-to-refresh does, while the load-more footer passes
        // false.
        presenter.loadItemCards(this, true);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page=1;
                presenter.loadItemCards(MyItemCardActivity.this,true);
            }
        });
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onLoadMore(ViewHolder viewHolder, int position) {
                // view type 2 is the load-more footer
                if (adapter.getItemViewType(position) == 2){
                    // Load state 1 is set on the adapter before the next page is requested;
                    // refreshEmptyState sets it back to 0 once cards are present.
                    adapter.setLoadState(1);
                    presenter.loadItemCards(MyItemCardActivity.this,false);
                }
            }
        });
    }

    @Override
    protected void initHeadBar() {
        // Sets the title text and makes the left head-bar image close the activity.
        headBar.initTitle("我的道具卡");
        headBar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void showRefreshing(boolean isRefreshing) {
        refreshLayout.setRefreshing(isRefreshing);
    }

    @Override
    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public int getPage() {
        return page;
    }

    @Override
    public void refreshEmptyState() {
        // With no cards the empty panel is shown and the adapter's load state is left as it is;
        // otherwise the panel is hidden and the load state is reset to 0.
        if (presenter.getItemCards().size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            llEmpty.setVisibility(View.GONE);
            adapter.setLoadState(0);
        }
    }
}
