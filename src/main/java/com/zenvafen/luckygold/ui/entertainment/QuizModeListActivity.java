/*
 * Shows saved betting modes in a pull-to-refresh list and loads them through ModeListPresenter at
 * start, on pull and whenever a RefreshEvent is posted on the EventBus. Results replace the
 * contents of the modes list that the adapter wraps, so the adapter is created once and afterwards
 * only notified. Each row swipes to reveal a delete action handled by the presenter. Tapping a row
 * opens QuizModeModifyActivity with that mode's id, name and speed28Value list, and the header's
 * right button opens the same screen empty.
 */
package com.zenvafen.luckygold.ui.entertainment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.event.RefreshEvent;
import com.zenvafen.luckygold.model.ModeListBean;
import com.zenvafen.luckygold.mvp.presenter.ModeListPresenter;
import com.zenvafen.luckygold.mvp.view.ModeListView;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.ui.adapter.BaseRecyclerAdapter;
import com.zenvafen.luckygold.ui.adapter.ViewHolder;
import com.zenvafen.luckygold.ui.views.HeadBar;
import com.zenvafen.luckygold.ui.views.LineItemDecoration;
import com.zenvafen.luckygold.ui.views.SwipeLayout;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 模式列表
 */
public class QuizModeListActivity extends BaseActivity implements ModeListView {
    @Bind(R.id.headbar)
    HeadBar mHeadbar;
    @Bind(R.id.srv)
    SuperRecyclerView mSrv;
    private QuizModeAdapter adapter;
    private List<ModeListBean> modes;
    private ModeListPresenter presenter;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null)
            presenter.detach();
        // Unregistering matches the register call in initData, so events stop reaching a destroyed
        // screen.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_quiz_mode);
    }

    @Override
    protected void initData() {
        // Registered before the first load, so any RefreshEvent posted while this screen exists
        // triggers a reload.
        EventBus.getDefault().register(this);
        presenter = new ModeListPresenter(this);
        modes = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mSrv.setLayoutManager(layoutManager);
        //刷新控件的颜色
        mSrv.getSwipeToRefresh().setColorSchemeResources(R.color.red);
        mSrv.hideProgress();
        // The empty view is shown from the start, so the screen is not blank before data arrives.
        View emptyView = mSrv.getEmptyView();
        emptyView.setVisibility(View.VISIBLE);
        mSrv.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more state is cancelled before reloading, because a pull refresh replaces
                // the whole list.
                mSrv.setLoadingMore(false);
                presenter.loadModeList(QuizModeListActivity.this);
            }
        });
        loadModes();
    }

    @Override
    public void showModes(List<ModeListBean> modeBeans) {
        // Clearing and then adding keeps the same list object the adapter holds, so
        // notifyDataSetChanged sees the new contents.
        modes.clear();
        modes.addAll(modeBeans);
        refreshAdapter();
    }

    @Override
    public void hideRefreshing() {
        mSrv.setRefreshing(false);
    }

    @Override
    public void showError(String msg) {
        toast(msg);
    }

    public void loadModes() {
        // Posting to the view defers the work until the view is attached, so the refresh spinner
        // can show. Start-up and RefreshEvent loads both go through here.
        mSrv.post(new Runnable() {
            @Override
            public void run() {
                mSrv.setRefreshing(true);
                presenter.loadModeList(QuizModeListActivity.this);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        loadModes();
    }

    private void refreshAdapter() {
        // The first call creates the adapter and adds the divider once. Later calls only notify
        // the adapter, so decorations do not pile up.
        if (adapter == null) {
            adapter = new QuizModeAdapter(this, modes);
            LineItemDecoration decoration = new LineItemDecoration(this, getResources().getColor(R.color.divide_line));
            mSrv.addItemDecoration(decoration);
            mSrv.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initHeadBar() {
        mHeadbar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.icon_back);
        mHeadbar.initTitle("\u6a21\u5f0f\u5217\u8868");
        mHeadbar.initRightTitle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right header button opens the edit screen with no bundle, which is how a new
                // mode is added.
                showActivity(QuizModeModifyActivity.class);
            }
        }, "\u6dfb\u52a0");
    }


    class QuizModeAdapter extends BaseRecyclerAdapter<ModeListBean> {

        public QuizModeAdapter(Context context, List<ModeListBean> mData) {
            super(context, mData);
        }

        @Override
        protected ViewHolder createHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_quiz_mode, parent, false);
            return new ViewHolder(view, this);
        }

        @Override
        protected void bindHolder(ViewHolder holder, final int position) {
            final ModeListBean item = getItem(position);
            SwipeLayout swipeLayout = (SwipeLayout) holder.getView(R.id.swipe);
            TextView tvName = (TextView) holder.getView(R.id.tvName);
            TextView tvCost = (TextView) holder.getView(R.id.tvCost);
            tvName.setText(item.getModelName());
            tvCost.setText(item.getInsertF());
            LinearLayout llDelete = (LinearLayout) holder.getView(R.id.llDelete);
            llDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The presenter receives the adapter along with the id of the mode captured
                    // when this row was bound.
                    presenter.deleteMode(adapter, item.getID());
                }
            });
            swipeLayout.getSurfaceView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is read by the position captured at bind time. Its values are
                    // copied into a new ArrayList because putStringArrayList requires one.
                    ModeListBean bean = adapter.getItem(position);
                    Bundle bundle = new Bundle();
                    bundle.putString("id", bean.getID());
                    bundle.putString("name", bean.getModelName());
                    bundle.putStringArrayList("speed28Value", new ArrayList<>(bean.getSpeed28Value()));
                    showActivity(QuizModeModifyActivity.class, bundle);
                }
            });
        }
    }
}
