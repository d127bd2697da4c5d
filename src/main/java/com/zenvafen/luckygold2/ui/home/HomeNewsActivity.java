/*
 * Shows a paged news list with pull-to-refresh, loaded by HomeNewsPresenter. First load and
 * refresh both reset the adapter to page 1 and call loadNews. Reaching the end of the list calls
 * loadNewsPage with the adapter's current page. showNews, finishLoadMore, updateItem and
 * setRefreshing are the hooks that push results back into the list. Tapping a plain item opens it
 * in the app. Tapping an item that carries a native ad response registers ad tracking on the
 * tapped view instead.
 */
package com.zenvafen.luckygold2.ui.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.hubcloud.adhubsdk.internal.nativead.NativeAdEventListener;
import com.hubcloud.adhubsdk.internal.nativead.NativeAdUtil;
import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.a.InformationAdapter;
import com.zenvafen.luckygold2.bean.InformationBean;
import com.zenvafen.luckygold2.databinding.ActivityHomeNewsBinding;
import com.zenvafen.luckygold2.presenter.HomeNewsPresenter;
import com.zenvafen.luckygold2.ui.main.WebLinkActivity;
import com.zenvafen.luckygold2.utils.FastScrollLinearLayoutManager;
import com.zenvafen.luckygold2.utils.NetworkUtils;
import com.solrodex.adapter.AdapterHelper;
import com.solrodex.adapter.BaseQuickAdapter;
import com.solrodex.adapter.entity.AdapterEventListener;
import com.solrodex.mvp.presenter.Presenter;
import com.solrodex.mvp.view.BaseActivity;
import com.solrodex.utils.logger.LogUtils;
import com.solrodex.utils.transition.TransitionType;

import java.util.ArrayList;
import java.util.List;

public class HomeNewsActivity extends BaseActivity {
    InformationAdapter newsAdapter;

    @Override
    protected Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_news;
    }

    protected HomeNewsPresenter newPresenter() {
        return new HomeNewsPresenter();
    }

    @Override
    protected void toolBarTitle(String title) {
        // The title argument is ignored, so the toolbar always shows this fixed title.
        super.toolBarTitle("每日资讯");
    }

    @Override
    protected void initData() {
        initList();
    }

    public void updateItem(int position) {
        newsAdapter.refreshItem(position);
    }

    public void finishLoadMore() {
        newsAdapter.loadMoreComplete();
    }

    public void showNews(List<InformationBean> list) {
        newsAdapter.setData(list, ((ActivityHomeNewsBinding) mDataBinding).includeList.recyclerView);
    }

    public void setRefreshing(boolean b) {
        ((ActivityHomeNewsBinding) mDataBinding).includeList.swipeRefreshLayout.setRefreshing(b);
    }

    private void initList() {
        // The fast-scroll layout manager is installed before AdapterHelper wires the adapter to
        // this recycler view.
        FastScrollLinearLayoutManager manager = new FastScrollLinearLayoutManager(getContext());
        ((ActivityHomeNewsBinding) mDataBinding).includeList.recyclerView.setLayoutManager(manager);
        newsAdapter = new InformationAdapter(new ArrayList<InformationBean>());
        AdapterHelper.getInstance(getContext()).setUpAdapter(newsAdapter, ((ActivityHomeNewsBinding) mDataBinding).includeList.swipeRefreshLayout, ((ActivityHomeNewsBinding) mDataBinding).includeList.recyclerView, true, new AdapterEventListener() {
            @Override
            public void onFirstLoad() {
                newsAdapter.setPage(1);
                ((HomeNewsPresenter) getPresenter()).loadNews();
            }

            @Override
            public void onRefresh() {
                newsAdapter.setPage(1);
                ((HomeNewsPresenter) getPresenter()).loadNews();
            }

            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, final int position) {
                // The click is dropped on an emulator, so items only react on a phone.
                if (NetworkUtils.isEmulator(getContext())) {
                    return;
                }
                InformationBean bean = (InformationBean) newsAdapter.getData().get(position);

                // A plain news item puts its link and id into the bundle, and the id decides which
                // screen opens. An empty or null id opens the link in WebLinkActivity. Otherwise
                // InformationDetailsActivity opens; it uses the id to fetch the article details
                // and loads the url in its WebView.
                if (bean.getNativeAdResponse() == null) {
                    Bundle b = new Bundle();
                    b.putString("url", bean.getLink());
                    b.putString("id", bean.getId());
                    if (TextUtils.isEmpty(bean.getId())) {
                        showActivity(WebLinkActivity.class, b, TransitionType.UP);
                    } else {
                        showActivity(InformationDetailsActivity.class, b, TransitionType.UP);
                    }
                } else {
                    // An ad item opens no screen from here. Tracking is registered on the clicked
                    // view, and both callbacks only write a log line.
                    NativeAdUtil.registerTracking(bean.getNativeAdResponse(), view, new NativeAdEventListener() {
                        @Override
                        public void onAdWasClicked() {
                            LogUtils.i("onAdWasClicked");
                        }

                        @Override
                        public void onAdWillLeaveApplication() {
                            LogUtils.i("onAdWillLeaveApplication");
                        }
                    });
                }

            }

            @Override
            public void onLoadMore() {
                ((HomeNewsPresenter) getPresenter()).loadNewsPage(newsAdapter.getPage());
            }
        });
    }
}
