/*
 * Shows one list of app-experience items for a given type and status, with pull-to-refresh,
 * loading through AppExperiencePresenter. Type and status are read once from the arguments in
 * initViews. Every load (first load, refresh, error retry) passes both to loadExperienceList. The
 * public methods setRefreshing, showList and refreshAdapter push load results back into the view.
 * Item clicks branch on the row's view type: type 0 opens the app's details screen, and any other
 * type launches an integral wall.
 */
package com.zenvafen.luckygold2.ui.home;

import android.os.Bundle;
import android.view.View;

import com.zenvafen.luckygold2.App;
import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.a.AppExperienceAdapter;
import com.zenvafen.luckygold2.bean.AppExperienceBean;
import com.zenvafen.luckygold2.databinding.IncludeListBinding;
import com.zenvafen.luckygold2.integralwalllibrary.IntegralWallHelper;
import com.zenvafen.luckygold2.presenter.AppExperiencePresenter;
import com.zenvafen.luckygold2.ui.home.apptask.AppDetailsActivity;
import com.solrodex.adapter.AdapterHelper;
import com.solrodex.adapter.BaseQuickAdapter;
import com.solrodex.adapter.entity.AdapterEventListener;
import com.solrodex.mvp.presenter.Presenter;
import com.solrodex.mvp.view.BaseMvpFragment;
import com.solrodex.utils.transition.TransitionType;

import java.util.ArrayList;
import java.util.List;

public class AppExperienceListFragment extends BaseMvpFragment {
    /**
     * Filled from the arguments in initViews and reused for every reload.
     */
    String type, status;
    AppExperienceAdapter adapter;

    @Override
    protected Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_list;
    }

    protected AppExperiencePresenter newPresenter() {
        return new AppExperiencePresenter();
    }

    @Override
    protected void initViews() {
        Bundle b = getArguments();
        type = b.getString("type");
        status = b.getString("status");
        adapter = new AppExperienceAdapter(new ArrayList<AppExperienceBean>());
        // Registers the callbacks below with AdapterHelper for this swipe layout and recycler
        // view.
        AdapterHelper.getInstance(getContext()).setUpAdapter(adapter, ((IncludeListBinding) binding).swipeRefreshLayout,
                ((IncludeListBinding) binding).recyclerView, true, new AdapterEventListener() {
                    @Override
                    public void onRefresh() {
                        // Refresh and error retry reset the adapter to page 1 before reloading.
                        // onFirstLoad skips this reset and loads with whatever page the adapter
                        // already holds.
                        adapter.setPage(1);
                        ((AppExperiencePresenter) getPresenter()).loadExperienceList(type, status);
                    }

                    @Override
                    public void onErrorClick(View view) {
                        adapter.setPage(1);
                        ((AppExperiencePresenter) getPresenter()).loadExperienceList(type, status);
                    }

                    @Override
                    public void onFirstLoad() {
                        ((AppExperiencePresenter) getPresenter()).loadExperienceList(type, status);
                    }

                    @Override
                    public void onItemClick(BaseQuickAdapter baseAdapter, View view, int i) {
                        // A view type 0 row passes its item id as "appId" to AppDetailsActivity.
                        // Any other row is launched as an integral wall, using its own wall bean
                        // and the user id from App.userInfo.
                        if (adapter.getItemViewType(i) == 0) {
                            Bundle b = new Bundle();
                            b.putString("appId", ((AppExperienceBean) adapter.getData().get(i)).getId());
                            openActivity(AppDetailsActivity.class, b, TransitionType.UP);
                        } else {
                            IntegralWallHelper.launchWall(getContext(), App.userInfo.getUserId(), ((AppExperienceBean) adapter.getData().get(i)).getIntegralWallBean());
                        }
                    }
                });

    }

    public void setRefreshing(boolean b) {
        ((IncludeListBinding) binding).swipeRefreshLayout.setRefreshing(b);
    }

    public void showList(List<AppExperienceBean> list) {
        adapter.setData(list, ((IncludeListBinding) binding).recyclerView);
        // Load-more is turned off after every data set, so the list shows only what a single load
        // returns.
        adapter.setLoadMoreEnabled(false);
    }

    public void refreshAdapter() {
        // Re-attaches the existing adapter to the same recycler view without handing it new data.
        adapter.bindToRecyclerView(((IncludeListBinding) binding).recyclerView);
    }
}
