/*
 * Lists the friends the user has invited, one page at a time, with pull-to-refresh and load-more
 * handled by AdapterHelper. AdapterHelper calls back into the listener, which asks the presenter
 * for the adapter's current page. Results come back through showFriends and setRefreshing. A
 * refresh resets the page to 1 before loading, while first load and load-more use whatever page
 * the adapter holds.
 */
package com.zenvafen.luckygold2.ui.mine;

import android.support.annotation.Nullable;

import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.databinding.ActivityMyInviteFriendsBinding;
import com.zenvafen.luckygold2.bean.MyInviteFriendsBean;
import com.zenvafen.luckygold2.presenter.MyInviteFriendsPresenter;
import com.solrodex.adapter.AdapterHelper;
import com.solrodex.adapter.BaseQuickAdapter;
import com.solrodex.adapter.BaseViewHolder;
import com.solrodex.adapter.entity.AdapterEventListener;
import com.solrodex.mvp.view.BaseActivity;
import com.solrodex.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的好友
 */
public class MyInviteFriendsActivity extends BaseActivity<ActivityMyInviteFriendsBinding, MyInviteFriendsPresenter> {


    @Override
    protected MyInviteFriendsPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_invite_friends;
    }

    protected MyInviteFriendsPresenter newPresenter() {
        return new MyInviteFriendsPresenter();
    }

    @Override
    protected void toolBarTitle(String title) {
        // The title passed in is ignored; this screen always shows '我的好友'.
        super.toolBarTitle("我的好友");
    }

    @Override
    protected void initData() {
        // Assigned to the field before setUpAdapter receives it, because the listener callbacks
        // below read adapter.getPage().
        adapter = new FriendsAdapter(new ArrayList());

        AdapterHelper.getInstance(getContext()).setUpAdapter(adapter, mDataBinding.swipeRefreshLayout,
                mDataBinding.recyclerView, true, new AdapterEventListener() {
                    @Override
                    public void onFirstLoad() {
                        getPresenter().loadInviteFriends(adapter.getPage());
                    }

                    @Override
                    public void onRefresh() {
                        // The page must be reset before the load; otherwise a refresh would
                        // request whatever later page load-more had reached.
                        adapter.setPage(1);
                        getPresenter().loadInviteFriends(adapter.getPage());
                    }

                    @Override
                    public void onLoadMore() {
                        getPresenter().loadInviteFriends(adapter.getPage());
                    }
                });

    }


    public void setRefreshing(boolean isRefreshing) {
        mDataBinding.swipeRefreshLayout.setRefreshing(isRefreshing);
    }

    FriendsAdapter adapter;

    public void showFriends(List<MyInviteFriendsBean> data) {
        adapter.setData(data, mDataBinding.recyclerView);
    }


    class FriendsAdapter extends BaseQuickAdapter<MyInviteFriendsBean, BaseViewHolder> {
        public FriendsAdapter(@Nullable List data) {
            super(R.layout.item_invite_friends, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyInviteFriendsBean item) {
            // create_at is treated as seconds and multiplied by 1000L, which forces long
            // arithmetic. For example, 3,000,000 seconds becomes 3,000,000,000 ms, which is past
            // int's limit of 2,147,483,647, so an int product would overflow.
            helper
                    .loadImage(R.id.ivAvatar, item.getAvatar())
                    .setText(R.id.tvName, item.getNickname())
                    .setText(R.id.tvId, "成功邀请好友ID(" + item.getUserId() + ")")
                    .setText(R.id.tvTime, DateUtils.formatDateTime(item.getCreate_at() * 1000L));
        }
    }

}
